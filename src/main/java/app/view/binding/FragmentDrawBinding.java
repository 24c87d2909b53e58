/*
 * Binds the drawing entry layout, whose FrameLayout root contains a tip image and two LinearLayout
 * entries. inflate creates the views and passes the root to bind. bind requires four child ids,
 * vip_tag among them, and stops at the first it cannot find. Only the tip image and the two
 * entries are exposed as fields.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class FragmentDrawBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivDrawTip;

  public final LinearLayout llDreamFreely;

  public final LinearLayout llSimpleDraw;

  /**
   * Runs only after bind has confirmed all four children, so the stored references are non-null.
   */
  private FragmentDrawBinding(FrameLayout rootView, ImageView ivDrawTip,
      LinearLayout llDreamFreely, LinearLayout llSimpleDraw, ImageView vipTag) {
    this.rootView = rootView;
    this.ivDrawTip = ivDrawTip;
    this.llDreamFreely = llDreamFreely;
    this.llSimpleDraw = llSimpleDraw;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentDrawBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDrawBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned root is this layout's FrameLayout; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDrawBinding bind(View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // For example, a layout lacking ll_simple_draw passes the first two lookups and breaks on the
    // third, with id left at ll_simple_draw.
    missingId: {
      id = R.id.iv_draw_tip;
      ImageView ivDrawTip = rootView.findViewById(id);
      if (ivDrawTip == null) {
        break missingId;
      }

      id = R.id.ll_dream_freely;
      LinearLayout llDreamFreely = rootView.findViewById(id);
      if (llDreamFreely == null) {
        break missingId;
      }

      id = R.id.ll_simple_draw;
      LinearLayout llSimpleDraw = rootView.findViewById(id);
      if (llSimpleDraw == null) {
        break missingId;
      }

      // vip_tag is part of the required set, so removing it from the layout makes bind throw even
      // though callers never read it through this class.
      id = R.id.vip_tag;
      ImageView vipTag = rootView.findViewById(id);
      if (vipTag == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws a ClassCastException here, after every child check
      // has passed.
      return new FragmentDrawBinding((FrameLayout) rootView, ivDrawTip, llDreamFreely, llSimpleDraw,
          vipTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
