/*
 * Plays a radar scene preview by turning activity.sceneDataList into a queue of steps with
 * SceneActionRunner.buildQueue. It then sends each step to activity.processData on the main thread
 * and waits SceneActionRunner.delayAfterMs after each one. An empty queue closes the progress
 * dialog and shows a no-data toast. After the last step it shows a success toast and closes the
 * dialog. run must be called from a coroutine, and only the UI work is switched to
 * Dispatchers.Main.
 */
package com.quavoto.smartlight.radar.ui

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.scene.SceneActionRunner
import com.quavoto.smartlight.utils.ToastMaker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class RadarScenePreviewRunner(
    private val activity: RadarSceneProcessActivity
) {

    suspend fun run() {
        CHLogUtils.saveAPPLog(activity.TAG, "线程 ${Thread.currentThread().name}")
        val processDataList = SceneActionRunner.buildQueue(activity.sceneDataList)
        CHLogUtils.saveAPPLog(activity.TAG, "发送次数 ${processDataList.size}")
        if (processDataList.size <= 0){
            withContext(Dispatchers.Main) {
                if (activity.progressDialog.isShowing){
                    activity.progressDialog.dismiss()
                }
                ToastMaker.showMessage(activity.getString(R.string.no_scene_data))
            }
            return
        }

        for (i in processDataList.indices){
            val processData = processDataList[i]
            CHLogUtils.saveAPPLog(activity.TAG, "线程 ${Thread.currentThread().name}")
            withContext(Dispatchers.Main) {
                activity.processData(processData)
                // The success toast appears inside the last step's main-thread block, so it shows
                // before that step's delay runs.
                if (i == processDataList.lastIndex){
                    ToastMaker.showMessage(activity.getString(R.string.preview_success))
                    if (activity.progressDialog.isShowing){
                        activity.progressDialog.dismiss()
                    }
                }
            }
            delay(SceneActionRunner.delayAfterMs(processData))
        }
    }
}
