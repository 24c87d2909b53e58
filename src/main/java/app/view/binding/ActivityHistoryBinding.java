/*
 * Wraps the activity_history layout and hands out its back image, list and empty-state text as
 * fields. Both inflate overloads end in bind, which finds each required child by id and throws if
 * any is absent, so a returned binding holds no null view.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class ActivityHistoryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final RecyclerView list;

  public final TextView tvEmpty;

  private ActivityHistoryBinding(LinearLayout rootView, ImageView back,
      RecyclerView list, TextView tvEmpty) {
    this.rootView = rootView;
    this.back = back;
    this.list = list;
    this.tvEmpty = tvEmpty;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the view is added only by the next step; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(com.wl.android.magic.drawer.R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHistoryBinding bind(View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = com.wl.android.magic.drawer.R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even when all three
      // children were found.
      return new ActivityHistoryBinding((LinearLayout) rootView, back, list, tvEmpty);
    }
    // Reached only through a break: id holds the first lookup that came back null, checked in the
    // order back, list, tv_empty, so with list and tv_empty both absent the message names list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
