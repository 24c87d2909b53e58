/*
 * Wraps the fragment_pic_frame layout and exposes its single RecyclerView. inflate builds the tree
 * and calls bind, which requires the rv_pic_frame child and throws NullPointerException naming it
 * when absent.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class PicFrameFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds the view with id rv_pic_frame.
   */
  public final RecyclerView rvFrames;

  private PicFrameFragmentBinding(LinearLayout rootView,
      RecyclerView rvPicFrame) {
    this.rootView = rootView;
    this.rvFrames = rvPicFrame;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PicFrameFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PicFrameFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_pic_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PicFrameFragmentBinding bind(View rootView) {
    // On a missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.rv_pic_frame;
      RecyclerView rvPicFrame = rootView.findViewById(id);
      if (rvPicFrame == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException even when the
      // RecyclerView is found.
      return new PicFrameFragmentBinding((LinearLayout) rootView, rvPicFrame);
    }
    // With one lookup, id here is always rv_pic_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
