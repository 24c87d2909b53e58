/*
 * Wraps the fragment_page_splash_guide layout: a cover image, next text, close icon and a
 * RecyclerView on a RelativeLayout root. inflate creates the tree and delegates to bind, which
 * requires all four children by id and throws NullPointerException naming the first one not found.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class PageSplashGuideBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView bgCover;

  public final TextView btnNext;

  public final ImageView iconClosePage;

  public final RecyclerView rvPayMode;

  private PageSplashGuideBinding(RelativeLayout rootView, ImageView bgCover,
      TextView btnNext, ImageView iconClosePage,
      RecyclerView rvPayMode) {
    this.rootView = rootView;
    this.bgCover = bgCover;
    this.btnNext = btnNext;
    this.iconClosePage = iconClosePage;
    this.rvPayMode = rvPayMode;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageSplashGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageSplashGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView; otherwise the
    // returned root is left for the caller to place.
    View root = inflater.inflate(R.layout.fragment_page_splash_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageSplashGuideBinding bind(View rootView) {
    // On the first missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      // Order is bg_cover, btn_next, icon_close_page, rv_pay_mode; a later id is looked up only if
      // every earlier one was found.
      id = R.id.bg_cover;
      ImageView bgCover = rootView.findViewById(id);
      if (bgCover == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.icon_close_page;
      ImageView iconClosePage = rootView.findViewById(id);
      if (iconClosePage == null) {
        break missingId;
      }

      id = R.id.rv_pay_mode;
      RecyclerView rvPayMode = rootView.findViewById(id);
      if (rvPayMode == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new PageSplashGuideBinding((RelativeLayout) rootView, bgCover, btnNext,
          iconClosePage, rvPayMode);
    }
    // With btn_next and rv_pay_mode both absent, id stops at btn_next, so only that name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
