/*
 * Hands out SQLite connections from one process-wide instance. Each thread gets its own
 * SQLiteOpenHelper for reading and another for writing through ThreadLocal. A static ReentrantLock
 * is taken when a write connection is requested and is released only by close on that thread, so
 * writers are serialized. Each helper's onUpgrade sets the public databaseUpdated flag, which
 * DataAccess reads after opening. onCreate does nothing, so a newly created file gets no tables
 * from here.
 */
package com.beldatix.android.base.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garrilia.baselib.util.Logger;

import java.util.concurrent.locks.ReentrantLock;

public class DataBaseHelper {
    private static DataBaseHelper dbHelper = null;

    /**
     * Reentrant, so one thread may ask for a write connection again. Each request adds one hold,
     * while close releases only one.
     */
    private static ReentrantLock mLock = new ReentrantLock();

    private ThreadLocal<SQLiteOpenHelper> readHelper = new ThreadLocal<SQLiteOpenHelper>();
    private ThreadLocal<SQLiteOpenHelper> writeHelper = new ThreadLocal<SQLiteOpenHelper>();

    private Context appContext = null;

    private String databaseName = null;
    private int databaseVersion = 0;
    /**
     * Written by onUpgrade. For example, a file at version 1 opened with version 2 sets it to
     * true.
     */
    public boolean databaseUpdated = false;

    public DataBaseHelper(Context context, String dbName, int version) {
        appContext = context;
        databaseName = dbName;
        databaseVersion = version;
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; after that the
     * arguments are ignored.
     */
    synchronized public static DataBaseHelper shareInstance(Context context, String dbName, int version) {
        if (dbHelper == null) {
            dbHelper = new DataBaseHelper(context, dbName, version);
        }
        return dbHelper;
    }

    /**
     * Takes no lock. It returns null when opening throws.
     */
    public SQLiteDatabase getReadConnection() {
        SQLiteOpenHelper sqLiteOpenHelper = readHelper.get();
        SQLiteDatabase readableDatabase = null;
        try {
            if (sqLiteOpenHelper == null) {
                sqLiteOpenHelper = new SQLiteOpenHelper(appContext, databaseName, null, databaseVersion) {
                    @Override
                    public void onCreate(SQLiteDatabase arg0) {
                        return;
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase arg0, int oldVersion, int newVersion) {
                        if (newVersion > oldVersion) databaseUpdated = true;
                        else databaseUpdated = false;
                    }
                };
                readHelper.set(sqLiteOpenHelper);
            }
            readableDatabase = sqLiteOpenHelper.getReadableDatabase();

        } catch (Exception e) {
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
        }
        return readableDatabase;
    }

    public SQLiteDatabase getWriteConnection() {
        // The lock is taken before the try and is not released here, even when opening fails; only
        // close releases it.
        mLock.lock();
        SQLiteOpenHelper sqLiteOpenHelper = writeHelper.get();
        SQLiteDatabase writableDatabase = null;
        try {
            if (sqLiteOpenHelper == null) {
                sqLiteOpenHelper = new SQLiteOpenHelper(appContext, databaseName, null, databaseVersion) {
                    @Override
                    public void onCreate(SQLiteDatabase arg0) {
                        return;
                    }

                    @Override
                    public void onUpgrade(SQLiteDatabase arg0, int oldVersion, int newVersion) {
                        if (newVersion > oldVersion) databaseUpdated = true;
                        else databaseUpdated = false;
                    }
                };
                writeHelper.set(sqLiteOpenHelper);
            }

            writableDatabase = sqLiteOpenHelper.getWritableDatabase();

            // Write-ahead logging lets readers on other connections proceed while this connection
            // writes.
            writableDatabase.enableWriteAheadLogging();
        } catch (Exception e) {
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
        }

        return writableDatabase;
    }

    public void close() {
        SQLiteOpenHelper WriteHelper = writeHelper.get();
        SQLiteOpenHelper ReadHelper = readHelper.get();

        if (WriteHelper != null) {
            WriteHelper.close();
            Logger.toggle().eat(Logger.Level.debug, new Logger.StackTraceAnchor("write connection " + WriteHelper.hashCode() + " closed"));
            // isLocked reports a hold by any thread. An unlock from a thread that does not own the
            // lock throws IllegalMonitorStateException, which is caught and printed here.
            if (mLock.isLocked()) {
                try {
                    mLock.unlock();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (ReadHelper != null) {
            ReadHelper.close();
            Logger.toggle().eat(Logger.Level.debug, new Logger.StackTraceAnchor("read connection " + ReadHelper.hashCode() + " closed"));

        }
    }


}
