package net.melvono.magic.drawer.base;

import androidx.lifecycle.a0;
import androidx.lifecycle.c0;

public abstract class BaseViewModelActivity<B extends b.w.a, VM extends a0> extends BaseActivity<B> {

    protected VM viewModel;

    protected abstract Class<VM> getViewModelClass();

    private void initViewModel() {
        viewModel = c0.b(this).a(getViewModelClass());
    }

    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        initViewModel();
    }
}
