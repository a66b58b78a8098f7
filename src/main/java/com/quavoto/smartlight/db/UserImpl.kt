/*
 * Reads and writes the local User table through greenDAO; the current user is the row whose userId
 * matches the USER_ID entry in the application preferences.
 */
package com.quavoto.smartlight.db

import com.quavoto.greendao.api.DBManger
import com.quavoto.greendao.dao.UserDao
import com.quavoto.greendao.table.User
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.model.ConstantModel

object UserImpl {

    const val TAG = "UserImpl"

    private val mDao: UserDao
        get() = DBManger.getInstance().daoSession.userDao

    fun deleteAllUser() {
        val results: MutableList<User>? = mDao.queryBuilder()
            .build()
            .list()
        results?.let {
            results.forEach {
                mDao.delete(it)
            }
        }
    }

    fun deleteUserById(id: String) {
        val items = mDao.queryBuilder().where(UserDao.Properties.UserId.eq(id)).build().list()
        // Deletes every row with this id, not just the first; the list result is asserted
        // non-null.
        items!!.forEach {
            mDao.delete(it)
        }
    }

    fun getCurrentUser(): User? {
        var user: User? = null
        try {
            // If the application instance or its preferences are null, null is passed to eq as the
            // id.
            user = mDao.queryBuilder().where(
                UserDao.Properties.UserId.eq(
                    SmartLightApplication.instance?.preferences?.getString(
                        ConstantModel.USER_ID
                    )
                )
            ).limit(1).build().unique()
        } catch (e: Exception) {
            // Any query failure is logged and reported as no current user, so WifiImpl then works
            // with a null userId.
            CHLogUtils.saveAPPLog(TAG, "数据库异常,清除数据库")
            return null
        }
        return user
    }

    fun saveUser(user: User): Long? {
        return mDao.insertOrReplace(user)
    }
}
