/*
 * Shows the exhibition screen's mixed list, where each MultiExhibition subtype is drawn by its own
 * item provider. getViewType turns an item's runtime class into an integer, and the library hands
 * the item to the registered provider whose view type equals that integer. The constructor's
 * finishInitialize() call runs registerItemProvider, so all five providers are in place before any
 * row is bound. Adding a new subtype means adding both an instanceof branch here and a provider
 * with the matching view type.
 */
package net.melvono.magic.drawer.adapter.multi;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

import net.melvono.magic.drawer.adapter.multi.exhibition.ExcellenceWorkProvider;
import net.melvono.magic.drawer.adapter.multi.exhibition.NormalWorkProvider;
import net.melvono.magic.drawer.adapter.multi.exhibition.SearchPanelProvider;
import net.melvono.magic.drawer.adapter.multi.exhibition.SimpleTabProvider;
import net.melvono.magic.drawer.adapter.multi.exhibition.SimpleTitleProvider;
import net.melvono.magic.drawer.bean.multi.exhibition.ExcellenceWork;
import net.melvono.magic.drawer.bean.multi.exhibition.MultiExhibition;
import net.melvono.magic.drawer.bean.multi.exhibition.NormalWork;
import net.melvono.magic.drawer.bean.multi.exhibition.SearchPanel;
import net.melvono.magic.drawer.bean.multi.exhibition.SimpleTab;
import net.melvono.magic.drawer.bean.multi.exhibition.SimpleTitle;

/**
 * @describe 作品展览多样式MultiAdapter
 */
public class MultiExhibitionAdapter extends MultipleItemRvAdapter<MultiExhibition, BaseViewHolder> {
    /**
     * finishInitialize() must come after super(data), because it sets up the provider delegate
     * that getViewType and registerItemProvider rely on.
     */
    public MultiExhibitionAdapter(List<MultiExhibition> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(MultiExhibition multiExhibition) {
        // The default is the search-panel code, so any subtype not matched below is drawn as a
        // search panel. The codes are not in registration order, for example NormalWork maps to
        // 104 and ExcellenceWork to 102.
        int viewType = 100;
        if (multiExhibition instanceof SearchPanel) {
            viewType = 100;
        } else if (multiExhibition instanceof SimpleTitle) {
            viewType = 101;
        } else if (multiExhibition instanceof NormalWork) {
            viewType = 104;
        } else if (multiExhibition instanceof ExcellenceWork) {
            viewType = 102;
        } else if (multiExhibition instanceof SimpleTab) {
            viewType = 103;
        }
        return viewType;
    }

    @Override
    public void registerItemProvider() {
        // Each provider's own view type has to equal one of the codes returned by getViewType, or
        // items with that code have no layout to bind to.
        mProviderDelegate.registerProvider(new SearchPanelProvider()); //搜索框
        mProviderDelegate.registerProvider(new SimpleTitleProvider()); //简单标题
        mProviderDelegate.registerProvider(new ExcellenceWorkProvider()); //优秀作品
        mProviderDelegate.registerProvider(new SimpleTabProvider());  //简单标签
        mProviderDelegate.registerProvider(new NormalWorkProvider()); //普通作品
    }
}
