/*
 * Holds one DAO for each of the four entities, built from the DaoMaster's configs with a shared
 * identity-scope type. Each config is cloned before use, so the entity caches belong to this
 * session alone. registerDao then lets the base session route generic entity calls to the right
 * DAO by entity class. clear empties all four caches.
 */
package com.quavoto.greendao.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.quavoto.greendao.table.SearchHistory;
import com.quavoto.greendao.table.Storage;
import com.quavoto.greendao.table.User;
import com.quavoto.greendao.table.Wifi;

/**
 * Holds one DAO per entity for a session, in the form greenDAO generates.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig storageDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig wifiDaoConfig;

    private final SearchHistoryDao searchHistoryDao;
    private final StorageDao storageDao;
    private final UserDao userDao;
    private final WifiDao wifiDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gives this session its own copy, so initIdentityScope attaches a cache that
        // other sessions from the same DaoMaster do not share. get returns null for a DAO class
        // that DaoMaster did not register, and the clone call then throws.
        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        storageDaoConfig = daoConfigMap.get(StorageDao.class).clone();
        storageDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        wifiDaoConfig = daoConfigMap.get(WifiDao.class).clone();
        wifiDaoConfig.initIdentityScope(type);

        // All four configs must be ready before the DAOs are built, since each DAO takes its
        // config and this session at construction.
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        storageDao = new StorageDao(storageDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        wifiDao = new WifiDao(wifiDaoConfig, this);

        // Keyed by entity class, so passing a User to the base session's insert or load reaches
        // userDao.
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(Storage.class, storageDao);
        registerDao(User.class, userDao);
        registerDao(Wifi.class, wifiDao);
    }

    public void clear() {
        // Drops the cached entities so later loads read from the database again; the rows
        // themselves are untouched.
        searchHistoryDaoConfig.clearIdentityScope();
        storageDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        wifiDaoConfig.clearIdentityScope();
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public StorageDao getStorageDao() {
        return storageDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public WifiDao getWifiDao() {
        return wifiDao;
    }
}
