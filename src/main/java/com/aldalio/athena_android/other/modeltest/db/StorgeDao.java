/*
 * Stores and reads StorageBeans rows through an ORMLite Dao keyed by Integer, which the
 * constructor fetches from QuestionHelper. insert, update, selectAll and remove each call that Dao
 * directly. Database errors are printed rather than thrown, and the row counts the Dao returns are
 * logged. If the Dao lookup fails, dao stays null.
 */
package com.aldalio.athena_android.other.modeltest.db;

import android.content.Context;
import android.util.Log;

import com.aldalio.athena_android.appmain.APP;
import com.aldalio.athena_android.other.modeltest.beans.StorageBeans;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class StorgeDao {
    private Dao<StorageBeans, Integer> dao;
    private Context context;


    /**
     * 构造方法---获取dao对象
     */
    public StorgeDao(Context context) {
        this.context = context;
        try {
            // The helper is built from APP.activity, not from the context passed in; the stored
            // context field is not used to open the database.
            dao = QuestionHelper.getInstance(APP.activity).getDao(StorageBeans.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }




    /**
     * 插入一条数据
     */
    public void insert(StorageBeans History) {
        try {
            Log.e("AAA是否成功",dao.create(History)+"");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改数据
     */
    public void update(StorageBeans History) {
        try {
            Log.e("AAA是修改否成功",dao.update(History)+"");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询所有数据
     */
    public List<StorageBeans> selectAll() {
        List<StorageBeans> HistoryList = null;
        try {
            // On failure the list stays null, so callers must handle a null return as well as an
            // empty list.
            HistoryList = dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return HistoryList;
    }

    public void remove() {
        try {
            // Clears the table by loading every row with selectAll and passing that list to
            // dao.delete; the logged value is the number of rows deleted.
            Log.e("AAA删除", dao.delete(selectAll()) + "");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AAA删除",e+"");
        }
    }


}
