/*
 * Gives typed, final references to the fragment_home layout: a RelativeLayout root, three
 * LinearLayout tabs and a ViewPager. inflate builds the tree and bind checks the four ids in
 * order, throwing on the first that is absent, so every field a caller reads refers to a view that
 * was found.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.wl.android.magic.drawer.R;

/**
 * Implements ViewBinding so generic code can get the root view through getRoot without knowing
 * this layout.
 */
public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTabCopywriting;

  @NonNull
  public final LinearLayout llTabDraw;

  @NonNull
  public final LinearLayout llTabDub;

  /**
   * Found under the id vp, not an id matching the field's name.
   */
  @NonNull
  public final ViewPager viewPager;

  private HomeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTabCopywriting, @NonNull LinearLayout llTabDraw,
      @NonNull LinearLayout llTabDub, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.llTabCopywriting = llTabCopywriting;
    this.llTabDraw = llTabDraw;
    this.llTabDub = llTabDub;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout passed to bind, typed more narrowly than the View the
    // ViewBinding interface declares.
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_tab_copywriting;
      LinearLayout llTabCopywriting = rootView.findViewById(id);
      if (llTabCopywriting == null) {
        break missingId;
      }

      id = R.id.ll_tab_draw;
      LinearLayout llTabDraw = rootView.findViewById(id);
      if (llTabDraw == null) {
        break missingId;
      }

      id = R.id.ll_tab_dub;
      LinearLayout llTabDub = rootView.findViewById(id);
      if (llTabDub == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new HomeFragmentBinding((RelativeLayout) rootView, llTabCopywriting, llTabDraw,
          llTabDub, viewPager);
    }
    // Only reached through a break, so id holds the id of the missing view. For example, with no
    // ll_tab_dub in the tree, id is R.id.ll_tab_dub and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
