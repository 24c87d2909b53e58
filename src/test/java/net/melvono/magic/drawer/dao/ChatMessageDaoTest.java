/*
 * Stores chat messages in Room through ChatMessageDao, fills the loading placeholder with
 * updateMessage and deletes rows by chat id. The message helper gives every row conversation
 * "conv" and the same createTime. This lets the test show which fields updateMessage changes and
 * which it leaves alone.
 */
package net.melvono.magic.drawer.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import net.melvono.magic.drawer.dao.aichat.ChatMessage;
import net.melvono.magic.drawer.dao.aichat.ChatMessageDao;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The AI chat history kept in Room: a question, its loading placeholder filled in by the answer, deletion. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatMessageDaoTest {

    private static ChatMessage message(String chatId, String content, int type) {
        ChatMessage m = new ChatMessage();
        m.setChatId(chatId);
        m.setContent(content);
        m.setConversationId("conv");
        // Fixed so the test can check that updateMessage keeps createTime.
        m.setCreateTime(1000L);
        m.setType(type);
        return m;
    }

    @Test
    public void placeholderBecomesAnswerAndDeletedByChatId() throws InterruptedException {
        BaseRoomDatabase db = BaseRoomDatabase.getInstance(RuntimeEnvironment.getApplication());
        // the database is a static singleton that outlives other tests: start empty
        Thread clear = new Thread(db::clearAllTables);
        // Room's clearAllTables refuses to run on the main thread, so it runs on a worker, and
        // join waits for it before the inserts.
        clear.start();
        clear.join();
        ChatMessageDao dao = db.chatMessageDao();
        dao.insert(message("q1", "你好", 0));
        // A null content with type -1 is the loading placeholder that the answer later fills in.
        dao.insert(message("a1", null, -1));
        dao.insert(message("q2", "再见", 0));

        // Looks the row up by chat id "a1" and sets its content, conversation id and type to 1.
        dao.updateMessage("a1", "你好，有什么可以帮你？", "conv2", 1);
        List<ChatMessage> all = dao.getAll();
        assertEquals(3, all.size());
        // Relies on getAll returning the rows in insertion order, q1, a1, q2, so index 1 is the
        // updated placeholder.
        assertEquals("q1", all.get(0).getChatId());
        assertEquals(1, all.get(1).getType());
        assertEquals("你好，有什么可以帮你？", all.get(1).getContent());
        assertEquals("conv2", all.get(1).getConversationId());
        assertEquals(1000L, all.get(1).getCreateTime());

        dao.deleteByChatId("q1");
        dao.deleteByChatId("a1");
        all = dao.getAll();
        // Deleting q1 and a1 leaves only q2.
        assertEquals(1, all.size());
        assertEquals("再见", all.get(0).getContent());
    }
}
