/*
 * Binds the second VIP center layout to typed fields for the pay button, the horizontal CustomerHs
 * view, two indicator images, two RecyclerViews, the user text views and a pendant image. inflate
 * creates the RelativeLayout-rooted hierarchy, attaches it only when asked, and hands the root to
 * bind. bind requires fourteen child ids, and at the first one that is absent it throws a
 * NullPointerException with that id's resource name. If all are present, it builds an immutable
 * binding whose fields cannot be reassigned.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.melvono.magic.drawer.widget.custom.CustomerHs;

public final class VipCenter2Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView btnPayNow;

  /**
   * Holds the view found under R.id.hs; the field name differs from the id.
   */
  public final CustomerHs customerHs;

  public final ImageView iconBack;

  /**
   * indicator1 and indicator2 are looked up under indicator_1 and indicator_2.
   */
  public final ImageView indicator1;

  public final ImageView indicator2;

  public final RecyclerView rvPackage;

  public final RecyclerView rvPayMode;

  public final TextView tvUserId;

  public final TextView tvUserName;

  public final TextView tvVipExpire;

  public final ImageView vipPendant;

  /**
   * The parameters follow the same order as the lookups in bind, so a new required view must be
   * added at matching positions in both places.
   */
  private VipCenter2Binding(RelativeLayout rootView, CircleImageView circleImageView,
      TextView btnPayNow, CustomerHs customerHs, ImageView iconBack, ImageView indicator1,
      ImageView indicator2, RelativeLayout rlAvatar, RecyclerView rvPackage,
      RecyclerView rvPayMode, TextView title, TextView tvUserId, TextView tvUserName,
      TextView tvVipExpire, ImageView vipPendant) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.customerHs = customerHs;
    this.iconBack = iconBack;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.rvPackage = rvPackage;
    this.rvPayMode = rvPayMode;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.tvVipExpire = tvVipExpire;
    this.vipPendant = vipPendant;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static VipCenter2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VipCenter2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so bind receives this layout's own root, and a given parent only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.activity_vip_center_2, parent, false);
    // Passing attachToParent true requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VipCenter2Binding bind(View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // If rv_package were absent, the seven lookups before it (avatar, btn_pay_now, hs, icon_back,
    // indicator_1, indicator_2, rl_avatar) succeed and the break happens on the eighth, with id
    // left at rv_package.
    missingId: {
      // The avatar id must resolve to a view for bind to continue; it is checked first, so its
      // absence is reported before any other.
      id = R.id.avatar;
      CircleImageView circleImageView = rootView.findViewById(id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.btn_pay_now;
      TextView btnPayNow = rootView.findViewById(id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.hs;
      CustomerHs customerHs = rootView.findViewById(id);
      if (customerHs == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.indicator_1;
      ImageView indicator1 = rootView.findViewById(id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator_2;
      ImageView indicator2 = rootView.findViewById(id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = rootView.findViewById(id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rv_package;
      RecyclerView rvPackage = rootView.findViewById(id);
      if (rvPackage == null) {
        break missingId;
      }

      id = R.id.rv_pay_mode;
      RecyclerView rvPayMode = rootView.findViewById(id);
      if (rvPayMode == null) {
        break missingId;
      }

      // tv_title must be present for bind to succeed.
      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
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

      id = R.id.tv_vip_expire;
      TextView tvVipExpire = rootView.findViewById(id);
      if (tvVipExpire == null) {
        break missingId;
      }

      id = R.id.vip_pendant;
      ImageView vipPendant = rootView.findViewById(id);
      if (vipPendant == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs last, so a wrong root type is only detected for a layout
      // that contains every required child.
      return new VipCenter2Binding((RelativeLayout) rootView, circleImageView, btnPayNow,
          customerHs, iconBack, indicator1, indicator2, rlAvatar, rvPackage, rvPayMode, title,
          tvUserId, tvUserName, tvVipExpire, vipPendant);
    }
    // getResourceName throws Resources.NotFoundException rather than returning a value if the id
    // is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
