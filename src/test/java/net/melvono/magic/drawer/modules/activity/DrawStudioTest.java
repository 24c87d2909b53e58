package net.melvono.magic.drawer.modules.activity;

import static net.melvono.magic.drawer.AppRun.await;
import static net.melvono.magic.drawer.AppRun.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wl.android.magic.drawer.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;

import app.support.DialogUtils;
import net.melvono.magic.drawer.AppRun;
import net.melvono.magic.drawer.bean.PicFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/** The drawing studio from the main screen: simple draw, the waiting game, preview, frame and signature, publishing. */
@RunWith(RobolectricTestRunner.class)
public class DrawStudioTest {
    private AppRun run;
    private String userId;

    @Before
    public void setUp() {
        run = new AppRun(false);
        run.agreeAtTheStart();
        userId = run.userId();
    }

    @After
    public void tearDown() {
        run.close();
    }

    @Test
    public void simpleDrawRunsThroughWaitingPreviewFrameAndSignatureToAPublishedWork() throws Exception {
        Activity main = run.mainScreen();
        main.findViewById(R.id.ll_tab_draw).performClick();
        main.findViewById(R.id.ll_simple_draw).performClick();
        Activity studio = run.next();
        TagFlowLayout tags = studio.findViewById(R.id.tag_layout);
        // Three tags must load first. The second is chosen, and its label is what the published
        // work's prompt must equal later.
        await(() -> tags.getChildCount() == 3);
        String label = ((TextView) tags.getChildAt(1).findViewById(R.id.tv_draw_tag)).getText().toString();
        tags.getChildAt(1).performClick();
        studio.findViewById(R.id.btn_create).performClick();

        // the waiting page: a whack-a-mole game until the picture is ready, then its button opens the preview
        await(() -> studio.findViewById(R.id.btn_progress) != null);
        View done = studio.findViewById(R.id.btn_progress);
        done.performClick();
        // Tapping before the picture is ready hides the button, and it only comes back once the
        // picture is done.
        assertEquals(View.INVISIBLE, done.getVisibility());
        await(() -> done.getVisibility() == View.VISIBLE);
        TextView clock = studio.findViewById(R.id.tv_clock_times); // the picture is ready: the game's clock stops
        String stopped = clock.getText().toString();
        // Two seconds of app time pass, and the stopped clock must not change.
        run.idle(2000);
        assertEquals(stopped, clock.getText().toString());
        done.performClick();
        Activity preview = run.next();
        View nextStep = preview.findViewById(R.id.btn_next_step);
        // The next step is tapped only once it is enabled and fully opaque.
        await(() -> nextStep.isEnabled() && nextStep.getAlpha() == 1f);
        nextStep.performClick();
        // The controller is kept so this screen can be paused and resumed after the VIP offer.
        ActivityController<Activity> result = show(shadowOf(preview).getNextStartedActivity());
        Activity show = result.get();
        ViewGroup picture = show.findViewById(R.id.container);
        await(() -> picture.getChildCount() == 3); // the picture, its frame and the layer the signature goes on

        // a VIP frame is refused to a non-VIP user: the VIP offer opens instead
        RecyclerView frames = show.findViewById(R.id.rv_pic_frame);
        tapRow(frames, 1);
        // Confirms that row 1 really is a VIP frame, which the refusal depends on.
        assertTrue(((PicFrame) ((BaseQuickAdapter) frames.getAdapter()).getItem(1)).isNeedVip());
        ImageView frame = show.findViewById(R.id.iv_pic_frame);
        assertNull(frame.getDrawable());
        await(() -> shadowOf(show).peekNextStartedActivity() != null);
        ActivityController<Activity> offer = show(shadowOf(show).getNextStartedActivity());
        // the user pays elsewhere and comes back: the offer's user info makes the app see VIP, and the frame is taken
        StandInServer.backend().setVip(userId, 30);
        offer.pause().resume();
        await(() -> DialogUtils.getVipStatus() == 1);
        offer.get().finish();
        // The frame screen goes through pause and resume, as on coming back from the offer, before
        // the frame is tried again.
        result.pause().resume();
        tapRow(frames, 1);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertNotNull(frame.getDrawable());
        await(() -> frame.getWidth() > 0); // the frame starts gone: laid out around the picture once taken

        show.findViewById(R.id.tab_sign_off).performClick();
        ((EditText) show.findViewById(R.id.et_author_name)).setText("小画家");
        await(() -> signed(picture));
        show.findViewById(R.id.tv_works_complete).performClick();
        Activity completed = run.next();
        // Finishing the work closes the studio, preview and frame screens together.
        assertTrue(studio.isFinishing() && preview.isFinishing() && show.isFinishing());
        completed.findViewById(R.id.tv_share_works).performClick();
        assertEquals(MainActivity.class, run.next().getClass());

        JSONObject work = StandInServer.backend().user(userId).getJSONArray("works").getJSONObject(0);
        assertEquals(label, work.getString("prompt"));
        assertTrue(work.getBooleanValue("open"));
        // what was published is the framed, signed picture as exported
        try (InputStream in = new URL(work.getString("imgUrl")).openStream()) {
            byte[] png = in.readAllBytes();
            // A PNG starts with an 8-byte signature, then the IHDR chunk's 4-byte length and
            // 4-byte type. So the width is bytes 16 to 19 and the height 20 to 23, both
            // big-endian, which is ByteBuffer's default order.
            assertEquals(picture.getWidth(), ByteBuffer.wrap(png, 16, 4).getInt());
            assertEquals(picture.getHeight(), ByteBuffer.wrap(png, 20, 4).getInt());
        }
    }

    /** Whether the picture carries the signature's text layer. */
    private static boolean signed(View view) {
        // Only a shown TextView with exactly the signature text counts. Any other leaf view ends
        // its branch with false.
        if (view instanceof TextView) {
            return "小画家".contentEquals(((TextView) view).getText()) && view.isShown();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (signed(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Lays a list out and taps its row at the position. */
    private static void tapRow(RecyclerView list, int position) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // A forced 1080 by 4000 pixel layout, so the row at the position has a view holder;
        // without it the lookup gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
