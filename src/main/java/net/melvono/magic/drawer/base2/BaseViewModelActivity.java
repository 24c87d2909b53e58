package net.melvono.magic.drawer.base2;

import androidx.lifecycle.a0;
import androidx.lifecycle.c0;

public abstract class BaseViewModelActivity<B extends b.w.a, VM extends a0> extends BaseLoadingActivity<B> {
    protected VM viewModel;

    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        initViewModel();
    }

    /**
     * 初始化 viewModel
     */
    private void initViewModel() {
        viewModel = c0.b(this).a(getViewModelClass());
    }

    /**
     * 获取 viewModel 的 class
     */
    protected abstract Class<VM> getViewModelClass();

}
