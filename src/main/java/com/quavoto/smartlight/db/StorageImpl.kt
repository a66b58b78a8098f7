/*
 * Key-value storage over the Storage table through greenDAO, where a key can optionally be scoped
 * to a user id.
 */
package com.quavoto.smartlight.db

import com.quavoto.greendao.api.DBManger
import com.quavoto.greendao.dao.StorageDao
import com.quavoto.greendao.table.Storage

object StorageImpl {

    private val mDao: StorageDao
        get() = DBManger.getInstance().daoSession.storageDao

    /**
     * Ignores userId, so it returns the first row with this key whichever user saved it.
     */
    fun getStorageByKey(key: String): Storage? {
        return mDao.queryBuilder().where(StorageDao.Properties.Key.eq(key))
            .limit(1).build().unique()
    }

    fun saveStorage(storage: Storage): Long? {
        return mDao.insertOrReplace(storage)
    }

    /**
     * Builds a fresh Storage with only key, value and userId set; userId defaults to an empty
     * string when omitted.
     */
    fun saveStorage(key: String, value: String, userId: String = ""): Long? {
        val item = Storage()
        item.key = key
        item.value = value
        item.userId = userId
        return mDao.insertOrReplace(item)
    }

    //根据用户信息获取数据
    fun getStorageByKey(key: String, userId: String): Storage? {
        return mDao.queryBuilder().where(
            StorageDao.Properties.Key.eq(key),
            StorageDao.Properties.UserId.eq(userId)
        )
            .limit(1).build().unique()
    }
}
