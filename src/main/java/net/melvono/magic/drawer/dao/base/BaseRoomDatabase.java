/*
 * Defines the app's single Room database with five entity tables at schema version 1 and hands out
 * one shared instance per process. getInstance builds it lazily with double-checked locking on the
 * volatile field, and passes the application context so no Activity is held.
 * allowMainThreadQueries lets DAO calls run on the UI thread without Room's thread check throwing.
 * Each abstract accessor returns the DAO for one table.
 */
package net.melvono.magic.drawer.dao.base;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import net.melvono.magic.drawer.dao.ProductionWork;
import net.melvono.magic.drawer.dao.ProductionWorkDao;
import net.melvono.magic.drawer.dao.aichat.ChatMessage;
import net.melvono.magic.drawer.dao.aichat.ChatMessageDao;
import net.melvono.magic.drawer.dao.copywriting.CopywritingDao;
import net.melvono.magic.drawer.dao.copywriting.CopywritingRecord;
import net.melvono.magic.drawer.dao.draw.DrawPaintDao;
import net.melvono.magic.drawer.dao.draw.DrawPaintRecord;
import net.melvono.magic.drawer.dao.dub.DubDao;
import net.melvono.magic.drawer.dao.dub.DubRecord;

//本地数据库: 文案、绘画、配音记录, AI聊天消息, 本地作品
@Database(entities = {CopywritingRecord.class, DrawPaintRecord.class, DubRecord.class, ChatMessage.class, ProductionWork.class}, version = 1, exportSchema = false)
public abstract class BaseRoomDatabase extends RoomDatabase {

    private static final String DB_NAME = "magic_drawer.db";

    private static volatile BaseRoomDatabase instance;

    public static BaseRoomDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (BaseRoomDatabase.class) {
                if (instance == null) {
                    // Only the first context passed matters; later calls return the existing
                    // instance whatever context they pass.
                    instance = Room.databaseBuilder(context.getApplicationContext(), BaseRoomDatabase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract CopywritingDao copywritingDao();

    public abstract DrawPaintDao drawPaintDao();

    public abstract DubDao dubDao();

    public abstract ChatMessageDao chatMessageDao();

    public abstract ProductionWorkDao productionWorkDao();
}
