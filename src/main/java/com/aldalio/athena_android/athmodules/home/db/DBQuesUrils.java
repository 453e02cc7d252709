/*
 * Holds a QuestHelper built from the caller's Context; constructing one opens the database.
 */
package com.aldalio.athena_android.athmodules.home.db;

import android.content.Context;

public class DBQuesUrils{
    private QuestHelper helper;

    public DBQuesUrils(Context context){
        super();
        helper=new QuestHelper(context);

    }

}
