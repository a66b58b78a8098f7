/*
 * Builds the send queue from the activity's scene data and reports an empty queue on the main
 * thread. Otherwise it processes each item on Main, then suspends for that item's delay.
 */
package com.quavoto.smartlight.scene.ui

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.scene.SceneActionRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Runs the queued scene steps one by one with the configured delay between them.
 */
internal suspend fun SceneProcessActivity.runSceneQueue() {
    CHLogUtils.saveAPPLog(TAG, "线程 ${Thread.currentThread().name}")
    val list = SceneActionRunner.buildQueue(sceneDataList)
    CHLogUtils.saveAPPLog(TAG, "发送次数 ${list.size}")
    if (list.size <= 0) {
        withContext(Dispatchers.Main) { showNoSceneData() }
        return
    }
    list.forEachIndexed { index, result ->
        CHLogUtils.saveAPPLog(TAG, "线程 ${Thread.currentThread().name}")
        // Only the UI work switches to Main; the loop and delay stay on the caller's dispatcher.
        withContext(Dispatchers.Main) { processSceneItem(result, index, list) }
        // The last item's delay also runs, so the function returns only after it ends.
        delay(SceneActionRunner.delayAfterMs(result))
    }
}
