/*
 * Gives typed, final references to the views of the dialog_audio_record layout: its LinearLayout
 * root plus two CommonButton children. Both inflate overloads end in bind. bind looks up each
 * child by id under the given root, then either builds the binding or throws naming the first id
 * it could not find. Callers then read the public fields and getRoot instead of searching the tree
 * again.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.widgets.CommonButton;

public final class AudioRecordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButton btnCancel;

  @NonNull
  public final CommonButton btnToGrant;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private AudioRecordDialogBinding(@NonNull LinearLayout rootView, @NonNull CommonButton btnCancel,
      @NonNull CommonButton btnToGrant) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnToGrant = btnToGrant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root as the layout's own root, which is what
    // bind must receive. LayoutInflater.inflate with attach set to true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.dialog_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioRecordDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      CommonButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_to_grant;
      CommonButton btnToGrant = rootView.findViewById(id);
      if (btnToGrant == null) {
        break missingId;
      }

      return new AudioRecordDialogBinding((LinearLayout) rootView, btnCancel, btnToGrant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
