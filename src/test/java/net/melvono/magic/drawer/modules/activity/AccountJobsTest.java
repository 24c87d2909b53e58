/*
 * Tests the account jobs on the main screen's mine tab. setUp builds the run, sets the feedback
 * URL in the backend's config, agrees at the start screen and records the user id. The helpers
 * chain the screens. mineTab taps a guide choice and shows the started main screen on its mine
 * tab. askCode opens the SMS login, types a phone and asks for a code, and logIn types a code and
 * taps login. personalCentre opens the centre from the user info row. Each test then checks both
 * the screens and the backend's record for userId through StandInServer.backend().
 */
package net.melvono.magic.drawer.modules.activity;

import static net.melvono.magic.drawer.AppRun.await;
import static net.melvono.magic.drawer.AppRun.inDialog;
import static net.melvono.magic.drawer.AppRun.show;
import static net.melvono.magic.drawer.AppRun.text;
import static net.melvono.magic.drawer.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wl.android.magic.drawer.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import app.support.CountdownStore;
import net.melvono.magic.drawer.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** The account: SMS login and logout on the mine page, the personal centre, the web pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Eleven digits; the ten-digit prefix of it is used to show that a short number is refused.
     */
    private static final String PHONE = "13800138000";
    /**
     * Set by mineTab or personalCentre. Tests pause and resume it so the mine page reloads the
     * account state.
     */
    private ActivityController<Activity> main;

    private AppRun run;
    private Activity first;
    private String userId;

    @Before
    public void setUp() {
        run = new AppRun(false);
        // Set before the app reads its config, so the feedback row opens this URL.
        StandInServer.backend().config().put("feedbackCenterUrl", "https://web.app.example/feedback.html");
        first = run.agreeAtTheStart();
        userId = run.userId();
    }

    @After
    public void tearDown() {
        run.close();
    }

    /** The mine tab of the main screen that the guide leads to. */
    private Activity mineTab() {
        first.findViewById(R.id.ll_draw).performClick();
        // Waits for the main screen the tap started, then show builds it through an
        // ActivityController kept in main.
        await(() -> shadowOf(first).peekNextStartedActivity() != null);
        main = show(shadowOf(first).getNextStartedActivity());
        main.get().findViewById(R.id.ll_tab_mine).performClick();
        return main.get();
    }

    /** The SMS login the mine page opens, with the phone typed and the code asked for. */
    private Activity askCode(Activity mine, String phone) {
        mine.findViewById(R.id.ll_phone_login).performClick();
        // The login activity started by the tap.
        Activity login = run.next();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.btn_get_code).performClick();
        return login;
    }

    private static void logIn(Activity login, String code) {
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void loginWithTheIssuedCodeShowsOnTheMinePageAndLogoutClearsIt() {
        Activity mine = mineTab();
        Activity login = askCode(mine, PHONE);
        await(() -> StandInServer.backend().smsCode(PHONE) != null);
        // The countdown appears once a code has been asked for.
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_count_down).getVisibility());
        // Ticks the agreement; without it login is refused with a toast.
        login.findViewById(R.id.checkbox).performClick();
        logIn(login, StandInServer.backend().smsCode(PHONE));
        // A successful login finishes the login activity.
        await(login::isFinishing);
        assertTrue(CountdownStore.isLoggedIn());
        assertEquals(PHONE, StandInServer.backend().user(userId).getString("phone"));
        // Pausing and resuming makes the mine page show the logged-in state, which hides the phone
        // login row.
        main.pause().resume();
        assertEquals(View.GONE, mine.findViewById(R.id.ll_phone_login).getVisibility());

        mine.findViewById(R.id.ll_logout).performClick();
        // The logout confirmation dialog's agree button logs out at once. The login row comes back
        // and the logout row hides.
        inDialog(R.id.btn_agree).performClick();
        assertFalse(CountdownStore.isLoggedIn());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_phone_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_logout).getVisibility());
    }

    @Test
    public void wrongCodeIsRefused() {
        Activity login = askCode(mineTab(), PHONE);
        await(() -> StandInServer.backend().smsCode(PHONE) != null);
        login.findViewById(R.id.checkbox).performClick();
        // Picks a code that surely differs from the issued one: 111111 if the backend issued
        // 000000, otherwise 000000.
        logIn(login, "000000".equals(StandInServer.backend().smsCode(PHONE)) ? "111111" : "000000");
        await(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(CountdownStore.isLoggedIn());
    }

    @Test
    public void wrongPhoneOrUntickedAgreementSendsNothing() {
        // Ten digits is refused with a toast, and no countdown starts.
        Activity login = askCode(mineTab(), "1380013800");
        assertEquals(run.app.getString(R.string.tip_input_true_phone), toast());
        assertEquals(View.GONE, login.findViewById(R.id.tv_count_down).getVisibility());
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        // A valid phone with the agreement unticked is refused before the code is checked.
        logIn(login, "123456");
        assertEquals(run.app.getString(R.string.tip_agree_protocol), toast());
        login.findViewById(R.id.checkbox).performClick();
        // Ticked, but an empty code is refused with its own toast.
        logIn(login, "");
        assertEquals(run.app.getString(R.string.tip_error_input_code), toast());
        // None of the three attempts reached the backend, so no code was issued for PHONE.
        assertNull(StandInServer.backend().smsCode(PHONE));
        assertFalse(login.isFinishing());
    }

    /** The personal centre, opened from the mine tab of the main screen the home screen's avatar opens. */
    private Activity personalCentre() {
        Activity mine = run.mainScreen();
        main = run.shown;
        // Waits until the user's name has loaded, shown with this prefix.
        await(() -> text(mine, R.id.tv_user_name).startsWith("用户"));
        mine.findViewById(R.id.ll_user_info).performClick();
        Activity centre = run.next();
        // The list is filled asynchronously; rows exist only once the adapter has items.
        await(() -> ((ListView) centre.findViewById(R.id.lv_personal_info)).getAdapter().getCount() > 0);
        return centre;
    }

    /** Taps a row of the personal centre's list. */
    private static void tapRow(Activity centre, int position) {
        ListView rows = centre.findViewById(R.id.lv_personal_info);
        // Builds a fresh row view from the adapter and clicks its item layout. This works only
        // because the adapter sets that click listener in getView.
        rows.getAdapter().getView(position, null, rows).findViewById(R.id.rl_item_personal_list).performClick();
    }

    @Test
    public void newNameFromThePersonalCentreShowsOnTheMinePage() {
        Activity centre = personalCentre();
        tapRow(centre, 0);
        // Saving an empty nickname is refused with the hint toast, and the dialog stays open for
        // the next attempt.
        inDialog(R.id.btn_save).performClick();
        assertEquals(run.app.getString(R.string.hint_input_nickname), toast());
        ((EditText) inDialog(R.id.et_nickname)).setText("晨星");
        inDialog(R.id.btn_save).performClick();
        await(() -> "晨星".equals(StandInServer.backend().user(userId).getString("name")));

        // Finishing the centre and resuming main makes the mine page reload the new name.
        centre.finish();
        main.pause().resume();
        await(() -> text(main.get(), R.id.tv_user_name).equals("晨星"));
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploaded() throws Exception {
        // Granted first, so tapping the avatar goes straight to the picker rather than the
        // permission dialog.
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity centre = personalCentre();
        centre.findViewById(R.id.user_avatar_content).performClick();
        Intent picker = shadowOf(centre).getNextStartedActivityForResult().intent;
        File picked = new File(run.app.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), "a picked picture".getBytes(StandardCharsets.UTF_8));
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picked.getPath());
        // The picked file is handed back as PictureSelector's result, with its compress path
        // pointing at the file written above.
        shadowOf(centre).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        // The backend stores a URL as header once the upload is done; reading it back must give
        // the exact bytes written.
        await(() -> !StandInServer.backend().user(userId).getString("header").isEmpty());
        try (InputStream in = new URL(StandInServer.backend().user(userId).getString("header")).openStream()) {
            assertEquals("a picked picture", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void deletedAccountIsGoneAndTheAppCloses() {
        Activity centre = personalCentre();
        tapRow(centre, 4); // with SMS login on, the row after the phone
        // Confirms the deletion in the dialog; the backend then drops the user, and both the
        // centre and the main screen finish.
        inDialog(R.id.btn_agree).performClick();
        await(() -> StandInServer.backend().user(userId) == null);
        await(() -> centre.isFinishing() && main.get().isFinishing());
    }

    @Test
    public void mineRowsOpenTheirPagesWithTitlesAndShowTheVersion() throws Exception {
        Activity mine = mineTab();
        String version = run.app.getPackageManager().getPackageInfo(run.app.getPackageName(), 0).versionName;
        // The version row shows "v" followed by the package's versionName.
        assertEquals("v" + version, text(mine, R.id.tv_version));
        assertFalse(version.isEmpty());
        mine.findViewById(R.id.ll_privacy_policy).performClick();
        Activity policy = run.next();
        assertEquals(run.app.getString(R.string.user_privacy_title), text(policy, R.id.tv_title));
        // The privacy row loads this page into the WebView inside the title page's container.
        assertEquals("https://web.app.example/yinsi.html", shadowOf(webView(policy.findViewById(R.id.container))).getLastLoadedUrl());

        mine.findViewById(R.id.ll_feedback).performClick();
        Activity feedback = run.next();
        assertEquals(run.app.getString(R.string.feedback), text(feedback, R.id.tv_title));
        assertEquals("https://web.app.example/feedback.html", shadowOf(webView(feedback.findViewById(R.id.container))).getLastLoadedUrl());
    }

    @Test
    public void pagesImageUploadAsksForStorageFirstThenHandsThePickedImageToThePage() {
        Activity mine = mineTab();
        mine.findViewById(R.id.ll_contact_customer).performClick();
        Activity web = run.next();
        WebView page = webView(web.findViewById(R.id.container));
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        Uri[][] handed = new Uri[1][];
        // Without storage permission, the chooser call returns false and shows the permission
        // dialog with the picture-sending tip. The test cancels it.
        assertFalse(chrome.onShowFileChooser(page, uris -> handed[0] = uris, null));
        assertEquals(run.app.getString(R.string.tip_send_pic_storage_perm), ((TextView) inDialog(R.id.desc)).getText().toString());
        inDialog(R.id.btn_cancel).performClick();

        shadowOf(run.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With permission granted, the call returns true and starts a chooser for a result. The
        // returned data Uri is handed to the page's callback.
        assertTrue(chrome.onShowFileChooser(page, uris -> handed[0] = uris, null));
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        assertEquals("content://media/external/images/1", handed[0][0].toString());
    }

    /**
     * Searches depth-first and returns the first WebView found, or null. A view that is not a
     * ViewGroup ends the loop at once.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
