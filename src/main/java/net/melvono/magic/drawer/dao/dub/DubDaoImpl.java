/*
 * Maps DubRecord objects to and from the nine-column DubRecord table through Room's support SQLite
 * API. The constructor prepares an insertion adapter and a shared statement that deletes by rid,
 * both on one RoomDatabase. insert and deleteByRid each run inside a transaction that commits only
 * when the statement returns normally, so an exception leaves the table unchanged. getAll walks a
 * cursor over every row, builds one DubRecord per row with null preserved for NULL text columns,
 * and always closes the cursor and releases the pooled query in its finally block.
 */
package net.melvono.magic.drawer.dao.dub;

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

public final class DubDaoImpl implements DubDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DubRecord> __insertionAdapterOfDubRecord;

    private final SharedSQLiteStatement __deletionAdapterOfDubRecord;

    public DubDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDubRecord = new EntityInsertionAdapter<DubRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) makes an unset id of 0 arrive as NULL instead of 0. OR ABORT throws
                // on a constraint conflict, and the insert is then rolled back.
                return "INSERT OR ABORT INTO `DubRecord` (`id`,`isChecked`,`title`,`text`,`audioPath`,`rawRecordAudioPath`,`entityContent`,`rid`,`ts`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DubRecord value) {
                // Bind indexes must follow the column list: 1 id, 2 isChecked, 3 title, 4 text, 5
                // audioPath, 6 rawRecordAudioPath, 7 entityContent, 8 rid, 9 ts.
                stmt.bindLong(1, value.getId());
                final int _tmp;
                // The boolean becomes 1 for true and 0 for false; getAll maps any nonzero value
                // back to true.
                _tmp = value.isChecked() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                // Each of the six string columns uses the same test: null gets bindNull, anything
                // else bindString.
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getText() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getText());
                }
                if (value.getAudioPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAudioPath());
                }
                if (value.getRawRecordAudioPath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRawRecordAudioPath());
                }
                if (value.getEntityContent() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEntityContent());
                }
                if (value.getRid() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getRid());
                }
                // ts is a long bound directly, with no null case because the field is a primitive.
                stmt.bindLong(9, value.getTs());
            }
        };
        this.__deletionAdapterOfDubRecord = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM DubRecord WHERE rid = ?";
            }
        };
    }

    @Override
    public void insert(DubRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDubRecord.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByRid(String rid) {
        __db.assertNotSuspendingTransaction();
        // The compiled delete is borrowed from the shared slot and must be released in the finally
        // block so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __deletionAdapterOfDubRecord.acquire();
        int _argIndex = 1;
        // A null rid binds NULL, and rid = NULL matches no row in SQL, so that call deletes
        // nothing.
        if (rid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, rid);
        }
        // A failure in executeUpdateDelete skips setTransactionSuccessful, so endTransaction rolls
        // the delete back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deletionAdapterOfDubRecord.release(_stmt);
        }
    }

    @Override
    public List<DubRecord> getAll() {
        final String _sql = "SELECT * FROM DubRecord";
        // A pooled query with no arguments, returned to the pool by release below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false keeps the cursor uncopied; null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each index is looked up by column name, so SELECT * order does not matter and a
            // missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPath");
            final int _cursorIndexOfRawRecordAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "rawRecordAudioPath");
            final int _cursorIndexOfEntityContent = CursorUtil.getColumnIndexOrThrow(_cursor, "entityContent");
            final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
            final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
            // Presized to the row count; an empty table returns an empty list, not null.
            final List<DubRecord> _result = new ArrayList<DubRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final net.melvono.magic.drawer.dao.dub.DubRecord _item;
                _item = new net.melvono.magic.drawer.dao.dub.DubRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final boolean _tmpIsChecked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
                // Any nonzero value, e.g. 1, reads as true.
                _tmpIsChecked = _tmp != 0;
                _item.setChecked(_tmpIsChecked);
                final String _tmpTitle;
                // isNull is checked before getString so a NULL column gives a null field; the same
                // pattern repeats for each of the six string columns.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpText;
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText = null;
                } else {
                    _tmpText = _cursor.getString(_cursorIndexOfText);
                }
                _item.setText(_tmpText);
                final String _tmpAudioPath;
                if (_cursor.isNull(_cursorIndexOfAudioPath)) {
                    _tmpAudioPath = null;
                } else {
                    _tmpAudioPath = _cursor.getString(_cursorIndexOfAudioPath);
                }
                _item.setAudioPath(_tmpAudioPath);
                final String _tmpRawRecordAudioPath;
                if (_cursor.isNull(_cursorIndexOfRawRecordAudioPath)) {
                    _tmpRawRecordAudioPath = null;
                } else {
                    _tmpRawRecordAudioPath = _cursor.getString(_cursorIndexOfRawRecordAudioPath);
                }
                _item.setRawRecordAudioPath(_tmpRawRecordAudioPath);
                final String _tmpEntityContent;
                if (_cursor.isNull(_cursorIndexOfEntityContent)) {
                    _tmpEntityContent = null;
                } else {
                    _tmpEntityContent = _cursor.getString(_cursorIndexOfEntityContent);
                }
                _item.setEntityContent(_tmpEntityContent);
                final String _tmpRid;
                if (_cursor.isNull(_cursorIndexOfRid)) {
                    _tmpRid = null;
                } else {
                    _tmpRid = _cursor.getString(_cursorIndexOfRid);
                }
                _item.setRid(_tmpRid);
                final long _tmpTs;
                // getLong keeps the full range of the ts value.
                _tmpTs = _cursor.getLong(_cursorIndexOfTs);
                _item.setTs(_tmpTs);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are required because every field maps to an SQLite integer or text value.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
