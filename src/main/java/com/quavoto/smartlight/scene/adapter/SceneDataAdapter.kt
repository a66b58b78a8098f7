/*
 * Binds the rows of a scene's action list in a multi-type list adapter. Each item's type selects a
 * layout in init and a branch in convert. Mesh device and group rows get a name, an icon and a
 * status label decoded from the hex string in actionData. Delay rows turn a count of seconds into
 * minutes and seconds. Sonos rows go through bindSonosItem, which takes the name and icon from the
 * item or from SonosDeviceStore and builds the status text from JSON read by parseSonosAction.
 * Layout rows show actionData as plain text.
 */
package com.quavoto.smartlight.scene.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.SceneProductType
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneDataResult
import com.quavoto.smartlight.constant.Constants
import com.quavoto.smartlight.device.bean.HuancaiLightEffectCodec
import com.quavoto.smartlight.device.bean.HuancaiLightEffectPayload
import com.quavoto.smartlight.device.bean.HuancaiMusicRhythmCodec
import com.quavoto.smartlight.home.SonosDeviceStore
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.utils.MeshParserUtils

/**
 * 场景ADAPTER
 */
class SceneDataAdapter(datas: MutableList<SceneDataResult>) : BaseMultiItemQuickAdapter<SceneDataResult, BaseViewHolder>(datas) {
    /**
     * Log tag for the CHLogUtils calls in the device branch. It is assigned in init, so it is set
     * before any convert call.
     */
    private lateinit var TAG:String
    /**
     * Registers one layout per item type, and the base adapter picks the layout from each item's
     * type. Rows of TYPE_DEVICE, TYPE_DEVICE_GROUP and TYPE_SONOS share item_scene_data, while
     * delay rows and layout rows use their own layouts.
     */
    init {
        addItemType(SceneDataResult.TYPE_DEVICE, R.layout.item_scene_data)
        addItemType(SceneDataResult.TYPE_DEVICE_DELAY, R.layout.item_scene_delay)
        addItemType(SceneDataResult.TYPE_DEVICE_GROUP, R.layout.item_scene_data)
        addItemType(SceneDataResult.TYPE_SONOS, R.layout.item_scene_data)
        addItemType(SceneDataResult.TYPE_LAYOUT, R.layout.item_radar_add_click)
        TAG = "SceneDataAdapter"
    }

