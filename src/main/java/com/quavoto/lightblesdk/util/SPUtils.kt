package com.quavoto.lightblesdk.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The SDK's SharedPreferences store ("lightblesdk"); init(context) must run first.
 */
object SPUtils {
    private var sp: SharedPreferences? = null

    @JvmStatic
    fun init(context: Context) {
        sp = context.applicationContext.getSharedPreferences("lightblesdk", Context.MODE_PRIVATE)
    }

    /** The stored value of the default's type, or the default when the key is absent. */
    @JvmStatic
    fun get(key: String, defaultValue: Any): Any {
        val p = sp ?: return defaultValue
        return when (defaultValue) {
            is Int -> p.getInt(key, defaultValue)
            is Long -> p.getLong(key, defaultValue)
            is Boolean -> p.getBoolean(key, defaultValue)
            is Float -> p.getFloat(key, defaultValue)
            else -> p.getString(key, defaultValue.toString()) ?: defaultValue
        }
    }
}
