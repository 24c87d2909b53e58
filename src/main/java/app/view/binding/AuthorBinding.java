/*
 * Holds typed references to the author profile layout: a back icon, a round avatar, two CustomTab
 * tabs, three text views and a FrameLayout container. inflate builds the layout without attaching
 * it, adds it to the parent only on request, then delegates to bind. bind resolves each child id
 * in turn and throws with the resource name of the first one it cannot find. Only after all of
 * them resolve does it build the immutable binding around the LinearLayout root.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.melvono.magic.drawer.widget.CustomTab;

public final class AuthorBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds the view found under R.id.container, not an id named after the field.
   */
  public final FrameLayout fragmentContainer;

  public final ImageView ivBack;

  /**
   * Holds the view found under iv_user_avatar; the field name does not match the id.
   */
  public final de.hdodenhof.circleimageview.CircleImageView ivAvatar;

  public final CustomTab tabOtherCollect;

  public final CustomTab tabOtherCreate;

  public final TextView tvFollow;

  public final TextView tvUserId;

  public final TextView tvUserName;

  private AuthorBinding(LinearLayout rootView, FrameLayout container, ImageView ivBack,
      CircleImageView ivUserAvatar, CustomTab tabOtherCollect, CustomTab tabOtherCreate,
      TextView tvFollow, TextView tvUserId, TextView tvUserName) {
    this.rootView = rootView;
    // The constructor renames here: the container parameter becomes fragmentContainer and
    // ivUserAvatar becomes ivAvatar.
    this.fragmentContainer = container;
    this.ivBack = ivBack;
    this.ivAvatar = ivUserAvatar;
    this.tabOtherCollect = tabOtherCollect;
    this.tabOtherCreate = tabOtherCreate;
    this.tvFollow = tvFollow;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AuthorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AuthorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The R class is written out in full here, but it is the same class as the imported R used for
    // R.id.container below.
    View root = inflater.inflate(com.wl.android.magic.drawer.R.layout.activity_author, parent,
        false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AuthorBinding bind(View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // If tv_follow were absent, the block breaks at the sixth lookup (container, iv_back,
    // iv_user_avatar, tab_other_collect, tab_other_create, tv_follow), and id still holds
    // tv_follow for the message.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.tab_other_collect;
      CustomTab tabOtherCollect = rootView.findViewById(id);
      if (tabOtherCollect == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.tab_other_create;
      CustomTab tabOtherCreate = rootView.findViewById(id);
      if (tabOtherCreate == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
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

      // A root that resolved every child but is not a LinearLayout fails with a ClassCastException
      // instead of the missing-view message.
      return new AuthorBinding((LinearLayout) rootView, container, ivBack, ivUserAvatar,
          tabOtherCollect, tabOtherCreate, tvFollow, tvUserId, tvUserName);
    }
    // The name, not the raw integer, goes into the message, so the failing view can be identified
    // from the log text alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
