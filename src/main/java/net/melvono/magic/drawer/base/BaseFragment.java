/*
 * Generic ViewBinding fragment base with lifecycle hooks, a viewReady flag and shared loading,
 * login and VIP-dialog helpers. onCreateView calls beforeCreateView, then createBinding, and
 * returns the binding's root view. onViewCreated sets viewReady and calls initData, and
 * onDestroyView clears the flag. The loading dialog is created lazily from the host activity and
 * dismissed in onDestroy.
 */
package net.melvono.magic.drawer.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import net.melvono.magic.drawer.dialog.LoadingDialog;
import net.melvono.magic.drawer.modules.activity.LoginActivity;
import net.melvono.magic.drawer.modules.activity.VipDialogActivity;
import net.melvono.magic.drawer.widgets.loading.LoadingView;

public abstract class BaseFragment<VB extends androidx.viewbinding.ViewBinding> extends Fragment {

    protected VB binding;
    protected LoadingView loadingView;
    protected boolean viewReady;

    protected void dismissLoading() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    protected LoadingView createLoadingView() {
        // Returns null while the fragment has no activity, and showLoading then shows nothing.
        if (loadingView == null && getActivity() != null) {
            loadingView = new LoadingDialog(getActivity());
        }

        return loadingView;
    }

    protected boolean isViewReady() {
        // True only while the fragment is attached, not hidden, and between onViewCreated and
        // onDestroyView.
        return isAdded() && !isHidden() && viewReady;
    }

    protected abstract void initData();

    protected abstract VB createBinding();

    protected void beforeCreateView() {

    }

    protected void showLoading() {
        if (loadingView == null) {
            loadingView = createLoadingView();
        }

        if (loadingView != null) {
            loadingView.show();
        }
    }

    public static <T extends Fragment> T newInstance(Class<T> clazz) {
        return newInstanceWithArgs(clazz, null);
    }

    public static <T extends Fragment> T newInstanceWithArgs(Class<T> clazz, Bundle bundle) {
        // Class.newInstance needs an accessible no-argument constructor. Any failure returns null,
        // so callers must check the result. A null bundle leaves the arguments unset.
        try {
            T fragment = (T) clazz.newInstance();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            return fragment;
        } catch (Exception e) {
        }
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        beforeCreateView();
        // inflater and container are unused, so createBinding must inflate its own layout.
        binding = createBinding();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is kept; only the flag marks the view as gone.
        viewReady = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // viewReady is set before initData, so initData sees isViewReady() as true while the
        // fragment is visible.
        viewReady = true;
        initData();
    }

    protected void requireLogin() {
        LoginActivity.start(getContext());
    }

    protected void showVipDialog() {
        VipDialogActivity.launch(getContext());
    }
}
