/*
 * Gives the profile fragment typed access to its avatar, user name and id, membership header, VIP
 * entry, collect and create rows, and a set of text menu items. Inflation builds the tree from the
 * layout resource and passes the root, a NestedScrollView, to bind. bind checks nineteen ids in a
 * fixed order, from iv_user_avatar to tv_vip_btn, and builds the binding only if each is found;
 * the first absent one ends the search and is reported by resource name. Several constructor
 * parameters are stored under different field names, so callers see the field names, not the local
 * names.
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

public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * CircleImageView is a library widget; the lookup for it must find a view of that class, or the
   * cast inside findViewById fails.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final ImageView memberTitleImage;

  @NonNull
  public final RelativeLayout becomeVipLayout;

  @NonNull
  public final RelativeLayout collectLayout;

  @NonNull
  public final RelativeLayout createLayout;

  @NonNull
  public final TextView browseHistoryItem;

  @NonNull
  public final TextView communicationItem;

  @NonNull
  public final TextView customerServiceItem;

  @NonNull
  public final TextView followItem;

  @NonNull
  public final TextView praiseItem;

  @NonNull
  public final TextView privacyPolicyItem;

  @NonNull
  public final TextView userAgreementItem;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView vipButton;

  /**
   * Called only from bind, after each argument has been found non-null; the constructor itself
   * performs no checks.
   */
  private MineFragmentBinding(@NonNull NestedScrollView rootView, @NonNull CircleImageView avatarImage,
      @NonNull LinearLayout bindingPhoneLayout, @NonNull LinearLayout userInfoLayout,
      @NonNull TextView memberTipsText, @NonNull ImageView memberTitleImage,
      @NonNull View paddingView, @NonNull RelativeLayout becomeVipLayout,
      @NonNull RelativeLayout collectLayout, @NonNull RelativeLayout createLayout,
      @NonNull TextView browseHistoryText, @NonNull TextView communicationText,
      @NonNull TextView customerServiceText, @NonNull TextView followText,
      @NonNull TextView praiseText, @NonNull TextView privacyPolicyText,
      @NonNull TextView userAgreementText, @NonNull TextView userIdText,
      @NonNull TextView userNameText, @NonNull TextView vipButtonText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.userInfoLayout = userInfoLayout;
    this.memberTitleImage = memberTitleImage;
    this.becomeVipLayout = becomeVipLayout;
    this.collectLayout = collectLayout;
    this.createLayout = createLayout;
    // Menu texts are renamed when stored: each ...Text parameter lands in the matching ...Item
    // field, e.g. browseHistoryText becomes browseHistoryItem.
    this.browseHistoryItem = browseHistoryText;
    this.communicationItem = communicationText;
    this.customerServiceItem = customerServiceText;
    this.followItem = followText;
    this.praiseItem = praiseText;
    this.privacyPolicyItem = privacyPolicyText;
    this.userAgreementItem = userAgreementText;
    this.userIdText = userIdText;
    this.userNameText = userNameText;
    // vipButtonText is stored as vipButton, so callers reach tv_vip_btn through that name.
    this.vipButton = vipButtonText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that addView below is the one place the root joins parent; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Each failed check breaks straight to the throw, so views after the first missing one are
    // never looked up or reported.
    missingId: {
      id = R.id.iv_user_avatar;
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ll_mine_binding_phone;
      LinearLayout bindingPhoneLayout = rootView.findViewById(id);
      if (bindingPhoneLayout == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.mine_member_tips_text;
      TextView memberTipsText = rootView.findViewById(id);
      if (memberTipsText == null) {
        break missingId;
      }

      id = R.id.mine_member_title;
      ImageView memberTitleImage = rootView.findViewById(id);
      if (memberTitleImage == null) {
        break missingId;
      }

      // Typed as a plain View, so any widget carrying the paddingView id satisfies this check;
      // only its absence fails.
      id = R.id.paddingView;
      View paddingView = rootView.findViewById(id);
      if (paddingView == null) {
        break missingId;
      }

      id = R.id.rl_become_vip;
      RelativeLayout becomeVipLayout = rootView.findViewById(id);
      if (becomeVipLayout == null) {
        break missingId;
      }

      id = R.id.rl_collect;
      RelativeLayout collectLayout = rootView.findViewById(id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.rl_create;
      RelativeLayout createLayout = rootView.findViewById(id);
      if (createLayout == null) {
        break missingId;
      }

      id = R.id.tv_mine_browse_history;
      TextView browseHistoryText = rootView.findViewById(id);
      if (browseHistoryText == null) {
        break missingId;
      }

      id = R.id.tv_mine_communication;
      TextView communicationText = rootView.findViewById(id);
      if (communicationText == null) {
        break missingId;
      }

      id = R.id.tv_mine_customer_service;
      TextView customerServiceText = rootView.findViewById(id);
      if (customerServiceText == null) {
        break missingId;
      }

      id = R.id.tv_mine_follow;
      TextView followText = rootView.findViewById(id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.tv_mine_praise;
      TextView praiseText = rootView.findViewById(id);
      if (praiseText == null) {
        break missingId;
      }

      id = R.id.tv_mine_privacy_policy;
      TextView privacyPolicyText = rootView.findViewById(id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.tv_mine_user_agreement;
      TextView userAgreementText = rootView.findViewById(id);
      if (userAgreementText == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView userIdText = rootView.findViewById(id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.tv_vip_btn;
      TextView vipButtonText = rootView.findViewById(id);
      if (vipButtonText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a NestedScrollView; otherwise
      // ClassCastException is thrown instead of the missing-view message.
      return new MineFragmentBinding((NestedScrollView) rootView, avatarImage, bindingPhoneLayout,
          userInfoLayout, memberTipsText, memberTitleImage, paddingView, becomeVipLayout,
          collectLayout, createLayout, browseHistoryText, communicationText, customerServiceText,
          followText, praiseText, privacyPolicyText, userAgreementText, userIdText, userNameText,
          vipButtonText);
    }
    // Example: if ll_user_info were absent, the first two lookups pass, the third breaks with id
    // set to ll_user_info, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
