package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

/** A view binding class for the {@code R.layout.fragment_copy_writing_8} resource layout file. */
public final class DishBinding implements ViewBinding {
  /** The non-null root view of the loaded layout. */
  private final RelativeLayout root;

  /** The EditText {@code et_input_dish}. */
  public final EditText dishInput;

  /** The TextView {@code tv_dish}. */
  public final TextView dishLabel;

  /**
   * Each view has already been null-checked by bind before it gets here.
   */
  private DishBinding(RelativeLayout root, EditText dishInput, TextView dishLabel) {
    this.root = root;
    this.dishInput = dishInput;
    this.dishLabel = dishLabel;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static DishBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If parent is given, it only supplies layout params during inflation. It must be non-null
   * whenever attachToParent is true.
   */
  public static DishBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_copy_writing_8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * et_input_dish is checked before tv_dish, so when both are absent the error names only
   * et_input_dish.
   */
  public static DishBinding bind(View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.et_input_dish;
      EditText dishInput = rootView.findViewById(id);
      if (dishInput == null) {
        break missingId;
      }

      id = R.id.tv_dish;
      TextView dishLabel = rootView.findViewById(id);
      if (dishLabel == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new DishBinding((RelativeLayout) rootView, dishInput, dishLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
