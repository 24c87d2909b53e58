/*
 * Binds fragment_other_create, exposing its SwipeRefreshLayout root twice (via getRoot and
 * refreshLayout), a RecyclerView and a TextView. After casting the root, bind requires
 * rv_other_create and then tv_create_none. If either is missing, it throws with that id's resource
 * name instead of returning.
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

public final class FragmentOtherCreateBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvOtherCreate;

    @NonNull
    public final TextView tvCreateNone;

    /**
     * bind hands in the root for both rootView and refreshLayout, so the two fields always point
     * to the same view.
     */
    private FragmentOtherCreateBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvOtherCreate,
            @NonNull TextView tvCreateNone) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvOtherCreate = rvOtherCreate;
        this.tvCreateNone = tvCreateNone;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOtherCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOtherCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only the parent's layout params are used; the root stays detached until the check below.
        View root = inflater.inflate(R.layout.fragment_other_create, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOtherCreateBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            // No lookup, because the root is the refresh layout. If the root is not a
            // SwipeRefreshLayout, a ClassCastException is thrown before any id is assigned.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

            // When this list is missing, binding stops here and tv_create_none is never examined.
            id = R.id.rv_other_create;
            RecyclerView rvOtherCreate = rootView.findViewById(id);
            if (rvOtherCreate == null) {
                break missingId;
            }

            id = R.id.tv_create_none;
            TextView tvCreateNone = rootView.findViewById(id);
            if (tvCreateNone == null) {
                break missingId;
            }

            // Both lookups succeeded; the same root object fills the first two slots.
            return new FragmentOtherCreateBinding((SwipeRefreshLayout) rootView, refreshLayout,
                    rvOtherCreate, tvCreateNone);
        }
        // Resolves the failing id to its name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
