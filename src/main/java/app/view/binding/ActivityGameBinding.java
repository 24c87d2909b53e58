/*
 * Binds activity_game, whose RelativeLayout root also serves as the content layout and holds a
 * WhacAMoleView. bind looks up only that one child, and if it is missing it throws, naming its id.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.widget.custom.WhacAMoleView;

public final class ActivityGameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final WhacAMoleView whacAMoleView;

    /**
     * contentLayout and rootView are the same object, because bind passes the root for both.
     */
    private ActivityGameBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout contentLayout, @NonNull WhacAMoleView whacAMoleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.whacAMoleView = whacAMoleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGameBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            // The root itself serves as contentLayout, so no lookup or null check is needed. A
            // root that is not a RelativeLayout throws a ClassCastException here, before any id is
            // set.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            // The only lookup, so this is the only id the exception below can report.
            id = R.id.whacAMoleView;
            WhacAMoleView whacAMoleView = rootView.findViewById(id);
            if (whacAMoleView == null) {
                break missingId;
            }

            // The same view is passed twice, as the root and as contentLayout.
            return new ActivityGameBinding((RelativeLayout) rootView, contentLayout, whacAMoleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
