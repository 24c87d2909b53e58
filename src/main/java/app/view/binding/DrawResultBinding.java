/*
 * Gives typed, final references to six views of the activity_draw_result layout under a
 * LinearLayout root: btnRecreate (a TextView), btnSavePic (a CommonButton), two ImageViews, an
 * ExpandableTextView and a title TextView. inflate produces the tree and bind checks and collects
 * the six children, so code that holds a binding never has to null-check its fields.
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
import androidx.viewbinding.ViewBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.widgets.CommonButton;

public final class DrawResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRecreate;

  @NonNull
  public final CommonButton btnSavePic;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DrawResultBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRecreate,
      @NonNull CommonButton btnSavePic, @NonNull ImageView cover, @NonNull ImageView iconBack,
      @NonNull ExpandableTextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRecreate = btnRecreate;
    this.btnSavePic = btnSavePic;
    this.cover = cover;
    this.iconBack = iconBack;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent's type produce the root's
    // layout params while still returning the layout root for bind.
    View root = inflater.inflate(R.layout.activity_draw_result, parent, false);
    // Attaching needs a non-null parent; the one-argument inflate always passes false here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup below follows the same pattern: write the id first, then search. On a break, id
    // therefore names exactly the view that was missing.
    missingId: {
      id = R.id.btn_recreate;
      TextView btnRecreate = rootView.findViewById(id);
      if (btnRecreate == null) {
        break missingId;
      }

      id = R.id.btn_save_pic;
      CommonButton btnSavePic = rootView.findViewById(id);
      if (btnSavePic == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ExpandableTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The argument order must match the
      // constructor's parameter order, since cover and iconBack share a type and a swap would
      // still compile.
      return new DrawResultBinding((LinearLayout) rootView, btnRecreate, btnSavePic, cover,
          iconBack, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
