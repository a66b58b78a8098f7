package com.quavoto.smartlight.utils

/**
 * Key/value settings of the app. The put calls chain and are written out by flush().
 */
interface IPreferences {
    fun getString(key: String, defValue: String = ""): String
    fun getInteger(key: String, defValue: Int = 0): Int
    fun getBoolean(key: String, defValue: Boolean = false): Boolean
    fun putString(key: String, value: String?): IPreferences
    fun putInteger(key: String, value: Int): IPreferences
    fun putBoolean(key: String, value: Boolean): IPreferences
    fun flush()
}
