/*
 * Gives typed, final references to eight views of the activity_draw_complete layout, whose root is
 * a NestedScrollView: five ImageViews, two TextViews and an ExpandableTextView. Creation runs
 * inflate, then bind. bind checks the eight ids one by one, keeping the id just tried in a single
 * local. The first missing id stops the search and its name becomes the text of the thrown
 * exception. A successful bind yields a binding whose fields are final and all found, so callers
 * need no null checks.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.wl.android.magic.drawer.R;

public final class DrawCompleteBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivDoneAgain;

  @NonNull
  public final ImageView ivModify;

  @NonNull
  public final ImageView ivNoWatermarkSave;

  @NonNull
  public final ImageView ivWorks;

  @NonNull
  public final TextView tvDrawComplete;

  @NonNull
  public final TextView tvShareWorks;

  @NonNull
  public final ExpandableTextView tvWorkDesc;

  @NonNull
  public final ImageView verticalDivider;

  private DrawCompleteBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivDoneAgain,
      @NonNull ImageView ivModify, @NonNull ImageView ivNoWatermarkSave,
      @NonNull ImageView ivWorks, @NonNull TextView tvDrawComplete, @NonNull TextView tvShareWorks,
      @NonNull ExpandableTextView tvWorkDesc, @NonNull ImageView verticalDivider) {
    this.rootView = rootView;
    this.ivDoneAgain = ivDoneAgain;
    this.ivModify = ivModify;
    this.ivNoWatermarkSave = ivNoWatermarkSave;
    this.ivWorks = ivWorks;
    this.tvDrawComplete = tvDrawComplete;
    this.tvShareWorks = tvShareWorks;
    this.tvWorkDesc = tvWorkDesc;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_draw_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawCompleteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_done_again;
      // findViewById searches the whole tree under rootView, not just direct children. The result
      // is cast to the declared type, so a view with this id but another class raises
      // ClassCastException rather than the missing-view error.
      ImageView ivDoneAgain = rootView.findViewById(id);
      if (ivDoneAgain == null) {
        break missingId;
      }

      id = R.id.iv_modify;
      ImageView ivModify = rootView.findViewById(id);
      if (ivModify == null) {
        break missingId;
      }

      id = R.id.iv_no_watermark_save;
      ImageView ivNoWatermarkSave = rootView.findViewById(id);
      if (ivNoWatermarkSave == null) {
        break missingId;
      }

      id = R.id.iv_works;
      ImageView ivWorks = rootView.findViewById(id);
      if (ivWorks == null) {
        break missingId;
      }

      id = R.id.tv_draw_complete;
      TextView tvDrawComplete = rootView.findViewById(id);
      if (tvDrawComplete == null) {
        break missingId;
      }

      id = R.id.tv_share_works;
      TextView tvShareWorks = rootView.findViewById(id);
      if (tvShareWorks == null) {
        break missingId;
      }

      id = R.id.tv_work_desc;
      // ExpandableTextView comes from a third-party library, so the layout must declare that
      // class, or a subclass, for this id or the implicit cast fails.
      ExpandableTextView tvWorkDesc = rootView.findViewById(id);
      if (tvWorkDesc == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      ImageView verticalDivider = rootView.findViewById(id);
      if (verticalDivider == null) {
        break missingId;
      }

      return new DrawCompleteBinding((NestedScrollView) rootView, ivDoneAgain, ivModify,
          ivNoWatermarkSave, ivWorks, tvDrawComplete, tvShareWorks, tvWorkDesc, verticalDivider);
    }
    // Example: if iv_works is absent, id still holds R.id.iv_works when the break lands here.
    // getResourceName then returns a name of the form package:id/iv_works, and the message ends
    // with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
