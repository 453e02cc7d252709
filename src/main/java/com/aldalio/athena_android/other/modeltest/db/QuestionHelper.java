/*
 * Opens the app's question.db through ORMLite. It creates the table for StorageBeans on the first
 * open and drops and recreates it when the version changes, and getInstance hands out one shared
 * helper.
 */
package com.aldalio.athena_android.other.modeltest.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.aldalio.athena_android.other.modeltest.beans.StorageBeans;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/** The ORMLite database of the answers given in a question set (StorageBeans rows). */
public class QuestionHelper extends OrmLiteSqliteOpenHelper {
    private static final String DB_NAME = "question.db";
    /**
     * Raising VERSION makes onUpgrade drop the table, which loses every stored answer.
     */
    private static final int VERSION = 1;
    private static QuestionHelper instance;
    private final Context app;

    private QuestionHelper(Context app) {
        super(app, DB_NAME, null, VERSION);
        this.app = app;
    }

    /** One helper per application. */
    public static synchronized QuestionHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Only the application context is stored. The helper is rebuilt only when that context
        // differs, so an activity passed in is not held by the static field.
        if (instance == null || instance.app != app) {
            instance = new QuestionHelper(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, StorageBeans.class);
        } catch (SQLException e) {
            // A failed create is only logged, and the open goes on without the table.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors such as a missing table, so the drop-then-create order
            // still runs.
            TableUtils.dropTable(connectionSource, StorageBeans.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
