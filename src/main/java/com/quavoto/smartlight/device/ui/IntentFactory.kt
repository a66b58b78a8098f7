/*
 * Static helpers that put a string resource into a caller's name map and build explicit Intents
 * for a target class, some with one String extra. The helpers sit in the companion and need no
 * instance, while caseIndex is held by each IntentFactory object.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources

class IntentFactory(@JvmField val caseIndex: Int) {

    companion object {
        @JvmStatic
        fun putStringResource(resources: Resources, id: Int, checkMessage: String, nameMap: LinkedHashMap<String, String>, key: String) {
            val name = resources.getString(id)
            // LinkedHashMap keeps insertion order, so a new key is appended at the end, and an
            // existing key keeps its place but takes the new string.
            nameMap[key] = name
        }

        @JvmStatic
        fun createIntent(context: Context, paramName: String, startActivity: Context, cls: Class<*>?): Intent {
            // The Intent's package context comes from startActivity, not from the context
            // argument.
            return Intent(startActivity, cls)
        }

        @JvmStatic
        fun createIntentWithExtra(
            context: Context,
            cls: Class<*>?,
            key: String,
            value: String
        ): Intent {
            val intent = Intent(context, cls)
            intent.putExtra(key, value)
            return intent
        }

        @JvmStatic
        fun createIntent(context: Context, cls: Class<*>?, key: String, value: String?): Intent =
            Intent(context, cls).putExtra(key, value)

        @JvmStatic
        fun newIntent(context: Context, cls: Class<*>?, key: String, value: String?): Intent =
            Intent(context, cls).putExtra(key, value)
    }
}
