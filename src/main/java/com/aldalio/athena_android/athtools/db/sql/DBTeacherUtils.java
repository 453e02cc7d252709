/*
 * Inserts teacher rows into the teacher table through SQLbaseHelper, which opens the database as
 * soon as this object is built.
 */
package com.aldalio.athena_android.athtools.db.sql;

import android.content.Context;

public class DBTeacherUtils {
    private SQLbaseHelper baseHelper;

    public DBTeacherUtils(Context passContext) {
        baseHelper = new SQLbaseHelper(passContext);
    }

    public boolean saveTeacher(String name, String title, String content) {
        // A null field returns false before any SQL runs.
        if (name == null || title == null || content == null)
            return false;
        String sql = "insert into teacher(name,title,content) values(?,?,?)";
        return baseHelper.execData(sql, new String[]{name, title, content});
    }

}
