/*
 * Wraps the fragment_copy_writing_2 layout and exposes its content EditText and share TextView.
 * inflate builds the tree and delegates to bind, which requires both children and throws
 * NullPointerException naming the first one it cannot find.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class CopyWriting2Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EditText etInputContent;

  public final TextView tvShareContent;

  private CopyWriting2Binding(RelativeLayout rootView,
      EditText etInputContent, TextView tvShareContent) {
    this.rootView = rootView;
    this.etInputContent = etInputContent;
    this.tvShareContent = tvShareContent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CopyWriting2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CopyWriting2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView, since the
    // parent is used directly.
    View root = inflater.inflate(R.layout.fragment_copy_writing_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CopyWriting2Binding bind(View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.et_input_content;
      EditText etInputContent = rootView.findViewById(id);
      if (etInputContent == null) {
        break missingId;
      }

      id = R.id.tv_share_content;
      TextView tvShareContent = rootView.findViewById(id);
      if (tvShareContent == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new CopyWriting2Binding((RelativeLayout) rootView, etInputContent, tvShareContent);
    }
    // If et_input_content is missing, tv_share_content is never looked up, so the message names
    // et_input_content even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
