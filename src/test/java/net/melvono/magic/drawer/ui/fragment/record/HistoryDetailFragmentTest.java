/*
 * Checks, under Robolectric, the dub tab of the history records screen against real database rows.
 * Two dub records are stored first: a text-to-speech one and a newer voice-changer one. The test
 * then opens the activity, switches to the dub tab and waits for the list. A click on each row
 * must start the matching activity with the record's details. A long click then selects the older
 * row, and the delete icon must remove it from both the database and the adapter.
 */
package net.melvono.magic.drawer.ui.fragment.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.Gson;
import com.wl.android.magic.drawer.R;

import net.melvono.magic.drawer.adapter.DubRecordAdapter;
import net.melvono.magic.drawer.bean.audio.VoiceRole;
import net.melvono.magic.drawer.bean.audio.VoiceSpeed;
import net.melvono.magic.drawer.bean.dub.DubDetail;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;
import net.melvono.magic.drawer.dao.dub.DubDao;
import net.melvono.magic.drawer.dao.dub.DubRecord;
import net.melvono.magic.drawer.modules.activity.HistoryRecordActivity;
import net.melvono.magic.drawer.modules.activity.dub.DubDetailActivity;
import net.melvono.magic.drawer.modules.activity.dub.DubFreelyActivity;
import net.melvono.magic.drawer.util.TabConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dub tab of the history records: lists the dubs newest first, reopens each where it was made, deletes the chosen ones. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDetailFragmentTest {

    /**
     * Builds a stored record from a few values, deriving the rest: the text is the title plus "
     * text", and the audio path comes from the id. For example, rid "tts" gives "/data/tts.wav".
     * The entity content is the Gson JSON of a DubDetail, which the fragment reads back when a row
     * is clicked.
     */
    private static DubRecord record(String rid, String title, long ts, String entityContent) {
        DubRecord r = new DubRecord();
        r.setRid(rid);
        r.setTitle(title);
        r.setText(title + " text");
        r.setTs(ts);
        r.setAudioPath("/data/" + rid + ".wav");
        r.setEntityContent(entityContent);
        return r;
    }

    /**
     * Each round runs everything queued on the main looper and then sleeps 20 ms, so work
     * finishing on another thread can post its result and have it run in a later round. 30 rounds
     * therefore wait at least 600 ms.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * A RecyclerView only binds view holders during layout, so the list is scrolled and then
     * measured and laid out at a fixed 1080x1920. Without this, findViewHolderForAdapterPosition
     * returns null and the click throws a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsReopensAndDeletesDubRecords() throws Exception {
        // Takes the application-wide database instance, so the activity built below reads these
        // same inserted rows.
        DubDao dao = BaseRoomDatabase.getInstance(RuntimeEnvironment.getApplication()).dubDao();
        // as DubActivity (text to speech) and DubFreelyActivity (voice changer) store them, with Gson
        dao.insert(record("tts", "配音", 1000L, new Gson().toJson(new DubDetail(false, "配音 text",
                new VoiceRole(1, 0, "萌妹"), new VoiceSpeed(1.0f, "正常"), "/data/tts.wav", ""))));
        // Differs from the text-to-speech record in having no speed, a raw recording path and the
        // freely flag set; the tests below use this to tell which activity a row opens.
        DubDetail freely = new DubDetail(false, "变声 text", new VoiceRole(2, 0, "机器人"), null, "/data/freely.wav", "/data/raw.wav");
        freely.setFreely(true);
        // Its timestamp of 2000 is later than the other record's 1000, so it must sort first.
        dao.insert(record("freely", "变声", 2000L, new Gson().toJson(freely)));

        TabConfig.initTabConfig();
        HistoryRecordActivity activity = Robolectric.buildActivity(HistoryRecordActivity.class).setup().get();
        // Switching to the dub tab attaches the fragment, and idling lets its records load into
        // the adapter.
        activity.findViewById(R.id.ll_tab_dub).performClick();
        idle(30);

        HistoryDetailFragment fragment = null;
        // Keeps the last HistoryDetailFragment among the activity's fragments; the test fails if
        // none is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryDetailFragment) {
                fragment = (HistoryDetailFragment) f;
            }
        }
        assertNotNull(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        DubRecordAdapter adapter = (DubRecordAdapter) list.getAdapter();
        assertEquals("变声", adapter.getItem(0).getTitle()); // newest first
        assertEquals("配音", adapter.getItem(1).getTitle());

        row(list, 0).performClick();
        // getNextStartedActivity removes the intent it returns, so each check reads only the
        // intent started by the click just before it.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DubFreelyActivity.class.getName(), opened.getComponent().getClassName());
        // The voice-changer record travels as one serialized DubDetail extra. The text-to-speech
        // record below is instead split into separate extras such as the audio path and the voice
        // role.
        assertEquals("/data/freely.wav", ((DubDetail) opened.getSerializableExtra("dub_detail")).getAudioPath());
        row(list, 1).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DubDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("/data/tts.wav", opened.getStringExtra("audio_path"));
        assertEquals("萌妹", ((VoiceRole) opened.getSerializableExtra("voice_role")).getName());

        // The long click on row 1 selects the older text-to-speech record, and the delete icon
        // then acts on that selection. The idle afterwards lets the deletion finish before both
        // the database and the adapter are checked.
        row(list, 1).performLongClick();
        fragment.getView().findViewById(R.id.icon_delete_msg).performClick();
        idle(30);
        assertEquals(1, dao.getAll().size());
        assertEquals("freely", dao.getAll().get(0).getRid());
        assertEquals(1, adapter.getData().size());
        assertEquals("变声", adapter.getItem(0).getTitle());
    }
}
