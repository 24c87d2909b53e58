package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

/** A view binding class for the {@code R.layout.activity_new_guide} resource layout file. */
public final class NewGuideBinding implements ViewBinding {
  /** The non-null root view of the loaded layout. */
  private final RelativeLayout root;

  /** The LinearLayout {@code ll_copy_writing}. */
  public final LinearLayout copyWritingLayout;

  /** The LinearLayout {@code ll_draw}. */
  public final LinearLayout drawLayout;

  /** The LinearLayout {@code ll_dub}. */
  public final LinearLayout dubLayout;

  /**
   * The three LinearLayouts are stored as given. bind ensures none of them is null.
   */
  private NewGuideBinding(RelativeLayout root, LinearLayout copyWritingLayout,
      LinearLayout drawLayout, LinearLayout dubLayout) {
    this.root = root;
    this.copyWritingLayout = copyWritingLayout;
    this.drawLayout = drawLayout;
    this.dubLayout = dubLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static NewGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, and attaching is done here by hand. parent must
   * therefore be non-null when attachToParent is true.
   */
  public static NewGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ll_copy_writing, ll_draw and ll_dub are checked in that order. A missing view is reported by
   * the first absent id only.
   */
  public static NewGuideBinding bind(View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.ll_copy_writing;
      LinearLayout copyWritingLayout = rootView.findViewById(id);
      if (copyWritingLayout == null) {
        break missingId;
      }

      id = R.id.ll_draw;
      LinearLayout drawLayout = rootView.findViewById(id);
      if (drawLayout == null) {
        break missingId;
      }

      id = R.id.ll_dub;
      LinearLayout dubLayout = rootView.findViewById(id);
      if (dubLayout == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new NewGuideBinding((RelativeLayout) rootView, copyWritingLayout, drawLayout,
          dubLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
