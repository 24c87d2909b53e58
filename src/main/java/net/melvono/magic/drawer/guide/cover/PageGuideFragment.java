/*
 * Shows one page of a three-page start-up guide, with the page chosen by an int passed through
 * newInstance's arguments. initData reads that page type and sets the cover image: a configured
 * URL is loaded with Glide, and a bundled drawable is used when the URL is empty or the load
 * fails. Only on page 3 does it show the close icon (when the config allows it) and a two-column
 * grid of payment options. Button clicks go to a host-supplied Listener. A page-shown analytics
 * event is sent from initData or from setUserVisibleHint, whichever first finds the page visible
 * and its view ready.
 */
package net.melvono.magic.drawer.guide.cover;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.view.binding.PageSplashGuideBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.wl.android.magic.drawer.R;

import app.support.DisplayUtils;

import java.util.List;

import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.base2.BaseLoadingFragment;
import net.melvono.magic.drawer.adapter.PaymentAdapter2;
import net.melvono.magic.drawer.bean.multi.vipcenter.PayMent;
import net.melvono.magic.drawer.util.Analytics;

public class PageGuideFragment extends BaseLoadingFragment<PageSplashGuideBinding> implements View.OnClickListener {

  /**
   * Page index read from the "page_type" argument. It stays at the field default 0 when the
   * fragment has no arguments; initData then shows the page-1 layout and reportPageShown tracks
   * nothing.
   */
  private int pageType;
  /**
   * Built only on page 3, inside initData. It is null on the other pages, which is why
   * setPaymentList checks it before use.
   */
  private PaymentAdapter2 paymentAdapter;
  /**
   * Host callbacks. This may be null, and every call site checks it first.
   */
  private Listener listener;

