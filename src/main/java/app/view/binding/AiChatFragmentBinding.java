/*
 * Wraps the fragment_ai_chat layout, whose root is a RelativeLayout, and exposes the send button,
 * input box, message list, delete panel and related icons as fields. inflate builds the view tree
 * and passes it to bind. bind checks nine child ids in a fixed order and stops at the first one
 * missing, so a binding exists only when all nine are present. The layout field and getRoot both
 * refer to the root view itself.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class AiChatFragmentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageButton btnSend;

  /**
   * Not a child lookup: bind fills this with the root view, so it is the same object getRoot
   * returns.
   */
  public final RelativeLayout layout;

  public final EditText etInput;

  public final ImageView iconCloseChoose;

  public final ImageView iconDeleteMsg;

  public final LinearLayout input;

  public final RecyclerView msgList;

  public final LinearLayout panelDelete;

  private AiChatFragmentBinding(RelativeLayout rootView, ImageButton btnSend,
      RelativeLayout layout, EditText etInput,
      ImageView iconCloseChoose, ImageView iconDeleteMsg,
      LinearLayout input, RecyclerView msgList,
      LinearLayout panelDelete, ImageView topPanel,
      TextView tvInputTip) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.layout = layout;
    this.etInput = etInput;
    this.iconCloseChoose = iconCloseChoose;
    this.iconDeleteMsg = iconDeleteMsg;
    this.input = input;
    this.msgList = msgList;
    this.panelDelete = panelDelete;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AiChatFragmentBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static AiChatFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens only in the next step, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AiChatFragmentBinding bind(View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.btn_send;
      ImageButton btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      // The root is reused for layout without any lookup, so it can never trigger the missing-view
      // error; a root that is not a RelativeLayout fails this cast with ClassCastException before
      // the later ids are checked.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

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

      id = R.id.input;
      LinearLayout input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.msgList;
      RecyclerView msgList = rootView.findViewById(id);
      if (msgList == null) {
        break missingId;
      }

      id = R.id.panel_delete;
      LinearLayout panelDelete = rootView.findViewById(id);
      if (panelDelete == null) {
        break missingId;
      }

      id = R.id.top_panel;
      ImageView topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_input_tip;
      TextView tvInputTip = rootView.findViewById(id);
      if (tvInputTip == null) {
        break missingId;
      }

      return new AiChatFragmentBinding((RelativeLayout) rootView, btnSend, layout, etInput,
          iconCloseChoose, iconDeleteMsg, input, msgList, panelDelete, topPanel, tvInputTip);
    }
    // id is left at the first absent view; with both top_panel and tv_input_tip missing, the
    // message names top_panel because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
