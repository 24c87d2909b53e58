/*
 * ListView adapter base that keeps its items in an ArrayList and binds each row through a
 * recyclable ViewHolder. getView gets a holder from ViewHolder.obtain, which either inflates
 * layoutRes or reuses the holder tagged on convertView. It then passes the row's item to the
 * subclass's bindView. The holder caches child views by id, and its setters return the holder so
 * calls can be chained.
 */
package net.melvono.magic.drawer.base;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * SimpleListAdapter 列表适配器
 */

public abstract class SimpleListAdapter<T> extends BaseAdapter {

    private int layoutRes;
    private ArrayList<T> items = new ArrayList<>();

    public SimpleListAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void add(T item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
        // Each add calls notifyDataSetChanged, so loading many items refreshes the list once per
        // item.
        notifyDataSetChanged();
    }

    public ArrayList<T> getItems() {
        // Returns the live list, so changes made through it appear only after
        // notifyDataSetChanged.
        return items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // position must be in 0..getCount()-1, otherwise ArrayList throws.
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when items move.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // convertView must come from this adapter, because obtain reads the ViewHolder from its
        // tag.
        ViewHolder holder = ViewHolder.obtain(viewGroup.getContext(), convertView, viewGroup, layoutRes, position);
        bindView(holder, getItem(position));
        return holder.getItemView();
    }

    /**
     * 给View赋值
     */
    protected abstract void bindView(ViewHolder holder, T item);


    public static class ViewHolder {
        private View itemView;
        private SparseArray<View> views = new SparseArray<>();
        private int position;

        private ViewHolder(Context context, ViewGroup parent, int layoutResId) {
            View itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            // The tag links the view to its holder, so a later obtain can recover the holder from
            // a recycled convertView.
            itemView.setTag(this);
            this.itemView = itemView;
        }

        public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutResId, int position) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder(context, parent, layoutResId);
            } else {
                holder = (ViewHolder) convertView.getTag();
                holder.itemView = convertView;
            }
            // position is updated on every obtain, so listeners that read getPosition see the row
            // currently bound.
            holder.position = position;
            return holder;
        }

        public int getPosition() {
            return position;
        }

        public View getItemView() {
            return itemView;
        }

        public <T extends View> T findView(int viewId) {
            // Each id is looked up once per row view. A null result is not cached, so an id
            // missing from the layout is searched again on each call.
            View view = views.get(viewId);
            if (null == view) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

        public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
            View view = findView(viewId);
            view.setOnClickListener(listener);
            return this;
        }

        public ViewHolder setText(int viewId, CharSequence value) {
            View view = findView(viewId);
            // Views that are not TextViews are ignored without error.
            if (view instanceof TextView) {
                ((TextView) view).setText(value);
            }
            return this;
        }

        public ViewHolder setTextColor(int viewId, int color) {
            // viewId must name a TextView, otherwise the cast throws ClassCastException;
            // setTypeface has the same rule.
            TextView view = findView(viewId);
            view.setTextColor(color);
            return this;
        }

        public ViewHolder setVisibility(int viewId, int visibility) {
            View view = findView(viewId);
            view.setVisibility(visibility);
            return this;
        }

        public ViewHolder setTypeface(int viewId, Typeface typeface) {
            TextView tv = findView(viewId);
            tv.setTypeface(typeface);
            return this;
        }
    }

}
