/*
 * Binds the activity_copy_writing_result layout: a LinearLayout root holding a CommonButton for
 * copying, a recreate text button, a LinearLayout with id condition, a back icon, a result text
 * and a title. inflate builds the tree and defers to bind, which checks the six children in a
 * fixed order and stops at the first one that is absent. Callers read the public final fields
 * directly; each is non-null once a binding exists, because bind constructs one only after every
 * lookup succeeds.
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

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.widgets.CommonButton;

public final class CopyWritingResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton btnCopy;

  @NonNull
  public final TextView btnRecreate;

  @NonNull
  public final LinearLayout condition;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final TextView tvResultContent;

  @NonNull
  public final TextView tvTitle;

  private CopyWritingResultBinding(@NonNull LinearLayout rootView, @NonNull CommonButton btnCopy,
      @NonNull TextView btnRecreate, @NonNull LinearLayout condition, @NonNull ImageView iconBack,
      @NonNull TextView tvResultContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnRecreate = btnRecreate;
    this.condition = condition;
    this.iconBack = iconBack;
    this.tvResultContent = tvResultContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyWritingResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout attributes into layout params,
    // so the caller must give the root its own params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyWritingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_copy_writing_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyWritingResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_copy;
      // The explicit cast is to the app's own widget type; if the view with this id is of another
      // class, a ClassCastException is thrown instead of the missing-view error.
      CommonButton btnCopy = (CommonButton) rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_recreate;
      TextView btnRecreate = rootView.findViewById(id);
      if (btnRecreate == null) {
        break missingId;
      }

      id = R.id.condition;
      LinearLayout condition = rootView.findViewById(id);
      if (condition == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.tv_result_content;
      TextView tvResultContent = rootView.findViewById(id);
      if (tvResultContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CopyWritingResultBinding((LinearLayout) rootView, btnCopy, btnRecreate, condition,
          iconBack, tvResultContent, tvTitle);
    }
    // Example: if tv_result_content is absent, the first four lookups pass, id is left at
    // R.id.tv_result_content, and the message ends with its full resource name, of the form
    // package:id/tv_result_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
