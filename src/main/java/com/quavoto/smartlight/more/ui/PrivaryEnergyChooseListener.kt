/*
 * Handles a pick from a one-column list popup on the energy screen. It shows the picked text, and
 * for the PRIMARY and SECOND modes it turns the picked index into a brightness value. That value
 * is stored on the activity and pushed to the right seek bar. It then always calls
 * activity.setData(3).
 */
package com.quavoto.smartlight.more.ui

import com.quavoto.lightblesdk.Constant.EnergyConservationNew
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.databinding.ActivityPrivaryEnergyBinding
import com.quavoto.smartlight.widgets.popWindow.OneListPopWindow

internal class PrivaryEnergyChooseListener(
    private val activity: PrivaryEnergyActivity,
    private val binding: ActivityPrivaryEnergyBinding,
) : OneListPopWindow.OneListListener {

    /**
     * The text is updated for any index. Brightness changes only for indices 0 to 3 in the PRIMARY
     * or SECOND mode. In any other mode or index, rightLightProgress keeps its old value.
     */
    override fun choose(content: String, index: Int) {
        CHLogUtils.saveAPPLog(activity.TAG, "文本 $content")
        binding.situationTv?.text = content
        // 给亮度条赋值
        when (activity.energyConservationNew) {
            // Index 1 gives 10f, and indices 0, 2 and 3 each give 20f. For example, picking index
            // 1 sets both the field and the seek bar to 10.
            EnergyConservationNew.PRIMARY -> {
                when (index) {
                    0 -> {
                        activity.rightLightProgress = 20f
                        binding.rightLightSeekBar.setProgress(activity.rightLightProgress)
                    }
                    1 -> {
                        activity.rightLightProgress = 10f
                        binding.rightLightSeekBar.setProgress(activity.rightLightProgress)
                    }
                    2 -> {
                        activity.rightLightProgress = 20f
                        binding.rightLightSeekBar.setProgress(activity.rightLightProgress)
                    }
                    3 -> {
                        activity.rightLightProgress = 20f
                        binding.rightLightSeekBar.setProgress(activity.rightLightProgress)
                    }
                    else -> {

                    }
                }
            }
            // Each value is half its PRIMARY counterpart: index 1 gives 5f, and indices 0, 2 and 3
            // give 10f.
            EnergyConservationNew.SECOND -> {
                when (index) {
                    0 -> {
                        activity.rightLightProgress = 10f
                        binding.rightLightSeekBar.setProgress(activity.rightLightProgress)
                    }
                    1 -> {
                        activity.rightLightProgress = 5f
                        binding.rightLightSeekBar.setProgress(activity.rightLightProgress)
                    }
                    2 -> {
                        activity.rightLightProgress = 10f
                        binding.rightLightSeekBar.setProgress(activity.rightLightProgress)
                    }
                    3 -> {
                        activity.rightLightProgress = 10f
                        binding.rightLightSeekBar.setProgress(activity.rightLightProgress)
                    }
                    else -> {

                    }
                }
            }
            else -> {}
        }

        // Runs after every pick, including picks that left the brightness untouched.
        activity.setData(3)
    }

    /**
     * Closing the popup needs no handling here.
     */
    override fun dissmiss() {

    }
}
