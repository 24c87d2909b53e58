package net.melvono.magic.drawer.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import c.g.a.h_2;

import net.melvono.magic.drawer.util.ActivityStack;
import net.melvono.magic.drawer.dialog.LoadingDialog;
import net.melvono.magic.drawer.widgets.loading.LoadingView;

public abstract class BaseActivity<VB extends b.w.a> extends AppCompatActivity {
    protected VB binding;
    protected LoadingView loadingView;
    protected Context context;

    public static void launch(Context context, Class activity) {
        launchWithBundle(context, activity, null);
    }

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

    protected LoadingView createLoadingView() {
        if (loadingView == null) {
            loadingView = new LoadingDialog((Activity) getContext());
        }

        return loadingView;
    }

    protected void initStatusBar() {
        h_2 immersionBar = h_2.h0(this);
        immersionBar.e0();
        immersionBar.b0(false);
        immersionBar.C(c.g.a.b_2.FLAG_HIDE_NAVIGATION_BAR);
        immersionBar.n(false);
        immersionBar.D();
    }

    protected void showLoading() {
        if (loadingView == null) {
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
        context = this;
        ActivityStack.addActivity(this);
        beforeCreate();
        binding = createBinding();
        setContentView(binding.getRoot());

        initViews(savedInstanceState);
        initStatusBar();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (canSaveInstanceState()) {
            super.onSaveInstanceState(outState);
        }
    }
}
