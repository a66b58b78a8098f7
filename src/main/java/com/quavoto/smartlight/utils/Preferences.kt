/*
 * Reads go straight to the SharedPreferences. Writes go through one editor, created on the first
 * put and reused by every later put. flush applies them together and drops the editor, so the next
 * put starts a new batch.
 */
package com.quavoto.smartlight.utils

import android.content.SharedPreferences

/**
 * IPreferences kept in one SharedPreferences file; puts are collected in one editor until flush().
 */
class Preferences(private val sharedPreferences: SharedPreferences) : IPreferences {

    companion object {
        const val preferencesName = "smart_light_preferences"
    }

    private var editor: SharedPreferences.Editor? = null

    private fun edit(): SharedPreferences.Editor {
        // Reuses the pending editor so that chained puts land in one batch.
        return editor ?: sharedPreferences.edit().also { editor = it }
    }

    override fun getString(key: String, defValue: String): String {
        // Kotlin treats the platform result as nullable, so a null falls back to the default.
        return sharedPreferences.getString(key, defValue) ?: defValue
    }

    override fun getInteger(key: String, defValue: Int): Int {
        return sharedPreferences.getInt(key, defValue)
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defValue)
    }

    override fun putString(key: String, value: String?): IPreferences {
        edit().putString(key, value)
        return this
    }

    override fun putInteger(key: String, value: Int): IPreferences {
        edit().putInt(key, value)
        return this
    }

    override fun putBoolean(key: String, value: Boolean): IPreferences {
        edit().putBoolean(key, value)
        return this
    }

    override fun flush() {
        // apply writes to disk in the background; with no put since the last flush there is no
        // editor and nothing happens.
        editor?.apply()
        editor = null
    }
}
