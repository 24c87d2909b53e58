/*
 * Gives typed access to the draw record list layout: a close icon, a delete icon, a RecyclerView
 * and a delete panel. inflate creates the hierarchy, optionally adds it to a parent, and always
 * finishes through bind. bind is the single place where ids are checked and where the
 * RelativeLayout root is cast.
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

public final class DrawRecordBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView iconCloseChoose;

  public final ImageView iconDeleteMsg;

  /**
   * Holds the view found under R.id.list; the field name differs from the id.
   */
  public final RecyclerView recyclerList;

  public final LinearLayout panelDelete;

  private DrawRecordBinding(RelativeLayout rootView, ImageView iconCloseChoose,
      ImageView iconDeleteMsg, RecyclerView recyclerList, LinearLayout panelDelete) {
    this.rootView = rootView;
    this.iconCloseChoose = iconCloseChoose;
    this.iconDeleteMsg = iconDeleteMsg;
    this.recyclerList = recyclerList;
    this.panelDelete = panelDelete;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DrawRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DrawRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is built unattached, so the returned view is the layout's own RelativeLayout even
    // when a parent is passed.
    View root = inflater.inflate(R.layout.fragment_draw_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DrawRecordBinding bind(View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in declaration order; with panel_delete absent, all three earlier lookups
    // succeed and the break happens on the fourth.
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
      RecyclerView recyclerList = rootView.findViewById(id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.panel_delete;
      LinearLayout panelDelete = rootView.findViewById(id);
      if (panelDelete == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws a ClassCastException here.
      return new DrawRecordBinding((RelativeLayout) rootView, iconCloseChoose, iconDeleteMsg,
          recyclerList, panelDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so callers see which id the
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
