/*
 * Checks the history records screen reached through the mine tab: records are written straight
 * into the Room database before the screen opens and are then read back through each tab's
 * fragment list. copywriting and drawing build records the way the app stores them, with the
 * entity serialized by Gson and a ts that fixes the list order, while list, row and texts find,
 * lay out and read those rows. The database is cleared in setUp because its singleton keeps rows
 * between tests. Every wait goes through run.until, since the fragments fill their lists
 * asynchronously.
 */
package net.melvono.magic.drawer.modules.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.AppRun;
import net.melvono.magic.drawer.bean.copywriting.CopyWritingEntry;
import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;
import net.melvono.magic.drawer.dao.copywriting.CopywritingRecord;
import net.melvono.magic.drawer.dao.draw.DrawPaintRecord;
import net.melvono.magic.drawer.dao.dub.DubRecord;
import net.melvono.magic.drawer.model.DubRecordChangedEvent;
import net.melvono.magic.drawer.modules.activity.copywritting.CopyWritingResultActivity;
import net.melvono.magic.drawer.modules.activity.draw.AiDrawResultActivity;
import net.melvono.magic.drawer.ui.fragment.record.CopyWritingRecordFragment;
import net.melvono.magic.drawer.ui.fragment.record.DrawRecordFragment;
import net.melvono.magic.drawer.ui.fragment.record.HistoryDetailFragment;
import net.melvono.magic.drawer.widget.custom.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The history records from the mine page: a tab per feature, newest first, reopened where they were made, deleted. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRecordTest {
    private AppRun run;
    /**
     * The same singleton the app uses, so rows inserted here are the ones the screen reads.
     */
    private BaseRoomDatabase db;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        db = BaseRoomDatabase.getInstance(run.app);
        db.clearAllTables(); // the database is a singleton that outlives a test
    }

    @After
    public void tearDown() {
        run.close();
    }

    @Test
    public void recordsOfEachFeatureShowInTheirTabReopenAndArriveWhileOpen() throws Exception {
        // Timestamps 1000, 2000 and 3000 give a known order; newest first puts the 2000 entry
        // ahead of the 1000 one.
        copywriting("朋友圈文案", "今天的阳光刚刚好", 1000L);
        copywriting("生日祝福", "祝你生日快乐", 2000L);
        drawing("月光下的猫", 3000L);
        HistoryRecordActivity history = openHistory();

        // texts adds title and content per row, so the two copywriting records give four fields.
        RecyclerView copies = list(history, CopyWritingRecordFragment.class);
        assertEquals("生日祝福|祝你生日快乐|朋友圈文案|今天的阳光刚刚好|", texts(copies)); // newest first
        // Row 1 is the older record (ts 1000), so the result page must receive its answer.
        row(copies, 1).performClick();
        // Waits for the result activity to start and takes the intent that started it.
        Intent copy = started(CopyWritingResultActivity.class);
        assertEquals("今天的阳光刚刚好", ((CopyWritingEntry) copy.getSerializableExtra("copy_writing_entry")).getAiAnswer());

        history.findViewById(R.id.ll_tab_draw).performClick();
        // The tab is switched before asking for the list, so the draw fragment has been created.
        RecyclerView draws = list(history, DrawRecordFragment.class);
        row(draws, 0).performClick();
        Intent draw = started(AiDrawResultActivity.class);
        assertEquals("月光下的猫", ((WorksDetailsBean) draw.getSerializableExtra("works_detail")).getContent());

        history.findViewById(R.id.ll_tab_dub).performClick();
        RecyclerView dubs = list(history, HistoryDetailFragment.class);
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, dubs.getAdapter().getItemViewType(0)); // layout_empty_record
        // The dub record is inserted while the tab is already showing; the event posted next is
        // how the open fragment is told to reload, and the wait checks that it shows the record
        // without reopening.
        DubRecord dub = new DubRecord();
        dub.setRid("dub-1");
        dub.setTitle("文字配音");
        dub.setText("你好");
        db.dubDao().insert(dub);
        EventBus.getDefault().post(new DubRecordChangedEvent()); // as DubActivity does once a dub is saved
        run.until(() -> ((BaseQuickAdapter) dubs.getAdapter()).getData().size() == 1);
        assertEquals("文字配音|你好|", texts(dubs));
    }

    @Test
    public void deletingTheSelectedRecordsRemovesThemFromTheListAndTheDatabase() throws Exception {
        drawing("雪山下的小屋", 1000L);
        drawing("海边的灯塔", 2000L);
        drawing("星空下的鲸鱼", 3000L);
        HistoryRecordActivity history = openHistory();
        history.findViewById(R.id.ll_tab_draw).performClick();
        RecyclerView draws = list(history, DrawRecordFragment.class);

        // Newest first gives row 0 as ts 3000, row 1 as 2000 and row 2 as 1000, so choosing rows 0
        // and 2 leaves only the 2000 record.
        row(draws, 0).performLongClick();   // edit mode, this one chosen
        row(draws, 2).performClick();       // and this one
        // Edit mode stops the pager from swiping between tabs.
        assertFalse(((NoScrollViewPager) history.findViewById(R.id.vp)).isEnableScroll());
        ((View) draws.getParent()).findViewById(R.id.icon_delete_msg).performClick();

        // The database and the list are waited on separately, as either may update first.
        run.until(() -> db.drawPaintDao().getAll().size() == 1);
        run.until(() -> ((BaseQuickAdapter) draws.getAdapter()).getData().size() == 1);
        assertEquals("海边的灯塔", db.drawPaintDao().getAll().get(0).getTitle());
        assertTrue(texts(draws).startsWith("海边的灯塔|"));
        history.onBackPressed();             // leaves edit mode, not the screen
        assertFalse(history.isFinishing());
        // Leaving edit mode lets the pager swipe again.
        assertTrue(((NoScrollViewPager) history.findViewById(R.id.vp)).isEnableScroll());
    }

    @Test
    public void backFromEditModeOnTheFirstTabBeforeTheDubPageExists() throws Exception {
        copywriting("朋友圈文案", "今天的阳光刚刚好", 1000L);
        HistoryRecordActivity history = openHistory();
        // Edit mode starts on the first tab while the dub tab's fragment has not yet built its
        // view.
        row(list(history, CopyWritingRecordFragment.class), 0).performLongClick();
        history.onBackPressed();             // the dub tab's page has no view yet
        assertFalse(history.isFinishing());
        assertTrue(((NoScrollViewPager) history.findViewById(R.id.vp)).isEnableScroll());
    }

    /** From the app's start: the main screen's mine tab, then its history records entry. */
    private HistoryRecordActivity openHistory() throws Exception {
        // From the first screen, the copywriting entry leads to FusionMainActivity, where the mine
        // tab holds the history entry.
        run.current.findViewById(R.id.ll_copy_writing).performClick();
        run.until(() -> run.current instanceof FusionMainActivity);
        run.current.findViewById(R.id.ll_tab_mine).performClick();
        run.current.findViewById(R.id.ll_history_record).performClick();
        run.until(() -> run.current instanceof HistoryRecordActivity);
        return (HistoryRecordActivity) run.current;
    }

    private void copywriting(String title, String answer, long ts) {
        CopyWritingEntry entry = new CopyWritingEntry(1, title);
        entry.setAiAnswer(answer);
        entry.setTs(ts);
        CopywritingRecord record = new CopywritingRecord(); // as CopyWritingActivity stores an answer
        record.setEntityContent(new Gson().toJson(entry));
        // The rid is derived from ts, for example copy-1000, so each record within a test is
        // distinct.
        record.setRid("copy-" + ts);
        db.copywritingDao().insert(record);
    }

    private void drawing(String prompt, long ts) {
        WorksDetailsBean works = new WorksDetailsBean();
        works.setContent(prompt);
        DrawPaintRecord record = new DrawPaintRecord(); // as AiDrawActivity stores a picture
        record.setTitle(prompt);
        record.setDrawType(1001);
        record.setTs(ts);
        record.setEntityContent(new Gson().toJson(works));
        db.drawPaintDao().insert(record);
    }

    /** The record list of the tab's fragment, once loaded and laid out. */
    private RecyclerView list(HistoryRecordActivity history, Class<? extends Fragment> tab) throws Exception {
        // A one-element array lets the lambda keep the fragment it finds.
        Fragment[] found = new Fragment[1];
        run.until(() -> {
            for (Fragment f : history.getSupportFragmentManager().getFragments()) {
                // The last matching fragment that already has a view wins; fragments whose view is
                // not built yet are passed over.
                found[0] = tab.isInstance(f) && f.getView() != null ? f : found[0];
            }
            // An empty tab still counts one item, the adapter's empty view, so this also waits
            // until an empty tab has loaded.
            return found[0] != null && ((RecyclerView) found[0].getView().findViewById(R.id.list)).getAdapter().getItemCount() > 0;
        });
        return found[0].getView().findViewById(R.id.list);
    }

    private Intent started(Class<?> cls) throws Exception {
        // asSubclass fails for a class that is not an Activity; once one of that class has
        // started, its intent is taken from the application's shadow.
        run.untilStarted(cls.asSubclass(android.app.Activity.class));
        return shadowOf(run.app).getNextStartedActivity();
    }

    private static View row(RecyclerView list, int position) {
        // A 1080 by 4000 exact layout binds rows beyond the first; findViewByPosition returns null
        // for a row that still does not fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Title and content of each row. */
    private static String texts(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // Loops over the adapter's data rather than its children, so an empty view adds nothing
        // and the result is an empty string.
        for (int i = 0; i < ((BaseQuickAdapter) list.getAdapter()).getData().size(); i++) {
            View row = row(list, i);
            out.append(((TextView) row.findViewById(R.id.tv_title)).getText()).append('|')
                    .append(((TextView) row.findViewById(R.id.tv_content)).getText()).append('|');
        }
        return out.toString();
    }
}
