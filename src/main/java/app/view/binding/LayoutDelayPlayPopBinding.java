/*
 * Binds layout_delay_play_pop, a LinearLayout root holding a CommonButton and a RecyclerView;
 * inflate builds the tree and bind looks up both children, throwing with the id of the first
 * absent one.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.widgets.CommonButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LayoutDelayPlayPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CommonButton, so the view with id btn_cancel must be of that type or a subclass.
   */
  @NonNull
  public final CommonButton btnCancel;

  @NonNull
  public final RecyclerView list;

  private LayoutDelayPlayPopBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButton btnCancel, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDelayPlayPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDelayPlayPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, not parent.
    View root = inflater.inflate(R.layout.layout_delay_play_pop, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDelayPlayPopBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // btn_cancel is checked before list, so if both are missing the message names btn_cancel.
    missingId: {
      id = R.id.btn_cancel;
      CommonButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new LayoutDelayPlayPopBinding((LinearLayout) rootView, btnCancel, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
