/*
 * Binds scene-occasion results to rows of item_scene_recognition_select, showing a localized room
 * label and a selection mark for each item.
 */
package com.quavoto.smartlight.mattress.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQuerySceneOccasionListResult

/**
 * 场景识别-场景选择-数据适配器
 */
class SceneRecognitionSelectAdapter(val datas: MutableList<AppQuerySceneOccasionListResult>)
    : BaseQuickAdapter<AppQuerySceneOccasionListResult, BaseViewHolder>(R.layout.item_scene_recognition_select, datas) {

    var TAG = "SceneRecognitionSelectAdapter"
    override fun convert(helper: BaseViewHolder, item: AppQuerySceneOccasionListResult) {
        // Maps roomCode to a string resource; any code not listed, including null, gives an empty
        // label. For example "bedroom" shows mattress_bedding_store, not a bedroom string.
        val roomName = when (item.roomCode) {
            "living_room" -> context.getString(R.string.living_room)
            "bedroom" -> context.getString(R.string.mattress_bedding_store)
            "office_room" -> context.getString(R.string.office_room)
            "meeting_room" -> context.getString(R.string.meeting_room)
            "tearoom" -> context.getString(R.string.tea_room)
            "coffee_room" -> context.getString(R.string.coffee_room)
            "table_lamp" -> context.getString(R.string.table_lamp)
            else -> { "" }
        }

        helper.setText(R.id.deviceNameTv, roomName)
        // The selection mark follows roomSelected, so selection changes appear only after the list
        // is re-bound.
        helper.setVisible(R.id.selectImg,item.roomSelected)
    }
}
