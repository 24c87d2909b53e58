// Stand-in for AnyLayer 3.x (com.github.goweii:AnyLayer, not served by Maven Central): DialogLayer, a dialog drawn as a
// layer over the activity's window: its content view sits centred on a dimmed backdrop added to the decor view; a
// tap outside the content or the back key dismiss it when allowed.
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class DialogLayer {
    private final Activity mActivity;
    private final FrameLayout mContainer;
    private View mContentView;
    private boolean mCancelableOnTouchOutside = true;
    private boolean mCancelableOnClickKeyBack = true;

    public DialogLayer(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("DialogLayer needs an Activity context");
        }
        mActivity = (Activity) context;
        mContainer = new FrameLayout(mActivity);
        mContainer.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        mContainer.setClickable(true);
        mContainer.setFocusableInTouchMode(true);
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelableOnTouchOutside) {
                    dismiss();
                }
            }
        });
        mContainer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && mCancelableOnClickKeyBack) {
                    dismiss();
                }
                return true;
            }
        });
    }

    public DialogLayer contentView(View contentView) {
        mContentView = contentView;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        mCancelableOnClickKeyBack = cancelable;
        return this;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public boolean isShow() {
        return mContainer.getParent() != null;
    }

    /**
     * The layer appears at once, and dismiss() removes it at once. AnyLayer animates the backdrop
     * and content in and out by default.
     */
    public void show() {
        if (isShow()) {
            return;
        }
        if (mContentView != null && mContentView.getParent() == null) {
            mContentView.setClickable(true); // taps on the content are not taps outside
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            mContainer.addView(mContentView, lp);
        }
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        decor.addView(mContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContainer.requestFocus();
        // Only onAttach and onPreDraw are called. The stub calls none of AnyLayer's other layer
        // hooks, such as those for show and detach.
        onAttach();
        mContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                DialogLayer.this.onPreDraw();
                return true;
            }
        });
    }

    public void dismiss() {
        ViewParent parent = mContainer.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mContainer);
        }
    }

    /** Called once the layer's views are attached to the window. */
    public void onAttach() {
    }

    /** Called before the layer is first drawn. */
    public void onPreDraw() {
    }
}
