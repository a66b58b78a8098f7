/*
 * Maps scene and room keys to numeric codes and back, and to localized display strings. Three
 * private maps back the code lookups: room keys to codes, scene keys to codes, and the scene map
 * inverted so that codes lead back to keys. The code lookups return null for null, empty or
 * unknown input. The two string functions read resources through a Context and fall back to other
 * text when a key is unmatched.
 */
package com.quavoto.smartlight.constant

import android.content.Context
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice

object Constants {

    /**
     * Room codes run from 1 to 6; table_lamp has a display name in getRoomByCode but no code here.
     */
    private val rkSceneRoomMap = mapOf(
        "living_room" to 1,
        "coffee_room" to 2,
        "meeting_room" to 3,
        "bedroom" to 4,
        "tearoom" to 5,
        "office_room" to 6
    )

    /**
     * Codes 13 to 15 are unused, and scene keys such as rk_reading, rk_daily or rk_radar_nobody
     * have names in getSceneName but no code.
     */
    private val rkSceneCodeMap = mapOf(
        "rk_computer" to 1,
        "rk_book" to 2,
        "rk_rest" to 3,
        "rk_conserve" to 4,
        "rk_lying" to 5,
        "rk_standing" to 6,
        "rk_visitor" to 7,
        "rk_movie" to 8,
        "rk_meditate" to 9,
        "rk_electronics" to 10,
        "rk_lecture" to 11,
        "rk_meeting" to 12,
        "rk_welcome" to 16,
        "rk_rest_state" to 17
    )
    /**
     * Inverts the scene code map. Every code is distinct, so no key is lost, and code 16 leads
     * back to rk_welcome.
     */
    private val rkSceneKeyMap = rkSceneCodeMap.entries.associate {
        it.value to it.key
    }

    /**
     * An empty string is treated like null, and an unknown key such as rk_daily also gives null.
     */
    fun getRkSceneCode(sceneKey: String?): Int? {
        return if (sceneKey.isNullOrEmpty()) {
            null
        } else {
            rkSceneCodeMap[sceneKey]
        }
    }

    fun getRkSceneKey(code: Int?): String? {
        return if (code == null) {
            null
        } else {
            rkSceneKeyMap[code]
        }
    }

    /**
     * For example, tearoom gives 5 and table_lamp gives null.
     */
    fun getRkSceneRoomCode(roomKey: String?): Int? {
        return if (roomKey.isNullOrEmpty()) {
            null
        } else {
            rkSceneRoomMap[roomKey]
        }
    }

    /**
     * Unlike the code lookups, this takes a non-null key and returns an empty string, not null,
     * for an unknown key.
     */
    fun getRoomByCode(roomCode: String,context:Context): String {
        return when (roomCode) {
            "living_room" -> {
                context.getString(R.string.living_room)
            }

            "coffee_room" -> {
                context.getString(R.string.coffee_room)
            }

            "meeting_room" -> {
                context.getString(R.string.meeting_room)
            }

            "bedroom" -> {
                context.getString(R.string.mattress_bedding_store)
            }

            "tearoom" -> {
                context.getString(R.string.tea_room)
            }

            "office_room" -> {
                context.getString(R.string.office_room)
            }

            "table_lamp" -> {
                context.getString(R.string.table_lamp)
            }
            else -> ""
        }
    }

    /**
     * Both arguments are optional, so a caller may pass a server result, a bare scene key, or
     * both.
     */
    fun getSceneName(
        context: Context,
        result: AppManagementDevice.AppQueryPanelKeyMapResult? = null,
        rkSceneKey: String? = null
    ): String {
        // The result's sceneCode wins unless it is null or empty, in which case rkSceneKey is
        // used; for example, an empty sceneCode with rkSceneKey rk_movie picks the movie string.
        val sceneName = when (if (result?.sceneCode.isNullOrEmpty()) rkSceneKey else result?.sceneCode) {
            "rk_computer" -> {
                // rk_computer and rk_book give the same reading label.
                context.getString(R.string.reading)
            }
            "rk_book" -> {
                context.getString(R.string.reading)
            }
            "rk_rest" -> {
                context.getString(R.string.relax)
            }
            "rk_conserve" -> {
                context.getString(R.string.conserving)
            }
            "rk_lying" -> {
                context.getString(R.string.experience)
            }
            "rk_standing" -> {
                context.getString(R.string.display)
            }
            "rk_visitor" -> {
                context.getString(R.string.visitor)
            }
            "rk_movie" -> {
                context.getString(R.string.movie)
            }
            "rk_meditate" -> {
                context.getString(R.string.meditate)
            }
            "rk_electronics" -> {
                context.getString(R.string.electronics)
            }
            "rk_lecture" -> {
                context.getString(R.string.lecture)
            }
            "rk_meeting" -> {
                context.getString(R.string.meeting)
            }
            "rk_reading" -> {
                context.getString(R.string.screen_read_mode)
            }
            "rk_write" -> {
                context.getString(R.string.read_write_mode)
            }
            // daily
            "rk_daily" -> {
                context.getString(R.string.daily)
            }
            // welcome
            "rk_welcome" -> {
                context.getString(R.string.welcome)
            }
            // nobody/somebody
            "rk_radar_nobody" -> context.getString(R.string.nobody)
            "rk_radar_somebody" -> context.getString(R.string.somebody)
            "rk_rest_state" -> context.getString(R.string.resting)

            else -> result?.sceneName ?: ""
        }
        // An unmatched key falls back to the result's own sceneName, or to an empty string when
        // result is null.
        return sceneName
    }

    const val MANAGER = "MANAGER"


    const val WIFI_NAME = "WIFI_NAME"
    const val WIFI_PASSWORD = "WIFI_PASSWORD"

}
