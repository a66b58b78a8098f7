/*
 * Binds each device found while adding devices into an item_add_device row. Each row gets an
 * optional add-result label, a selection mark and a signal-strength icon chosen from rssi. The
 * rest comes from the UUID read from the scan result: that one string drives the device icon, the
 * dashed text shown in deviceMacTv, an occasion label parsed from two of its hex digits, and the
 * device name.
 */
package com.quavoto.smartlight.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.home.bean.AddDeviceItemBean
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.SituationTypeUtils

class AddDeviceAdapter(dataList: MutableList<AddDeviceItemBean>) :
    BaseQuickAdapter<AddDeviceItemBean, BaseViewHolder>(R.layout.item_add_device, dataList) {

    private val TAG = "AddDeviceAdapter"

    override fun convert(holder: BaseViewHolder, item: AddDeviceItemBean) {
        // The status label appears only when showAddStatus is exactly true; null or false hides
        // it.
        if(item.showAddStatus == true){
            holder.setVisible(R.id.statusTv,true)
          holder.setText(R.id.statusTv,item.addStatusContent)
            // The colour is picked by comparing the shown text with the localized success string:
            // a match gets color_main, and any other text gets color_ff0000.
            if(context.getString(R.string.str_success) == item.addStatusContent){
                holder.setTextColor(R.id.statusTv,context.getColor(R.color.color_main))
            }else{
                holder.setTextColor(R.id.statusTv,context.getColor(R.color.color_ff0000))
            }
        }else{
            holder.setVisible(R.id.statusTv,false)
        }

        holder.setVisible(R.id.selectImg,item.isCheck)
        //信号
        val rssi:Int = item.device.rssi

        CHLogUtils.saveAPPLog(TAG, "信号 $rssi")
        // A reading of -128 leaves the signal icon untouched. Otherwise -75 falls in -80..-71 and
        // gets signal_2, while anything above -41, such as -30, reaches the last branch and gets
        // signal_4.
        if(-128 != rssi) {
            if (rssi in -127..-81) {
                holder.setImageResource(R.id.signalIv, R.drawable.signal_1)
            } else if(rssi in -80..-71){
                holder.setImageResource(R.id.signalIv, R.drawable.signal_2)
            } else if (rssi in -70..-41) {
                holder.setImageResource(R.id.signalIv, R.drawable.signal_3)
            } else {
                holder.setImageResource(R.id.signalIv, R.drawable.signal_4)
            }
        }

        val macUuid = MeshAppUtils.getUUID(item.device.scanResult,true)
        //设备图标
        holder.setImageResource(R.id.deviceImage,MeshAppUtils.getDeviceIcon(macUuid))
        //uuid
        val stringBuffer = StringBuffer(macUuid)
        // Each offset already counts the dashes inserted before it, so a 32-character string
        // becomes groups of 8-4-4-4-12.
        stringBuffer.insert(8,"-").insert(13,"-")
            .insert(18,"-").insert(23,"-")

        holder.setText(R.id.deviceMacTv,stringBuffer.toString())
        if(macUuid != null){
            if (macUuid.length >= 18) {

                // Reads characters 16 and 17 of the undashed UUID as one hex byte, so "0A" gives
                // 10. A zero value or a UUID shorter than 18 characters leaves the label blank.
                val occasionNumber = macUuid.substring(16,18).toInt(16)

                CHLogUtils.saveAPPLog(TAG, "occasionNumber $occasionNumber")
                if (occasionNumber > 0) {
                    holder.setText(
                        R.id.occasionTv,
                        SituationTypeUtils.getSituationString(context, occasionNumber)
                    )
                } else {
                    // Blank text is set explicitly so a recycled row does not keep a previous
                    // device's occasion or name.
                    holder.setText(R.id.occasionTv, "")
                }
            } else {
                holder.setText(R.id.occasionTv, "")
            }

            val deviceName = MeshAppUtils.getDeviceName(context,macUuid)
            if (!deviceName.isNullOrBlank()) {
                holder.setText(R.id.deviceNameTv, deviceName)
            } else {
                holder.setText(R.id.deviceNameTv, "")
            }

        }



    }
}
