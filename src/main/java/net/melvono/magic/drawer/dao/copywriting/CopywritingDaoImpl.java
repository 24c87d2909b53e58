/*
 * Maps CopywritingRecord objects to and from rows of the CopywritingRecord table through Room's
 * support SQLite API. The constructor builds two reusable statements over one RoomDatabase: an
 * insertion adapter and a shared delete-by-rid statement. insert and deleteByRid each run their
 * write in a transaction that is marked successful only after the statement returns, so a thrown
 * error rolls it back. getAll reads every row through a pooled query and a cursor, and releases
 * both in a finally block.
 */
package net.melvono.magic.drawer.dao.copywriting;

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

public final class CopywritingDaoImpl implements CopywritingDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CopywritingRecord> __insertionAdapterOfCopywritingRecord;

    private final SharedSQLiteStatement __deletionAdapterOfRecord;

    public CopywritingDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCopywritingRecord = new EntityInsertionAdapter<CopywritingRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so a record whose id was never set
                // does not reach the table as a literal 0. OR ABORT makes a constraint conflict
                // throw.
                return "INSERT OR ABORT INTO `CopywritingRecord` (`id`,`isChecked`,`entityContent`,`rid`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CopywritingRecord value) {
                // Placeholder order must match the column list: 1 id, 2 isChecked, 3
                // entityContent, 4 rid.
                stmt.bindLong(1, value.getId());
                final int _tmp;
                // The boolean is stored as an integer, true as 1 and false as 0.
                _tmp = value.isChecked() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                // Null strings go through bindNull so the column gets SQL NULL.
                if (value.getEntityContent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEntityContent());
                }
                if (value.getRid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRid());
                }
            }
        };
        this.__deletionAdapterOfRecord = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM CopywritingRecord WHERE rid = ?";
            }
        };
    }

    @Override
    public void insert(CopywritingRecord record) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCopywritingRecord.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByRid(String rid) {
        __db.assertNotSuspendingTransaction();
        // The compiled delete is borrowed and must be handed back by release in the finally block,
        // so the next call can reuse it instead of compiling a new one.
        final SupportSQLiteStatement _stmt = __deletionAdapterOfRecord.acquire();
        int _argIndex = 1;
        // A null rid is bound as NULL, and since rid = NULL is never true in SQL, that call
        // deletes no rows.
        if (rid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, rid);
        }
        // Binding happens before the transaction opens, so only the delete itself is rolled back
        // if executeUpdateDelete throws.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deletionAdapterOfRecord.release(_stmt);
        }
    }

    @Override
    public List<CopywritingRecord> getAll() {
        final String _sql = "SELECT * FROM CopywritingRecord";
        // A pooled query with zero bind arguments, returned to the pool by release below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false keeps the cursor as the database returns it instead of copying it, and null means
        // no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so SELECT * column order does not matter, and a missing
            // column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
            final int _cursorIndexOfEntityContent = CursorUtil.getColumnIndexOrThrow(_cursor, "entityContent");
            final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
            // The list is presized to the row count; an empty table yields an empty list, not
            // null.
            final List<CopywritingRecord> _result = new ArrayList<CopywritingRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final net.melvono.magic.drawer.dao.copywriting.CopywritingRecord _item;
                _item = new net.melvono.magic.drawer.dao.copywriting.CopywritingRecord();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final boolean _tmpIsChecked;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsChecked);
                // Any nonzero stored value reads as true, e.g. 1 or 2 both give isChecked true.
                _tmpIsChecked = _tmp != 0;
                _item.setChecked(_tmpIsChecked);
                final String _tmpEntityContent;
                // isNull is tested first so a NULL column becomes a null field.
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
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
