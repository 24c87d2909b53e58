package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.widget.custom.NoScrollViewPager;

/**
 * A view binding class for the {@code R.layout.activity_page_splash_guide} resource layout file.
 */
public final class PageSplashGuideBinding2 implements ViewBinding {

    /** The non-null root view of the loaded layout. */
    private final FrameLayout root;

    /** A NoScrollViewPager loaded from the current layout. */
    public final NoScrollViewPager pager;

    private PageSplashGuideBinding2(FrameLayout root, NoScrollViewPager pager) {
        this.root = root;
        this.pager = pager;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static PageSplashGuideBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Either way, the binding wraps the
     * inflated view, not the parent.
     */
    public static PageSplashGuideBinding2 inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_page_splash_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * vp is the only required view. If it is absent, its resource name goes into the
     * NullPointerException.
     */
    public static PageSplashGuideBinding2 bind(View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        missingId: {
            id = R.id.vp;
            // The view under vp must be a NoScrollViewPager or subclass, or this assignment throws
            // ClassCastException.
            NoScrollViewPager pager = rootView.findViewById(id);
            if (pager == null) {
                break missingId;
            }

            // The root of this layout must be a FrameLayout. Any other root type fails this cast.
            return new PageSplashGuideBinding2((FrameLayout) rootView, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
