/*
 * Binds the activity_draw layout, whose ConstraintLayout root holds a back icon, a FrameLayout, a
 * tab row with two CustomTab views and a ViewPager. bind checks six ids in order and throws on the
 * first one not found. The constructor exposes children as public fields under names that differ
 * from their ids, such as ivBack for back, fragmentContainer for container and viewPager for vp.
 * inflate only builds the tree and delegates to bind, so views obtained any other way pass the
 * same checks.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.widget.CustomTab;

public final class DrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CustomTab tabDreamFreely;

  @NonNull
  public final CustomTab tabSimpleDraw;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter names follow the layout ids while the fields use other names, so the id behind a
   * field must be read from here, not guessed from the field's name.
   */
  private DrawBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout container, @NonNull RelativeLayout rlTab,
      @NonNull CustomTab tabDreamFreely, @NonNull CustomTab tabSimpleDraw,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = back;
    this.fragmentContainer = container;
    this.tabDreamFreely = tabDreamFreely;
    this.tabSimpleDraw = tabSimpleDraw;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.wl.android.magic.drawer.R.layout.activity_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // rl_tab must be present for binding to succeed; its check comes before the two tabs, so it
      // is the one reported when it and a tab are both absent.
      id = com.wl.android.magic.drawer.R.id.rl_tab;
      RelativeLayout rlTab = rootView.findViewById(id);
      if (rlTab == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.tab_dream_freely;
      CustomTab tabDreamFreely = (CustomTab) rootView.findViewById(id);
      if (tabDreamFreely == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.tab_simple_draw;
      CustomTab tabSimpleDraw = (CustomTab) rootView.findViewById(id);
      if (tabSimpleDraw == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.vp;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, after all
      // six lookups have passed.
      return new DrawBinding((ConstraintLayout) rootView, back, container, rlTab, tabDreamFreely,
          tabSimpleDraw, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
