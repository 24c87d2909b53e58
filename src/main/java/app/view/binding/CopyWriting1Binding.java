/*
 * Wraps the fragment_copy_writing_1 layout and exposes two EditTexts and two TextViews as fields.
 * inflate creates the view tree and always routes through bind. bind finds the four children by id
 * in a fixed order and throws NullPointerException naming the first absent one, so callers never
 * see a partly filled binding.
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

public final class CopyWriting1Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EditText etInputContent;

  public final EditText etInputWords;

  public final TextView tvKeyContent;

  public final TextView tvNumberWords;

  private CopyWriting1Binding(RelativeLayout rootView,
      EditText etInputContent, EditText etInputWords,
      TextView tvKeyContent, TextView tvNumberWords) {
    this.rootView = rootView;
    this.etInputContent = etInputContent;
    this.etInputWords = etInputWords;
    this.tvKeyContent = tvKeyContent;
    this.tvNumberWords = tvNumberWords;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CopyWriting1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CopyWriting1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding below keeps attachment under this method's control;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_copy_writing_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CopyWriting1Binding bind(View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.et_input_content;
      // Lookups run in field order: et_input_content, et_input_words, tv_key_content,
      // tv_number_words.
      EditText etInputContent = rootView.findViewById(id);
      if (etInputContent == null) {
        break missingId;
      }

      id = R.id.et_input_words;
      EditText etInputWords = rootView.findViewById(id);
      if (etInputWords == null) {
        break missingId;
      }

      id = R.id.tv_key_content;
      TextView tvKeyContent = rootView.findViewById(id);
      if (tvKeyContent == null) {
        break missingId;
      }

      id = R.id.tv_number_words;
      TextView tvNumberWords = rootView.findViewById(id);
      if (tvNumberWords == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // after all four lookups succeed.
      return new CopyWriting1Binding((RelativeLayout) rootView, etInputContent, etInputWords,
          tvKeyContent, tvNumberWords);
    }
    // getResourceName turns the integer id into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
