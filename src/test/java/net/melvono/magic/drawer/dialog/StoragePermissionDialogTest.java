package net.melvono.magic.drawer.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.wl.android.magic.drawer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * One permission dialog serves callers that name its two buttons differently; the grant and cancel buttons must
 * reach each caller's own method and never the same-named methods of the caller's other dialogs (account deletion
 * in the personal centre, the microphone request in the voice changer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoragePermissionDialogTest {

    /**
     * Records each reached method in order, separated by spaces.
     */
    private final StringBuilder calls = new StringBuilder();

    /** PersonalCenterActivity: onConfirm/onCancel belong to DeleteAccountDialog. */
    private class PersonalCenterLike implements DeleteAccountDialog.DeleteAccountListener, StoragePermissionDialog.StoragePermissionListener {
        /**
         * These two belong to the account-deletion dialog; the permission dialog must never call
         * them.
         */
        public void onConfirm() { calls.append("deleteAccount "); }
        public void onCancel() { calls.append("cancelDelete "); }
        public void onPermissionGranted() { calls.append("pickAvatar "); }
        public void onPermissionDialogCancel() { calls.append("closePermission "); }
    }

    /** DubFreelyActivity: onConfirm belongs to the record-permission ChoiceDialog. */
    private class DubFreelyLike implements ChoiceDialog.ChoiceListener, StoragePermissionDialog.StoragePermissionListener {
        /**
         * Belongs to the microphone dialog; the permission dialog must never call it.
         */
        public void onConfirm() { calls.append("requestMic "); }
        public void onPermissionGranted() { calls.append("requestStorage "); }
        /**
         * Here onCancel is the permission dialog's cancel and is expected to be reached.
         */
        public void onCancel() { calls.append("close "); }
    }

    /** DrawFragment and WebActivity name the buttons onPermissionGranted/onDialogCancel and onConfirm/onCancel. */
    private class DrawFragmentLike implements StoragePermissionDialog.StoragePermissionListener {
        public void onPermissionGranted() { calls.append("pickPicture "); }
        public void onDialogCancel() { calls.append("closeDraw "); }
    }

    private class WebLike implements StoragePermissionDialog.StoragePermissionListener {
        /**
         * This caller names its permission buttons onConfirm/onCancel, so both are expected.
         */
        public void onConfirm() { calls.append("requestWeb "); }
        public void onCancel() { calls.append("closeWeb "); }
    }

    /**
     * A new dialog per caller; grant is clicked, then cancel.
     */
    private void clickBoth(Activity activity, StoragePermissionDialog.StoragePermissionListener listener) {
        StoragePermissionDialog dialog = new StoragePermissionDialog(activity, listener);
        dialog.show();
        dialog.findViewById(R.id.btn_to_grant).performClick();
        dialog.findViewById(R.id.btn_cancel).performClick();
    }

    @Test
    public void grantAndCancelReachEachCallersOwnMethods() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        clickBoth(activity, new PersonalCenterLike());
        clickBoth(activity, new DubFreelyLike());
        clickBoth(activity, new DrawFragmentLike());
        clickBoth(activity, new WebLike());
        // Two calls per caller, grant before cancel. deleteAccount, cancelDelete and requestMic
        // never appear.
        assertEquals("pickAvatar closePermission requestStorage close pickPicture closeDraw requestWeb closeWeb ",
                calls.toString());
    }
}
