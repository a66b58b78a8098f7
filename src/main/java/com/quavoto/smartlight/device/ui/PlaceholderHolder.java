/*
 * Declares an empty final class with no fields or methods.
 */
package com.quavoto.smartlight.device.ui;

public final class PlaceholderHolder {
}
