/*
 * Gives the dub detail screen typed access to its background, cover image, text views, play and
 * back icons, modify and save button rows, and a seek bar. Inflation builds the tree from the
 * layout resource and passes the root to bind. bind checks eleven ids in a fixed order and builds
 * the binding only if every one is found; otherwise it throws with the first missing id's resource
 * name. All fields are final, so one binding serves one view tree.
 */
package app.view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.wl.android.magic.drawer.R;

public final class DubDetailActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView completeDubButton;

  @NonNull
  public final TextView dubText;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout modifyButtonLayout;

  @NonNull
  public final LinearLayout saveButtonLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView roleVoiceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RoundedImageView voiceCoverImage;

  /**
   * Receives views that bind has already checked as non-null; being private, it is called only
   * from bind. It stores each view as a public final field alongside the root.
   */
  private DubDetailActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull TextView completeDubButton,
      @NonNull TextView dubText, @NonNull ImageView playIcon, @NonNull ImageView backIcon,
      @NonNull LinearLayout modifyButtonLayout, @NonNull LinearLayout saveButtonLayout,
      @NonNull SeekBar seekBar, @NonNull TextView roleVoiceText, @NonNull TextView titleText,
      @NonNull RoundedImageView voiceCoverImage) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.completeDubButton = completeDubButton;
    this.dubText = dubText;
    this.playIcon = playIcon;
    this.backIcon = backIcon;
    this.modifyButtonLayout = modifyButtonLayout;
    this.saveButtonLayout = saveButtonLayout;
    this.seekBar = seekBar;
    this.roleVoiceText = roleVoiceText;
    this.titleText = titleText;
    this.voiceCoverImage = voiceCoverImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the caller to add the root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so the inflater only uses parent for
    // layout params and addView below performs the attach.
    View root = inflater.inflate(R.layout.activity_dub_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Any null result breaks out to the throw after this block; reaching the return means all
    // eleven lookups succeeded.
    missingId: {
      id = R.id.bg_platter;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.btn_complete_dub;
      TextView completeDubButton = rootView.findViewById(id);
      if (completeDubButton == null) {
        break missingId;
      }

      id = R.id.dub_text;
      TextView dubText = rootView.findViewById(id);
      if (dubText == null) {
        break missingId;
      }

      id = R.id.ico_play;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ll_btn_modify;
      LinearLayout modifyButtonLayout = rootView.findViewById(id);
      if (modifyButtonLayout == null) {
        break missingId;
      }

      id = R.id.ll_btn_save;
      LinearLayout saveButtonLayout = rootView.findViewById(id);
      if (saveButtonLayout == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_role_voice;
      TextView roleVoiceText = rootView.findViewById(id);
      if (roleVoiceText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.voice_cover;
      // RoundedImageView comes from a library, and the generic findViewById casts to it. A view
      // with this id but of another type throws ClassCastException, not the missing-view error.
      RoundedImageView voiceCoverImage = rootView.findViewById(id);
      if (voiceCoverImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to hold.
      return new DubDetailActivityBinding((RelativeLayout) rootView, backgroundImage,
          completeDubButton, dubText, playIcon, backIcon, modifyButtonLayout, saveButtonLayout,
          seekBar, roleVoiceText, titleText, voiceCoverImage);
    }
    // Example: a layout without seekbar passes the first seven checks and breaks at the eighth,
    // and the message names seekbar's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
