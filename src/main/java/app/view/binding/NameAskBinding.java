/*
 * Binds the name form layout to typed fields. bind looks up three EditText and three TextView
 * children by id in a fixed order and builds the binding only once all six are found. The first id
 * that yields null stops the search and is reported by its resource name. Both inflate overloads
 * end in bind, so inflated trees and trees passed in directly go through the same checks.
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

/** A view binding class for the {@code R.layout.fragment_copy_writing_9} resource layout file. */
public final class NameAskBinding implements ViewBinding {
  /** The non-null root view of the loaded layout. */
  private final RelativeLayout root;

  /** The EditText {@code et_input_name}. */
  public final EditText nameInput;

  /** The EditText {@code et_input_name_ask_content}. */
  public final EditText nameAskInput;

  /** The EditText {@code et_input_name_word}. */
  public final EditText nameWordInput;

  /** The TextView {@code tv_name}. */
  public final TextView nameLabel;

  /** The TextView {@code tv_name_word}. */
  public final TextView nameWordLabel;

  private NameAskBinding(RelativeLayout root, EditText nameInput, EditText nameAskInput,
      EditText nameWordInput, TextView nameAskLabel, TextView nameLabel, TextView nameWordLabel) {
    this.root = root;
    this.nameInput = nameInput;
    this.nameAskInput = nameAskInput;
    this.nameWordInput = nameWordInput;
    this.nameLabel = nameLabel;
    this.nameWordLabel = nameWordLabel;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static NameAskBinding inflate(LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static NameAskBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout root itself, which bind casts
    // to RelativeLayout; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_copy_writing_9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NameAskBinding bind(View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // A null from any lookup jumps past the return to the throw, carrying the id last assigned;
    // for example, if only tv_name is absent, the error names tv_name.
    missingId: {
      id = R.id.et_input_name;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.et_input_name_ask_content;
      EditText nameAskInput = rootView.findViewById(id);
      if (nameAskInput == null) {
        break missingId;
      }

      id = R.id.et_input_name_word;
      EditText nameWordInput = rootView.findViewById(id);
      if (nameWordInput == null) {
        break missingId;
      }

      id = R.id.name_ask;
      TextView nameAskLabel = rootView.findViewById(id);
      if (nameAskLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.tv_name_word;
      TextView nameWordLabel = rootView.findViewById(id);
      if (nameWordLabel == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when rootView is not a RelativeLayout.
      return new NameAskBinding((RelativeLayout) rootView, nameInput, nameAskInput, nameWordInput,
          nameAskLabel, nameLabel, nameWordLabel);
    }
    // getResourceName turns the int id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
