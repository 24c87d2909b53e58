/*
 * Tests the AI drawing screen by building AiDrawActivity directly from an intent for scene 1001,
 * after logging in the way the splash screen does and making the user VIP. A submitted prompt goes
 * through the view model's translation, then StandInServer's backend produces the picture. The
 * test reads the result intent the activity starts, downloads the image, and checks the Room draw
 * records and the works list the backend keeps for each user. Failures arrive as a DrawFailedEvent
 * on the default EventBus, caught by onDrawFailed when a test registers this instance.
 * AiDrawResultActivity is built from a works detail to check display and saving.
 */
package net.melvono.magic.drawer.modules.activity.draw;

import static net.melvono.magic.drawer.AppRun.await;
import static net.melvono.magic.drawer.AppRun.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wl.android.magic.drawer.R;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.support.HashUtils;
import net.melvono.magic.drawer.AppRun;
import net.melvono.magic.drawer.base.SettingStore;
import net.melvono.magic.drawer.bean.ConfigBean;
import net.melvono.magic.drawer.bean.Translate;
import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;
import net.melvono.magic.drawer.dao.draw.DrawPaintRecord;
import net.melvono.magic.drawer.model.DrawFailedEvent;
import net.melvono.magic.drawer.util.CryptoUtils;
import net.melvono.magic.drawer.viewmodel.AiDrawViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** AI drawing from a scene: prompt, style and proportion -> the stand-in draws it -> result shown, stored, saved. */
@RunWith(RobolectricTestRunner.class)
public class AiDrawActivityTest {
    private Application app;
    private String userId;
    /**
     * Set by onDrawFailed; stays null unless a test has registered this instance and a failure is
     * posted.
     */
    private DrawFailedEvent failed;

    @Before
    public void setUp() throws Exception {
        AppRun run = new AppRun(false);
        app = run.app;
        // The draw screen is opened directly rather than through the app's start, so the login the
        // splash screen would do is done here.
        run.loginAsTheSplashDoes();
        userId = run.userId();
        // the app's Room database is a static singleton that outlives a test
        BaseRoomDatabase.getInstance(app).clearAllTables();
        // Every test draws as a VIP user.
        StandInServer.backend().setVip(userId, 30);
    }

    @After
    public void tearDown() {
        StandInServer.stop();
        // Only failingDrawJobShowsItsError registers this instance, but tearDown unregisters it in
        // every test.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDrawFailed(DrawFailedEvent event) {
        failed = event;
    }

    @Test
    public void promptWithStyleAndProportionComesBackAsPictureShownAndStored() throws Exception {
        ConfigBean config = new ConfigBean();
        // The bdfy field carries the JSON with appId and secretKey, encrypted with the short
        // device id and hex-encoded. It is set before the screen opens, and this is the test that
        // checks the translated prompt.
        config.setBdfy(CryptoUtils.bytesToHex(CryptoUtils.encrypt("{\"appId\":\"standin-app\",\"secretKey\":\"standin-secret\"}",
                HashUtils.getShortDeviceId())));
        SettingStore.setConfig(config);
        Activity draw = openScene();
        pick(draw, R.id.rv_style, 2);        // 水彩 (0 is "no style")
        pick(draw, R.id.rv_proportion, 1);   // 3:4
        ((EditText) draw.findViewById(R.id.et_input)).setText("月光下的猫");
        draw.findViewById(R.id.btn_create).performClick();

        // The activity starts the result screen only once drawing succeeds; peek waits without
        // consuming the intent, which getNextStartedActivity takes afterwards.
        await(() -> shadowOf(draw).peekNextStartedActivity() != null);
        // ViewModelProvider on the same activity returns its existing AiDrawViewModel, so the
        // translation the activity received can be read back.
        Translate translated = new ViewModelProvider((AppCompatActivity) draw).get(AiDrawViewModel.class).getTranslateData().getValue();
        assertTrue(translated.getTrans_result().get(0).getDst().contains("cat"));
        Intent result = shadowOf(draw).getNextStartedActivity();
        WorksDetailsBean works = (WorksDetailsBean) result.getSerializableExtra("works_detail");
        assertEquals("月光下的猫", works.getContent());
        byte[] png = download(works.getImgUrl());
        // The image bytes carry the full prompt as readable UTF-8: the text and the style name
        // joined by a Chinese comma.
        assertTrue(new String(png, StandardCharsets.UTF_8).contains("月光下的猫，水彩"));
        // In a PNG the IHDR width and height are big-endian ints at byte offsets 16 and 20, and
        // ByteBuffer reads big-endian by default. That gives 192 by 256, which is 3:4 and matches
        // the picked proportion.
        assertEquals(192, ByteBuffer.wrap(png, 16, 4).getInt());
        assertEquals(256, ByteBuffer.wrap(png, 20, 4).getInt());
        List<DrawPaintRecord> records = BaseRoomDatabase.getInstance(app).drawPaintDao().getAll();
        assertEquals(1, records.size());
        // The one stored record's JSON names the same imgUrl as the result.
        assertEquals(works.getImgUrl(), JSON.parseObject(records.get(0).getEntityContent()).getString("imgUrl"));

        // The result screen built from the captured intent shows the prompt and eventually loads
        // the image into its cover.
        Activity shown = Robolectric.buildActivity(AiDrawResultActivity.class, result).setup().get();
        assertEquals("月光下的猫", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
        await(() -> ((ImageView) shown.findViewById(R.id.cover)).getDrawable() != null);
    }

    @Test
    public void aPickedReferencePictureTravelsWithThePromptUnlessNoPictureIsChosen() throws Exception {
        // Storage is granted before the add-image tap, which then starts the gallery activity
        // captured below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity draw = openScene();
        ((EditText) draw.findViewById(R.id.et_input)).setText("海边的灯塔");
        draw.findViewById(R.id.ll_btn_add_img).performClick();
        Intent gallery = shadowOf(draw).getNextStartedActivity();
        File picked = new File(app.getCacheDir(), "picked.png");
        // The first work listed for user 10001 supplies real PNG bytes for the picked file.
        byte[] picture = download(StandInServer.backend().user("10001").getJSONArray("works").getJSONObject(0).getString("imgUrl"));
        Files.write(picked.toPath(), picture);
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picked.getPath());
        // The gallery result is handed back in PictureSelector's format: one LocalMedia whose
        // compress path points at the file.
        shadowOf(draw).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        draw.findViewById(R.id.btn_create).performClick();

        await(() -> shadowOf(draw).peekNextStartedActivity() != null);
        WorksDetailsBean works = (WorksDetailsBean) shadowOf(draw).getNextStartedActivity().getSerializableExtra("works_detail");
        // The works detail's reference path holds a copy with the same bytes, and the backend's
        // latest work has a refUrl serving them.
        assertArrayEquals(picture, Files.readAllBytes(new File(works.getImgRefPath()).toPath()));
        JSONArray sent = StandInServer.backend().user(userId).getJSONArray("works");
        assertArrayEquals(picture, download(sent.getJSONObject(0).getString("refUrl")));

        // Choosing no image drops the reference: the next draw has a null reference path and an
        // empty refUrl.
        draw.findViewById(R.id.ll_btn_no_img).performClick();
        draw.findViewById(R.id.btn_create).performClick();
        await(() -> shadowOf(draw).peekNextStartedActivity() != null);
        works = (WorksDetailsBean) shadowOf(draw).getNextStartedActivity().getSerializableExtra("works_detail");
        assertNull(works.getImgRefPath());
        assertEquals("", StandInServer.backend().user(userId).getJSONArray("works").getJSONObject(0).getString("refUrl")); // newest first
    }

