package com.quavoto.smartlight.utils

/**
 * Kotlin object gives one shared instance, so any state added here is process-wide.
 */
object MeshAppUtils {

}
