/*
 * Gives the search screen typed access to its text field, back and clear icons, refresh container
 * and result list. Both inflate overloads build the view tree from the layout resource and pass
 * its root to bind. bind finds each child by id in a fixed order and throws on the first absent
 * one, so the private constructor only runs once every required view is found.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class DreamSearchActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView clearTextIcon;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView searchResultList;

  private DreamSearchActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bgTop, @NonNull EditText searchEditText, @NonNull ImageView backIcon,
      @NonNull ImageView clearTextIcon, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView searchResultList) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.backIcon = backIcon;
    this.clearTextIcon = clearTextIcon;
    this.refreshLayout = refreshLayout;
    this.searchResultList = searchResultList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DreamSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DreamSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to the addView
    // call below.
    View root = inflater.inflate(R.layout.activity_dream_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DreamSearchActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // A break jumps past the return to the throw below, with id still holding the lookup that
    // failed. Later lookups never run, so only the first missing view is named.
    missingId: {
      id = R.id.bg_top;
      ImageView bgTop = rootView.findViewById(id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText searchEditText = rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.ico_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ico_clear_text;
      ImageView clearTextIcon = rootView.findViewById(id);
      if (clearTextIcon == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView searchResultList = rootView.findViewById(id);
      if (searchResultList == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // with ClassCastException rather than the message below.
      return new DreamSearchActivityBinding((LinearLayout) rootView, bgTop, searchEditText,
          backIcon, clearTextIcon, refreshLayout, searchResultList);
    }
    // getResourceName gives the package:type/entry form, so a missing et_search is reported with a
    // name ending in id/et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
