/*
 * Binds layout_menu_popup, a LinearLayout root with two TextViews held as btnCopy and
 * btnMultiChoose; inflate creates it and bind resolves both ids, throwing with the name of the
 * first missing one.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wl.android.magic.drawer.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LayoutMenuPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the view with id btn_copy only needs to be a TextView or a subclass.
   */
  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnMultiChoose;

  private LayoutMenuPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCopy,
      @NonNull TextView btnMultiChoose) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnMultiChoose = btnMultiChoose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the layout root itself for bind.
    View root = inflater.inflate(R.layout.layout_menu_popup, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuPopupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // With both ids absent, btn_copy is reported because it is checked first.
    missingId: {
      id = R.id.btn_copy;
      TextView btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_multi_choose;
      TextView btnMultiChoose = rootView.findViewById(id);
      if (btnMultiChoose == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new LayoutMenuPopupBinding((LinearLayout) rootView, btnCopy, btnMultiChoose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
