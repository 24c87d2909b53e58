/*
 * Binds the activity_dub_share layout's back and checkbox icons, its delay and float-window
 * layouts and its delay-seconds text to typed fields. inflate builds the view tree and passes it
 * to bind. bind requires seven child ids, including btn_delay_sec_setting and tv_title, before it
 * calls the private constructor, and a missing one ends in an exception naming it. The constructor
 * receives all seven views but keeps five in fields, so the other two are only checked for
 * presence.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

public final class ActivityDubShareBinding implements ViewBinding {
    /**
     * Root of the layout, cast from the view handed to bind; any root other than a LinearLayout
     * throws a ClassCastException there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView checkBoxIcon;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final LinearLayout delayPlayLayout;

    @NonNull
    public final LinearLayout floatWinSwitchLayout;

    @NonNull
    public final TextView delaySecsText;

    /**
     * Parameters follow bind's lookup order, so a newly added view has to be placed consistently
     * in both.
     */
    private ActivityDubShareBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnDelaySecSetting, @NonNull ImageView icoCheckbox,
            @NonNull ImageView iconBack, @NonNull LinearLayout llDelayPlay,
            @NonNull LinearLayout llFloatWinSwitch, @NonNull TextView tvDelaySecs,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.checkBoxIcon = icoCheckbox;
        this.backIcon = iconBack;
        this.delayPlayLayout = llDelayPlay;
        this.floatWinSwitchLayout = llFloatWinSwitch;
        this.delaySecsText = tvDelaySecs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDubShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDubShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching still lets the parent supply layout
        // params for the root.
        View root = inflater.inflate(R.layout.activity_dub_share, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDubShareBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        // Ids are checked in the order written, so if both ico_checkbox and tv_title are absent,
        // the message names ico_checkbox.
        missingId: {
            id = R.id.btn_delay_sec_setting;
            // Fetched as a LinearLayout; a view of another class under this id throws a
            // ClassCastException at this assignment.
            LinearLayout btnDelaySecSetting = rootView.findViewById(id);
            if (btnDelaySecSetting == null) {
                break missingId;
            }

            id = R.id.ico_checkbox;
            ImageView icoCheckbox = rootView.findViewById(id);
            if (icoCheckbox == null) {
                break missingId;
            }

            id = R.id.icon_back;
            ImageView iconBack = rootView.findViewById(id);
            if (iconBack == null) {
                break missingId;
            }

            id = R.id.ll_delay_play;
            LinearLayout llDelayPlay = rootView.findViewById(id);
            if (llDelayPlay == null) {
                break missingId;
            }

            id = R.id.ll_float_win_switch;
            LinearLayout llFloatWinSwitch = rootView.findViewById(id);
            if (llFloatWinSwitch == null) {
                break missingId;
            }

            id = R.id.tv_delay_secs;
            TextView tvDelaySecs = rootView.findViewById(id);
            if (tvDelaySecs == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // Required for binding to succeed, even though the constructor does not store it.
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityDubShareBinding((LinearLayout) rootView, btnDelaySecSetting,
                    icoCheckbox, iconBack, llDelayPlay, llFloatWinSwitch, tvDelaySecs, tvTitle);
        }
        // Converts the failing numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