    /**
     * The view type selects the branch. In the shared device and group layout, elementType then
     * decides whether the name and icon come from device fields or group fields, and both cases go
     * on to the same actionData decoding below.
     */
    override fun convert(holder: BaseViewHolder, item: SceneDataResult) {
        when (holder.itemViewType) {
            SceneDataResult.TYPE_DEVICE, SceneDataResult.TYPE_DEVICE_GROUP -> {
                when (item.elementType) {
                    SceneDataResult.TYPE_DEVICE -> {
                        holder.setText(R.id.deviceNameTv, item.deviceName)
                        CHLogUtils.saveAPPLog(TAG,"uuid "+item.uuid)
                        // Looks up provisioner data from the device uuid. Its iconUrl, when
                        // present and not blank, takes priority over the bundled icon.
                        val subStringUUidData = MeshAppUtils.getSubstringUUidProvisioner(item.uuid)
                        val iconUrl = subStringUUidData?.iconUrl
                        CHLogUtils.saveAPPLog(TAG,"iconUrl "+iconUrl)
                        if (!iconUrl.isNullOrBlank()) {
                            val imageView = holder.getView<ImageView>(R.id.img)
                            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                            // Glide loads the remote icon and shows the bundled icon for the
                            // device's uuid if the load fails, so a URL that cannot be loaded
                            // still leaves a device icon.
                            Glide.with(context).load(iconUrl)
                                .error(MeshAppUtils.getDeviceIcon(MeshAppUtils.getSubstringUUidProvisioner(item.uuid)?.uuid))
                                .into(imageView)
                        } else {
                            // Without a URL, the bundled icon is chosen from the uuid in the
                            // provisioner data.
                            holder.setImageResource(
                                R.id.img,
                                MeshAppUtils.getDeviceIcon(MeshAppUtils.getSubstringUUidProvisioner(item.uuid)?.uuid)
                            )
                        }
                    }

                    SceneDataResult.TYPE_DEVICE_GROUP -> {
                        holder.setText(R.id.deviceNameTv, item.groupName)
                        // groupId is converted to Int to find the group in the current mesh
                        // network. If there is no id, no mesh manager or no matching group, the
                        // image view is left as it is.
                        val id = item.groupId?.toInt()
                        val group = if (id != null) BleMeshManagerImpl.mMeshManagerApi?.getMeshNetwork()?.getGroup(id) else null
                        if (group != null) {
                            holder.getView<ImageView>(R.id.img)
                                .setImageResource(
                                    when (group.getGroupType()) {
                                        // Each group type number maps to a fixed icon. Any other
                                        // number, 3 included, uses icon_same_type.
                                        1 -> R.drawable.icon_different_type
                                        2 -> R.drawable.icon_scene_recognize
                                        4 -> R.drawable.icon_passenger_count
                                        5 -> R.drawable.icon_curtain
                                        6 -> R.drawable.icon_air_condition
                                        else -> R.drawable.icon_same_type
                                    }
                                )
                        }
                    }
                }

                val actionData = item.actionData
                // Without action data the row shows only its name and icon, and typeTv is not set.
                if (actionData.isNullOrBlank()) {
                    return
                }
                //0c1000010101
                if (actionData == null || actionData.length < 8) {
                    return
                }
                val action = actionData.subSequence(6, 8)
                // 后续字段只在对应分支里读取
                val action1 by lazy { actionData.subSequence(8, 10) }
                val action2 by lazy { actionData.subSequence(10, 12) }
                val action3 by lazy { actionData.subSequence(12, 14) }
                if (action == "01") {
                    if (action1 == "01") {
                        holder.setText(R.id.typeTv, R.string.str_open)
                    } else if (action1 == "00") {
                        holder.setText(R.id.typeTv, R.string.str_close)
                    }
                } else if (action == "06") {
                    // For code "06", action1 "01" and "02" select the open and close auto mode
                    // labels. Any other value leaves typeTv unchanged.
                    if (action1 == "01") {
                        holder.setText(R.id.typeTv, R.string.str_open_auto_mode)
                    } else if (action1 == "02") {
                        holder.setText(R.id.typeTv, R.string.str_close_auto_mode)
                    }
                } else if (action == "0D") {
                    // Codes "0D" and "11" show fixed labels and read no further field.
                    holder.setText(R.id.typeTv, R.string.customer_define_color_new)
                } else if (action == "11") {
                    holder.setText(R.id.typeTv, R.string.light_adjust)
                } else if (action == "24") {
                    // Code "24" reads action2 and action3, so it needs at least 14 characters, and
                    // shorter data leaves typeTv unchanged. action2 "01" picks open, close or stop
                    // from action3, and action2 "03" shows a percentage.
                    if (actionData.length >= 14) {
                        if (action2 == "01") {
                            if (action3 == "01") {
                                holder.setText(R.id.typeTv, R.string.str_open)
                            } else if (action3 == "02") {
                                holder.setText(R.id.typeTv, R.string.str_close)
                            } else if (action3 == "03") {
                                holder.setText(R.id.typeTv, R.string.stop_1)
                            }
                        } else if (action2 == "03") {
                            // The position byte is hex: "32" gives 50, which is shown as the open
                            // string followed by "50%".
                            val position = actionData.subSequence(12, 14).toString()
                            val dataInt = Integer.parseInt(position, 16)
                            holder.setText(
                                R.id.typeTv,
                                context.getString(R.string.open) + dataInt + "%"
                            )
                        }
                    }
                } else if (action == "3C") {
                    // Everything after the action code is the effect parameter, converted from hex
                    // into bytes, and the byte count picks the parser.
                    val paramHx = actionData.substring(8)
                    val bytes = MeshParserUtils.toByteArray(paramHx)
                    // Six or more bytes are read as a light effect payload and labelled static or
                    // dynamic by its effect type. Four or five bytes are read as a music rhythm
                    // payload. Fewer than four bytes leave typeTv unchanged.
                    if (bytes.size >= 6) {
                        val payload = HuancaiLightEffectCodec.parse(bytes)
                        if (payload.effectType == HuancaiLightEffectPayload.EffectType.STATIC.code) {
                            holder.setText(R.id.typeTv, R.string.str_set_static_scenes)
                        } else if (payload.effectType == HuancaiLightEffectPayload.EffectType.DYNAMIC.code) {
                            holder.setText(R.id.typeTv, R.string.str_set_dynamic_scenes)
                        }
                    } else if (bytes.size >= 4) {
                        val payload = HuancaiMusicRhythmCodec.parse(bytes)
                        if (payload.effectType == HuancaiLightEffectPayload.EffectType.MUSIC.code) {
                            // For a music effect that is switched off, the label is music close.
                            // When it is switched on, the label is music open if the device's
                            // default rhythm is used, and the music scenes label otherwise.
                            if (payload.switchOn) {
                                if (payload.isRhythmEffectDeviceDefault) {
                                    holder.setText(R.id.typeTv, R.string.str_set_music_open)
                                } else {
                                    holder.setText(R.id.typeTv, R.string.str_set_music_scenes)
                                }
                            } else {
                                holder.setText(R.id.typeTv, R.string.str_set_music_close)
                            }
                        }
                    }
                } else if (action == "25") {//空调开关/模式
                    // For code "25", action1 "01" shows open or close depending on action2.
                    if(action1 == "01"){
                        if (action2 == "01") {
                            holder.setText(R.id.typeTv, R.string.str_open)
                        } else if (action2 == "00") {
                            holder.setText(R.id.typeTv, R.string.str_close)
                        }
                    }else if(action1 == "02" && actionData.length >= 14){
                        // For action1 "02", the temperature byte is an offset from 16, and the
                        // next byte holds the mode in its low nibble and the fan speed in its high
                        // nibble. Trace: "08" then "12" give 8 + 16 = 24, mode 2 (str_hot) and
                        // speed 1 (str_low_speed), and the three parts are joined with "、".
                        val tempStr = actionData.substring(10, 12)
                        val temp = Integer.parseInt(tempStr, 16)
                        val tempNum =  temp + 16
                        val tempModeStr = actionData.substring(12, 14)
                        val tempMode = Integer.parseInt(tempModeStr, 16)
                        val modeNum = tempMode and 0xf
                        val speedNum =( tempMode shr 4) and 0xf
                        // An unknown mode nibble falls back to the cooling label, and an unknown
                        // speed nibble falls back to auto.
                        val mode = when (modeNum) {
                            0 -> context.getString(R.string.str_auto)
                            1 -> context.getString(R.string.str_cold)
                            2 -> context.getString(R.string.str_hot)
                            3 -> context.getString(R.string.str_dry)
                            4 -> context.getString(R.string.str_wind)
                            else -> context.getString(R.string.str_cold)
                        }
                        val speed = when (speedNum) {
                            0 -> context.getString(R.string.str_auto)
                            1 -> context.getString(R.string.str_low_speed)
                            2 -> context.getString(R.string.str_middle_speed)
                            3 -> context.getString(R.string.str_high_speed)
                            else -> context.getString(R.string.str_auto)
                        }
                        holder.setText(R.id.typeTv, "$mode、$tempNum、$speed")
                    }
                } else if (action == "35") {
                    // For code "35", the label depends on action1 and on the item's control type,
                    // and it starts empty.
                    var keyType = ""
                    if (action1 == "01") {
                        // For the RECOGNISE_SECOND and RECOGNISE_SECOND_PLUS control types, a
                        // single device shows open and any other element type shows all open.
                        // Other control types show the line lamp AI on label. The "00" case below
                        // mirrors this with close labels.
                        when (item.controlType) {
                            SceneProductType.RECOGNISE_SECOND_PLUS.type, SceneProductType.RECOGNISE_SECOND.type -> {
                                when(item.elementType){
                                    SceneDataResult.TYPE_DEVICE -> keyType = context.getString(R.string.str_open)
                                    else -> keyType = context.getString(R.string.str_all_open)
                                }
                            }
                            else -> keyType = context.getString(R.string.scene_line_lamp_ai_on)
                        }
                        holder.setText(R.id.typeTv, keyType)
                    } else if (action1 == "00") {
                        when (item.controlType) {
                            SceneProductType.RECOGNISE_SECOND_PLUS.type, SceneProductType.RECOGNISE_SECOND.type -> {
                                when(item.elementType){
                                    SceneDataResult.TYPE_DEVICE -> keyType = context.getString(R.string.str_close)
                                    else -> keyType = context.getString(R.string.str_all_close)
                                }
                            }
                            else -> keyType = context.getString(R.string.scene_line_lamp_ai_off)
                        }
                            holder.setText(R.id.typeTv, keyType)
                    } else if (action1 == "ff" || action1 == "FF" || action1 == "fF" || action1 == "Ff") {
                        // The byte after ff selects the scene key. If it is missing or no key maps
                        // to it, keyType stays "" and the text is cleared.
                        val indexStr = if (actionData.length >= 12) actionData.substring(10, 12) else null
                        // The index is hex, so "0a" gives 10 before it is mapped to a scene key.
                        val index = indexStr?.let { Integer.parseInt(it, 16) }
                        val key = index?.let { Constants.getRkSceneKey(it) }
                        if (key != null) {
                            keyType = Constants.getSceneName(context, null, key)
                        }
                        holder.setText(R.id.typeTv, keyType)

                        // iv_tip is only set in this branch. For RECOGNISE_SECOND_PLUS it is
                        // hidden when roomMatched is true and shown when roomMatched is false or
                        // null. For any other control type it is hidden.
                        when (item.controlType) {
                            SceneProductType.RECOGNISE_SECOND_PLUS.type -> holder.setGone(
                                R.id.iv_tip,
                                item.roomMatched == true
                            )

                            else -> holder.setGone(R.id.iv_tip, true)
                        }
                    }
                } else {
                    // Any action code not handled above clears the status text.
                    holder.setText(R.id.typeTv, "")
                }
            }

            SceneDataResult.TYPE_DEVICE_DELAY -> {
                val actionData = item.actionData
                // The delay is a decimal count of seconds split into minutes and seconds. "125"
                // gives 2 minutes 5 seconds, and "45" has no minutes, so it shows only the
                // seconds.
                if (!actionData.isNullOrEmpty()) {
                    val index = actionData.toInt()
                    val minTime = index / 60//分
                    val secTime = index % 60;//秒数
                    val spanTime = if (minTime == 0) secTime.toString() + context.getString(R.string.str_seconds) else minTime.toString() + context.getString(R.string.time_minute) + secTime.toString() + context.getString(R.string.str_seconds)
                    holder.setText(R.id.tv_delay_time, spanTime)
                }
            }

            SceneDataResult.TYPE_SONOS -> {
                bindSonosItem(holder, item)
            }

            SceneDataResult.TYPE_LAYOUT -> {
                // Layout rows use actionData as the text of their click label, not as an action.
                holder.setText(R.id.tv_click_txt, item.actionData)
            }
        }
    }

