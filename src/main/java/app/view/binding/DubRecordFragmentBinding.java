/*
 * Binds the fragment_dub_record layout: a RelativeLayout root with two icons, a RecyclerView with
 * id list and a delete panel. bind checks the four ids in order and builds the binding only when
 * all are found, so its public fields are never null; otherwise it throws, naming the first
 * missing id.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

/**
 * 配音fragment
 */
public final class DubRecordFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconCloseChoose;

  @NonNull
  public final ImageView iconDeleteMsg;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout panelDelete;

  private DubRecordFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconCloseChoose, @NonNull ImageView iconDeleteMsg,
      @NonNull RecyclerView list, @NonNull LinearLayout panelDelete) {
    this.rootView = rootView;
    this.iconCloseChoose = iconCloseChoose;
    this.iconDeleteMsg = iconDeleteMsg;
    this.list = list;
    this.panelDelete = panelDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is passed as false so the inflater itself never attaches; attaching happens
    // below only when the caller asks, and the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_dub_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubRecordFragmentBinding bind(@NonNull View rootView) {
    // Holds whichever id is being searched, so after an early break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.icon_close_choose;
      ImageView iconCloseChoose = rootView.findViewById(id);
      if (iconCloseChoose == null) {
        break missingId;
      }

      id = R.id.icon_delete_msg;
      ImageView iconDeleteMsg = rootView.findViewById(id);
      if (iconDeleteMsg == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.panel_delete;
      LinearLayout panelDelete = rootView.findViewById(id);
      if (panelDelete == null) {
        break missingId;
      }

      return new DubRecordFragmentBinding((RelativeLayout) rootView, iconCloseChoose, iconDeleteMsg,
          list, panelDelete);
    }
    // Example: with icon_close_choose present but icon_delete_msg missing, the second check breaks
    // out, id is R.id.icon_delete_msg, and a NullPointerException reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
