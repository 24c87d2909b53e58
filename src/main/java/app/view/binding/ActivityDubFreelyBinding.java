/*
 * Binds the activity_dub_freely layout, so callers reach its buttons, recording GIF, icons,
 * layouts, list and text views through typed fields instead of repeated lookups. Both inflate
 * methods build the view tree and hand it to bind. bind finds all eleven child views by id and
 * either builds the instance or throws, naming the first id it could not find. Instances hold only
 * final view references and no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.widgets.CommonButton;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityDubFreelyBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the given view to LinearLayout, so a layout with a
     * different root type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonButton recordAudioButton;

    @NonNull
    public final CommonButton rerecordButton;

    @NonNull
    public final CommonButton saveAndBackButton;

    @NonNull
    public final GifImageView recordingGif;

    @NonNull
    public final ImageView playStateIcon;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final LinearLayout operateLayout;

    @NonNull
    public final LinearLayout recordAudioInfoLayout;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView durationText;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found in the same view tree.
     */
    private ActivityDubFreelyBinding(@NonNull LinearLayout rootView, @NonNull CommonButton btnRecordAudio,
            @NonNull CommonButton btnRerecord, @NonNull CommonButton btnSaveAndBack,
            @NonNull GifImageView gifRecording, @NonNull ImageView icoPlayState,
            @NonNull ImageView iconBack, @NonNull LinearLayout llOperate,
            @NonNull LinearLayout llRecordAudioInfo, @NonNull RecyclerView rvList,
            @NonNull TextView title, @NonNull TextView tvDuration) {
        this.rootView = rootView;
        this.recordAudioButton = btnRecordAudio;
        this.rerecordButton = btnRerecord;
        this.saveAndBackButton = btnSaveAndBack;
        this.recordingGif = gifRecording;
        this.playStateIcon = icoPlayState;
        this.backIcon = iconBack;
        this.operateLayout = llOperate;
        this.recordAudioInfoLayout = llRecordAudioInfo;
        this.list = rvList;
        this.titleText = title;
        this.durationText = tvDuration;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDubFreelyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the result is a detached root with no parent-supplied
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDubFreelyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets LayoutInflater build layout params from it while
        // leaving attachment to the next step.
        View root = inflater.inflate(R.layout.activity_dub_freely, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent; the one-argument overload can pass
            // null only because it also passes false.
            parent.addView(root);
        }
        // bind runs after attaching, so if a view is missing the exception is thrown with the root
        // already added to the parent.
        return bind(root);
    }

    /**
     * Also works on a view tree inflated elsewhere, provided its root is a LinearLayout that
     * contains every required id.
     */
    @NonNull
    public static ActivityDubFreelyBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; a missing one breaks out with its id.
        int id;
        // The labelled block holds the success path. Lookups run in the order written, so when
        // several views are missing the message names the earliest one, for example
        // btn_record_audio rather than tv_duration.
        missingId: {
            id = R.id.btn_record_audio;
            CommonButton btnRecordAudio = rootView.findViewById(id);
            if (btnRecordAudio == null) {
                break missingId;
            }

            id = R.id.btn_rerecord;
            CommonButton btnRerecord = rootView.findViewById(id);
            if (btnRerecord == null) {
                break missingId;
            }

            id = R.id.btn_save_and_back;
            CommonButton btnSaveAndBack = rootView.findViewById(id);
            if (btnSaveAndBack == null) {
                break missingId;
            }

            id = R.id.gif_recording;
            GifImageView gifRecording = rootView.findViewById(id);
            if (gifRecording == null) {
                break missingId;
            }

            id = R.id.ico_play_state;
            ImageView icoPlayState = rootView.findViewById(id);
            if (icoPlayState == null) {
                break missingId;
            }

            id = R.id.icon_back;
            ImageView iconBack = rootView.findViewById(id);
            if (iconBack == null) {
                break missingId;
            }

            id = R.id.ll_operate;
            LinearLayout llOperate = rootView.findViewById(id);
            if (llOperate == null) {
                break missingId;
            }

            id = R.id.ll_record_audio_info;
            LinearLayout llRecordAudioInfo = rootView.findViewById(id);
            if (llRecordAudioInfo == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            id = com.wl.android.magic.drawer.R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = rootView.findViewById(id);
            if (tvDuration == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned views. The root cast comes last, so a
            // missing id is reported before a wrong root type.
            return new ActivityDubFreelyBinding((LinearLayout) rootView, btnRecordAudio,
                    btnRerecord, btnSaveAndBack, gifRecording, icoPlayState, iconBack, llOperate,
                    llRecordAudioInfo, rvList, title, tvDuration);
        }
        // getResourceName turns the numeric id back into its package:type/entry name, giving a
        // readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // A binding failure surfaces as an unchecked NullPointerException, so a caller that does
        // not catch it fails during view setup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
