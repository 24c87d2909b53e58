/*
 * Wraps the fragment_sign_off layout: an author-name input, two RecyclerViews and a limit-tip text
 * on a LinearLayout root. inflate builds the tree and passes it to bind. bind requires all four
 * children by id and throws NullPointerException naming the first absent one, so a returned
 * binding has every field set.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class SignOffFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText etAuthorName;

  public final RecyclerView rvColors;

  public final RecyclerView rvFonts;

  public final TextView tvLimitTip;

  private SignOffFragmentBinding(LinearLayout rootView,
      EditText etAuthorName, RecyclerView rvColors,
      RecyclerView rvFonts, TextView tvLimitTip) {
    this.rootView = rootView;
    this.etAuthorName = etAuthorName;
    this.rvColors = rvColors;
    this.rvFonts = rvFonts;
    this.tvLimitTip = tvLimitTip;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SignOffFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SignOffFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_sign_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SignOffFragmentBinding bind(View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.et_author_name;
      EditText etAuthorName = rootView.findViewById(id);
      if (etAuthorName == null) {
        break missingId;
      }

      // rv_colors and rv_fonts are both RecyclerViews; each field receives the view found under
      // its own id, so swapping the ids in the layout swaps the lists without any error.
      id = R.id.rv_colors;
      RecyclerView rvColors = rootView.findViewById(id);
      if (rvColors == null) {
        break missingId;
      }

      id = R.id.rv_fonts;
      RecyclerView rvFonts = rootView.findViewById(id);
      if (rvFonts == null) {
        break missingId;
      }

      id = R.id.tv_limit_tip;
      TextView tvLimitTip = rootView.findViewById(id);
      if (tvLimitTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new SignOffFragmentBinding((LinearLayout) rootView, etAuthorName, rvColors, rvFonts,
          tvLimitTip);
    }
    // With rv_fonts and tv_limit_tip both absent, the message names rv_fonts, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
