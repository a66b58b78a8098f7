/*
 * Binds scene items to layout_item_scene rows, labelling each one through Constants.getSceneName.
 * The settings text and the switch are registered as child-click views, so taps on them reach the
 * hosting screen's child click listener. sceneType and showSwitch are fixed for each adapter
 * instance and decide whether icons and switches appear.
 */
package com.quavoto.smartlight.mattress.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.lightblesdk.Constant.SceneType
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.constant.Constants

class SceneSettingContentAdapter(list: MutableList<AppManagementDevice.SelectSceneItemBean>,private  var sceneType : SceneType? = null,private var showSwitch:Boolean ?= false) : BaseQuickAdapter<AppManagementDevice.SelectSceneItemBean, BaseViewHolder>(R.layout.layout_item_scene, list){
    init {
        addChildClickViewIds(R.id.sceneSettingTv)
        addChildClickViewIds(R.id.iv_switch)
    }
    override fun convert(helper: BaseViewHolder, item: AppManagementDevice.SelectSceneItemBean) {
        helper.setText(R.id.deviceNameTv, Constants.getSceneName(context, item.data))
        // The icon shows for a null sceneType or any type except ILLUMINOMETER.
        helper.setVisible(R.id.icIv, (sceneType==null || sceneType != SceneType.ILLUMINOMETER))
        // The schedule icon is hidden on every row, whatever the item.
        helper.getView<ImageView>(R.id.iv_schedule).visibility=ImageView.GONE
        // Only a showSwitch of exactly true shows the switch. Its selected state is on when
        // sceneButton is 1.
        if(showSwitch ==true){
            helper.setGone(R.id.iv_switch,false)
            helper.getView<ImageView>(R.id.iv_switch).isSelected=item.data.sceneButton==1
        }
    }
}
