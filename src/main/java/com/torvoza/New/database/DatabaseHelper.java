/*
 * Opens the SQLite file and hands out DAOs for the template and history tables. getHelper keeps
 * one helper for the whole process, built on the application context. onCreate runs only when the
 * file does not exist yet and creates both tables. Each DAO is fetched from OrmLite on first
 * request and then reused, so callers should go through these getters rather than create their
 * own.
 */
package com.torvoza.New.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's database: saved templates (ConfigData) and print history (ConfigHosData).
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "couplet.db";
    /**
     * SQLiteOpenHelper calls onUpgrade only when this number is higher than the version stored in
     * the file.
     */
    private static final int DATABASE_VERSION = 1;

    private static DatabaseHelper instance;

    private Dao<ConfigData, Integer> configDao;
    private Dao<ConfigHosData, Integer> configHosDao;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * synchronized so that two threads calling at once cannot each create a helper. The
     * application context is used so the helper does not hold on to an activity.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, ConfigData.class);
            TableUtils.createTable(connectionSource, ConfigHosData.class);
        } catch (SQLException e) {
            // onCreate cannot throw SQLException, so the error is rethrown unchecked and opening
            // the database fails instead of continuing without tables.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    /**
     * The first call builds the DAO through OrmLite and later calls return the same object. Any
     * failure comes back as a SQLException to the caller.
     */
    public Dao<ConfigData, Integer> getConfigDao() throws SQLException {
        if (configDao == null) {
            configDao = getDao(ConfigData.class);
        }
        return configDao;
    }

    public Dao<ConfigHosData, Integer> getConfigHosDao() throws SQLException {
        if (configHosDao == null) {
            configHosDao = getDao(ConfigHosData.class);
        }
        return configHosDao;
    }
}
