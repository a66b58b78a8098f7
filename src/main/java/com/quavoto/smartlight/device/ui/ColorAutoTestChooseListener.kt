/*
 * Handles a pick from the two-list single-choice popup: the picked text is written to the
 * situation label, and when it equals the text of the activity's fourth or fifth left-list entry,
 * a toast shows that text followed by the product type hint.
 */
package com.quavoto.smartlight.device.ui

import com.quavoto.smartlight.R
import com.quavoto.smartlight.databinding.ActivityColorTestBinding
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.DoubleListSingleChoosePopWindow
import com.quavoto.smartlight.widgets.popWindow.StringCheckBean

//选择场景后显示，第4、5项给出产品类型提示
class ColorAutoTestChooseListener(
    private val binding: ActivityColorTestBinding,
    private val activity: ColorAutoTestActivity
) :
    DoubleListSingleChoosePopWindow.DoubleListSingleChooseListener {
    override fun choose(content: String) {
        binding.situationTv?.text = content

        // The size checks keep the indexes in range, but the casts assume those entries are
        // StringCheckBean and throw ClassCastException otherwise.
        if ((activity.leftDatas.size >= 4) && content.equals((activity.leftDatas[3] as StringCheckBean).stringContent)) {
            ToastMaker.showMessage("$content ${activity.getString(R.string.product_type_tip)}")
        } else if ((activity.leftDatas.size >= 5) && content.equals((activity.leftDatas[4] as StringCheckBean).stringContent)) {
            ToastMaker.showMessage("$content ${activity.getString(R.string.product_type_tip)}")
        }

    }

    /**
     * Closing the popup needs no action here.
     */
    override fun dissMiss() {

    }


}
