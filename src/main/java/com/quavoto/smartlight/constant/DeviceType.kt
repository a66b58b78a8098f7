/*
 * Lists seventeen device types, each holding a display string in its type field.
 */
package com.quavoto.smartlight.constant

/**
 * type is a var, so an assignment changes the shared enum constant for the whole process.
 */
enum class DeviceType(var type: String) {
    ONE(type = "App"),
    TWO(type = "Caimeta"),
    THREE(type = "Sensetrack"),
    FOUR(type = "PROLED Smart Control"),
    FIVE(type = "SL by AVOLUX"),
    SIX(type = "Hera"),
    SEVEN(type = "Vision"),
    EIGHT(type = "AIMIA"),
    NINE(type = "Bulusi"),
    TEN(type = "AHA"),
    ELEVEN(type = "INTRA"),
    TWELVE(type = "Gesluce"),
    THIRTEEN(type = "AURA"),
    FOURTEEN(type = "SWap to AI"),
    FIFTEEN(type = "Norlux Smart Wireless"),
    SIXTEEN(type = "Obserai"),
    SEVENTEEN(type = "SARIN Smart AI Track")
}
