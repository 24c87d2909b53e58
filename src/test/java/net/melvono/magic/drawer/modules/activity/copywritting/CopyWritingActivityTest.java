package net.melvono.magic.drawer.modules.activity.copywritting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.wl.android.magic.drawer.R;

import java.util.List;

import net.melvono.magic.drawer.AppRun;
import net.melvono.magic.drawer.bean.scene.Scene;
import net.melvono.magic.drawer.bean.copywriting.CopyWritingEntry;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;
import net.melvono.magic.drawer.dao.copywriting.CopywritingRecord;
import net.melvono.magic.drawer.home.guide.CopyWritingFragment;
import net.melvono.magic.drawer.home.guide.HomeGuideFragment;
import net.melvono.magic.drawer.modules.activity.FusionMainActivity;
import net.melvono.magic.drawer.modules.activity.VipCenter2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** AI copywriting from the home page's scenes: a form -> /aigc/scenes/verify, aichat/send, aichat/search -> result, record. */
@RunWith(RobolectricTestRunner.class)
public class CopyWritingActivityTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    /** From the guide's copywriting choice to the home page, then a tap on the scene card of the given type. */
    private Activity openScene(int type) throws Exception {
        run.current.findViewById(R.id.ll_copy_writing).performClick();
        run.until(() -> run.current instanceof FusionMainActivity);
        RecyclerView cards = page().getView().findViewById(R.id.rv_list);
        run.until(() -> cards.getAdapter().getItemCount() > 0);
        List<Scene> scenes = ((com.chad.library.adapter.base.BaseQuickAdapter) cards.getAdapter()).getData();
        int position = 0;
        while (scenes.get(position).getType() != type) {
            position++;
        }
        cards.scrollToPosition(position);
        run.idle(200);
        cards.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_go).performClick();
        run.until(() -> run.current instanceof CopyWritingActivity);
        return run.current;
    }

    private Fragment page() {
        for (Fragment f : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeGuideFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof CopyWritingFragment) {
                        return c;
                    }
                }
            }
        }
        throw new AssertionError("no copywriting page");
    }

    @Test
    public void filledFormComesBackAsTextFromItsFieldsAndIsStored() throws Exception {
        StandInServer.backend().setVip(run.userId(), 30);
        Activity form = openScene(901);
        ((EditText) form.findViewById(R.id.et_input_name)).setText("欧阳");
        ((EditText) form.findViewById(R.id.et_input_name_word)).setText("2");
        ((EditText) form.findViewById(R.id.et_input_name_ask_content)).setText("温柔大气");
        form.findViewById(R.id.btn_create).performClick();

        run.until(() -> run.current instanceof CopyWritingResultActivity);
        Activity result = run.current;
        String text = ((TextView) result.findViewById(R.id.tv_result_content)).getText().toString();
        assertTrue(text, text.contains("「欧阳」") && text.contains("「温柔大气」"));
        assertEquals("姓氏：欧阳", ((TextView) result.findViewById(R.id.tv_name)).getText().toString());
        List<CopywritingRecord> records = BaseRoomDatabase.getInstance(run.app).copywritingDao().getAll();
        assertEquals(1, records.size());
        CopyWritingEntry stored = new Gson().fromJson(records.get(0).getEntityContent(), CopyWritingEntry.class);
        assertEquals(text, stored.getAiAnswer());
        assertEquals("温柔大气", stored.getuNameAsk());
    }

    @Test
    public void emptyRequiredFieldOrTooManyWordsSendsNothing() throws Exception {
        StandInServer.backend().setVip(run.userId(), 30);
        Activity form = openScene(101);
        ((EditText) form.findViewById(R.id.et_input_words)).setText("800");
        form.findViewById(R.id.btn_create).performClick();
        run.until(() -> "请填写必填项".equals(AppRun.toast()));

        ((EditText) form.findViewById(R.id.et_input_content)).setText("一只会说话的猫");
        ((EditText) form.findViewById(R.id.et_input_words)).setText("1001");
        form.findViewById(R.id.btn_create).performClick();
        run.until(() -> "最多输入1000字".equals(AppRun.toast()));
        run.idle(1000);
        assertSame(form, run.current);
        assertTrue(StandInServer.backend().user(run.userId()).getJSONArray("chats").isEmpty());
    }

    @Test
    public void nonVipUserGetsTheVipDialogInsteadOfAnAnswer() throws Exception {
        Activity form = openScene(201);
        ((EditText) form.findViewById(R.id.et_input_content)).setText("周末去海边看日出");
        form.findViewById(R.id.btn_create).performClick();

        run.untilStarted(VipCenter2Activity.class); // VipDialogActivity.launch: the pay page unless config showVipPayDialog is 1
        assertTrue(StandInServer.backend().user(run.userId()).getJSONArray("chats").isEmpty());
        assertTrue(BaseRoomDatabase.getInstance(run.app).copywritingDao().getAll().isEmpty());
    }
}
