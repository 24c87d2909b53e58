/*
 * Binds the activity_mine_create_works_details layout, whose root is a NestedScrollView, to a
 * holder of its image and text views. inflate creates the tree and passes its root to bind. bind
 * checks fifteen child ids in a fixed order and either builds the binding or throws naming the
 * first absent id. Twelve children become public final fields; llWorksDetails,
 * rlWorksDetailsHeader and tvWorksDetailsTitle are also passed to the constructor and are checked
 * for presence but get no field.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.wl.android.magic.drawer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityMineCreateWorksDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivSwitchBtn;

  /**
   * Typed as the CircleImageView library class, so the view with id iv_user_avatar must be that
   * class or a subclass for its assignment in bind to succeed.
   */
  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final ImageView ivWorksDetails;

  @NonNull
  public final TextView tvDreamContent;

  @NonNull
  public final TextView tvDreamId;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSwitchBtnDesc;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  /**
   * Takes sixteen views but assigns only the root and the twelve that have fields; the other three
   * arguments are not kept after construction.
   */
  private ActivityMineCreateWorksDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull ImageView ivDownload,
      @NonNull ImageView ivSwitchBtn, @NonNull CircleImageView ivUserAvatar,
      @NonNull ImageView ivWorksDetails, @NonNull LinearLayout llWorksDetails,
      @NonNull RelativeLayout rlWorksDetailsHeader, @NonNull TextView tvDreamContent,
      @NonNull TextView tvDreamId, @NonNull TextView tvShare, @NonNull TextView tvSwitchBtnDesc,
      @NonNull TextView tvUserId, @NonNull TextView tvUserName,
      @NonNull TextView tvWorksDetailsTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.ivSwitchBtn = ivSwitchBtn;
    this.ivUserAvatar = ivUserAvatar;
    this.ivWorksDetails = ivWorksDetails;
    this.tvDreamContent = tvDreamContent;
    this.tvDreamId = tvDreamId;
    this.tvShare = tvShare;
    this.tvSwitchBtnDesc = tvSwitchBtnDesc;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineCreateWorksDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineCreateWorksDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the layout's own root, which bind needs
    // for its cast; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_mine_create_works_details, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineCreateWorksDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // The labelled block lets any failed lookup jump past the return to the shared error path,
    // with id still holding the id of the view that failed.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_switch_btn;
      ImageView ivSwitchBtn = rootView.findViewById(id);
      if (ivSwitchBtn == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_works_details;
      ImageView ivWorksDetails = rootView.findViewById(id);
      if (ivWorksDetails == null) {
        break missingId;
      }

      // This lookup, the next one and the lookup for tv_works_details_title make bind fail when
      // that view is absent, even though the binding keeps no field for it.
      id = R.id.ll_works_details;
      LinearLayout llWorksDetails = rootView.findViewById(id);
      if (llWorksDetails == null) {
        break missingId;
      }

      id = R.id.rl_works_details_header;
      RelativeLayout rlWorksDetailsHeader = rootView.findViewById(id);
      if (rlWorksDetailsHeader == null) {
        break missingId;
      }

      id = R.id.tv_dream_content;
      TextView tvDreamContent = rootView.findViewById(id);
      if (tvDreamContent == null) {
        break missingId;
      }

      id = R.id.tv_dream_id;
      TextView tvDreamId = rootView.findViewById(id);
      if (tvDreamId == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_switch_btn_desc;
      TextView tvSwitchBtnDesc = rootView.findViewById(id);
      if (tvSwitchBtnDesc == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_works_details_title;
      TextView tvWorksDetailsTitle = rootView.findViewById(id);
      if (tvWorksDetailsTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the root passed to bind
      // to be a NestedScrollView.
      return new ActivityMineCreateWorksDetailsBinding((NestedScrollView) rootView, ivBack,
          ivDelete, ivDownload, ivSwitchBtn, ivUserAvatar, ivWorksDetails, llWorksDetails,
          rlWorksDetailsHeader, tvDreamContent, tvDreamId, tvShare, tvSwitchBtnDesc, tvUserId,
          tvUserName, tvWorksDetailsTitle);
    }
    // Example: a layout lacking only tv_share breaks at that check, so id is R.id.tv_share and the
    // exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
