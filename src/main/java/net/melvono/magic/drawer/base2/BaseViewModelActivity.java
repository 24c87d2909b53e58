/*
 * Adds a ViewModel to the loading activity, fetched in beforeCreate from a ViewModelProvider
 * scoped to this activity, using the class a subclass supplies.
 */
package net.melvono.magic.drawer.base2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseViewModelActivity<B extends androidx.viewbinding.ViewBinding, VM extends ViewModel> extends BaseLoadingActivity<B> {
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
        // ViewModelProvider hands back the same instance when the activity is recreated.
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
    }

    /**
     * 获取 viewModel 的 class
     */
    protected abstract Class<VM> getViewModelClass();

}
