/*
 * Implements ProductionWorkDao over a Room database handle with fixed SQL. Writes go through two
 * statement adapters built once in the constructor, and each write runs in its own transaction
 * that commits only if the adapter call returns normally. Reads take a pooled RoomSQLiteQuery, run
 * it through DBUtil.query and map columns by name into new ProductionWork objects. Each read
 * closes the cursor and releases the query in a finally block. Every method first calls
 * assertNotSuspendingTransaction, so all of them are blocking calls.
 */
package net.melvono.magic.drawer.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProductionWorkDaoImpl implements ProductionWorkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductionWork> __insertionAdapterOfProductionWork;

  private final EntityDeletionOrUpdateAdapter<ProductionWork> __updateAdapterOfProductionWork;

  public ProductionWorkDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductionWork = new EntityInsertionAdapter<ProductionWork>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict throw, which rolls back the transaction
        // opened in insert. With nullif(?, 0), a ProductionWork whose id is still the default 0 is
        // stored with NULL in the id column.
        return "INSERT OR ABORT INTO `ProductionWork` (`id`,`dreamId`,`imgUrl`,`author`,`likes`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ProductionWork value) {
        // Parameter indexes are 1-based and follow the column order in the query. Nullable String
        // fields are bound with bindNull when they are null.
        stmt.bindLong(1, value.getId());
        if (value.getDreamId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDreamId());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImgUrl());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthor());
        }
        stmt.bindLong(5, value.getLikes());
        stmt.bindLong(6, value.getTime());
      }
    };
    this.__updateAdapterOfProductionWork = new EntityDeletionOrUpdateAdapter<ProductionWork>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, id included, from the object and finds the row by id. If no row has
        // that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `ProductionWork` SET `id` = ?,`dreamId` = ?,`imgUrl` = ?,`author` = ?,`likes` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ProductionWork value) {
        stmt.bindLong(1, value.getId());
        if (value.getDreamId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDreamId());
        }
        if (value.getImgUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImgUrl());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthor());
        }
        stmt.bindLong(5, value.getLikes());
        stmt.bindLong(6, value.getTime());
        // Index 7 fills the WHERE id = ? placeholder with the same id as index 1, so the update
        // never changes id itself.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public void insert(final ProductionWork work) {
    // Throws if called inside a suspending transaction. If the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductionWork.insert(work);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProductionWork work) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and runs the UPDATE. Its row count is discarded, so callers cannot tell
      // whether any row matched.
      __updateAdapterOfProductionWork.handle(work);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ProductionWork findByDreamId(final String dreamId) {
    final String _sql = "SELECT * FROM ProductionWork WHERE dreamId = ?";
    // Takes a query object from Room's pool, sized for one argument. It has to be released in the
    // finally block so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null dreamId is bound as NULL. Because dreamId = NULL is never true in SQL, the lookup
    // then returns null.
    if (dreamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dreamId);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the result lacks one of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "dreamId");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final ProductionWork _result;
      // Only the first matching row is read. The query has no ORDER BY, so if several rows share a
      // dreamId, which one is returned is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new ProductionWork();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpDreamId;
        // The isNull check keeps a NULL column as null in the object instead of calling getString
        // on it.
        if (_cursor.isNull(_cursorIndexOfDreamId)) {
          _tmpDreamId = null;
        } else {
          _tmpDreamId = _cursor.getString(_cursorIndexOfDreamId);
        }
        _result.setDreamId(_tmpDreamId);
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _result.setImgUrl(_tmpImgUrl);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _result.setAuthor(_tmpAuthor);
        _result.setLikes(_cursor.getInt(_cursorIndexOfLikes));
        _result.setTime(_cursor.getLong(_cursorIndexOfTime));
      } else {
        // No matching row gives null rather than an exception, so callers must null-check the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, including exceptions thrown while mapping, so the cursor is always
      // closed and the pooled query returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductionWork> getAll() {
    // Newest id first: ids 3, 1, 2 come back in the order 3, 2, 1. SQL identifiers ignore case, so
    // ID matches the id column.
    final String _sql = "SELECT * FROM ProductionWork ORDER BY ID DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "dreamId");
      final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "likes");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Presized to the row count. An empty table yields an empty list, never null.
      final List<ProductionWork> _result = new ArrayList<ProductionWork>(_cursor.getCount());
      // moveToNext starts from before the first row, so the first call lands on row one.
      while(_cursor.moveToNext()) {
        final ProductionWork _item;
        _item = new ProductionWork();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpDreamId;
        if (_cursor.isNull(_cursorIndexOfDreamId)) {
          _tmpDreamId = null;
        } else {
          _tmpDreamId = _cursor.getString(_cursorIndexOfDreamId);
        }
        _item.setDreamId(_tmpDreamId);
        final String _tmpImgUrl;
        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
          _tmpImgUrl = null;
        } else {
          _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
        }
        _item.setImgUrl(_tmpImgUrl);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        _item.setAuthor(_tmpAuthor);
        _item.setLikes(_cursor.getInt(_cursorIndexOfLikes));
        _item.setTime(_cursor.getLong(_cursorIndexOfTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because every mapped field is a primitive or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
