/*
 * Binds fragment_other_collect: a SwipeRefreshLayout root, reachable through both getRoot and
 * refreshLayout, plus a RecyclerView and a TextView. bind casts the root, checks rv_other_collect
 * and then tv_collect_none, and throws naming the first id that is absent.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class FragmentOtherCollectBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvOtherCollect;

    @NonNull
    public final TextView tvCollectNone;

    /**
     * refreshLayout and rootView are one object, both supplied by bind from the root.
     */
    private FragmentOtherCollectBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvOtherCollect,
            @NonNull TextView tvCollectNone) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvOtherCollect = rvOtherCollect;
        this.tvCollectNone = tvCollectNone;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOtherCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOtherCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; the root is not attached here.
        View root = inflater.inflate(R.layout.fragment_other_collect, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOtherCollectBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            // A cast instead of a lookup, since the refresh layout is the root. A wrong root type
            // throws a ClassCastException, and no id is reported.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            // Checked first, so when both views are missing the error names rv_other_collect.
            id = R.id.rv_other_collect;
            RecyclerView rvOtherCollect = rootView.findViewById(id);
            if (rvOtherCollect == null) {
                break missingId;
            }

            id = R.id.tv_collect_none;
            TextView tvCollectNone = rootView.findViewById(id);
            if (tvCollectNone == null) {
                break missingId;
            }

            // Both children were found, and the root fills two constructor slots.
            return new FragmentOtherCollectBinding((SwipeRefreshLayout) rootView, refreshLayout,
                    rvOtherCollect, tvCollectNone);
        }
        // Name of the failing id, used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
