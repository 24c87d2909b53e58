/*
 * Shows search results in four row styles and always keeps a blank footer below the list.
 * getViewType maps SimpleText, NormalResult and GridResult to 0, 1 and 2, and everything else to
 * 3, which is drawn by the no-result provider. setNewData replaces the data and then rebuilds the
 * footer. Because of this, each fresh result set ends with exactly one padding view.
 */
package net.melvono.magic.drawer.adapter.multi;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.wl.android.magic.drawer.R;

import app.support.DisplayUtils;
import app.support.LinkLauncher;

import java.util.List;

import net.melvono.magic.drawer.adapter.multi.search.GridResultProvider;
import net.melvono.magic.drawer.adapter.multi.search.NoResultProvider;
import net.melvono.magic.drawer.adapter.multi.search.NormalResultProvider;
import net.melvono.magic.drawer.adapter.multi.search.SimpleTextProvider;
import net.melvono.magic.drawer.bean.multi.search.GridResult;
import net.melvono.magic.drawer.bean.multi.search.MultiSearch;
import net.melvono.magic.drawer.bean.multi.search.NormalResult;
import net.melvono.magic.drawer.bean.multi.search.SimpleText;

/**
 * @describe 搜索页面多样式MultiAdapter
 */
public class MultiSearchAdapter extends MultipleItemRvAdapter<MultiSearch, BaseViewHolder> {
    public MultiSearchAdapter(List<MultiSearch> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(MultiSearch multiSearch) {
        // The initial 3 is always overwritten by one of the branches below. The final else sends
        // any other MultiSearch subtype to the no-result row.
        int viewType = 3;
        if (multiSearch instanceof SimpleText) {
            viewType = 0;
        } else if (multiSearch instanceof NormalResult) {
            viewType = 1;
        } else if (multiSearch instanceof GridResult) {
            viewType = 2;
        } else {
            viewType = 3;
        }
        return viewType;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new SimpleTextProvider()); //简单展示名字
        mProviderDelegate.registerProvider(new NormalResultProvider()); //正常结果展示
        mProviderDelegate.registerProvider(new GridResultProvider()); //类似Grid的结果展示
        mProviderDelegate.registerProvider(new NoResultProvider()); //没有结果
    }

    @Override
    public void setNewData(List<MultiSearch> data) {
        super.setNewData(data);
        // This removes every footer, not only the padding view, so that repeated setNewData calls
        // do not stack more padding footers.
        if (getFooterLayoutCount() > 0) removeAllFooterView();
        // The view is inflated from the application context with no parent. Its height is then set
        // directly on the inner paddingView's existing layout params.
        View paddingView = View.inflate(LinkLauncher.getAppContext(), R.layout.padding_view, null);
        // The fixed 30 is passed through DisplayUtils.dpToPxByXdpi before it becomes the height in
        // pixels.
        paddingView.findViewById(R.id.paddingView).getLayoutParams().height = DisplayUtils.dpToPxByXdpi(LinkLauncher.getAppContext(), 30);
        addFooterView(paddingView);
    }
}
