/*
 * Generic ViewBinding activity base that fixes the order of creation steps and offers shared
 * loading-dialog, navigation and status-bar helpers. onCreate stores the context and registers
 * with ActivityStack. It then calls the hooks beforeCreate and createBinding, sets the content
 * view, and runs initViews, initStatusBar and initData. The LoadingDialog is created lazily and
 * dismissed in onDestroy.
 */
package net.melvono.magic.drawer.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import net.melvono.magic.drawer.util.ActivityStack;
import net.melvono.magic.drawer.dialog.LoadingDialog;
import net.melvono.magic.drawer.modules.activity.LoginActivity;
import net.melvono.magic.drawer.widgets.loading.LoadingView;

public abstract class BaseActivity<VB extends androidx.viewbinding.ViewBinding> extends AppCompatActivity {
    protected VB binding;
    protected LoadingView loadingView;
    protected Context context;

    public static void launch(Context context, Class activity) {
        launchWithBundle(context, activity, null);
    }

    /**
     * A null bundle adds no extras. No FLAG_ACTIVITY_NEW_TASK is added, so a non-Activity context
     * will not start the activity here.
     */
    public static void launchWithBundle(Context context, Class activity, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    protected void dismissLoading() {
        if (loadingView != null) {
            loadingView.dismiss();
        }
    }

    /**
     * The LoadingDialog is created once and then reused. getContext() is set only in onCreate, so
     * this must run after it.
     */
    protected LoadingView createLoadingView() {
        if (loadingView == null) {
            loadingView = new LoadingDialog((Activity) getContext());
        }

        return loadingView;
    }

    protected void initStatusBar() {
        // Sets a transparent status bar with light icons, hides the navigation bar and lays
        // content out under the bars. init() applies these settings, so it must come last.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarDarkFont(false);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_NAVIGATION_BAR);
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();
    }

    protected void showLoading() {
        if (loadingView == null) {
            // createLoadingView already assigns the field. The null check before show() covers an
            // override that returns null.
            loadingView = createLoadingView();
        }

        if (loadingView != null) {
            loadingView.show();
        }
    }

    protected abstract VB createBinding();

    protected abstract void initData();

    protected void beforeCreate() {

    }

    protected Context getContext() {
        return context;
    }

    protected void initViews(Bundle savedInstanceState) {

    }

    /**
     * 子类返回true，即可保存activity的状态
     */
    protected boolean canSaveInstanceState() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set first because createLoadingView casts it to Activity.
        context = this;
        ActivityStack.addActivity(this);
        // beforeCreate runs before createBinding, so subclasses such as BaseViewModelActivity can
        // prepare state that the binding and initData use.
        beforeCreate();
        binding = createBinding();
        setContentView(binding.getRoot());

        initViews(savedInstanceState);
        initStatusBar();
        // initData runs last, after the views and the status bar are set up.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Skipping super means view and fragment state are not written to outState unless a
        // subclass opts in.
        if (canSaveInstanceState()) {
            super.onSaveInstanceState(outState);
        }
    }

    protected void requireLogin() {
        LoginActivity.start(getContext());
    }
}
