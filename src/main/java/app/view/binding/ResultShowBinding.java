/*
 * Binds the result screen layout. bind looks up eleven children by id, in order: the container
 * layout, the back, frame and works icons, parentContainer, two CustomTab tabs, four labels and an
 * AutoHeightViewPager. It builds the binding only when every lookup returns a view. Two fields
 * take names that differ from their ids: previewLayout holds parentContainer and confirmButton
 * holds tv_works_complete. Both inflate overloads pass the inflated root to bind, and a missing id
 * ends in a NullPointerException carrying its resource name.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.widget.CustomTab;
import net.melvono.magic.drawer.widget.custom.AutoHeightViewPager;

/** A view binding class for the {@code R.layout.activity_result_show} resource layout file. */
public final class ResultShowBinding implements ViewBinding {
  /** The non-null root view of the loaded layout. */
  private final RelativeLayout root;

  /** The RelativeLayout {@code container}. */
  public final RelativeLayout containerLayout;

  /** The ImageView {@code iv_back}. */
  public final ImageView backIcon;

  /** The ImageView {@code iv_pic_frame}. */
  public final ImageView picFrameIcon;

  /** The ImageView {@code iv_works}. */
  public final ImageView worksIcon;

  /** The RelativeLayout {@code parentContainer}. */
  public final RelativeLayout previewLayout;

  /** The CustomTab {@code tab_pic_frame}. */
  public final CustomTab picFrameTab;

  /** The CustomTab {@code tab_sign_off}. */
  public final CustomTab signOffTab;

  /** The TextView {@code tv_works_complete}. */
  public final TextView confirmButton;

  /** A AutoHeightViewPager loaded from the current layout. */
  public final AutoHeightViewPager pager;

  /**
   * Arguments follow the lookup order in bind; several share a type, so reordering them would
   * compile yet bind the wrong view.
   */
  private ResultShowBinding(RelativeLayout root, RelativeLayout containerLayout,
      ImageView backIcon, ImageView picFrameIcon, ImageView worksIcon, RelativeLayout parentContainer,
      CustomTab picFrameTab, CustomTab signOffTab, TextView galleryTitleLabel, TextView picFrameLabel,
      TextView signOffLabel, TextView worksCompleteLabel, AutoHeightViewPager pager) {
    this.root = root;
    this.containerLayout = containerLayout;
    this.backIcon = backIcon;
    this.picFrameIcon = picFrameIcon;
    this.worksIcon = worksIcon;
    // Stores the parentContainer view under the name previewLayout.
    this.previewLayout = parentContainer;
    this.picFrameTab = picFrameTab;
    this.signOffTab = signOffTab;
    // The tv_works_complete label becomes confirmButton.
    this.confirmButton = worksCompleteLabel;
    this.pager = pager;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static ResultShowBinding inflate(LayoutInflater inflater) {
    // Inflates detached from any parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  public static ResultShowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The fully qualified R names the same class as the imported R, so this is the same layout id
    // either way.
    View root = inflater.inflate(com.wl.android.magic.drawer.R.layout.activity_result_show, parent,
        false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ResultShowBinding bind(View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The first lookup returning null breaks out with id still set to that view; if iv_pic_frame
    // and vp are both absent, the error names iv_pic_frame because it is checked first.
    missingId: {
      id = R.id.container;
      RelativeLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.iv_pic_frame;
      ImageView picFrameIcon = rootView.findViewById(id);
      if (picFrameIcon == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.iv_works;
      ImageView worksIcon = rootView.findViewById(id);
      if (worksIcon == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.parentContainer;
      RelativeLayout parentContainer = rootView.findViewById(id);
      if (parentContainer == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.tab_pic_frame;
      // findViewById's result is cast on assignment, so a non-CustomTab view under this id throws
      // ClassCastException before the null check.
      CustomTab picFrameTab = rootView.findViewById(id);
      if (picFrameTab == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.tab_sign_off;
      CustomTab signOffTab = rootView.findViewById(id);
      if (signOffTab == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.tv_mine_gallery_title;
      TextView galleryTitleLabel = rootView.findViewById(id);
      if (galleryTitleLabel == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.tv_pic_frame;
      TextView picFrameLabel = rootView.findViewById(id);
      if (picFrameLabel == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.tv_sign_off;
      TextView signOffLabel = rootView.findViewById(id);
      if (signOffLabel == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.tv_works_complete;
      TextView worksCompleteLabel = rootView.findViewById(id);
      if (worksCompleteLabel == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.vp;
      AutoHeightViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ResultShowBinding((RelativeLayout) rootView, containerLayout, backIcon, picFrameIcon,
          worksIcon, parentContainer, picFrameTab, signOffTab, galleryTitleLabel, picFrameLabel,
          signOffLabel, worksCompleteLabel, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
