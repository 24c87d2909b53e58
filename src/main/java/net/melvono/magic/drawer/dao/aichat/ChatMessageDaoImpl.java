/*
 * Implements ChatMessageDao over a RoomDatabase with one insertion adapter and two shared prepared
 * statements, all created in the constructor and reused across calls. Each write runs in its own
 * transaction: bind the values, execute, mark the transaction successful, and end it in finally so
 * a failure rolls back. Shared statements are released in finally, so they return for reuse even
 * when execution throws. getAll reads every row into a new list, looks columns up by name, and
 * closes the cursor and query object in finally.
 */
package net.melvono.magic.drawer.dao.aichat;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChatMessageDaoImpl implements ChatMessageDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessage;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByChatId;

    private final SharedSQLiteStatement __preparedStmtOfUpdateMessage;

    public ChatMessageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so new messages get an auto-assigned key
                // while a nonzero id is kept; ABORT makes an insert with a clashing id fail
                // instead of replacing the row.
                return "INSERT OR ABORT INTO `ChatMessage` (`id`,`chatId`,`content`,`conversationId`,`createTime`,`type`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
                // Indexes follow the column list in the query: 1 id, 2 chatId, 3 content, 4
                // conversationId, 5 createTime, 6 type; nullable strings bind NULL explicitly.
                stmt.bindLong(1, value.getId());
                if (value.getChatId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChatId());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getContent());
                }
                if (value.getConversationId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getConversationId());
                }
                stmt.bindLong(5, value.getCreateTime());
                stmt.bindLong(6, value.getType());
            }
        };
        this.__preparedStmtOfDeleteByChatId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ChatMessage WHERE chatId = ?";
            }
        };
        this.__preparedStmtOfUpdateMessage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE ChatMessage SET content = ?, conversationId = ?, type = ? WHERE chatId = ?";
            }
        };
    }

    @Override
    public void insert(ChatMessage message) {
        // Throws if called from inside a suspending transaction, which this blocking call cannot
        // join.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // insert back.
            __insertionAdapterOfChatMessage.insert(message);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByChatId(String chatId) {
        __db.assertNotSuspendingTransaction();
        // Acquire hands out the shared statement, or a new one if it is already in use; release in
        // finally returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChatId.acquire();
        int _argIndex = 1;
        // A null chatId binds NULL, and because = NULL is never true in SQL, the delete then
        // removes nothing.
        if (chatId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, chatId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByChatId.release(_stmt);
        }
    }

    @Override
    public void updateMessage(String chatId, String content, String conversationId, int type) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessage.acquire();
        // Argument order follows the UPDATE text: content, conversationId and type come first, and
        // chatId comes last for the WHERE clause.
        int _argIndex = 1;
        if (content == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, content);
        }
        _argIndex = 2;
        if (conversationId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, conversationId);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 4;
        if (chatId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, chatId);
        }
        __db.beginTransaction();
        try {
            // Updates every row that shares the chatId; with type 1, this turns a -1 waiting
            // placeholder into a stored answer.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateMessage.release(_stmt);
        }
    }

    @Override
    public List<ChatMessage> getAll() {
        final String _sql = "SELECT * FROM ChatMessage";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Reads through a live cursor without copying it and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, so the loop does not depend on the
            // table's column order; a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // Sized to the row count; an empty table returns an empty list rather than null.
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfChatId)) {
                    _item.setChatId(null);
                } else {
                    _item.setChatId(_cursor.getString(_cursorIndexOfChatId));
                }
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item.setContent(null);
                } else {
                    _item.setContent(_cursor.getString(_cursorIndexOfContent));
                }
                if (_cursor.isNull(_cursorIndexOfConversationId)) {
                    _item.setConversationId(null);
                } else {
                    _item.setConversationId(_cursor.getString(_cursorIndexOfConversationId));
                }
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, because every column is a string or an integer.
        return Collections.emptyList();
    }
}
