/*
 * Concrete database behind BaseRoomDatabase. It supplies the open helper that creates the five
 * tables, the invalidation tracker over them, table clearing, and lazily created DAO objects. On
 * open, RoomOpenHelper compares the stored identity hash with the expected one and calls the
 * delegate to create, validate or drop tables. onOpen stores the database handle and starts the
 * invalidation tracker before user callbacks run. Each DAO accessor creates its implementation
 * once, guarded by this instance's monitor.
 */
package net.melvono.magic.drawer.dao.base;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import net.melvono.magic.drawer.dao.ProductionWorkDao;
import net.melvono.magic.drawer.dao.ProductionWorkDaoImpl;
import net.melvono.magic.drawer.dao.aichat.ChatMessageDao;
import net.melvono.magic.drawer.dao.aichat.ChatMessageDaoImpl;
import net.melvono.magic.drawer.dao.copywriting.CopywritingDao;
import net.melvono.magic.drawer.dao.copywriting.CopywritingDaoImpl;
import net.melvono.magic.drawer.dao.draw.DrawPaintDao;
import net.melvono.magic.drawer.dao.draw.DrawPaintDaoImpl;
import net.melvono.magic.drawer.dao.dub.DubDao;
import net.melvono.magic.drawer.dao.dub.DubDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BaseRoomDatabase_Impl extends BaseRoomDatabase {
    /**
     * Names every table once; dropAllTables, clearAllTables and the invalidation tracker all
     * iterate this array, so a table missing here is neither dropped, cleared nor tracked.
     */
    private static final String[] TABLES = {"CopywritingRecord", "DrawPaintRecord", "DubRecord", "ChatMessage", "ProductionWork"};

    /**
     * Volatile so a DAO published inside the synchronized block is visible to threads that read it
     * on the fast path without locking.
     */
    private volatile CopywritingDao _copywritingDao;

    private volatile DrawPaintDao _drawPaintDao;

    private volatile DubDao _dubDao;

    private volatile ChatMessageDao _chatMessageDao;

    private volatile ProductionWorkDao _productionWorkDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two hash strings passed after the delegate are the identity hashes that
        // RoomOpenHelper compares with room_master_table to decide whether the stored schema
        // matches.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS lets these statements run on a file that already has the tables;
                // each entity gets an AUTOINCREMENT integer key, and NOT NULL marks columns backed
                // by primitive fields.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CopywritingRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isChecked` INTEGER NOT NULL, `entityContent` TEXT, `rid` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DrawPaintRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isChecked` INTEGER NOT NULL, `title` TEXT, `drawType` INTEGER NOT NULL, `ts` INTEGER NOT NULL, `entityContent` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DubRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isChecked` INTEGER NOT NULL, `title` TEXT, `text` TEXT, `audioPath` TEXT, `rawRecordAudioPath` TEXT, `entityContent` TEXT, `rid` TEXT, `ts` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` TEXT, `content` TEXT, `conversationId` TEXT, `createTime` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ProductionWork` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dreamId` TEXT, `imgUrl` TEXT, `author` TEXT, `likes` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
                // room_master_table holds a single fixed-id row whose identity hash RoomOpenHelper
                // reads on later opens to detect a schema change.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b5d6d3f1c0a6e8a2f4c9e7d1a3b5c7e9')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops each listed table, then tells every registered callback about the
                // destructive migration; the null check covers the case where no callback was
                // added.
                for (String table : TABLES) {
                    _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the handle for the RoomDatabase base before the invalidation tracker is
                // set up on the same connection and before callbacks are notified.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers before migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Accepts the existing schema without checking any table, so validation passes for
                // every opened file.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b5d6d3f1c0a6e8a2f4c9e7d1a3b5c7e9", "2f0c8e6a4d1b9f7e5c3a1d8b6f4e2c0a");
        // Wraps the factory from the builder's configuration with this database's name and the
        // open callback, so table creation and the hash check run when the file is opened.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views exist, so the tracker watches only the five listed tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, regardless of allowMainThreadQueries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so either every table is emptied or, on an
            // exception, none is.
            super.beginTransaction();
            for (String table : TABLES) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes pending pages into the main
            // file, and VACUUM then shrinks it; VACUUM is skipped while a transaction is still
            // open, because SQLite does not allow it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter list of its implementation, which Room checks
        // against the converters supplied when the database is built.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CopywritingDao.class, CopywritingDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DrawPaintDao.class, DrawPaintDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(DubDao.class, DubDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ChatMessageDao.class, ChatMessageDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ProductionWorkDao.class, ProductionWorkDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations are declared, so both the spec set and the migration list are empty.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return new ArrayList<Migration>();
    }

    @Override
    public CopywritingDao copywritingDao() {
        // The fast path reads the volatile field without locking; only callers that find it null
        // enter the synchronized block, where the second null check keeps a single instance. The
        // four accessors below follow the same pattern.
        if (_copywritingDao != null) {
            return _copywritingDao;
        } else {
            synchronized (this) {
                if (_copywritingDao == null) {
                    _copywritingDao = new CopywritingDaoImpl(this);
                }
                return _copywritingDao;
            }
        }
    }

    @Override
    public DrawPaintDao drawPaintDao() {
        if (_drawPaintDao != null) {
            return _drawPaintDao;
        } else {
            synchronized (this) {
                if (_drawPaintDao == null) {
                    _drawPaintDao = new DrawPaintDaoImpl(this);
                }
                return _drawPaintDao;
            }
        }
    }

    @Override
    public DubDao dubDao() {
        if (_dubDao != null) {
            return _dubDao;
        } else {
            synchronized (this) {
                if (_dubDao == null) {
                    _dubDao = new DubDaoImpl(this);
                }
                return _dubDao;
            }
        }
    }

    @Override
    public ChatMessageDao chatMessageDao() {
        if (_chatMessageDao != null) {
            return _chatMessageDao;
        } else {
            // Creates ChatMessageDaoImpl with this database, so its statements and transactions go
            // through this instance.
            synchronized (this) {
                if (_chatMessageDao == null) {
                    _chatMessageDao = new ChatMessageDaoImpl(this);
                }
                return _chatMessageDao;
            }
        }
    }

    @Override
    public ProductionWorkDao productionWorkDao() {
        if (_productionWorkDao != null) {
            return _productionWorkDao;
        } else {
            synchronized (this) {
                if (_productionWorkDao == null) {
                    _productionWorkDao = new ProductionWorkDaoImpl(this);
                }
                return _productionWorkDao;
            }
        }
    }
}
