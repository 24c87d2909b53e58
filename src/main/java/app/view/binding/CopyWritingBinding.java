/*
 * Holds typed references to the views of the activity_copy_writing layout: a LinearLayout root
 * with a create text button, a FrameLayout container, a back icon and a title. Both inflate
 * overloads build the view tree and pass it to bind, which looks up each required child by id and
 * either returns a binding or throws. Once built, the binding only stores the references and never
 * searches the tree again.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class CopyWritingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final TextView tvTitle;

  private CopyWritingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCreate,
      @NonNull FrameLayout container, @NonNull ImageView iconBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.container = container;
    this.iconBack = iconBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyWritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyWritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it;
    // attaching is left to the next step, so the view is added at most once.
    View root = inflater.inflate(R.layout.activity_copy_writing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyWritingBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a lookup fails and the block is left early, it still
    // holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_create;
      TextView btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new CopyWritingBinding((LinearLayout) rootView, btnCreate, container, iconBack,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
