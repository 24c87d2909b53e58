/*
 * Adds a ViewModel to BaseActivity. It is created in beforeCreate, so it already exists when
 * createBinding, initViews and initData run.
 */
package net.melvono.magic.drawer.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseViewModelActivity<B extends androidx.viewbinding.ViewBinding, VM extends ViewModel> extends BaseActivity<B> {

    protected VM viewModel;

    protected abstract Class<VM> getViewModelClass();

    private void initViewModel() {
        // A ViewModelProvider scoped to this activity returns the same instance across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
    }

    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        initViewModel();
    }
}
