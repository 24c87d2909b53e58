/*
 * Binds the fragment_exhibition layout, whose ConstraintLayout root holds a search field with a
 * clear icon, a SwipeRefreshLayout and a RecyclerView among other views. bind looks up seven ids
 * in order, including bg_top, ll_search_panel and rl_top, and throws at the first absent one. The
 * public fields are set only by a successful bind, so callers can use them without null checks.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

/**
 * 展览馆页面fragment
 */
public final class ExhibitionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView icoClearText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView rvExhibition;

  /**
   * The refresh id maps to the field swipeRefresh; each other field keeps its id's name in camel
   * case.
   */
  private ExhibitionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgTop, @NonNull EditText etSearch, @NonNull ImageView icoClearText,
      @NonNull LinearLayout llSearchPanel, @NonNull SwipeRefreshLayout refresh,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvExhibition) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.icoClearText = icoClearText;
    this.swipeRefresh = refresh;
    this.rvExhibition = rvExhibition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExhibitionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExhibitionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, only bind inspects the tree; this method just inflates and
    // optionally attaches.
    View root = inflater.inflate(R.layout.fragment_exhibition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExhibitionFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_top;
      ImageView bgTop = rootView.findViewById(id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ico_clear_text;
      ImageView icoClearText = rootView.findViewById(id);
      if (icoClearText == null) {
        break missingId;
      }

      id = R.id.ll_search_panel;
      LinearLayout llSearchPanel = rootView.findViewById(id);
      if (llSearchPanel == null) {
        break missingId;
      }

      // The cast needs the view with id refresh to be a SwipeRefreshLayout or subclass; another
      // class throws ClassCastException, not the missing-view error.
      id = R.id.refresh;
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_exhibition;
      RecyclerView rvExhibition = rootView.findViewById(id);
      if (rvExhibition == null) {
        break missingId;
      }

      // Reaching this line means all seven views were found; the root must also be a
      // ConstraintLayout or the cast throws.
      return new ExhibitionFragmentBinding((ConstraintLayout) rootView, bgTop, etSearch,
          icoClearText, llSearchPanel, refresh, rlTop, rvExhibition);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/rv_exhibition,
    // so the error names the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
