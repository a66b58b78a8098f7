/*
 * Pairs each radar room code with its string type identifier.
 */
package com.quavoto.lightblesdk.Constant

/**
 * Type is a var, so it can be reassigned.
 */
enum class RadarRoomCode(var type: String) {
    RADAR_SCENE("radar_sensor"),
    RADAR_ILLUMINOMETER("lux_sensor")

}
