/*
 * Provides a base for SQLite data access objects, each holding one connection taken from the
 * shared DataBaseHelper. initDB must run first, because the constructor passes its static context,
 * name and version to DataBaseHelper.shareInstance. The constructor opens a read or write
 * connection and then calls the subclass's updateDatabaseFile if the helper flagged an upgrade.
 * copyDatabaseFile seeds the database file from a raw resource. The query helpers and executeSQL
 * all run on the connection this object holds.
 */
package com.beldatix.android.base.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garrilia.baselib.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public abstract class DataAccess {
    private DataBaseHelper helper = null;
    /**
     * Stays null when the helper fails to open the database, because the helper logs the exception
     * and returns null.
     */
    protected SQLiteDatabase connection = null;

    /**
     * Static settings shared by every instance; they are only set by initDB.
     */
    private static Context appContext = null;
    private static String name = null;
    private static int version = 0;

    private static final String LOG = "dbLog";
    private static final String ERROR = "dbError";

    public DataAccess(boolean isRead) {
        helper = DataBaseHelper.shareInstance(appContext, name, version);
        if (isRead) {
            connection = helper.getReadConnection();
            // The check must follow opening the connection, since opening is what runs the
            // helper's onUpgrade callback and sets the flag.
            if (helper.databaseUpdated) updateDatabaseFile();

            Logger.toggle().eat(Logger.Level.debug, new Logger.StackTraceAnchor("helper:" +
                    helper.hashCode() + " readConnection:" + connection.hashCode()));
        } else {
            connection = helper.getWriteConnection();
            if (helper.databaseUpdated) updateDatabaseFile();

            Logger.toggle().eat(Logger.Level.debug, new Logger.StackTraceAnchor("helper:" +
                    helper.hashCode() + " writeConnection:" + connection.hashCode()));
        }
    }

    /**
     * Must be called before the first instance is built, because shareInstance creates its
     * singleton only once and ignores the arguments of later calls.
     */
    public static void initDB(Context context, String name, int version) {
        appContext = context;
        DataAccess.name = name;
        DataAccess.version = version;
    }

    public abstract void updateDatabaseFile();

    /**
     * Closes only the calling thread's helpers, since they are kept per thread, and releases the
     * write lock if it is held.
     */
    public void closeDataBase() {
        helper.close();
    }

    public static void copyDatabaseFile(int resourceId) {
        Logger.toggle().eat(Logger.Level.debug, new Logger.StackTraceAnchor("start copy db file"));
        String dataBasePath = FileExplorer.getDataBasePath(appContext);
        File dbDir = new File(dataBasePath);

        if (!dbDir.exists()) {
            try {
                dbDir.mkdir();
            } catch (Exception e) {
                Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
            }
        }

        File dbFile = new File(dbDir, DataAccess.name);

        try {
            // An existing file stops the copy; a failed copy removes its partial file.
            if (dbFile.exists()) return;

            dbFile.createNewFile();

            InputStream inputStream = appContext.getResources().openRawResource(resourceId);

            // The buffer is sized from available() and filled by a single read call.
            int size = inputStream.available();

            byte[] array = new byte[size];

            inputStream.read(array);

            inputStream.close();

            FileOutputStream outputStream = new FileOutputStream(dbFile);
            outputStream.write(array);
            outputStream.close();
            Logger.toggle().eat(Logger.Level.debug, new Logger.StackTraceAnchor("copy db file success"));
        } catch (Exception e) {
            Logger.toggle().eat(Logger.Level.error, new Logger.StackTraceAnchor(e.getMessage()));
            dbFile.delete();
        }
        Logger.toggle().eat(Logger.Level.debug, new Logger.StackTraceAnchor("end copy db file"));
    }

    public int queryTableNumbers() {
        int number = 0;

        if (connection != null) {
            // count(*) returns one row, so the loop leaves that single value; with a null
            // connection the result is 0.
            Cursor cursor = connection.rawQuery("select count(*) from sqlite_master where type='table'", null);
            while (cursor.moveToNext()) number = cursor.getInt(0);
            cursor.close();
        }

        return number;
    }

    public int queryRowsInTable(String name) {
        int number = 0;
        // Counts rows by stepping the cursor through every row. The name is joined straight into
        // the SQL text, so it must be a bare table name. Unlike queryTableNumbers there is no null
        // check, so a null connection throws.
        Cursor cursor = connection.rawQuery("select * from " + name, null);
        while (cursor.moveToNext()) {
            number++;
        }
        cursor.close();
        return number;
    }

    /**
     * Runs the statement inside a transaction. An exception from execSQL still reaches
     * endTransaction, which rolls back, and then propagates. The method returns false only when
     * there is no connection.
     */
    public boolean executeSQL(String sql) {

        boolean isOk = false;
        if (connection != null) {
            connection.beginTransaction();
            try {
                connection.execSQL(sql);
                connection.setTransactionSuccessful();
            } finally {
                connection.endTransaction();
            }
            isOk = true;
        }
        return isOk;
    }
}
