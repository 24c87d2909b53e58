/*
 * Gives the dubbing screen typed access to its create button, text input, back icon, two lists and
 * title. Both inflate overloads build the tree from the layout resource and hand its root to bind.
 * bind checks eight ids in order and returns a binding only when all are found; otherwise it
 * throws, naming the first missing one. The fields are final and fixed at construction.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class DubActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createButton;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RecyclerView roleList;

  @NonNull
  public final RecyclerView speedList;

  @NonNull
  public final TextView titleText;

  private DubActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView createButton,
      @NonNull EditText inputEditText, @NonNull TextView frameStyle, @NonNull ImageView backIcon,
      @NonNull RecyclerView roleList, @NonNull RecyclerView speedList,
      @NonNull TextView speechSpeedChoose, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.inputEditText = inputEditText;
    this.backIcon = backIcon;
    this.roleList = roleList;
    this.speedList = speedList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent shape the layout params without the
    // inflater adding the view; addView does that step only when asked.
    View root = inflater.inflate(R.layout.activity_dub, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers that attach must pass a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Lookup order runs from btn_create through tv_title; a layout lacking several of these views
    // reports only the earliest in that order.
    missingId: {
      id = R.id.btn_create;
      // findViewById is generic, so this assignment casts. A view with this id but of another
      // class throws ClassCastException instead of reaching the missing-view report.
      TextView createButton = rootView.findViewById(id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText inputEditText = rootView.findViewById(id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.frame_style;
      TextView frameStyle = rootView.findViewById(id);
      if (frameStyle == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.rv_role;
      RecyclerView roleList = rootView.findViewById(id);
      if (roleList == null) {
        break missingId;
      }

      id = R.id.rv_speed;
      RecyclerView speedList = rootView.findViewById(id);
      if (speedList == null) {
        break missingId;
      }

      id = R.id.speech_speed_choose;
      TextView speechSpeedChoose = rootView.findViewById(id);
      if (speechSpeedChoose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one for bind to
      // succeed.
      return new DubActivityBinding((LinearLayout) rootView, createButton, inputEditText,
          frameStyle, backIcon, roleList, speedList, speechSpeedChoose, titleText);
    }
    // Reached only by a break, with id left at the failed lookup; the resource name makes the
    // message readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
