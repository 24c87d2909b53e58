/*
 * Gives the permission request dialog typed access to its title, description, and cancel and grant
 * buttons. Inflation passes the layout's LinearLayout root to bind, which checks four ids in order
 * and throws, naming the first missing one.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.widgets.CommonButton;

public final class PermissionRequestDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * CommonButton is a widget class from the app's own widgets package; both buttons must be of
   * that type for the generic findViewById casts in bind to succeed.
   */
  @NonNull
  public final CommonButton cancelButton;

  @NonNull
  public final CommonButton grantButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  private PermissionRequestDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButton cancelButton, @NonNull CommonButton grantButton,
      @NonNull TextView descText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.grantButton = grantButton;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionRequestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that only the addView below attaches, and only when asked; a null
    // parent then fails there.
    View root = inflater.inflate(R.layout.dialog_float_window_permission_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionRequestDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      CommonButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_to_grant;
      CommonButton grantButton = rootView.findViewById(id);
      if (grantButton == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      // The fully qualified R here is the same class imported above, so this id comes from the
      // same source as every other lookup.
      id = com.wl.android.magic.drawer.R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The LinearLayout cast ties this binding to a layout whose top element is a LinearLayout.
      return new PermissionRequestDialogBinding((LinearLayout) rootView, cancelButton, grantButton,
          descText, titleText);
    }
    // Reached only through a break; id then holds the first of btn_cancel, btn_to_grant, desc and
    // title that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
