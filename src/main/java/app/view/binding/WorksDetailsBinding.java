/*
 * Binds the activity_works_details layout, whose root is a NestedScrollView, to typed fields for
 * its image buttons, a user avatar drawn by CircleImageView, a details image and several text
 * views. bind walks sixteen ids in a fixed order, stops at the first that findViewById cannot
 * resolve and reports it in a NullPointerException; it builds the binding only when every lookup
 * succeeds. The inflate overloads create the tree, optionally attach it to a parent, and always
 * finish through bind, so every path checks the same ids.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class WorksDetailsBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot returns that type and bind's final cast requires
   * the layout root to be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivDownloadWorks;

  @NonNull
  public final ImageView ivShareWorks;

  @NonNull
  public final ImageView ivSpot;

  @NonNull
  public final ImageView ivTipOff;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final ImageView ivWorksDetails;

  @NonNull
  public final TextView tvDoneSameWorks;

  @NonNull
  public final TextView tvDreamContent;

  @NonNull
  public final TextView tvDreamContentDetails;

  @NonNull
  public final TextView tvDreamId;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameters follow bind's lookup order, which is alphabetical by id; the two layouts
   * ll_works_details and rl_works_details_header arrive in the middle, so a new id must be
   * inserted at the matching position in both places.
   */
  private WorksDetailsBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCollect, @NonNull ImageView ivDownloadWorks,
      @NonNull ImageView ivShareWorks, @NonNull ImageView ivSpot, @NonNull ImageView ivTipOff,
      @NonNull CircleImageView ivUserAvatar, @NonNull ImageView ivWorksDetails,
      @NonNull LinearLayout llWorksDetails, @NonNull RelativeLayout rlWorksDetailsHeader,
      @NonNull TextView tvDoneSameWorks, @NonNull TextView tvDreamContent,
      @NonNull TextView tvDreamContentDetails, @NonNull TextView tvDreamId,
      @NonNull TextView tvUserId, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivDownloadWorks = ivDownloadWorks;
    this.ivShareWorks = ivShareWorks;
    this.ivSpot = ivSpot;
    this.ivTipOff = ivTipOff;
    this.ivUserAvatar = ivUserAvatar;
    this.ivWorksDetails = ivWorksDetails;
    this.tvDoneSameWorks = tvDoneSameWorks;
    this.tvDreamContent = tvDreamContent;
    this.tvDreamContentDetails = tvDreamContentDetails;
    this.tvDreamId = tvDreamId;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WorksDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, so the
    // caller sets them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorksDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_works_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorksDetailsBinding bind(@NonNull View rootView) {
    // Updated before each findViewById, so the failure path below reports the last id tried.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_download_works;
      ImageView ivDownloadWorks = rootView.findViewById(id);
      if (ivDownloadWorks == null) {
        break missingId;
      }

      id = R.id.iv_share_works;
      ImageView ivShareWorks = rootView.findViewById(id);
      if (ivShareWorks == null) {
        break missingId;
      }

      id = R.id.iv_spot;
      ImageView ivSpot = rootView.findViewById(id);
      if (ivSpot == null) {
        break missingId;
      }

      id = R.id.iv_tip_off;
      ImageView ivTipOff = rootView.findViewById(id);
      if (ivTipOff == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      // CircleImageView is a library view; the avatar id must refer to that class or the cast
      // fails with ClassCastException before any null check.
      CircleImageView ivUserAvatar = (CircleImageView) rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_works_details;
      ImageView ivWorksDetails = rootView.findViewById(id);
      if (ivWorksDetails == null) {
        break missingId;
      }

      // From here on the lookups are layouts and text views; a missing header layout stops binding
      // even when all text views exist, since checks never resume after a break.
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

      id = R.id.tv_done_same_works;
      TextView tvDoneSameWorks = rootView.findViewById(id);
      if (tvDoneSameWorks == null) {
        break missingId;
      }

      id = R.id.tv_dream_content;
      TextView tvDreamContent = rootView.findViewById(id);
      if (tvDreamContent == null) {
        break missingId;
      }

      id = R.id.tv_dream_content_details;
      TextView tvDreamContentDetails = rootView.findViewById(id);
      if (tvDreamContentDetails == null) {
        break missingId;
      }

      id = R.id.tv_dream_id;
      TextView tvDreamId = rootView.findViewById(id);
      if (tvDreamId == null) {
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

      // All sixteen lookups have succeeded by now; the arguments are passed in the order of the
      // constructor's parameters, which matches the lookup order.
      return new WorksDetailsBinding((NestedScrollView) rootView, ivBack, ivCollect,
          ivDownloadWorks, ivShareWorks, ivSpot, ivTipOff, ivUserAvatar, ivWorksDetails,
          llWorksDetails, rlWorksDetailsHeader, tvDoneSameWorks, tvDreamContent,
          tvDreamContentDetails, tvDreamId, tvUserId, tvUserName);
    }
    // Example: if tv_dream_id is missing, thirteen lookups succeed, the fourteenth breaks out with
    // id set to R.id.tv_dream_id, and the exception message ends with a name like
    // package:id/tv_dream_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