    /**
     * 渲染 Sonos 音箱卡片，右侧显示场景中设置的 Sonos 动作。
     */
    private fun bindSonosItem(holder: BaseViewHolder, item: SceneDataResult) {
        val uuid = item.uuid
        // The store lookup may return null, so every field read from player is optional.
        val player: AppManagementDevice.OtherDevics? = SonosDeviceStore.find(uuid)

        // The name falls back from the item's name to the store's device name, then to its
        // original name, and finally to the literal "Sonos". Empty strings are skipped in the
        // first two steps but not for originalName.
        val name = item.deviceName?.takeIf { it.isNotEmpty() }
            ?: player?.deviceName?.takeIf { it.isNotEmpty() }
            ?: player?.originalName
            ?: "Sonos"
        holder.setText(R.id.deviceNameTv, name)
        // The tip icon is always hidden on Sonos rows.
        holder.setGone(R.id.iv_tip, true)

        holder.setText(R.id.typeTv, sonosStatusText(item.actionData))

        // The icon URL on the scene item wins over the one from the store. Glide shows
        // icon_speaker if the load fails, and with no URL the speaker icon is set directly.
        val serverIcon = item.iconUrl?.takeIf { it.isNotEmpty() }
            ?: player?.iconUrl
        val imageView = holder.getView<ImageView>(R.id.img)
        if (!serverIcon.isNullOrBlank()) {
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(context)
                .load(serverIcon)
                .error(R.drawable.icon_speaker)
                .into(imageView)
        } else {
            holder.setImageResource(R.id.img, R.drawable.icon_speaker)
        }
    }

