package com.quavoto.lightblesdk.ble

/**
 * A delayed step of the SDK, chosen by its case number. Case 1: the add flow's last step after
 * every model is bound, posting BindNodeSuccess for the node just added. Other cases do nothing.
 */
class ScanTimeoutRunnable(private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            1 -> BleMeshManagerImpl.postBindNodeSuccess()
        }
    }
}
