/*
 * Wraps the activity_history_record layout: a back icon, three tab containers and a
 * NoScrollViewPager, held as fields on a LinearLayout root. inflate creates the tree and hands it
 * to bind. bind looks up six children by id in sequence and throws NullPointerException naming the
 * first absent one.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.widget.custom.NoScrollViewPager;

import androidx.viewbinding.ViewBinding;

public final class HistoryRecordBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView iconBack;

  public final LinearLayout llTabCopywriting;

  public final LinearLayout llTabDraw;

  public final LinearLayout llTabDub;

  /**
   * Filled from the child with id vp, not from an id matching the field name.
   */
  public final NoScrollViewPager viewPager;

  private HistoryRecordBinding(LinearLayout rootView, ImageView iconBack,
      LinearLayout llTabCopywriting, LinearLayout llTabDraw,
      LinearLayout llTabDub, TextView tvTitle,
      NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.llTabCopywriting = llTabCopywriting;
    this.llTabDraw = llTabDraw;
    this.llTabDub = llTabDub;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HistoryRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HistoryRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only informs inflation here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_history_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HistoryRecordBinding bind(View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.icon_back;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.ll_tab_copywriting;
      LinearLayout llTabCopywriting = rootView.findViewById(id);
      if (llTabCopywriting == null) {
        break missingId;
      }

      id = R.id.ll_tab_draw;
      LinearLayout llTabDraw = rootView.findViewById(id);
      if (llTabDraw == null) {
        break missingId;
      }

      id = R.id.ll_tab_dub;
      LinearLayout llTabDub = rootView.findViewById(id);
      if (llTabDub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The view with id vp must be a NoScrollViewPager; the assignment casts it, so another type
      // throws ClassCastException rather than reaching the missing-view error.
      id = R.id.vp;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new HistoryRecordBinding((LinearLayout) rootView, iconBack, llTabCopywriting, llTabDraw,
          llTabDub, tvTitle, viewPager);
    }
    // id still names the lookup that failed; with ll_tab_draw and vp both absent, the message
    // names ll_tab_draw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
