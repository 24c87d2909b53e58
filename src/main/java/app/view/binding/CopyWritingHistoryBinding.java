/*
 * Wraps the inflated history layout: a RelativeLayout root plus a close icon, a delete icon, a
 * RecyclerView found under the id list, and a delete panel. Both inflate overloads load the layout
 * and pass its root to bind. bind finds each child by id and builds the binding only when all four
 * are present; otherwise it throws, naming the first id it could not find.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

/** A view binding class for the {@code R.layout.fragment_copy_writing_history} resource layout file. */
public final class CopyWritingHistoryBinding implements ViewBinding {
  /** The non-null root view of the loaded layout. */
  private final RelativeLayout root;

  /** The ImageView {@code icon_close_choose}. */
  public final ImageView closeChooseIcon;

  /** The ImageView {@code icon_delete_msg}. */
  public final ImageView deleteMsgIcon;

  /** A RecyclerView loaded from the current layout. */
  public final RecyclerView messageList;

  /** The LinearLayout {@code panel_delete}. */
  public final LinearLayout panelDelete;

  private CopyWritingHistoryBinding(RelativeLayout root, ImageView closeChooseIcon,
      ImageView deleteMsgIcon, RecyclerView messageList, LinearLayout deletePanel) {
    this.root = root;
    this.closeChooseIcon = closeChooseIcon;
    this.deleteMsgIcon = deleteMsgIcon;
    this.messageList = messageList;
    this.panelDelete = deletePanel;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static CopyWritingHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CopyWritingHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent, which
    // bind's RelativeLayout cast relies on; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_copy_writing_history, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CopyWritingHistoryBinding bind(View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Lookups run in this order, so if both icons are missing, id still holds icon_close_choose at
    // the break and that is the name reported.
    missingId: {
      id = R.id.icon_close_choose;
      ImageView closeChooseIcon = rootView.findViewById(id);
      if (closeChooseIcon == null) {
        break missingId;
      }

      id = R.id.icon_delete_msg;
      ImageView deleteMsgIcon = rootView.findViewById(id);
      if (deleteMsgIcon == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView messageList = rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.panel_delete;
      LinearLayout deletePanel = rootView.findViewById(id);
      if (deletePanel == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even after all four
      // children were found.
      return new CopyWritingHistoryBinding((RelativeLayout) rootView, closeChooseIcon, deleteMsgIcon,
          messageList, deletePanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
