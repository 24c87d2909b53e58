/*
 * Gives typed, final references to views of the activity_works_details_large layout, whose root is
 * a RelativeLayout. The fields are seven image views including a CircleImageView avatar, an
 * ExpandableTextView and three TextViews. bind checks thirteen ids in order and throws naming the
 * first missing one. Only when all are found does it call the private constructor. inflate creates
 * the view tree and always ends in bind.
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
import androidx.viewbinding.ViewBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.wl.android.magic.drawer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class WorksDetailsLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSpot;

  @NonNull
  public final ImageView ivTipOff;

  /**
   * Declared as CircleImageView, so the iv_user_avatar view in the layout must be that library
   * class or a subclass of it.
   */
  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final ImageView ivWorks;

  @NonNull
  public final ExpandableTextView tvDreamContent;

  @NonNull
  public final TextView tvDreamId;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  /**
   * Takes the bound views in the same order bind looks them up. Several neighbouring parameters
   * share the ImageView type, so the compiler cannot catch two of them swapped.
   */
  private WorksDetailsLargeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCollect, @NonNull ImageView ivMore, @NonNull ImageView ivSpot,
      @NonNull ImageView ivTipOff, @NonNull CircleImageView ivUserAvatar, @NonNull ImageView ivWorks,
      @NonNull LinearLayout llWorksDetails, @NonNull RelativeLayout rlWorksDetailsHeader,
      @NonNull ExpandableTextView tvDreamContent, @NonNull TextView tvDreamId,
      @NonNull TextView tvUserId, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivMore = ivMore;
    this.ivSpot = ivSpot;
    this.ivTipOff = ivTipOff;
    this.ivUserAvatar = ivUserAvatar;
    this.ivWorks = ivWorks;
    this.tvDreamContent = tvDreamContent;
    this.tvDreamId = tvDreamId;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorksDetailsLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorksDetailsLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's RelativeLayout root; the
    // parent, if any, still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_works_details_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorksDetailsLargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: with a tree lacking iv_more, the first two lookups succeed and id becomes
    // R.id.iv_more. The search then yields null, and the break skips every later lookup and the
    // constructor.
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

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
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
      CircleImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_works;
      ImageView ivWorks = rootView.findViewById(id);
      if (ivWorks == null) {
        break missingId;
      }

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
      // ExpandableTextView comes from a third-party library; a plain TextView under this id would
      // fail the implicit cast with ClassCastException.
      ExpandableTextView tvDreamContent = rootView.findViewById(id);
      if (tvDreamContent == null) {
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

      // Reached only after all thirteen lookups returned non-null, so every field the constructor
      // sets is non-null, matching the @NonNull markers.
      return new WorksDetailsLargeBinding((RelativeLayout) rootView, ivBack, ivCollect, ivMore,
          ivSpot, ivTipOff, ivUserAvatar, ivWorks, llWorksDetails, rlWorksDetailsHeader,
          tvDreamContent, tvDreamId, tvUserId, tvUserName);
    }
    // The resource name gives the message a readable id, such as one ending in id/tv_user_name,
    // instead of the raw integer held in id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so the method keeps its @NonNull
    // result; callers that want to handle a bad layout must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