    private fun parseSonosAction(actionData: String?): AppManagementDevice.AppSonosSceneActionData? {
        // Blank data and any exception thrown by Gson both give null, which sonosStatusText treats
        // as the default play action.
        if (actionData.isNullOrBlank()) return null
        return try {
            Gson().fromJson(actionData, AppManagementDevice.AppSonosSceneActionData::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 根据场景中的 Sonos actionData 生成右侧状态文字。
     */
    private fun sonosStatusText(actionData: String?): String {
        val action = parseSonosAction(actionData)
        val mode = action?.sonosActionType
        // "pause" shows its fixed label. "favorite" and "playlist" show the saved item name when
        // it is not empty, and a generic label otherwise. Any other type, or no parsed action at
        // all, shows play.
        val modeText = when (mode) {
            "pause" -> context.getString(R.string.sonos_scene_pause)
            "favorite" -> action?.sonosDataName?.takeIf { it.isNotEmpty() }
                ?: context.getString(R.string.sonos_scene_favorite)
            "playlist" -> action?.sonosDataName?.takeIf { it.isNotEmpty() }
                ?: context.getString(R.string.sonos_scene_playlist)
            else -> context.getString(R.string.sonos_scene_play)
        }
        // The volume is added only when volumeEnable is true. A missing volume becomes 20 and
        // values are clamped to 0–100, so 150 is shown as 100%.
        if (action?.volumeEnable != true) return modeText
        val volume = (action.volume ?: 20).coerceIn(0, 100)
        return "$modeText $volume%"
    }
}
