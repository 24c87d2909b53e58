/*
 * Drives the AI chat tab end to end through AppRun and StandInServer. It opens the main screen
 * from the guide, types questions, and reads both the MultiMessageAdapter's data and the Room chat
 * table. The tests cover a VIP conversation whose history reaches the backend and survives a
 * relaunch of the main screen, and the non-VIP redirect to VipCenter2Activity. They also cover a
 * failing send with code 100, the empty-input toast and the input length cap, and deleting a
 * chosen answer. Each test gets a new AppRun in setUp, which tearDown closes. VIP status is set on
 * the backend before the chat is opened.
 */
package net.melvono.magic.drawer.aichat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wl.android.magic.drawer.R;

import java.util.ArrayList;
import java.util.List;

import net.melvono.magic.drawer.AppRun;
import net.melvono.magic.drawer.adapter.multi.MultiMessageAdapter;
import net.melvono.magic.drawer.bean.multi.aichat.MsgAnswer;
import net.melvono.magic.drawer.bean.multi.aichat.MsgQuestion;
import net.melvono.magic.drawer.bean.multi.aichat.MultiMessage;
import net.melvono.magic.drawer.dao.aichat.ChatMessage;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;
import net.melvono.magic.drawer.modules.activity.FusionMainActivity;
import net.melvono.magic.drawer.modules.activity.VipCenter2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The AI tab: verify, aichat/send with the conversation's history, aichat/search until complete; kept in Room. */
@RunWith(RobolectricTestRunner.class)
public class AiChatFragmentTest {
    /**
     * The running app and its current activity; a new one is created for every test.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    /** The main screen as the guide opens it, switched to the AI tab; returns the chat's view. */
    private View openChat() throws Exception {
        // On the guide screen, ll_copy_writing leads to FusionMainActivity. After the AI tab tap,
        // the fragment gets 300 ms before its view is read.
        run.current.findViewById(R.id.ll_copy_writing).performClick();
        run.until(() -> run.current instanceof FusionMainActivity);
        run.current.findViewById(R.id.ll_tab_ai).performClick();
        run.idle(300);
        return chat().getView();
    }

