/*
 * Pairs each event type with its dotted event string, and DEFAULT with the string default.
 */
package com.quavoto.smartlight.constant

enum class RKEventType(var type: String) {
    PROGRESS(type = "thing.event.ota.progress"),
    VERSION(type = "thing.event.version"),
    IMAGE_POST(type = "thing.event.image.post"),
    ONLINE(type = "thing.event.online"),
    OFFLINE(type = "thing.event.offline"),
    UNBIND(type = "thing.event.unbind"),
    PROPERTY_POST(type = "thing.event.property.post"),
    SHOP_NOTIFICATION(type = "thing.event.lookShopInform"),
    /**
     * Uses the same string as PROPERTY_POST, so the string alone cannot tell these two apart.
     */
    RADAR_ILLUMINANCE(type = "thing.event.property.post"),
    DEFAULT("default")
}
