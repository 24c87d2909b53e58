/*
 * Binds an existing view tree holding a close-share button, a collapse button and a list under a
 * LinearLayout root. Only bind is offered, so the caller inflates or finds the root first and
 * passes it in. bind looks up three ids in order and throws, naming the first one it could not
 * find.
 */
package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class ShareListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnCloseShare;

    @NonNull
    public final TextView btnCollapse;

    @NonNull
    public final RecyclerView list;

    /**
     * Private, so bind is the only way to build an instance.
     */
    private ShareListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCloseShare,
            @NonNull TextView btnCollapse, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.btnCloseShare = btnCloseShare;
        this.btnCollapse = btnCollapse;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareListBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        // The order btn_close_share, btn_collapse, list decides which id the error names.
        missingId: {
            id = R.id.btn_close_share;
            TextView btnCloseShare = rootView.findViewById(id);
            if (btnCloseShare == null) {
                break missingId;
            }

            id = R.id.btn_collapse;
            TextView btnCollapse = rootView.findViewById(id);
            if (btnCollapse == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            // All three views are present here; a root that is not a LinearLayout fails at this
            // cast.
            return new ShareListBinding((LinearLayout) rootView, btnCloseShare, btnCollapse, list);
        }
        // The failing id is resolved to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
