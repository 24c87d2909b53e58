/*
 * Binds dialog_protocal_2, a FrameLayout root holding agree and cancel buttons and a content text
 * view. inflate builds the view tree, and bind looks up the three ids in order. It returns an
 * instance only when all three are found; otherwise it throws with the first missing id's name.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class DialogProtocal2Binding implements ViewBinding {
    /**
     * Must be a FrameLayout, because bind casts the root to that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnAgree;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView tvContent;

    private DialogProtocal2Binding(@NonNull FrameLayout rootView, @NonNull TextView btnAgree,
            @NonNull TextView btnCancel, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnCancel = btnCancel;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProtocal2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProtocal2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done separately below.
        View root = inflater.inflate(R.layout.dialog_protocal_2, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProtocal2Binding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        // If only tv_content is missing, both buttons are found first and the message names
        // tv_content.
        missingId: {
            id = R.id.btn_agree;
            TextView btnAgree = rootView.findViewById(id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            TextView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // All three views are non-null at this point.
            return new DialogProtocal2Binding((FrameLayout) rootView, btnAgree, btnCancel,
                    tvContent);
        }
        // Resource name of whichever lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
