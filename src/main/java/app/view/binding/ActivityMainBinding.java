/*
 * Turns the activity_main layout into a typed holder of its views. inflate builds the view tree
 * from the layout resource and hands the root to bind. bind looks up each required child by id and
 * fails fast on the first one absent. The finished binding keeps the root ConstraintLayout, a
 * FrameLayout, five LinearLayouts and two ImageViews as final fields, so callers reach them
 * without repeated lookups; instances come only from bind, since the constructor is private.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wl.android.magic.drawer.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout llTabDraw;

  @NonNull
  public final LinearLayout llTabExhibition;

  @NonNull
  public final LinearLayout llTabExhibitionChild;

  @NonNull
  public final LinearLayout llTabMine;

  @NonNull
  public final LinearLayout llTabMineChild;

  @NonNull
  public final ImageView lockExhibition;

  @NonNull
  public final ImageView lockMine;

  /**
   * Only bind calls this, after every argument was found non-null, so each field is set once and
   * is never null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout llTabDraw, @NonNull LinearLayout llTabExhibition,
      @NonNull LinearLayout llTabExhibitionChild, @NonNull LinearLayout llTabMine,
      @NonNull LinearLayout llTabMineChild, @NonNull ImageView lockExhibition,
      @NonNull ImageView lockMine) {
    this.rootView = rootView;
    this.container = container;
    this.llTabDraw = llTabDraw;
    this.llTabExhibition = llTabExhibition;
    this.llTabExhibitionChild = llTabExhibitionChild;
    this.llTabMine = llTabMine;
    this.llTabMineChild = llTabMineChild;
    this.lockExhibition = lockExhibition;
    this.lockMine = lockMine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view, so bind always receives the layout root itself and not parent; attaching is done
    // separately below.
    View root = inflater.inflate(com.wl.android.magic.drawer.R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the view that
    // was missing; reaching the return means all eight were found.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.ll_tab_draw;
      LinearLayout llTabDraw = rootView.findViewById(id);
      if (llTabDraw == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.ll_tab_exhibition;
      LinearLayout llTabExhibition = rootView.findViewById(id);
      if (llTabExhibition == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.ll_tab_exhibition_child;
      LinearLayout llTabExhibitionChild = rootView.findViewById(id);
      if (llTabExhibitionChild == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.ll_tab_mine;
      LinearLayout llTabMine = rootView.findViewById(id);
      if (llTabMine == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.ll_tab_mine_child;
      LinearLayout llTabMineChild = rootView.findViewById(id);
      if (llTabMineChild == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.lock_exhibition;
      ImageView lockExhibition = rootView.findViewById(id);
      if (lockExhibition == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.lock_mine;
      ImageView lockMine = rootView.findViewById(id);
      if (lockMine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new ActivityMainBinding((ConstraintLayout) rootView, container, llTabDraw,
          llTabExhibition, llTabExhibitionChild, llTabMine, llTabMineChild, lockExhibition,
          lockMine);
    }
    // Example: if lock_mine alone is absent, the earlier lookups pass, id equals R.id.lock_mine
    // here, and the message ends with its full resource name, of the form package:id/lock_mine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
