/*
 * Lazily created singleton that opens the app database through greenDAO's development helper and
 * keeps one DaoSession. init must run before getDaoSession, which returns null until then.
 */
package com.quavoto.greendao.api;

import android.content.Context;

import com.quavoto.greendao.dao.DaoMaster;
import com.quavoto.greendao.dao.DaoSession;

/**
 * Opens the app database once (from the Application) and hands out its one DaoSession.
 */
public class DBManger {

    private static final String DB_NAME = "smart_light.db";

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile DBManger instance;

    private DaoSession daoSession;

    private DBManger() {
    }

    public static DBManger getInstance() {
        if (instance == null) {
            synchronized (DBManger.class) {
                if (instance == null) {
                    instance = new DBManger();
                }
            }
        }
        return instance;
    }

    /**
     * Each call opens the database again and replaces the stored session.
     */
    public void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
