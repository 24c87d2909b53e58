/*
 * Loading indicator: show displays it, dismiss hides it.
 */
package net.melvono.magic.drawer.widgets.loading;

/**
 * 加载中视图
 */
public interface LoadingView {

    void show();

    void dismiss();
}
