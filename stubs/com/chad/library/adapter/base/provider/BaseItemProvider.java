// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): BaseItemProvider, one item type
// of a MultipleItemRvAdapter (its view type, its layout, and how it binds an item).
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    public Context mContext;
    public List<T> mData;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
