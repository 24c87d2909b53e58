/*
 * Wraps the fragment_rv_list layout and exposes its RecyclerView. inflate builds the tree and
 * calls bind, which looks up rv_list directly, without the labeled block, and throws
 * NullPointerException naming it when absent.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class RvListFragmentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView rvList;

  private RvListFragmentBinding(RelativeLayout rootView, RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RvListFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RvListFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_rv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RvListFragmentBinding bind(View rootView) {
    // A child with id rv_list of another type throws ClassCastException at this assignment.
    RecyclerView rvList = rootView.findViewById(R.id.rv_list);
    if (rvList == null) {
      String missingId = rootView.getResources().getResourceName(R.id.rv_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout or the cast throws ClassCastException.
    return new RvListFragmentBinding((RelativeLayout) rootView, rvList);
  }
}
