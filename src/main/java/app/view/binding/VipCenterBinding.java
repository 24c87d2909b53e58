/*
 * Binds the VIP center layout, whose ConstraintLayout root holds buttons, a round avatar, four
 * RecyclerViews and several price and user text views. inflate builds the hierarchy without
 * attaching it and then delegates to bind, unless the caller asks for the parent to receive it.
 * bind checks seventeen child ids in a fixed order and throws on the first absent one. Success
 * requires every id, including the three RelativeLayout panels and tv_user_evaluate, and yields a
 * binding whose public fields are final.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VipCenterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the view found under R.id.back; the field name differs from the id.
   */
  public final ImageView backIcon;

  public final TextView btnFreeTrial;

  public final TextView btnUnlock;

  /**
   * CircleImageView comes from the hdodenhof library and is looked up under civ_avatar.
   */
  public final de.hdodenhof.circleimageview.CircleImageView civAvatar;

  public final RecyclerView rvEvaluate;

  public final RecyclerView rvPayMode;

  public final RecyclerView rvRecharge;

  public final RecyclerView rvVipPrivilege;

  public final TextView tipPayExtra;

  public final TextView tvPaidInPrice;

  public final TextView tvUserId;

  public final TextView tvUserName;

  public final TextView tvVipExpire;

  /**
   * The parameter order mirrors the lookup order in bind, so a new required view has to be added
   * at matching positions in both.
   */
  private VipCenterBinding(ConstraintLayout rootView, ImageView backIcon, TextView btnFreeTrial,
      TextView btnUnlock, CircleImageView civAvatar, RelativeLayout navPanel,
      RelativeLayout rlPayPanel, RelativeLayout rlUserInfo, RecyclerView rvEvaluate,
      RecyclerView rvPayMode, RecyclerView rvRecharge, RecyclerView rvVipPrivilege,
      TextView tipPayExtra, TextView tvPaidInPrice, TextView tvUserEvaluate, TextView tvUserId,
      TextView tvUserName, TextView tvVipExpire) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.btnFreeTrial = btnFreeTrial;
    this.btnUnlock = btnUnlock;
    this.civAvatar = civAvatar;
    this.rvEvaluate = rvEvaluate;
    this.rvPayMode = rvPayMode;
    this.rvRecharge = rvRecharge;
    this.rvVipPrivilege = rvVipPrivilege;
    this.tipPayExtra = tipPayExtra;
    this.tvPaidInPrice = tvPaidInPrice;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.tvVipExpire = tvVipExpire;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VipCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VipCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's ConstraintLayout, not parent;
    // attaching, if wanted, follows below.
    View root = inflater.inflate(com.wl.android.magic.drawer.R.layout.activity_vip_center, parent,
        false);
    // A null parent combined with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VipCenterBinding bind(View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // For example, a layout without tv_user_evaluate passes thirteen lookups, from back through
    // tv_paid_in_price, breaks on the fourteenth, and reports tv_user_evaluate.
    missingId: {
      // back is resolved through the imported R and the other ids through the fully qualified
      // name; both refer to the same R class.
      id = R.id.back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.btn_free_trial;
      TextView btnFreeTrial = rootView.findViewById(id);
      if (btnFreeTrial == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.btn_unlock;
      TextView btnUnlock = rootView.findViewById(id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.civ_avatar;
      CircleImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      // nav_panel, rl_pay_panel and rl_user_info are required like the other views, so a layout
      // missing any of them fails bind.
      id = com.wl.android.magic.drawer.R.id.nav_panel;
      RelativeLayout navPanel = rootView.findViewById(id);
      if (navPanel == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.rl_pay_panel;
      RelativeLayout rlPayPanel = rootView.findViewById(id);
      if (rlPayPanel == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.rl_user_info;
      RelativeLayout rlUserInfo = rootView.findViewById(id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.rv_evaluate;
      RecyclerView rvEvaluate = rootView.findViewById(id);
      if (rvEvaluate == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.rv_pay_mode;
      RecyclerView rvPayMode = rootView.findViewById(id);
      if (rvPayMode == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.rv_recharge;
      RecyclerView rvRecharge = rootView.findViewById(id);
      if (rvRecharge == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.rv_vip_privilege;
      RecyclerView rvVipPrivilege = rootView.findViewById(id);
      if (rvVipPrivilege == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.tip_pay_extra;
      TextView tipPayExtra = rootView.findViewById(id);
      if (tipPayExtra == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.tv_paid_in_price;
      TextView tvPaidInPrice = rootView.findViewById(id);
      if (tvPaidInPrice == null) {
        break missingId;
      }

      // tv_user_evaluate must also resolve for bind to return.
      id = com.wl.android.magic.drawer.R.id.tv_user_evaluate;
      TextView tvUserEvaluate = rootView.findViewById(id);
      if (tvUserEvaluate == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.tv_user_id;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.tv_vip_expire;
      TextView tvVipExpire = rootView.findViewById(id);
      if (tvVipExpire == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens only after all seventeen lookups pass, so the
      // missing-view message always takes precedence over a root-type ClassCastException.
      return new VipCenterBinding((ConstraintLayout) rootView, backIcon, btnFreeTrial, btnUnlock,
          civAvatar, navPanel, rlPayPanel, rlUserInfo, rvEvaluate, rvPayMode, rvRecharge,
          rvVipPrivilege, tipPayExtra, tvPaidInPrice, tvUserEvaluate, tvUserId, tvUserName,
          tvVipExpire);
    }
    // id still holds the last id tried, so the name passed to the exception is the view that could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
