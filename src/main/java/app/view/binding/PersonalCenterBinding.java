/*
 * Binds the personal center layout: bind checks nine children by id, in order, among them a back
 * icon, a CircleImageView avatar, a ListView, several labels and a header, and returns a binding
 * only when none is missing. The public fields hold the back icon, avatar, list, count label and
 * avatar container. The root is kept as a RelativeLayout and returned by getRoot. Either inflate
 * overload funnels into bind, so a layout lacking any of the nine ids fails the same way.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

import de.hdodenhof.circleimageview.CircleImageView;

/** A view binding class for the {@code R.layout.activity_personal_center} resource layout file. */
public final class PersonalCenterBinding implements ViewBinding {
  /** The non-null root view of the loaded layout. */
  private final RelativeLayout root;

  /** The ImageView {@code iv_back}. */
  public final ImageView backIcon;

  /** The CircleImageView {@code iv_user_avatar}. */
  public final CircleImageView userAvatar;

  /** The ListView {@code lv_personal_info}. */
  public final ListView personalInfoList;

  /** The TextView {@code tv_surplus_count}. */
  public final TextView surplusCountLabel;

  /** The RelativeLayout {@code user_avatar_content}. */
  public final RelativeLayout userAvatarContent;

  /**
   * Takes its arguments in the order bind found them; swapping two arguments of the same type
   * would still compile but bind the wrong view.
   */
  private PersonalCenterBinding(RelativeLayout root, ImageView backIcon, CircleImageView userAvatar,
      ImageView userAvatarRightBtn, TextView loginOtherAccount, ListView personalInfoList,
      RelativeLayout personalCenterHeader, TextView titleText, TextView surplusCountLabel,
      RelativeLayout userAvatarContent) {
    this.root = root;
    this.backIcon = backIcon;
    this.userAvatar = userAvatar;
    this.personalInfoList = personalInfoList;
    this.surplusCountLabel = surplusCountLabel;
    this.userAvatarContent = userAvatarContent;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static PersonalCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PersonalCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate hands back the layout root rather than parent, which keeps
    // bind's RelativeLayout cast valid.
    View root = inflater.inflate(R.layout.activity_personal_center, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PersonalCenterBinding bind(View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Each failed lookup breaks out with id still set to that view, so the exception names the
    // first missing one in this order, from iv_back through to user_avatar_content.
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      // The generic findViewById casts on assignment, so a view under this id that is not a
      // CircleImageView throws ClassCastException rather than reaching the null check.
      CircleImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar_detail_right_btn;
      ImageView userAvatarRightBtn = rootView.findViewById(id);
      if (userAvatarRightBtn == null) {
        break missingId;
      }

      id = R.id.login_other_account;
      TextView loginOtherAccount = rootView.findViewById(id);
      if (loginOtherAccount == null) {
        break missingId;
      }

      id = R.id.lv_personal_info;
      ListView personalInfoList = rootView.findViewById(id);
      if (personalInfoList == null) {
        break missingId;
      }

      id = R.id.personal_center_header;
      RelativeLayout personalCenterHeader = rootView.findViewById(id);
      if (personalCenterHeader == null) {
        break missingId;
      }

      id = R.id.tv_personal_center_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_surplus_count;
      TextView surplusCountLabel = rootView.findViewById(id);
      if (surplusCountLabel == null) {
        break missingId;
      }

      id = R.id.user_avatar_content;
      RelativeLayout userAvatarContent = rootView.findViewById(id);
      if (userAvatarContent == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new PersonalCenterBinding((RelativeLayout) rootView, backIcon, userAvatar,
          userAvatarRightBtn, loginOtherAccount, personalInfoList, personalCenterHeader, titleText,
          surplusCountLabel, userAvatarContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
