/*
 * Renders the device choices for a scene, where each item is either a Sonos group or a mesh
 * device, each shown with a name and an icon. When an icon URL is present, Glide loads it with a
 * local fallback; otherwise a local drawable is used directly. The sceneType passed at
 * construction decides whether each row ends in a radio button showing item.isCheck or in a right
 * arrow.
 */
package com.quavoto.smartlight.scene.adapter

import android.widget.ImageView
import android.widget.RadioButton
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.lightblesdk.Constant.SceneType
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.bean.SceneSingleDeviceItem
import com.quavoto.smartlight.utils.MeshAppUtils

class SingleDeviceListAdapter(
    val datas: MutableList<SceneSingleDeviceItem>,
    private val sceneType: Int
) :
    BaseQuickAdapter<SceneSingleDeviceItem, BaseViewHolder>(R.layout.item_single_device_list, datas) {
    private var TAG = "SingleDeviceListAdapter"
    override fun convert(holder: BaseViewHolder, item: SceneSingleDeviceItem) {
        // Sonos items read sonosDevice; all other items read device.
        if(item.isSonosDevice()) {
            val group = item.sonosDevice
            // The name falls back from a non-empty deviceName to originalName and then to "--", so
            // an empty deviceName with a null originalName shows "--".
            val name =
                group?.deviceName?.takeIf {
                    it.isNotEmpty()
                } ?: group?.originalName
                ?: "--"
            holder.setText(R.id.deviceNameTv, name)
            /*设置图标*/
            val iconUrl = group?.iconUrl
            val imgView = holder.getView<ImageView>(R.id.img)
            // A null or blank URL uses the speaker drawable without starting a network load.
            if(iconUrl.isNullOrBlank()) {
                /*显示本地的默认图片*/
                holder.setImageResource(R.id.img, R.drawable.icon_speaker)
            } else {
                /*校正:
                * android:scaleType= "center"           原始大小,可能撑暴布局
                * android:scaleType= "centerCrop"       裁剪后适配,居中裁剪,项目使用
                * android:scaleType= "fitXY"            放大或缩小,拉伸显示全部
                * android:scaleType= "fitCenter"        居中显示
                * android:scaleType= "fitEnd"           移动到底部显示
                * android:scaleType= "fitStart"         移动到顶部显示
                * android:scaleType= "matrix"           矩阵转换
                * */
                //裁剪后适配,居中裁剪
                imgView.scaleType = ImageView.ScaleType.CENTER_CROP
                /*显示Url网络图片*/
                Glide.with(context)
                    .load(iconUrl)
                    .error(R.drawable.icon_speaker)
                    .into(imgView)
            }
        } else {
            val device = item.device
            // A non-Sonos item without a device returns here, before the name, icon and scene-type
            // steps run.
            if(device==null) return
            val iconUrl = device.iconUrl
            val imgView = holder.getView<ImageView>(R.id.img)
            /*显示:名称设置*/
            holder.setText(R.id.deviceNameTv,device.nodeName)
            // The icon URL is written to the app log for every bound device row.
            CHLogUtils.saveAPPLog(TAG,"iconUrl ${iconUrl}")
            if(iconUrl.isNullOrBlank()){
                /*没有图标地址加载本地图片*/
                holder.setImageResource( R.id.img, MeshAppUtils.getDeviceIcon(device?.getUuid()) );
            } else {
                /*校正:
               * android:scaleType= "center"           原始大小,可能撑暴布局
               * android:scaleType= "centerCrop"       裁剪后适配,居中裁剪,项目使用
               * android:scaleType= "fitXY"            放大或缩小,拉伸显示全部
               * android:scaleType= "fitCenter"        居中显示
               * android:scaleType= "fitEnd"           移动到底部显示
               * android:scaleType= "fitStart"         移动到顶部显示
               * android:scaleType= "matrix"           矩阵转换
               * */
                /*加载网络图片*/
                //裁剪后适配,居中裁剪
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                /*Glide加载*/
                Glide.with(context)
                    .load(iconUrl)
                    .error((MeshAppUtils.getDeviceIcon(device?.getUuid())))
                    .into(imgView)
            }
        }
        // Only the illuminometer scene type shows a radio button on each row; every other type
        // hides it and shows the arrow instead.
        if (sceneType == SceneType.ILLUMINOMETER.type) {
            holder.setGone(R.id.iv_arrow_right, true).setGone(R.id.iv_radio, false)
            holder.getView<RadioButton>(R.id.iv_radio).isChecked = item.isCheck
        } else {
            holder.setGone(R.id.iv_arrow_right, false).setGone(R.id.iv_radio, true)
        }
    }

}
