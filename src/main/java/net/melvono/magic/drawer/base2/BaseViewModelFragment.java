package net.melvono.magic.drawer.base2;

import androidx.lifecycle.a0;
import androidx.lifecycle.c0;

/**
 * viewModel 基类
 */
public abstract class BaseViewModelFragment<VB extends b.w.a, VM extends a0> extends BaseLoadingFragment<VB> {
    protected VM viewModel;

    @Override
    protected void beforeCreateView() {
        super.beforeCreateView();
        viewModel = c0.a(this).a(getViewModelClass());
    }

    /**
     * 获取 viewModel 的 class
     */
    protected abstract Class<VM> getViewModelClass();

}
