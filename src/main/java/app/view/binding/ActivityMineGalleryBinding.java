/*
 * Binds the activity_mine_gallery layout, rooted in a LinearLayout, to its frame container, back
 * and avatar images, three CustomTab tabs and user text views. inflate produces the tree and
 * delegates to bind, which looks up nine ids in order and throws on the first absent one.
 * tv_mine_gallery_title is among the required ids, although the constructor stores no field for
 * it.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wl.android.magic.drawer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.melvono.magic.drawer.widget.CustomTab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityMineGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CircleImageView ivUserAvatar;

  /**
   * The three tab fields share the CustomTab type, so each of their ids must resolve to a
   * CustomTab or subclass in the layout.
   */
  @NonNull
  public final CustomTab tabMineCollect;

  @NonNull
  public final CustomTab tabMineCreate;

  @NonNull
  public final CustomTab tabMineFollow;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  /**
   * Receives tvMineGalleryTitle along with the other views but assigns no field from it.
   */
  private ActivityMineGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivBack,
      @NonNull CircleImageView ivUserAvatar, @NonNull CustomTab tabMineCollect,
      @NonNull CustomTab tabMineCreate, @NonNull CustomTab tabMineFollow,
      @NonNull TextView tvMineGalleryTitle, @NonNull TextView tvUserId,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.ivUserAvatar = ivUserAvatar;
    this.tabMineCollect = tabMineCollect;
    this.tabMineCreate = tabMineCreate;
    this.tabMineFollow = tabMineFollow;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself and uses parent only
    // for layout params.
    View root = inflater.inflate(com.wl.android.magic.drawer.R.layout.activity_mine_gallery, parent, false);
    // Attaching, when requested, happens after inflation, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineGalleryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // Every step sets id first, so breaking out leaves id pointing at the missing view; container
    // is checked first and tv_user_name last.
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

      id = com.wl.android.magic.drawer.R.id.tab_mine_collect;
      CustomTab tabMineCollect = rootView.findViewById(id);
      if (tabMineCollect == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.tab_mine_create;
      CustomTab tabMineCreate = rootView.findViewById(id);
      if (tabMineCreate == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.tab_mine_follow;
      CustomTab tabMineFollow = rootView.findViewById(id);
      if (tabMineFollow == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.tv_mine_gallery_title;
      TextView tvMineGalleryTitle = rootView.findViewById(id);
      if (tvMineGalleryTitle == null) {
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

      // The cast requires the root to be a LinearLayout; it runs only after all nine views were
      // found.
      return new ActivityMineGalleryBinding((LinearLayout) rootView, container, ivBack,
          ivUserAvatar, tabMineCollect, tabMineCreate, tabMineFollow, tvMineGalleryTitle, tvUserId,
          tvUserName);
    }
    // Example: if tab_mine_follow is absent, the five earlier lookups pass, id is
    // R.id.tab_mine_follow at the break, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
