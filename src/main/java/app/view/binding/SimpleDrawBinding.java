/*
 * Binds fragment_simple_draw, rooted in a NestedScrollView, to a create TextView, a refresh row
 * and icon, a TagFlowLayout and a tag TextView. The class name differs from the layout name:
 * inflate still inflates R.layout.fragment_simple_draw and passes the root to bind. bind resolves
 * five ids in order and throws naming the first absent one.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.wl.android.magic.drawer.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class SimpleDrawBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final LinearLayout llRefreshTag;

  @NonNull
  public final ImageView refreshIv;

  /**
   * Typed as the TagFlowLayout library class, so the view with id tag_layout must be that class or
   * a subclass.
   */
  @NonNull
  public final TagFlowLayout tagLayout;

  @NonNull
  public final TextView tvDrawTag;

  /**
   * Only bind constructs this, after all five child views were found non-null.
   */
  private SimpleDrawBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnCreate,
      @NonNull LinearLayout llRefreshTag, @NonNull ImageView refreshIv,
      @NonNull TagFlowLayout tagLayout, @NonNull TextView tvDrawTag) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.llRefreshTag = llRefreshTag;
    this.refreshIv = refreshIv;
    this.tagLayout = tagLayout;
    this.tvDrawTag = tvDrawTag;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created unattached so the returned view is the layout root; parent only contributes layout
    // params.
    View root = inflater.inflate(R.layout.fragment_simple_draw, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDrawBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // The id for refreshIv is R.id.refreshIv, in camel case unlike the others; a break leaves id
    // holding whichever id failed.
    missingId: {
      id = R.id.btn_create;
      TextView btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.ll_refresh_tag;
      LinearLayout llRefreshTag = rootView.findViewById(id);
      if (llRefreshTag == null) {
        break missingId;
      }

      id = R.id.refreshIv;
      ImageView refreshIv = rootView.findViewById(id);
      if (refreshIv == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      TagFlowLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_draw_tag;
      TextView tvDrawTag = rootView.findViewById(id);
      if (tvDrawTag == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root; it runs only after all five lookups passed.
      return new SimpleDrawBinding((NestedScrollView) rootView, btnCreate, llRefreshTag, refreshIv,
          tagLayout, tvDrawTag);
    }
    // Example: if tag_layout alone is absent, id is R.id.tag_layout at the break and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
