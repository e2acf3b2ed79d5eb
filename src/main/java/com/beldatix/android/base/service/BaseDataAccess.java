/*
 * Wraps a SQLite database that ships as a raw resource. initDB stores the context, file name,
 * version and resource id in static fields that every later step reads, so it must run before
 * copyDatabaseFile or any constructor. Each instance takes a read or write connection from
 * DataBaseHelper.shareInstance and swaps in the raw file when the helper reports a version update.
 * The instance methods then create the city and message tables and insert, query, count and mark
 * messages in T_Message through that one connection.
 */
package com.beldatix.android.base.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.garrilia.mvvmcommon.util.Logset;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BaseDataAccess {
    private static final String ERROR = "dbError";
    private static final String LOG = "dbLog";

    /**
     * Static configuration written only by initDB and read by every other method here.
     */
    private static Context appContext = null;
    private static String name = null;
    private static int version = 0;
    private static int rawResourceId = 0;

    public DataBaseHelper helper = null;
    /**
     * The connection every query, insert and update here goes through; only executeSQL checks it
     * for null.
     */
    protected SQLiteDatabase connection = null;

    /**
     * 初始化数据库辅助类。
     * @param context 上下文对象。
     * @param name 数据库名称。
     * @param version 数据库版本。
     * @param rawResourceId 数据库文件在项目raw中的资源ID。
     */
    public static void initDB(Context context, String name, int version, int rawResourceId) {
        appContext =context;
        BaseDataAccess.name = name;
        BaseDataAccess.version = version;
        BaseDataAccess.rawResourceId = rawResourceId;
    }

    /**
     * 构造函数。
     * @param isRead 是否只读
     */
    public BaseDataAccess(boolean isRead) {
        // Constructing the first instance after a version update overwrites the database file
        // from raw, so rows written locally before the update are lost at that point; the
        // connection is then opened again on the new file.
        helper = DataBaseHelper.shareInstance(appContext, name, version);

        // isRead only chooses which helper connection is opened; both branches run the same update
        // check.
        if (isRead) {
            connection = helper.getReadConnection();
            Log.e("art", "是否需要升级数据库 ："+ helper.databaseUpdated );
            if (helper.databaseUpdated) {
                replaceDatabaseFile();
                helper.close();
                connection = helper.getReadConnection();
                // The flag is cleared only after the new connection is open, so later
                // constructions on the same helper skip the copy.
                helper.databaseUpdated = false;
            }

            Logset.d(LOG, "helper:" + helper.hashCode() + " readConnection:" + connection.hashCode());
        } else {
            connection = helper.getWriteConnection();
            if (helper.databaseUpdated) {
                replaceDatabaseFile();
                helper.close();
                connection = helper.getWriteConnection();
                helper.databaseUpdated = false;
            }

            Logset.d(LOG, "helper:" + helper.hashCode() + " writeConnection:" + connection.hashCode());
        }
    }

    /**
     * 关闭数据库。
     */
    public void closeDataBase(){
        helper.close();
    }

    /**
     * 从raw中复制数据库文件进行数据库初始化。
     */
    public static void copyDatabaseFile() {
        Logset.d(LOG, "start copy db file");
        String dbPath = FileExplorer.getDataBasePath(appContext);
        File downloadsDir = new File(dbPath);
        // A failed directory creation is only logged, and the copy below runs regardless.
        if (!downloadsDir.exists())
            try {
                downloadsDir.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                Logset.e(ERROR, "mkdir failed at " + downloadsDir);
            }
        File myFile = new File(downloadsDir, name);
        try {
            // An existing file is left as is, so this copy happens only when the database file is
            // missing, such as on a first launch; replacing an outdated file is the job of
            // replaceDatabaseFile.
            if (myFile.exists()) {
                return;
            } else {
                myFile.createNewFile();
                InputStream in = appContext.getResources().openRawResource(rawResourceId);
                //为实现文件读写新建一个长度为size的btye数组
                int size = in.available();
                byte[] buffer = new byte[size];
                //将数据读取到buffer中
                in.read(buffer);
                //关闭输入流
                in.close();
                //将buffer写入到文件中
                FileOutputStream out = new FileOutputStream(myFile);
                out.write(buffer);
                out.close();
                Logset.d(LOG, "copy db file success");
            }
        } catch (Exception e) {
            // I/O errors are printed and not rethrown, so the method returns normally either way.
            e.printStackTrace();
        }
        Logset.d(LOG, "end copy db file");
    }

    /**
     * 从raw中复制数据库文件覆盖已有数据库文件。
     */
    public void replaceDatabaseFile() {
        Logset.d(LOG, "start replace db file");
        String dbPath = FileExplorer.getDataBasePath(appContext);
        File downloadsDir = new File(dbPath);
        if (!downloadsDir.exists())
            try {
                downloadsDir.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                Logset.e(ERROR, "mkdir failed at " + downloadsDir);
            }
        File myFile = new File(downloadsDir, name);
        Log.e("art","数据库路径 ："+myFile.getPath());
        try {
            Log.e("art","数据库是否存在 ："+myFile.exists());
            // Unlike copyDatabaseFile, nothing is written when the file is absent or cannot be
            // deleted; only an existing file that was deleted is recreated from raw.
            if (myFile.exists() && myFile.delete()) {
                myFile.createNewFile();
                InputStream in = appContext.getResources().openRawResource(rawResourceId);
                //为实现文件读写新建一个长度为size的btye数组
                int size = in.available();
                byte[] buffer = new byte[size];
                //将数据读取到buffer中
                in.read(buffer);
                //关闭输入流
                in.close();
                //将buffer写入到文件中
                FileOutputStream out = new FileOutputStream(myFile);
                out.write(buffer);
                out.close();
                Logset.d(LOG, "replace db file success");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logset.d(LOG, "end replace db file");
    }

    /**
     * 创建所有的数据库表，提供给子类能够快捷的创建持久化的数据库表。
     */
    public void createAllTables() {
        // Both statements use create table if not exists, so calling this again on an existing
        // database changes nothing.
        createCityTable();

        createMessageTable();
    }

    /**
     * 创建城市表。
     */
    private void createCityTable() {
        //创建本地城市表。
        boolean isOK = executeSQL("create table if not exists T_City (provinceId text,cityId text,countyId text,name text);");
        if (!isOK) {
            Log.e(LOG, "create T_City failure");
        }
    }

    /**
     * 创建消息表。
     */
    private void createMessageTable() {
        Log.e("art","createMessageTable");
        boolean isOK = executeSQL("create table if not exists T_Message (msgCode text, msgTitle text, msgContent text, msgCreateTime text, msgImgUrl text, isRead text, msgUrl text, userId integer,msgMarkType text);");
        if (!isOK) {
            Log.e(LOG, "create T_Message failure");
        }
    }

    /**
     * 根据用户传来的SQL语句进行操作。
     * @param sql 所需要操作的SQL语句
     * @return 操作结果
     */
    public boolean executeSQL(String sql) {
        boolean isSuccess=false;
        // With a null connection nothing runs and false is returned; otherwise the statement runs
        // in its own transaction and true is returned, since SQL failures surface as exceptions
        // rather than as false.
        if (connection != null) {
            connection.beginTransaction();
            connection.execSQL(sql);
            connection.setTransactionSuccessful();
            connection.endTransaction();
            isSuccess=true;
        }else {
            isSuccess=false;
        }
        return isSuccess;
    }

    // ## 消息部分
    /**
     * 新增消息。
     * @param msg 消息实体
     * @param userId 用户id
     */
    public void addMessage(UserMessage msg, int userId){
        String addMessage = "insert into T_Message (msgCode, msgTitle, msgContent, msgCreateTime, msgImgUrl, isRead, msgUrl, userId ,msgMarkType) values (?,?,?,?,?,?,?,?,?)";

        // On any exception the transaction ends without setTransactionSuccessful, so the insert is
        // rolled back and the error is only printed.
        connection.beginTransaction();
        try {
            SQLiteStatement stat = connection.compileStatement(addMessage);
            bindMessage(stat, msg, userId);
            stat.execute();
            stat.clearBindings();

            connection.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            connection.endTransaction();
        }
    }

    /**
     * 批量新增消息
     * @param msgList 消息列表
     * @param userId 用户id
     */
    public void addMessages(List<UserMessage> msgList, int userId) {
        String addMessage = "insert into T_Message (msgCode, msgTitle, msgContent, msgCreateTime, msgImgUrl, isRead, msgUrl, userId, msgMarkType) values (?,?,?,?,?,?,?,?,?)";

        // All rows share one transaction and one compiled statement: if any row fails, or the list
        // is null, every insert from this call is rolled back. An empty list commits nothing.
        connection.beginTransaction();
        try {
            SQLiteStatement stat = connection.compileStatement(addMessage);
            for (int i=0; i <msgList.size(); i++) {
                UserMessage msg = msgList.get(i);
                bindMessage(stat, msg, userId);
                stat.execute();
                stat.clearBindings();
            }

            connection.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            connection.endTransaction();
        }
    }

    /**
     * Binds one message to the insert's nine parameters; null fields are bound as "".
     */
    private static void bindMessage(SQLiteStatement stat, UserMessage msg, int userId) {
        stat.bindString(1, msg.msgCode == null ?"":msg.msgCode);
        stat.bindString(2, msg.msgTitle == null ?"":msg.msgTitle);
        stat.bindString(3, msg.msgContent == null ?"":msg.msgContent);
        stat.bindString(4, msg.msgCreateTime == null ?"":msg.msgCreateTime);
        stat.bindString(5, msg.msgImgUrl == null ?"":msg.msgImgUrl);
        stat.bindString(6, msg.isRead == null ?"":msg.isRead);
        stat.bindString(7, msg.msgUrl == null ?"":msg.msgUrl);
        stat.bindLong(8, userId);
        stat.bindString(9, msg.msgMarkType == null ?"":msg.msgMarkType);
    }

    /**
     * 获取用户消息
     * 获取登录用户收到的所有消息，按msgCode分组。
     * @param userId 用户id
     * @return 消息列表
     */
    public List<UserMessage> getMessages(int userId) {
        List<UserMessage> msgList = new ArrayList<UserMessage>();
        // Grouping by msgCode returns one row per code, so repeated inserts of the same message
        // show once, with SQLite taking the other columns from an arbitrary row of each group;
        // groups are then sorted by msgCreateTime as text, newest first.
        String query = "select * from T_Message where "  + "userId" + " = " + userId+" group by msgCode order by msgCreateTime desc";
        Cursor cursor = connection.rawQuery(query, null);
        while (cursor.moveToNext()) {
            UserMessage msg = new UserMessage();
            // select * yields columns in create table order: msgCode at 0 through msgUrl at 6,
            // userId at 7 and msgMarkType at 8, which is why index 7 is skipped.
            msg.msgCode = cursor.getString(0);
            msg.msgTitle = cursor.getString(1);
            msg.msgContent = cursor.getString(2);
            msg.msgCreateTime = cursor.getString(3);
            msg.msgImgUrl = cursor.getString(4);
            msg.isRead = cursor.getString(5);
            msg.msgUrl = cursor.getString(6);
            msg.msgMarkType = cursor.getString(8);
            msgList.add(msg);
        }
        cursor.close();
        return msgList;
    }

    /**
     * 分页获取用户消息
     * @param userId 用户id
     * @return 消息列表
     */
    public List<UserMessage> getMessages(int userId, int currentPage, int pageSize) {
        List<UserMessage> msgList = new ArrayList<UserMessage>();
        // The limit clause is offset then count with a 1-based page: currentPage 3 and pageSize 20
        // give limit 40,20, rows 41 to 60. There is no grouping here, so repeated codes appear as
        // separate rows.
        String query = "select * from T_Message where " + "userId" + " = " + userId+" order by msgCreateTime desc limit "+(currentPage-1)*pageSize+","+pageSize;
        Cursor cursor = connection.rawQuery(query, null);
        while (cursor.moveToNext()) {
            UserMessage msg = new UserMessage();
            msg.msgCode = cursor.getString(0);
            msg.msgTitle = cursor.getString(1);
            msg.msgContent = cursor.getString(2);
            msg.msgCreateTime = cursor.getString(3);
            msg.msgImgUrl = cursor.getString(4);
            msg.isRead = cursor.getString(5);
            msg.msgUrl = cursor.getString(6);
            msgList.add(msg);
        }
        cursor.close();
        return msgList;
    }

    /**
     * 设置消息为已读
     * @param msgCode 消息编码
     */
    public void readMessage(String msgCode) {
        ContentValues cv = new ContentValues();
        cv.put("isRead", "1");
        // Marks every row with this msgCode as read, across all users; the isRead <> '1' filter
        // skips rows already read so they are not rewritten.
        connection.update("T_Message", cv, "isRead <> '1' and " + "msgCode" + " = ?", new String[]{msgCode});
    }

    /**
     * 获取未读消息
     * @param userId 用户id
     * @return 未读消息数
     */
    public Number unreadMessags(int userId){
        int messageCount = 0;
        // Only the exact text '0' counts as unread; a message inserted with a null isRead is
        // stored as an empty string by bindMessage and so is not counted here.
        String query = "select count(*) from T_Message where isRead='0'" + " and " + "userId" + "=" + userId;
        Cursor cursor = connection.rawQuery(query, null);
        // count(*) returns one row, so the loop runs once and the initial 0 only stands if the
        // cursor is empty.
        while (cursor.moveToNext()) {
            messageCount = cursor.getInt(0);
        }
        cursor.close();
        return messageCount;
    }

    /**
     * 获取最新的消息
     * @param userId 用户id
     * @return 最新的消息
     */
    public UserMessage getLastMessage(int userId) {
        // Stays null when the user has no messages; limit 1 makes the loop run at most once.
        UserMessage msg = null;
        String query = "select * from T_Message where "  + "userId" + " = " + userId + " order by msgCreateTime desc limit 1";
        Cursor cursor = connection.rawQuery(query, null);
        while (cursor.moveToNext()) {
            msg = new UserMessage();
            msg.msgCode = cursor.getString(0);
            msg.msgTitle = cursor.getString(1);
            msg.msgContent = cursor.getString(2);
            msg.msgCreateTime = cursor.getString(3);
            msg.msgImgUrl = cursor.getString(4);
            msg.isRead = cursor.getString(5);
            msg.msgUrl = cursor.getString(6);
        }
        cursor.close();
        return msg;
    }
}
