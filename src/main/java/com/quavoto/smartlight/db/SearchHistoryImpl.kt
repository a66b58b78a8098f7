/*
 * Keeps a keyword search history in the table behind SearchHistoryDao, with one row per distinct
 * keyword stamped when it is added, plus lookups and single or bulk deletes.
 */
package com.quavoto.smartlight.db

import com.quavoto.greendao.api.DBManger
import com.quavoto.greendao.dao.SearchHistoryDao
import com.quavoto.greendao.table.SearchHistory

object SearchHistoryImpl {

    private const val TAG = "SearchHistoryImpl"

    /**
     * The getter has no backing field, so the DAO is fetched again from the shared session on
     * every access.
     */
    private val mDao: SearchHistoryDao
        get() = DBManger.getInstance().daoSession.searchHistoryDao

    private fun queryDataByContent(content: String): SearchHistory? {
        return mDao.queryBuilder().where(SearchHistoryDao.Properties.Keyword.eq(content)).limit(1).build().unique()
    }

    fun addData(text: String) {
        // An existing keyword is left as it is, so searching it again does not refresh its time.
        if (queryDataByContent(text) == null) {
            val item = SearchHistory()
            item.keyword = text
            // Stored in seconds, not milliseconds: 1700000000123 ms becomes 1700000000.
            item.time = System.currentTimeMillis() / 1000
            mDao.insertOrReplace(item)
        }
    }

    fun deleteAllData() {
        val list = queryAllData()
        list?.let {
            list.forEach {
                mDao.delete(it)
            }
        }
    }

    fun deleteDataByContent(content: String) {
        // Only the first row with this keyword is removed.
        val item = mDao.queryBuilder().where(SearchHistoryDao.Properties.Keyword.eq(content)).limit(1).build().unique()
        item?.let {
            mDao.delete(item)
        }
    }

    fun queryAllData(): List<SearchHistory>? {
        return mDao.queryBuilder().list() ?: emptyList()
    }
}
