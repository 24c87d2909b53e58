package net.melvono.magic.drawer.base2;

import net.melvono.magic.drawer.dialog.FreeDreamDialog;

import net.melvono.magic.drawer.base.BaseFragment;

public abstract class BaseLoadingFragment<VB extends b.w.a> extends BaseFragment<VB> {
    protected final String tag = getClass().getSimpleName();
    private FreeDreamDialog loadingDialog;

    /**
     * 内部方法：关闭加载中
     */
    protected void dismissLoading3() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 内部方法：显示加载中
     */
    protected void showLoading3() {
        if (loadingDialog == null) {
            loadingDialog = new FreeDreamDialog(getContext());
        }
        if (!loadingDialog.isShow()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading3();
    }
}
