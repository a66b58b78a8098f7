/*
 * Stores Wi-Fi names and passwords per logged-in user. Each lookup first asks UserImpl for the
 * current user, so every call runs a user query. addData updates the password of a name that is
 * already saved, or inserts a new row.
 */
package com.quavoto.smartlight.db

import com.quavoto.greendao.api.DBManger
import com.quavoto.greendao.dao.WifiDao
import com.quavoto.greendao.table.Wifi

object WifiImpl {

    private const val TAG = "WifiImpl"

    private val mDao: WifiDao
        get() = DBManger.getInstance().daoSession.wifiDao

    /**
     * 新增一条
     * @param wifiName:String 重复不会添加
     * @param wifiPwd:String 密码将直接修改
     * */
    fun addData(wifiName: String, wifiPwd: String) {
        val item = queryDataWithName(wifiName)
        item?.let {
            item.wifiPwd = wifiPwd
            mDao.insertOrReplace(item)
        } ?: run {
            val info = Wifi()
            info.wifiName = wifiName
            info.wifiPwd = wifiPwd
            info.userId = UserImpl.getCurrentUser()?.userId
            mDao.insertOrReplace(info)
        }
    }

    /**
     * 删除当前用户的数据
     * */
    fun deleteAllData() {
        val items = queryAllData()
        // Only the current user's rows are removed, because queryAllData filters by userId.
        items?.let {
            it.forEach {
                mDao.delete(it)
            }
        }
    }

    /**
     * 查询当前用户的所有信息
     * */
    fun queryAllData(): List<Wifi>? {
        return mDao.queryBuilder()
            .where(WifiDao.Properties.UserId.eq(UserImpl.getCurrentUser()?.userId))
            .list()
            ?: emptyList()
    }

    fun queryDataWithName(name: String): Wifi? {
        return mDao.queryBuilder()
            .where(
                UserImpl.getCurrentUser()?.userId.let { if (it == null) WifiDao.Properties.UserId.isNull() else WifiDao.Properties.UserId.eq(it) },
                WifiDao.Properties.WifiName.eq(name)
            )
            .build()
            .unique()
    }

    fun saveData(wifi: Wifi) {
        mDao.insertOrReplace(wifi)
    }
}
