/*
 * Binds the schedule and theme form layout: two EditText inputs and their two TextView labels,
 * under a RelativeLayout root. Both inflate overloads route the inflated root into bind. bind
 * finds the four children by id and either returns a binding holding all of them or throws, naming
 * the first id it could not find.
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

/** A view binding class for the {@code R.layout.fragment_copy_writing_5} resource layout file. */
public final class ScheduleThemeBinding implements ViewBinding {
  /** The non-null root view of the loaded layout. */
  private final RelativeLayout root;

  /** The EditText {@code et_input_schedule_period}. */
  public final EditText schedulePeriodInput;

  /** The EditText {@code et_input_theme_key}. */
  public final EditText themeKeyInput;

  /** The TextView {@code tv_schedule_period}. */
  public final TextView schedulePeriodLabel;

  /** The TextView {@code tv_theme_key}. */
  public final TextView themeKeyLabel;

  private ScheduleThemeBinding(RelativeLayout root, EditText schedulePeriodInput,
      EditText themeKeyInput, TextView schedulePeriodLabel, TextView themeKeyLabel) {
    this.root = root;
    this.schedulePeriodInput = schedulePeriodInput;
    this.themeKeyInput = themeKeyInput;
    this.schedulePeriodLabel = schedulePeriodLabel;
    this.themeKeyLabel = themeKeyLabel;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static ScheduleThemeBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the layout gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static ScheduleThemeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind then casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_copy_writing_5, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScheduleThemeBinding bind(View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Lookups go inputs first, then labels, so with et_input_theme_key and tv_theme_key both
    // missing, the error names et_input_theme_key.
    missingId: {
      id = R.id.et_input_schedule_period;
      EditText schedulePeriodInput = rootView.findViewById(id);
      if (schedulePeriodInput == null) {
        break missingId;
      }

      id = R.id.et_input_theme_key;
      EditText themeKeyInput = rootView.findViewById(id);
      if (themeKeyInput == null) {
        break missingId;
      }

      id = R.id.tv_schedule_period;
      TextView schedulePeriodLabel = rootView.findViewById(id);
      if (schedulePeriodLabel == null) {
        break missingId;
      }

      id = R.id.tv_theme_key;
      TextView themeKeyLabel = rootView.findViewById(id);
      if (themeKeyLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ScheduleThemeBinding((RelativeLayout) rootView, schedulePeriodInput, themeKeyInput,
          schedulePeriodLabel, themeKeyLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
