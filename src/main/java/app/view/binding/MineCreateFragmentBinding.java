/*
 * Gives the created-items fragment typed access to its list, empty-state text and refresh
 * container. The layout's root is the SwipeRefreshLayout itself, so the root and the
 * swipeRefreshLayout field are one object. bind checks three ids in order and throws, naming the
 * first missing one.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class MineCreateFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView createList;

  @NonNull
  public final TextView noCreateText;

  private MineCreateFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout panel, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView createList, @NonNull TextView noCreateText) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.createList = createList;
    this.noCreateText = noCreateText;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCreateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCreateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, sets the layout params; attaching happens only through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCreateFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.panel;
      LinearLayout panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      // The root doubles as the refresh layout, so it is cast instead of searched for. A different
      // root type throws ClassCastException before any further lookup.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.rv_mine_create;
      RecyclerView createList = rootView.findViewById(id);
      if (createList == null) {
        break missingId;
      }

      id = R.id.tv_create_none;
      TextView noCreateText = rootView.findViewById(id);
      if (noCreateText == null) {
        break missingId;
      }

      // rootView is passed both as the root and as swipeRefreshLayout.
      return new MineCreateFragmentBinding((SwipeRefreshLayout) rootView, panel, swipeRefreshLayout,
          createList, noCreateText);
    }
    // For example, a layout lacking tv_create_none gets past panel and rv_mine_create, then breaks
    // with id set to tv_create_none, which supplies this name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
