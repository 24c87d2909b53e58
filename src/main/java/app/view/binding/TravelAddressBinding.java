/*
 * Binds the travel form layout: an input for a target address and an input for travel days, each
 * with a TextView label, under a RelativeLayout root. Both inflate overloads pass the inflated
 * root to bind. bind finds the four children by id and builds a binding only if none is missing;
 * otherwise it throws with the first missing id's name.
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

/** A view binding class for the {@code R.layout.fragment_copy_writing_7} resource layout file. */
public final class TravelAddressBinding implements ViewBinding {
  /** The non-null root view of the loaded layout. */
  private final RelativeLayout root;

  /** The EditText {@code et_input_target_address}. */
  public final EditText targetAddressInput;

  /** The EditText {@code et_input_travel_days}. */
  public final EditText travelDaysInput;

  /** The TextView {@code tv_target_address}. */
  public final TextView targetAddressLabel;

  /** The TextView {@code tv_travel_days}. */
  public final TextView travelDaysLabel;

  private TravelAddressBinding(RelativeLayout root, EditText targetAddressInput,
      EditText travelDaysInput, TextView targetAddressLabel, TextView travelDaysLabel) {
    this.root = root;
    this.targetAddressInput = targetAddressInput;
    this.travelDaysInput = travelDaysInput;
    this.targetAddressLabel = targetAddressLabel;
    this.travelDaysLabel = travelDaysLabel;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static TravelAddressBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static TravelAddressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which is what bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_copy_writing_7, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static TravelAddressBinding bind(View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Checks run address input, days input, then the two labels; with every child absent, the
    // error names et_input_target_address.
    missingId: {
      id = R.id.et_input_target_address;
      EditText targetAddressInput = rootView.findViewById(id);
      if (targetAddressInput == null) {
        break missingId;
      }

      id = R.id.et_input_travel_days;
      EditText travelDaysInput = rootView.findViewById(id);
      if (travelDaysInput == null) {
        break missingId;
      }

      id = R.id.tv_target_address;
      TextView targetAddressLabel = rootView.findViewById(id);
      if (targetAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_travel_days;
      TextView travelDaysLabel = rootView.findViewById(id);
      if (travelDaysLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new TravelAddressBinding((RelativeLayout) rootView, targetAddressInput, travelDaysInput,
          targetAddressLabel, travelDaysLabel);
    }
    // getResourceName expands the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
