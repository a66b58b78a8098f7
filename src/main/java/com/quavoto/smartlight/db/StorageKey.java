/*
 * Declares an empty serializable type with no fields or behaviour of its own.
 */
package com.quavoto.smartlight.db;

import java.io.Serializable;

public class StorageKey implements Serializable {

}