  /**
   * An empty configured URL shows the bundled first-page drawable at once. Otherwise the image is
   * set only when the Glide request finishes, through a target bound to this fragment's lifecycle.
   */
  private void loadCover1() {
    if (TextUtils.isEmpty(SettingStore.getConfig().getPageGuideCover1())) {
      binding.bgCover.setImageDrawable(getResources().getDrawable(R.drawable.bg_cover_p1));
    } else {
      Glide.with(this).load(SettingStore.getConfig().getPageGuideCover1())
          .into(new CustomTarget<Drawable>() {

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
              super.onLoadFailed(errorDrawable);

              // A failed load falls back to the same bundled drawable as the empty-URL case, so a
              // bad URL still leaves a cover on screen.
              binding.bgCover
                  .setImageDrawable(getResources().getDrawable(R.drawable.bg_cover_p1));
            }

            @Override
            public void onResourceReady(Drawable resource,
                com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
              binding.bgCover.setImageDrawable(resource);
            }

            // The target keeps no reference to the drawable, so clearing it needs no work.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
          });
    }
  }

  /**
   * Same flow as loadCover1, using the second cover URL and the p2 fallback drawable.
   */
  private void loadCover2() {
    if (TextUtils.isEmpty(SettingStore.getConfig().getPageGuideCover2())) {
      binding.bgCover.setImageDrawable(getResources().getDrawable(R.drawable.bg_cover_p2));
    } else {
      Glide.with(this).load(SettingStore.getConfig().getPageGuideCover2())
          .into(new CustomTarget<Drawable>() {

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
              super.onLoadFailed(errorDrawable);

              binding.bgCover
                  .setImageDrawable(getResources().getDrawable(R.drawable.bg_cover_p2));
            }

            @Override
            public void onResourceReady(Drawable resource,
                com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
              binding.bgCover.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
          });
    }
  }

  /**
   * Same flow as loadCover1, using the third cover URL and the p3 fallback drawable.
   */
  private void loadCover3() {
    if (TextUtils.isEmpty(SettingStore.getConfig().getPageGuideCover3())) {
      binding.bgCover.setImageDrawable(getResources().getDrawable(R.drawable.bg_cover_p3));
    } else {
      Glide.with(this).load(SettingStore.getConfig().getPageGuideCover3())
          .into(new CustomTarget<Drawable>() {

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
              super.onLoadFailed(errorDrawable);

              binding.bgCover
                  .setImageDrawable(getResources().getDrawable(R.drawable.bg_cover_p3));
            }

            @Override
            public void onResourceReady(Drawable resource,
                com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
              binding.bgCover.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
          });
    }
  }

  /**
   * Maps the page type to an event value and name. Any type other than 1, 2 or 3 leaves both
   * empty, and the guard below then skips tracking.
   */
  private void reportPageShown() {
    String eventValue = "";
    String eventName = "";
    switch (pageType) {
      case 1:
        eventValue = String.valueOf(101001);
        eventName = "用户进入开屏引导1";
        break;
      case 2:
        eventValue = String.valueOf(101002);
        eventName = "用户进入开屏引导2";
        break;
      case 3:
        eventValue = String.valueOf(101003);
        eventName = "用户进入开屏引导3";
        break;
    }

    if (!TextUtils.isEmpty(eventValue) && !TextUtils.isEmpty(eventName)) {
      Analytics.trackEvent(getContext(), eventValue, eventName);
    }
  }

  /**
   * The page type goes into the arguments bundle, not a field, so it is still there when the
   * framework re-creates the fragment.
   */
  public static PageGuideFragment newInstance(int pageType) {
    PageGuideFragment fragment = new PageGuideFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("page_type", pageType);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void initData() {

    if (getArguments() != null) {
      pageType = getArguments().getInt("page_type", 1);
    }

    // Reports here only when the page was already marked visible by the time the view is set up.
    // The opposite order is handled in setUserVisibleHint.
    if (getUserVisibleHint() && viewReady) {
      reportPageShown();
    }

    binding.btnNext.setOnClickListener(this);
    binding.iconClosePage.setOnClickListener(this);

    switch (pageType) {
      // Although default is listed first, it still matches only values other than 2 and 3. Page 1
      // and any unexpected type both get the page-1 layout.
      default:
        binding.iconClosePage.setVisibility(View.INVISIBLE);
        loadCover1();
        binding.rvPayMode.setVisibility(View.INVISIBLE);
        break;
      case 2:
        binding.iconClosePage.setVisibility(View.INVISIBLE);
        loadCover2();
        binding.rvPayMode.setVisibility(View.INVISIBLE);
        break;
      case 3:
        // The bundled third-page cover is set before loadCover3 runs, so an image is on screen
        // while a configured URL is still loading.
        binding.bgCover.setImageDrawable(getResources().getDrawable(R.drawable.bg_cover_p3));
        binding.rvPayMode.setVisibility(View.VISIBLE);
        loadCover3();

        // The close icon shows only when the config value is exactly 1. INVISIBLE hides it but
        // keeps its layout space.
        if (SettingStore.getConfig().getShowPageGuideColse() == 1) {
          binding.iconClosePage.setVisibility(View.VISIBLE);
        } else {
          binding.iconClosePage.setVisibility(View.INVISIBLE);
        }

        paymentAdapter = new PaymentAdapter2();
        paymentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Tapping a payment tile only moves the selection. Payment is started from btnNext,
            // which reads this selected position.
            paymentAdapter.setSelectedPosition(position);
          }
        });
        binding.rvPayMode.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The 18dp gap is converted to pixels for a grid whose column count matches the layout
        // manager's 2 columns.
        binding.rvPayMode.addItemDecoration(new GridSpacingItemDecoration(2,
            DisplayUtils.dpToPxByXdpi(getContext(), 18), false));
        binding.rvPayMode.setAdapter(paymentAdapter);
        break;
    }
  }

  @Override
  protected PageSplashGuideBinding createBinding() {
    return PageSplashGuideBinding.inflate(getLayoutInflater());
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  /**
   * Replaces the payment options. It has no effect on pages 1 and 2, or before initData has run,
   * because the adapter is still null then.
   */
  public void setPaymentList(List<PayMent> paymentList) {
    if (paymentAdapter != null) {
      paymentAdapter.setNewData(paymentList);
    }
  }

  @Override
  public void onClick(View v) {
    if (v == binding.btnNext) {
      // On page 3 the next button hands over the chosen payment item. On other pages it only asks
      // the host to advance.
      if (pageType == 3) {
        if (listener != null) {
          // The tracking event sits inside the listener check, so a page with no host logs nothing
          // here.
          Analytics.trackEvent(getContext(), String.valueOf(101005), "用户点击开屏引导3中的支付按钮");
          listener.onPaymentSelected(paymentAdapter.getItem(paymentAdapter.getSelectedPosition()));
        }
      } else {
        if (listener != null) {
          listener.onNextClicked();
        }
      }
    } else if (v == binding.iconClosePage) {
      // Unlike the payment event, this one is tracked before the listener check, so it is logged
      // even when no host is set.
      Analytics.trackEvent(getContext(), String.valueOf(101004), "用户在开屏引导3中点击关闭按钮");
      if (listener != null) {
        listener.onCloseClicked();
      }
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Covers a page that is marked visible after its view is ready; initData covers the case where
    // it was visible earlier.
    if (isVisibleToUser && viewReady) {
      reportPageShown();
    }
  }

  /**
   * Callbacks from the guide pages: next from pages 1 and 2, close and payment choice from page 3.
   */
  public interface Listener {

    void onNextClicked();

    void onCloseClicked();

    void onPaymentSelected(PayMent payMent);

  }
}
