/*
 * Binds the fragment_copy_writing_31 layout, rooted in a RelativeLayout, to three EditText inputs
 * and three TextViews. inflate builds the tree and passes its root to bind, which checks six ids
 * in order and either returns the binding or throws naming the first absent id.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

/**
 * 祝福语
 */
public final class FragmentCopyWriting31Binding implements ViewBinding {
  /**
   * Returned by getRoot as the RelativeLayout that bind cast it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInputContent;

  @NonNull
  public final EditText etInputFestival;

  @NonNull
  public final EditText etInputObj;

  @NonNull
  public final TextView tvBlessContent;

  @NonNull
  public final TextView tvBlessObj;

  @NonNull
  public final TextView tvFestival;

  /**
   * Called only from bind with six non-null child views, so all fields are set and never null.
   */
  private FragmentCopyWriting31Binding(@NonNull RelativeLayout rootView,
      @NonNull EditText etInputContent, @NonNull EditText etInputFestival,
      @NonNull EditText etInputObj, @NonNull TextView tvBlessContent,
      @NonNull TextView tvBlessObj, @NonNull TextView tvFestival) {
    this.rootView = rootView;
    this.etInputContent = etInputContent;
    this.etInputFestival = etInputFestival;
    this.etInputObj = etInputObj;
    this.tvBlessContent = tvBlessContent;
    this.tvBlessObj = tvBlessObj;
    this.tvFestival = tvFestival;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopyWriting31Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyWriting31Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the layout root rather than parent; parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.fragment_copy_writing_31, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyWriting31Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // The three EditText ids are checked before the three TextView ids; the first absent one ends
    // the block with id set to it.
    missingId: {
      id = R.id.et_input_content;
      EditText etInputContent = rootView.findViewById(id);
      if (etInputContent == null) {
        break missingId;
      }

      id = R.id.et_input_festival;
      EditText etInputFestival = rootView.findViewById(id);
      if (etInputFestival == null) {
        break missingId;
      }

      id = R.id.et_input_obj;
      EditText etInputObj = rootView.findViewById(id);
      if (etInputObj == null) {
        break missingId;
      }

      id = R.id.tv_bless_content;
      TextView tvBlessContent = rootView.findViewById(id);
      if (tvBlessContent == null) {
        break missingId;
      }

      id = R.id.tv_bless_obj;
      TextView tvBlessObj = rootView.findViewById(id);
      if (tvBlessObj == null) {
        break missingId;
      }

      id = R.id.tv_festival;
      TextView tvFestival = rootView.findViewById(id);
      if (tvFestival == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new FragmentCopyWriting31Binding((RelativeLayout) rootView, etInputContent,
          etInputFestival, etInputObj, tvBlessContent, tvBlessObj, tvFestival);
    }
    // Example: with et_input_obj absent, et_input_content and et_input_festival pass, id is
    // R.id.et_input_obj, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
