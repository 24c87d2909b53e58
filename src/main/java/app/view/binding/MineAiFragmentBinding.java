/*
 * Gives typed, final references to fourteen views of the fragment_mine_ai layout, whose root is a
 * NestedScrollView. They are a CircleImageView, two ImageViews, eight LinearLayout rows, a
 * CommonButton and two TextViews. inflate creates the tree and passes it to bind. bind looks up
 * each id in turn and stops at the first absent one with an exception naming it. Only a tree
 * holding all fourteen views yields a binding, and its fields then stay fixed for the binding's
 * life.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.melvono.magic.drawer.widgets.CommonButton;

public final class MineAiFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * CircleImageView comes from a library outside the platform, so the layout must use that class
   * for the avatar id.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView bgVipPanel;

  @NonNull
  public final LinearLayout llContactCustomer;

  @NonNull
  public final LinearLayout llDubShare;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llHistoryRecord;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llPhoneLogin;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llUserAgreement;

  /**
   * Despite the tv prefix this field is a CommonButton, matching the type the lookup for
   * tv_user_id casts to.
   */
  @NonNull
  public final CommonButton tvUserId;

  @NonNull
  public final TextView tvUserNick;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final ImageView vipPendant;

  /**
   * Parameter order matches the order of the lookups in bind, which are sorted by id name. Eight
   * parameters are LinearLayouts, so swapping two of them in the call in bind would still compile.
   */
  private MineAiFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView bgVipPanel,
      @NonNull LinearLayout llContactCustomer, @NonNull LinearLayout llDubShare,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llHistoryRecord,
      @NonNull LinearLayout llLogout, @NonNull LinearLayout llPhoneLogin,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llUserAgreement,
      @NonNull CommonButton tvUserId, @NonNull TextView tvUserNick, @NonNull TextView tvVersion,
      @NonNull ImageView vipPendant) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgVipPanel = bgVipPanel;
    this.llContactCustomer = llContactCustomer;
    this.llDubShare = llDubShare;
    this.llFeedback = llFeedback;
    this.llHistoryRecord = llHistoryRecord;
    this.llLogout = llLogout;
    this.llPhoneLogin = llPhoneLogin;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llUserAgreement = llUserAgreement;
    this.tvUserId = tvUserId;
    this.tvUserNick = tvUserNick;
    this.tvVersion = tvVersion;
    this.vipPendant = vipPendant;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineAiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineAiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached even when a parent is given; the parent only supplies layout
    // params, and attachment happens next if asked.
    View root = inflater.inflate(R.layout.fragment_mine_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineAiFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Fourteen lookups run in order and the first missing id ends the search. A tree missing both
    // ll_feedback and ll_logout therefore reports only ll_feedback.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg_vip_panel;
      ImageView bgVipPanel = rootView.findViewById(id);
      if (bgVipPanel == null) {
        break missingId;
      }

      id = R.id.ll_contact_customer;
      LinearLayout llContactCustomer = rootView.findViewById(id);
      if (llContactCustomer == null) {
        break missingId;
      }

      id = R.id.ll_dub_share;
      LinearLayout llDubShare = rootView.findViewById(id);
      if (llDubShare == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = rootView.findViewById(id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_history_record;
      LinearLayout llHistoryRecord = rootView.findViewById(id);
      if (llHistoryRecord == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = rootView.findViewById(id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_phone_login;
      LinearLayout llPhoneLogin = rootView.findViewById(id);
      if (llPhoneLogin == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = rootView.findViewById(id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      LinearLayout llUserAgreement = rootView.findViewById(id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      // The found view must be a CommonButton or this implicit cast throws ClassCastException
      // instead of the missing-view error.
      CommonButton tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_nick;
      TextView tvUserNick = rootView.findViewById(id);
      if (tvUserNick == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.vip_pendant;
      ImageView vipPendant = rootView.findViewById(id);
      if (vipPendant == null) {
        break missingId;
      }

      // The cast to NestedScrollView assumes bind got the layout's root itself; a view of another
      // type raises ClassCastException here even when all fourteen children were found under it.
      return new MineAiFragmentBinding((NestedScrollView) rootView, avatar, bgVipPanel,
          llContactCustomer, llDubShare, llFeedback, llHistoryRecord, llLogout, llPhoneLogin,
          llPrivacyPolicy, llUserAgreement, tvUserId, tvUserNick, tvVersion, vipPendant);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // names the view, for example ending in id/ll_logout, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
