/*
 * Binds fragment_mine_follow, whose SwipeRefreshLayout root is also exposed as refreshLayout,
 * along with a RecyclerView and a TextView. bind casts the root, then looks up the two child ids,
 * and throws with the name of the first one missing.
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

public final class FragmentMineFollowBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView followList;

    @NonNull
    public final TextView followNoneText;

    /**
     * rootView and refreshLayout receive the same object from bind.
     */
    private FragmentMineFollowBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvMineFollow,
            @NonNull TextView tvFollowNone) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.followList = rvMineFollow;
        this.followNoneText = tvFollowNone;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Builds layout params from the parent without attaching the root.
        View root = inflater.inflate(R.layout.fragment_mine_follow, parent, false);
        if (attachToParent) {
            // parent must not be null here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineFollowBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            // The root itself is the refresh layout, so no lookup is done. A root of another type
            // throws a ClassCastException before any id is checked.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            // Checked first: if it is absent, tv_follow_none is never looked up and the message
            // names rv_mine_follow.
            id = R.id.rv_mine_follow;
            RecyclerView rvMineFollow = rootView.findViewById(id);
            if (rvMineFollow == null) {
                break missingId;
            }

            id = R.id.tv_follow_none;
            TextView tvFollowNone = rootView.findViewById(id);
            if (tvFollowNone == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as refreshLayout.
            return new FragmentMineFollowBinding((SwipeRefreshLayout) rootView, refreshLayout,
                    rvMineFollow, tvFollowNone);
        }
        // Converts the failing id to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
