/*
 * Binds the activity_fusion_main layout: a ConstraintLayout root, a FrameLayout container and
 * three tab rows, ai, home and mine, each with a child layout. inflate creates the view tree, and
 * bind checks eight ids in order. It builds the instance only if every view is found; otherwise it
 * throws with the first missing id's name. bottom_panel must be present for binding to succeed,
 * but the constructor keeps only the container and the six tab layouts.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class ActivityFusionMainBinding implements ViewBinding {
    /**
     * Cast from bind's argument, so the layout root must be a ConstraintLayout or binding throws a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    /**
     * Each tab has an outer row and a child layout, and bind requires both of them.
     */
    @NonNull
    public final LinearLayout llTabAi;

    @NonNull
    public final LinearLayout llTabAiChild;

    @NonNull
    public final LinearLayout llTabHome;

    @NonNull
    public final LinearLayout llTabHomeChild;

    @NonNull
    public final LinearLayout llTabMine;

    @NonNull
    public final LinearLayout llTabMineChild;

    /**
     * Arguments arrive in bind's lookup order. bottomPanel is accepted but not assigned to any
     * field.
     */
    private ActivityFusionMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bottomPanel, @NonNull FrameLayout container,
            @NonNull LinearLayout llTabAi, @NonNull LinearLayout llTabAiChild,
            @NonNull LinearLayout llTabHome, @NonNull LinearLayout llTabHomeChild,
            @NonNull LinearLayout llTabMine, @NonNull LinearLayout llTabMineChild) {
        this.rootView = rootView;
        this.container = container;
        this.llTabAi = llTabAi;
        this.llTabAiChild = llTabAiChild;
        this.llTabHome = llTabHome;
        this.llTabHomeChild = llTabHomeChild;
        this.llTabMine = llTabMine;
        this.llTabMineChild = llTabMineChild;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFusionMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFusionMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root, while attachment is left to the check
        // below.
        View root = inflater.inflate(R.layout.activity_fusion_main, parent, false);
        if (attachToParent) {
            // A true flag with a null parent would fail at addView, so the one-argument overload
            // passes false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFusionMainBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        // Eight lookups run in sequence. The first null leaves the block with id still holding
        // that lookup's id, for example ll_tab_home when the ai tab views exist but the home ones
        // do not.
        missingId: {
            // A missing bottom_panel fails binding just like any other view.
            id = R.id.bottom_panel;
            LinearLayout bottomPanel = rootView.findViewById(id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = com.wl.android.magic.drawer.R.id.container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.ll_tab_ai;
            LinearLayout llTabAi = rootView.findViewById(id);
            if (llTabAi == null) {
                break missingId;
            }

            id = R.id.ll_tab_ai_child;
            LinearLayout llTabAiChild = rootView.findViewById(id);
            if (llTabAiChild == null) {
                break missingId;
            }

            id = R.id.ll_tab_home;
            LinearLayout llTabHome = rootView.findViewById(id);
            if (llTabHome == null) {
                break missingId;
            }

            id = R.id.ll_tab_home_child;
            LinearLayout llTabHomeChild = rootView.findViewById(id);
            if (llTabHomeChild == null) {
                break missingId;
            }

            id = R.id.ll_tab_mine;
            LinearLayout llTabMine = rootView.findViewById(id);
            if (llTabMine == null) {
                break missingId;
            }

            id = R.id.ll_tab_mine_child;
            LinearLayout llTabMineChild = rootView.findViewById(id);
            if (llTabMineChild == null) {
                break missingId;
            }

            // Reached only once all eight views are non-null; the root cast comes after the
            // lookups.
            return new ActivityFusionMainBinding((ConstraintLayout) rootView, bottomPanel, container,
                    llTabAi, llTabAiChild, llTabHome, llTabHomeChild, llTabMine, llTabMineChild);
        }
        // Resource name of the failing id, used in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