    @Test
    public void emptyPromptSendsNothing() throws Exception {
        Activity draw = openScene();
        draw.findViewById(R.id.btn_create).performClick();

        // The toast is the tip_draw_desc string, and no work reaches the backend.
        await(() -> app.getString(R.string.tip_draw_desc).equals(toast()));
        assertTrue(StandInServer.backend().user(userId).getJSONArray("works").isEmpty());
    }

    @Test
    public void failingDrawJobShowsItsError() throws Exception {
        EventBus.getDefault().register(this);
        Activity draw = openScene();
        ((EditText) draw.findViewById(R.id.et_input)).setText("。。。");
        draw.findViewById(R.id.btn_create).performClick();

        await(() -> failed != null);
        assertEquals("画面描述中没有可以画的内容", toast());
        assertNull(shadowOf(draw).getNextStartedActivity());
    }

    @Test
    public void savingWritesAFile() throws Exception {
        // The result screen is built straight from user 10001's first work, with no drawing
        // involved.
        JSONObject seeded = StandInServer.backend().user("10001").getJSONArray("works").getJSONObject(0);
        WorksDetailsBean works = new WorksDetailsBean();
        works.setContent(seeded.getString("prompt"));
        works.setImgUrl(seeded.getString("imgUrl"));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, AiDrawResultActivity.class).putExtra("title", "AI绘画").putExtra("works_detail", works);
        Activity shown = Robolectric.buildActivity(AiDrawResultActivity.class, intent).setup().get();
        await(() -> ((ImageView) shown.findViewById(R.id.cover)).getDrawable() != null);
        shown.findViewById(R.id.btn_save_pic).performClick();

        // Saving writes one non-empty file into a folder named after the app under the public
        // Pictures directory; await polls until it appears.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getString(R.string.app_name));
        await(() -> dir.listFiles() != null && dir.listFiles().length == 1 && dir.listFiles()[0].length() > 0);
    }

    private Activity openScene() {
        // Opens the scene directly with title, scene id 1001 and type 1001, then waits until the
        // proportion list has an adapter, which the screen sets only after setup.
        Intent intent = new Intent(app, AiDrawActivity.class).putExtra("title", "AI绘画").putExtra("scene_id", 1001).putExtra("type", 1001);
        Activity draw = Robolectric.buildActivity(AiDrawActivity.class, intent).setup().get();
        await(() -> ((RecyclerView) draw.findViewById(R.id.rv_proportion)).getAdapter() != null);
        return draw;
    }

    /** Taps an item of a style/proportion list (the lists are too narrow here to lay out every item). */
    private static void pick(Activity activity, int list, int position) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) activity.findViewById(list)).getAdapter();
        // The listener is called with a null view, so pick only works while that listener leaves
        // its view argument alone.
        adapter.getOnItemClickListener().onItemClick(adapter, null, position);
    }

    /**
     * Reads the whole response of a URL; used for the images the backend serves.
     */
    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
