/*
 * Gives the collected-items fragment typed access to its switch icon and caption, list,
 * empty-state text and refresh container. The layout's root is itself the SwipeRefreshLayout, so
 * rootView and swipeRefreshLayout hold the same object. Inflation hands the root to bind, which
 * looks up the other views by id in order and throws on the first one missing.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class MineCollectFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView switchButtonIcon;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView collectList;

  @NonNull
  public final TextView noCollectText;

  @NonNull
  public final TextView switchButtonDescText;

  private MineCollectFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView switchButtonIcon, @NonNull LinearLayout panel,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView collectList,
      @NonNull TextView noCollectText, @NonNull TextView switchButtonDescText) {
    this.rootView = rootView;
    this.switchButtonIcon = switchButtonIcon;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.collectList = collectList;
    this.noCollectText = noCollectText;
    this.switchButtonDescText = switchButtonDescText;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCollectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then attaching through addView lets parent provide
    // layout params while callers choose whether to attach. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_mine_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCollectFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_switch_btn;
      ImageView switchButtonIcon = rootView.findViewById(id);
      if (switchButtonIcon == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      // No lookup is needed because the refresh layout is the root, so id is not updated. A root
      // of another type throws ClassCastException here rather than the missing-view error.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // Lookups resume from here, so a missing list is reported even when the switch icon and
      // panel were found.
      id = R.id.rv_mine_collect;
      RecyclerView collectList = rootView.findViewById(id);
      if (collectList == null) {
        break missingId;
      }

      id = R.id.tv_collect_none;
      TextView noCollectText = rootView.findViewById(id);
      if (noCollectText == null) {
        break missingId;
      }

      id = R.id.tv_switch_btn_desc;
      TextView switchButtonDescText = rootView.findViewById(id);
      if (switchButtonDescText == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the root and once as swipeRefreshLayout.
      return new MineCollectFragmentBinding((SwipeRefreshLayout) rootView, switchButtonIcon, panel,
          swipeRefreshLayout, collectList, noCollectText, switchButtonDescText);
    }
    // Only a break reaches this point, with id naming the first absent view in the order
    // iv_switch_btn, panel, rv_mine_collect, tv_collect_none, tv_switch_btn_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
