/*
 * Binds the fragment_dream_freely layout, rooted in a RelativeLayout, to typed fields for its text
 * button, a ScrollableEditText, several LinearLayout panels, an ImageView, three RecyclerViews and
 * a TagFlowLayout. bind is the single place where the tree is checked: it searches fifteen ids in
 * a fixed order, leaves the labeled block at the first miss and reports that id by name. The
 * binding is built only after every check passes, so all public fields are non-null. The inflate
 * overloads differ only in whether a parent is supplied for layout params and attachment.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.melvono.magic.drawer.widgets.ScrollableEditText;

/**
 * 梦想自由fragment
 */
public final class DreamFreelyFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnManufacture;

  @NonNull
  public final ScrollableEditText etDream;

  @NonNull
  public final LinearLayout llChoosePic;

  @NonNull
  public final LinearLayout llDreamMirror;

  @NonNull
  public final LinearLayout llNoPic;

  @NonNull
  public final LinearLayout llRefreshTag;

  @NonNull
  public final LinearLayout panelVipTip;

  @NonNull
  public final ImageView pictureCover;

  @NonNull
  public final RecyclerView rvDreamMirror;

  @NonNull
  public final RecyclerView rvProporation;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final TagFlowLayout tagLayout;

  /**
   * Receives every looked-up view in bind's order, including the two style containers and the
   * child with id root, so adding an id to bind means adding a parameter at the same position
   * here.
   */
  private DreamFreelyFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnManufacture, @NonNull ScrollableEditText etDream,
      @NonNull LinearLayout llChoosePic, @NonNull LinearLayout llDreamMirror,
      @NonNull LinearLayout llNoPic, @NonNull LinearLayout llRefreshTag,
      @NonNull LinearLayout llStyleContainer1, @NonNull LinearLayout llStyleContainer2,
      @NonNull LinearLayout panelVipTip, @NonNull ImageView pictureCover, @NonNull LinearLayout root,
      @NonNull RecyclerView rvDreamMirror, @NonNull RecyclerView rvProporation,
      @NonNull RecyclerView rvStyle, @NonNull TagFlowLayout tagLayout) {
    this.rootView = rootView;
    this.btnManufacture = btnManufacture;
    this.etDream = etDream;
    this.llChoosePic = llChoosePic;
    this.llDreamMirror = llDreamMirror;
    this.llNoPic = llNoPic;
    this.llRefreshTag = llRefreshTag;
    this.panelVipTip = panelVipTip;
    this.pictureCover = pictureCover;
    this.rvDreamMirror = rvDreamMirror;
    this.rvProporation = rvProporation;
    this.rvStyle = rvStyle;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DreamFreelyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DreamFreelyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView adds the root once while still letting the parent
    // shape its layout params.
    View root = inflater.inflate(R.layout.fragment_dream_freely, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DreamFreelyFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The label and the later String share the name missingId; break leaves only this block, and
    // the code after it runs solely when a lookup fails.
    missingId: {
      id = R.id.btn_manufacture;
      TextView btnManufacture = rootView.findViewById(id);
      if (btnManufacture == null) {
        break missingId;
      }

      id = R.id.et_dream;
      ScrollableEditText etDream = (ScrollableEditText) rootView.findViewById(id);
      if (etDream == null) {
        break missingId;
      }

      id = R.id.ll_choose_pic;
      LinearLayout llChoosePic = rootView.findViewById(id);
      if (llChoosePic == null) {
        break missingId;
      }

      id = R.id.ll_dream_mirror;
      LinearLayout llDreamMirror = rootView.findViewById(id);
      if (llDreamMirror == null) {
        break missingId;
      }

      id = R.id.ll_no_pic;
      LinearLayout llNoPic = rootView.findViewById(id);
      if (llNoPic == null) {
        break missingId;
      }

      id = R.id.ll_refresh_tag;
      LinearLayout llRefreshTag = rootView.findViewById(id);
      if (llRefreshTag == null) {
        break missingId;
      }

      id = R.id.ll_style_container_1;
      LinearLayout llStyleContainer1 = rootView.findViewById(id);
      if (llStyleContainer1 == null) {
        break missingId;
      }

      id = R.id.ll_style_container_2;
      LinearLayout llStyleContainer2 = rootView.findViewById(id);
      if (llStyleContainer2 == null) {
        break missingId;
      }

      id = R.id.panel_vip_tip;
      LinearLayout panelVipTip = rootView.findViewById(id);
      if (panelVipTip == null) {
        break missingId;
      }

      id = R.id.picture_cover;
      ImageView pictureCover = rootView.findViewById(id);
      if (pictureCover == null) {
        break missingId;
      }

      // This looks up a view whose id is root; it is a separate lookup from rootView, the view
      // passed in, and a view with this id must be found for binding to succeed.
      id = R.id.root;
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.rv_dream_mirror;
      RecyclerView rvDreamMirror = rootView.findViewById(id);
      if (rvDreamMirror == null) {
        break missingId;
      }

      id = R.id.rv_proporation;
      RecyclerView rvProporation = rootView.findViewById(id);
      if (rvProporation == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = rootView.findViewById(id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      // TagFlowLayout comes from an external library; a view with this id of another class fails
      // the cast instead of reaching the missing-view error.
      TagFlowLayout tagLayout = (TagFlowLayout) rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      return new DreamFreelyFragmentBinding((RelativeLayout) rootView, btnManufacture, etDream,
          llChoosePic, llDreamMirror, llNoPic, llRefreshTag, llStyleContainer1, llStyleContainer2,
          panelVipTip, pictureCover, root, rvDreamMirror, rvProporation, rvStyle, tagLayout);
    }
    // Example: if panel_vip_tip is absent, the eight earlier lookups pass, id equals
    // R.id.panel_vip_tip, and getResourceName yields a name like package:id/panel_vip_tip for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
