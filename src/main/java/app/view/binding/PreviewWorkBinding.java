package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

/** A view binding class for the {@code R.layout.activity_preview_work} resource layout file. */
public final class PreviewWorkBinding implements ViewBinding {
  /** The non-null root view of the loaded layout. */
  private final RelativeLayout root;

  /** The TextView {@code btn_next_step}. */
  public final TextView nextStepButton;

  /** The ImageView {@code works}. */
  public final ImageView worksImage;

  /**
   * Both views are already non-null when bind calls this.
   */
  private PreviewWorkBinding(RelativeLayout root, TextView nextStepButton, ImageView worksImage) {
    this.root = root;
    this.nextStepButton = nextStepButton;
    this.worksImage = worksImage;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static PreviewWorkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. The
   * returned binding wraps the inflated view.
   */
  public static PreviewWorkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preview_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * btn_next_step is checked before works. If both are missing, only btn_next_step is named in the
   * error.
   */
  public static PreviewWorkBinding bind(View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_next_step;
      // The field type is TextView, so the view under btn_next_step must be a TextView or
      // subclass, or the assignment throws ClassCastException.
      TextView nextStepButton = rootView.findViewById(id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.works;
      ImageView worksImage = rootView.findViewById(id);
      if (worksImage == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new PreviewWorkBinding((RelativeLayout) rootView, nextStepButton, worksImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
