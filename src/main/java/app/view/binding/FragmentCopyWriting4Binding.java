/*
 * Binds fragment_copy_writing_4, a RelativeLayout root, to two EditTexts and two TextViews.
 * inflate inflates the layout and hands the root to bind, which resolves four ids in order and
 * throws on the first missing.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wl.android.magic.drawer.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentCopyWriting4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInputContent;

  @NonNull
  public final EditText etInputWords;

  @NonNull
  public final TextView tvIntroduceWords;

  @NonNull
  public final TextView tvKeyContent;

  /**
   * Reached only through bind, after all four lookups returned non-null views.
   */
  private FragmentCopyWriting4Binding(@NonNull RelativeLayout rootView,
      @NonNull EditText etInputContent, @NonNull EditText etInputWords,
      @NonNull TextView tvIntroduceWords, @NonNull TextView tvKeyContent) {
    this.rootView = rootView;
    this.etInputContent = etInputContent;
    this.etInputWords = etInputWords;
    this.tvIntroduceWords = tvIntroduceWords;
    this.tvKeyContent = tvKeyContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopyWriting4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyWriting4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached so this call returns the layout root; parent, if given, is
    // used only for layout params.
    View root = inflater.inflate(R.layout.fragment_copy_writing_4, parent, false);
    // Adding to parent needs parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyWriting4Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // Lookups run et_input_content, et_input_words, tv_introduce_words, tv_key_content; id is
    // reassigned before each so the error path knows which one failed.
    missingId: {
      id = R.id.et_input_content;
      EditText etInputContent = rootView.findViewById(id);
      if (etInputContent == null) {
        break missingId;
      }

      id = R.id.et_input_words;
      EditText etInputWords = rootView.findViewById(id);
      if (etInputWords == null) {
        break missingId;
      }

      id = R.id.tv_introduce_words;
      TextView tvIntroduceWords = rootView.findViewById(id);
      if (tvIntroduceWords == null) {
        break missingId;
      }

      id = R.id.tv_key_content;
      TextView tvKeyContent = rootView.findViewById(id);
      if (tvKeyContent == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and runs only after all four lookups passed.
      return new FragmentCopyWriting4Binding((RelativeLayout) rootView, etInputContent,
          etInputWords, tvIntroduceWords, tvKeyContent);
    }
    // Example: a missing tv_key_content leaves id as R.id.tv_key_content, so the message ends with
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
