// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.foundation.event;

import com.telink.ble.mesh.foundation.Event;

public class StatusNotificationEvent extends Event<String> {
    private final com.telink.ble.mesh.core.message.NotificationMessage notificationMessage;

    public StatusNotificationEvent(Object sender, String type, com.telink.ble.mesh.core.message.NotificationMessage notificationMessage) {
        super(sender, type);
        this.notificationMessage = notificationMessage;
    }

    public com.telink.ble.mesh.core.message.NotificationMessage getNotificationMessage() { return notificationMessage; }
}
