package net.melvono.magic.drawer.base2;

import net.melvono.magic.drawer.dialog.FreeDreamDialog;

import net.melvono.magic.drawer.base.BaseActivity;

public abstract class BaseLoadingActivity<VB extends b.w.a> extends BaseActivity<VB> {
    protected FreeDreamDialog loadingDialog;

    /**
     * 内部方法：关闭加载中
     */
    protected void dismissLoading2() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 内部方法：显示加载中
     */
    protected void showLoading2() {
        if (loadingDialog == null) {
            loadingDialog = new FreeDreamDialog(getContext());
        }
        if (!loadingDialog.isShow()) {
            loadingDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading2();
    }
}
