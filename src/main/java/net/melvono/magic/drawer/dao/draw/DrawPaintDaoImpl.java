/*
 * Maps DrawPaintRecord objects to and from the DrawPaintRecord table through Room's support SQLite
 * API. The constructor prepares an insertion adapter and a shared delete statement keyed on id,
 * both tied to one RoomDatabase. insert and deleteById wrap their write in a transaction that
 * commits only if the statement returns normally. getAll runs a pooled SELECT, turns each cursor
 * row into a new DrawPaintRecord, and closes the cursor and releases the query in a finally block.
 */
package net.melvono.magic.drawer.dao.draw;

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

public final class DrawPaintDaoImpl implements DrawPaintDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DrawPaintRecord> __insertionAdapterOfDrawPaintRecord;

    private final SharedSQLiteStatement __deletionAdapterOfDrawPaintRecord;

    public DrawPaintDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDrawPaintRecord = new EntityInsertionAdapter<DrawPaintRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL rather than 0. OR ABORT makes a constraint
                // conflict throw, and insert then ends its transaction without marking it
                // successful.
                return "INSERT OR ABORT INTO `DrawPaintRecord` (`id`,`isChecked`,`title`,`drawType`,`ts`,`entityContent`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DrawPaintRecord value) {
                // Placeholder order follows the column list: 1 id, 2 isChecked, 3 title, 4
                // drawType, 5 ts, 6 entityContent.
                stmt.bindLong(1, value.getId());
                final int _tmp;
                // true is stored as 1 and false as 0.
                _tmp = value.isChecked() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                // A null title or entityContent is bound as SQL NULL.
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                // drawType is an int widened to long for bindLong, so e.g. 3 is stored as 3.
                stmt.bindLong(4, value.getDrawType());
                stmt.bindLong(5, value.getTs());
                if (value.getEntityContent() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getEntityContent());
                }
            }
        };
        this.__deletionAdapterOfDrawPaintRecord = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM DrawPaintRecord WHERE id = ?";
            }
        };
    }

    @Override
    public void insert(DrawPaintRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDrawPaintRecord.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(int id) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is borrowed here and returned by release in the finally block for
        // reuse on the next call.
        final SupportSQLiteStatement _stmt = __deletionAdapterOfDrawPaintRecord.acquire();
        int _argIndex = 1;
        // Only rows whose id equals this value are deleted; an unknown id deletes nothing and
        // raises no error.
        _stmt.bindLong(_argIndex, id);
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deletionAdapterOfDrawPaintRecord.release(_stmt);
        }
    }

    @Override
    public List<DrawPaintRecord> getAll() {
        final String _sql = "SELECT * FROM DrawPaintRecord ";
        // Zero bind arguments; the trailing space in the SQL does not change the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is used as returned, not copied, with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Name lookup makes the mapping independent of SELECT * column order; a missing column
            // throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDrawType = CursorUtil.getColumnIndexOrThrow(_cursor, "drawType");
            final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
            final int _cursorIndexOfEntityContent = CursorUtil.getColumnIndexOrThrow(_cursor, "entityContent");
            // Presized to the row count; an empty table gives an empty list.
            final List<DrawPaintRecord> _result = new ArrayList<DrawPaintRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final net.melvono.magic.drawer.dao.draw.DrawPaintRecord _item;
                _item = new net.melvono.magic.drawer.dao.draw.DrawPaintRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final boolean _tmpIsChecked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
                // Nonzero means true.
                _tmpIsChecked = _tmp != 0;
                _item.setChecked(_tmpIsChecked);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final int _tmpDrawType;
                _tmpDrawType = _cursor.getInt(_cursorIndexOfDrawType);
                _item.setDrawType(_tmpDrawType);
                final long _tmpTs;
                // ts is read with getLong to keep its full long range.
                _tmpTs = _cursor.getLong(_cursorIndexOfTs);
                _item.setTs(_tmpTs);
                final String _tmpEntityContent;
                // A NULL entityContent column becomes a null field.
                if (_cursor.isNull(_cursorIndexOfEntityContent)) {
                    _tmpEntityContent = null;
                } else {
                    _tmpEntityContent = _cursor.getString(_cursorIndexOfEntityContent);
                }
                _item.setEntityContent(_tmpEntityContent);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Every field maps directly to an SQLite integer or text value, so the list of converters is
     * empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