    /**
     * Finds the AI tab fragment among the current activity's fragments and fails the test if there
     * is none.
     */
    private Fragment chat() {
        for (Fragment f : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof AiChatFragment) {
                return f;
            }
        }
        throw new AssertionError("no AI tab");
    }

    private static List<MultiMessage> messages(View chat) {
        return ((MultiMessageAdapter) ((RecyclerView) chat.findViewById(R.id.msgList)).getAdapter()).getData();
    }

    /**
     * Answers expose their text through getAnswer().getContent() and questions through
     * getQuestion().getMsg(); any other message type fails the cast.
     */
    private static String text(MultiMessage m) {
        return m instanceof MsgAnswer ? ((MsgAnswer) m).getAnswer().getContent() : ((MsgQuestion) m).getQuestion().getMsg();
    }

    /** Types a question and sends it; waits until its answer has arrived. */
    private void ask(View chat, String question) throws Exception {
        ((EditText) chat.findViewById(R.id.et_input)).setText(question);
        chat.findViewById(R.id.btn_send).performClick();
        // Done when the list holds more than two entries, its last entry is an answer that has
        // stopped loading, and the entry before it is this question. After the first ask, the list
        // is greeting, question, answer.
        run.until(() -> {
            List<MultiMessage> all = messages(chat);
            MultiMessage last = all.get(all.size() - 1);
            return all.size() > 2 && last instanceof MsgAnswer && !((MsgAnswer) last).getAnswer().isLoading()
                    && text(all.get(all.size() - 2)).equals(question);
        });
    }

    /**
     * Room rows as "type:content": questions read "0:..." and answers "1:...", as the later
     * asserts show.
     */
    private List<String> stored() {
        List<String> texts = new ArrayList<>();
        for (ChatMessage m : BaseRoomDatabase.getInstance(run.app).chatMessageDao().getAll()) {
            texts.add(m.getType() + ":" + m.getContent());
        }
        return texts;
    }

    @Test
    public void vipQuestionsAreAnsweredFromTheirOwnWordsAndSurviveARestart() throws Exception {
        // Marks the user as VIP on the backend so that sends are answered.
        StandInServer.backend().setVip(run.userId(), 30);
        View chat = openChat();
        // Index 0 is the greeting, so the first exchange sits at 1 and 2 and the second at 3 and
        // 4.
        assertEquals(run.app.getString(R.string.msg_say_hi), text(messages(chat).get(0)));
        ask(chat, "怎样养好一盆绿萝");
        ask(chat, "冬天需要多浇水吗");

        List<MultiMessage> shown = messages(chat);
        // The backend's answers quote the question, and the second answer mentions one earlier
        // turn, which shows the history went along with the send.
        assertTrue(text(shown.get(2)), text(shown.get(2)).startsWith("关于「怎样养好一盆绿萝」："));
        assertTrue(text(shown.get(4)), text(shown.get(4)).startsWith("关于「冬天需要多浇水吗」，接着前面 1 轮对话来说"));
        // The backend keeps each user's sends under "chats". The second send's history holds the
        // first question as "problem" and its shown answer as "answer".
        JSONArray asked = StandInServer.backend().user(run.userId()).getJSONArray("chats");
        JSONObject turn = asked.getJSONObject(1).getJSONArray("history").getJSONObject(0);
        assertEquals("怎样养好一盆绿萝", turn.getString("problem"));
        assertEquals(text(shown.get(2)), turn.getString("answer"));
        RecyclerView list = chat.findViewById(R.id.msgList);
        // Checks the rendered row too, not only the adapter data.
        assertEquals(text(shown.get(4)), ((TextView) list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_content)).getText());

        // Starting the main screen again with index 1 gives a new chat fragment, which must show
        // the same messages in the same order.
        FusionMainActivity.start(run.app, 1);
        FragmentActivity before = (FragmentActivity) run.current;
        run.until(() -> run.current != before);
        run.idle(500);
        List<String> again = new ArrayList<>();
        for (MultiMessage m : messages(chat().getView())) {
            again.add(text(m));
        }
        List<String> expected = new ArrayList<>();
        for (MultiMessage m : shown) {
            expected.add(text(m));
        }
        assertEquals(expected, again);
    }

    @Test
    public void nonVipUserGetsTheVipDialog() throws Exception {
        View chat = openChat();
        ((EditText) chat.findViewById(R.id.et_input)).setText("今天适合去爬山吗");
        chat.findViewById(R.id.btn_send).performClick();

        // A non-VIP send opens VipCenter2Activity without adding the question, and nothing reaches
        // the backend's chats.
        run.untilStarted(VipCenter2Activity.class); // VipDialogActivity.launch: the pay page unless config showVipPayDialog is 1
        assertEquals(1, messages(chat).size());
        assertTrue(StandInServer.backend().user(run.userId()).getJSONArray("chats").isEmpty());
    }

    @Test
    public void failedSendIsShownOnTheMessageAndCode100OpensTheVipDialog() throws Exception {
        StandInServer.backend().setVip(run.userId(), 30);
        // The next send fails with code 100. The question and the error text must still appear,
        // the error is stored as an answer row, the send button is enabled again, and the VIP page
        // opens.
        StandInServer.backend().failNext("/aigc/aichat/send", 100, "会员已过期");
        View chat = openChat();
        ((EditText) chat.findViewById(R.id.et_input)).setText("帮我写一首诗");
        chat.findViewById(R.id.btn_send).performClick();

        run.untilStarted(VipCenter2Activity.class);
        run.idle(1000);
        List<MultiMessage> shown = messages(chat);
        assertEquals("帮我写一首诗", text(shown.get(1)));
        assertEquals("会员已过期", text(shown.get(2)));
        assertEquals("1:会员已过期", stored().get(1));
        assertTrue(chat.findViewById(R.id.btn_send).isEnabled());
    }

    @Test
    public void emptyQuestionSendsNothingAndALongOneIsCutToMaxInputLength() throws Exception {
        StandInServer.backend().setVip(run.userId(), 30);
        View chat = openChat();
        // An empty input only shows the prompt toast; the list keeps just the greeting and no chat
        // is sent.
        chat.findViewById(R.id.btn_send).performClick();
        run.until(() -> run.app.getString(R.string.tip_input_you_question).equals(AppRun.toast()));
        assertEquals(1, messages(chat).size());
        assertTrue(StandInServer.backend().user(run.userId()).getJSONArray("chats").isEmpty());

        StringBuilder longer = new StringBuilder();
        // Appends a five-character phrase 120 times, giving 600 characters, which the EditText
        // cuts to 500.
        while (longer.length() < 600) {
            longer.append("很长的问题");
        }
        ((EditText) chat.findViewById(R.id.et_input)).setText(longer);
        assertEquals(500, ((EditText) chat.findViewById(R.id.et_input)).length()); // config maxInputLength
        chat.findViewById(R.id.btn_send).performClick();
        run.until(() -> messages(chat).size() == 3 && !((MsgAnswer) messages(chat).get(2)).getAnswer().isLoading());
        // The backend receives exactly the first 500 characters, so the shortened text is what
        // gets sent.
        assertEquals(longer.substring(0, 500), StandInServer.backend().user(run.userId()).getJSONArray("chats").getJSONObject(0).getString("msg"));
    }

    @Test
    public void deletingAChosenMessageRemovesItFromTheListAndTheDatabase() throws Exception {
        StandInServer.backend().setVip(run.userId(), 30);
        View chat = openChat();
        ask(chat, "月亮为什么会有圆缺");
        String answer = text(messages(chat).get(2));
        RecyclerView list = chat.findViewById(R.id.msgList);
        // A long press on the answer opens a popup whose multi-choose button starts selection. The
        // delete icon then shows a confirm dialog, whose delete button removes the chosen message.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_content).performLongClick();
        shadowOf(run.app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_multi_choose).performClick();
        chat.findViewById(R.id.icon_delete_msg).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_delete).performClick();

        // Only the answer is removed; the question stays on screen and is the sole Room row left.
        run.until(() -> messages(chat).size() == 2);
        assertEquals("月亮为什么会有圆缺", text(messages(chat).get(1)));
        assertEquals(1, stored().size());
        assertEquals("0:月亮为什么会有圆缺", stored().get(0));
        assertTrue(!stored().contains("1:" + answer));
    }
}
