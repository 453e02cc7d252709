/*
 * Opens the school.db SQLite database and creates the teacher table on first use. On a version
 * upgrade it copies the database file to external storage instead of changing the schema. The
 * constructor opens the database at once, which runs onCreate or onUpgrade, and execData then runs
 * statements on that same handle.
 */
package com.aldalio.athena_android.athtools.db.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.athtools.utils.DataBaseUtils;

import java.io.File;

public class SQLbaseHelper extends SQLiteOpenHelper {

    private static final String DATANAME = "school.db";
    private static final int VERSION = 2;
    private SQLiteDatabase db = null;

    /**
     * These field initializers run after super() returns and before the constructor body. The
     * paths are therefore set by the time getReadableDatabase triggers onUpgrade and Backup, and
     * APP.activity must be non-null by then.
     */
    private String newPath = Environment.getExternalStorageDirectory()
            + "/feng_contactsBackup";
    File absolutePath = APP.activity.getDatabasePath(DATANAME);
    String dbPath = absolutePath.toString();

    public SQLbaseHelper(Context context) {
        super(context, DATANAME, null, VERSION);
        db=this.getReadableDatabase();


    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建老师表
        db.execSQL("create table teacher" +
                "(id integer primary key autoincrement," +
                "name text," +
                "title text," +
                "content text)");

        Log.e("AAA", "成功");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("AAA", oldVersion + "---" + newVersion);

        // SQLiteOpenHelper calls onUpgrade only when the stored version is lower, so this branch
        // is taken on every upgrade.
        if (oldVersion < newVersion) {

            Backup();
        }
    }


    public boolean execData(String sql, Object[] bindArgs) {
        try {

            db.execSQL(sql,bindArgs);


        } catch (Exception e) {
            // Any failure, including an SQL error, is swallowed and reported only as false.
            return false;
        }
        return true;
    }

    private void Backup() {
        // 数据备份到sd卡
        DataBaseUtils du = new DataBaseUtils(APP.activity);
        du.doDataBackUp(dbPath, newPath, new DataBaseUtils.MessageShow() {

            @Override
            public void onSuccess() {
                Toast.makeText(APP.activity, "成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPepare() {
                Toast.makeText(APP.activity, "数据库备份中！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail() {
                Toast.makeText(APP.activity, "失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
