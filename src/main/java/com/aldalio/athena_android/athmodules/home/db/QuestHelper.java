/*
 * Opens a SQLite database through SQLiteOpenHelper and creates a question table with id, title,
 * author and type columns the first time the database is created. It runs caller-supplied SQL with
 * bound arguments and reports success as a boolean.
 */
package com.aldalio.athena_android.athmodules.home.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class QuestHelper extends SQLiteOpenHelper{
    private final static String DB_NAME="teacher.db";
    private final static int VERSION =1;
    private SQLiteDatabase db=null;

    public QuestHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        // The database is opened here so that execData can use it straight away.
        db=getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql="create table question(id integer primary key autoincrement,title text,author text,type text)";
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
    /**
     * Any exception from execSQL, such as a syntax error or a constraint failure, becomes false
     * instead of propagating.
     */
    public boolean execData(String sql,Object[] arr){
        try{
            db.execSQL(sql,arr);
            return true;
        }catch (Exception e){
            return false;
        }
    }

}
