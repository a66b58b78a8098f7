// Stand-in for the Telink GATT OTA classes the app copies under com.quavoto.lightblesdk.ble.nocamera (Telink SDK, not served): only the members the app calls.
package com.quavoto.lightblesdk.ble.nocamera;

/** An OTA controller event, told apart by its type. */
public class Event<T> {
    protected final T type;

    public Event(T type) { this.type = type; }

    public T getType() { return type; }
}
