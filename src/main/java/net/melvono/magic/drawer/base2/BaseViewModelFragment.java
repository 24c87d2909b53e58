/*
 * Fragment version of the ViewModel base: before the view is created it obtains the ViewModel of
 * the subclass-given class, scoped to this fragment rather than its activity.
 */
package net.melvono.magic.drawer.base2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * viewModel 基类
 */
public abstract class BaseViewModelFragment<VB extends androidx.viewbinding.ViewBinding, VM extends ViewModel> extends BaseLoadingFragment<VB> {
    protected VM viewModel;

    @Override
    protected void beforeCreateView() {
        super.beforeCreateView();
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
    }

    /**
     * 获取 viewModel 的 class
     */
    protected abstract Class<VM> getViewModelClass();

}
