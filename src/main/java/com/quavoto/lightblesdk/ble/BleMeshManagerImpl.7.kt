package com.quavoto.lightblesdk.ble

import android.content.Context
import app.toast.ToastUtils
import com.quavoto.lightblesdk.R
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.loglibrary.CHLogUtils
import no.nordicsemi.android.mesh.MeshManagerCallbacks
import no.nordicsemi.android.mesh.MeshProvisioningStatusCallbacks
import no.nordicsemi.android.mesh.MeshStatusCallbacks
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus

private const val TAG = "BleMeshManagerImpl"

/**
 * Turns raw status replies from mesh lights and controllers into EventBus events and user toasts.
 * Each reply is [status, opcode, payload...], and status 0 means success.
 */
class BleMeshManagerImpl : MeshProvisioningStatusCallbacks, MeshStatusCallbacks, MeshManagerCallbacks,
    BleMeshManagerCallbacks {

    /**
     * These fields are process-wide, so the toast throttle below is shared by every instance.
     */
    companion object {
        private var mContext: Context? = null
        private var lastTime : Long =0;
        private var temSrc: Int = -1
    }
    /**
     * Logs and returns false when the array is shorter than length. Callers then drop the reply
     * without posting any event.
     */
    private fun hasLength(paramas: ByteArray, length: Int): Boolean {
        if (paramas.size < length) {
            CHLogUtils.saveAPPLog(TAG,"数据长度错误 size=${paramas.size}")
            return false
        }
        return true
    }

    /**
     * isQuery is passed through to the events so a query answer can be told apart from a reply to
     * a set command.
     */
    fun processData(isQuery: Boolean,paramas: ByteArray) {
        CHLogUtils.saveAPPLog(TAG,"数据测试 ${Arrays.bytesToHexString(paramas)}")
        // Status and opcode are both needed, so anything under two bytes is dropped before any
        // event is posted.
        if (!hasLength(paramas, 2)) return
        // result is true only for status 0. Every non-zero status still falls through to the
        // opcode handling below with result false.
        val result = paramas[0] == 0x00.toByte()
        val exceptionCode = MeshParserUtils.unsignedByteToInt(paramas[0])
        CHLogUtils.saveAPPLog(TAG,"状态码$exceptionCode")
        val exceptionMessage: String
        // If mContext is null, every branch yields an empty message, so the toast text is empty
        // too.
        exceptionMessage = when (exceptionCode) {
            0x01 -> when (MeshParserUtils.unsignedByteToInt(paramas[1])) {
                0x0C -> mContext?.getString(R.string.str_wifi_error) ?: ""
                0x0D -> mContext?.getString(R.string.data_exception) ?: ""
                0x0F -> mContext?.getString(R.string.device_not_support) ?: ""
                0x63 -> mContext?.getString(R.string.str_failed_network) ?: ""
                else -> mContext?.getString(R.string.data_exception) ?: ""
            }
            0x02 -> mContext?.getString(R.string.please_turn_light) ?: ""
            0x03 -> mContext?.getString(R.string.device_is_lock_and_contact_relevant_person) ?: ""
            // With status 0x04, opcode 0x80 gives an empty message; any other opcode gets the 5G
            // or not-found text.
            0x04 -> if(0x80==MeshParserUtils.unsignedByteToInt(paramas[1])) ""else mContext?.getString(R.string.wifi_5g_or_not_found) ?: ""
            0x05 -> mContext?.getString(R.string.device_too_far_away_from_wifi_router) ?: ""
            0x0A -> mContext?.getString(R.string.low_power) ?: ""
            0xff -> mContext?.getString(R.string.device_not_support) ?: ""
            254 -> mContext?.getString(R.string.device_camera_error) ?: ""
            250 -> mContext?.getString(R.string.luminaire_is_demo_mode) ?: ""
            251 -> mContext?.getString(R.string.temperature_camera_too_high) ?: ""
            252 -> mContext?.getString(R.string.commodity_popularity_camera_failure) ?: ""
            253 -> mContext?.getString(R.string.auto_mode_camera_failure) ?: ""
            else -> if (paramas[0].toInt() == 0x00) "" else mContext?.getString(R.string.data_exception) ?: ""
        }
        // ExceptionData is posted for every non-zero status. Only the toast is throttled, to at
        // most one per 3000 ms across all replies.
        if (exceptionCode != 0) {
            val tempTime = System.currentTimeMillis()
            CHLogUtils.saveAPPLog(TAG,"时间 $tempTime ${MeshParserUtils.bytesToHex(paramas, true)}")
            EventBus.getDefault().post(EventBusSdkBean.ExceptionData(exceptionCode, exceptionMessage))
            if (tempTime - lastTime > 3000) {
                // lastTime moves forward even when the toast is skipped for opcode 0xF7. So a
                // socket error also holds back other toasts for the next 3 seconds.
                lastTime = tempTime
                if (MeshParserUtils.unsignedByteToInt(paramas[1]) != 0xF7) {
                    ToastUtils.show(exceptionMessage)
                }
            }
        }
        // Opcodes not listed below are ignored, but any error event and toast for them has already
        // been sent.
        val opcode = MeshParserUtils.unsignedByteToInt(paramas[1])
        when (opcode) {
            0x01 -> {
                if (!hasLength(paramas, 3)) return
                // Only a byte value of 1 counts as on. Any other value reads as off.
                val switch = paramas[2].toInt() == 0x01
                EventBus.getDefault().post(EventBusSdkBean.SwitchStatus(switch, result))
                CHLogUtils.saveAPPLog(TAG,"灯打开或者关闭：open=$switch,result=$result")
            }
            0x02 -> {
                // H, S and B are two bytes each, high byte second
                if (paramas.size<8){
                    CHLogUtils.saveAPPLog(TAG,"色盘数据长度错误")
                    return
                }
                // Each pair is swapped so the high byte comes first for bytesToInt. For example,
                // bytes 2..3 = 0x68 0x01 give H = 0x0168 = 360.
                val h = byteArrayOf(paramas[3], paramas[2])
                val s = byteArrayOf(paramas[5], paramas[4])
                val b = byteArrayOf(paramas[7], paramas[6])
                EventBus.getDefault()
                    .post(
                        EventBusSdkBean.ColorWheel(
                            MeshParserUtils.bytesToInt(h),
                            MeshParserUtils.bytesToInt(s),
                            MeshParserUtils.bytesToInt(b)
                        )
                    )
                CHLogUtils.saveAPPLog(
                    TAG,"色盘数据：H=${MeshParserUtils.bytesToHex(h, false)},s=${MeshParserUtils.bytesToHex(s, false)},b=${MeshParserUtils.bytesToHex(b, false)}")
            }

            0x03 -> {
                if (!hasLength(paramas, 3)) return
                val colorTemperatureValue = MeshParserUtils.unsignedByteToInt(paramas[2])
                EventBus.getDefault().post(EventBusSdkBean.ColorTemperature(colorTemperatureValue))
                CHLogUtils.saveAPPLog(TAG,"色温数据：colorTemperature= $colorTemperatureValue")
            }

            0x04 -> {
                if (!hasLength(paramas, 3)) return
                val brightness = MeshParserUtils.unsignedByteToInt(paramas[2])
                EventBus.getDefault().post(EventBusSdkBean.ColorBrightness(brightness, result))
                CHLogUtils.saveAPPLog(TAG,"颜色亮度数据：brightness= $brightness,result=$result")
            }

            0x05 -> {
                CHLogUtils.saveAPPLog(TAG,"配方数据设置回复：$result")
                if (!hasLength(paramas, 4)) return
                EventBus.getDefault().post(EventBusSdkBean.LightMethod(MeshParserUtils.unsignedByteToInt(paramas[3]), MeshParserUtils.unsignedByteToInt(paramas[2]),result))
            }

            0x07 -> {
                CHLogUtils.saveAPPLog(TAG,"闪灯设置回复：$result")
            }

            0x11 -> {
                if (!hasLength(paramas, 3)) return
                // Four or more bytes mean a two-byte little-endian brightness. Exactly three bytes
                // mean a single unsigned byte.
                val brightness = if (paramas.size >= 4) MeshParserUtils.bytesToInt(byteArrayOf(paramas[3], paramas[2])) else MeshParserUtils.unsignedByteToInt(paramas[2])
                EventBus.getDefault().post(EventBusSdkBean.Brightness(brightness, result))
                CHLogUtils.saveAPPLog(TAG,"单独亮度数据：brightness= $brightness,result=$result")
            }
            0x12 ->{
                if (!hasLength(paramas, 5)) return
                val status = MeshParserUtils.unsignedByteToInt(paramas[2])
                val mask = MeshParserUtils.unsignedByteToInt(paramas[3])
                val h = MeshParserUtils.unsignedByteToInt(paramas[4])
                // gradientTime defaults to 0 when byte 5 is absent.
                val gradientTime = if (paramas.size >= 6) MeshParserUtils.unsignedByteToInt(paramas[5]) else 0
                var temperature=0
                var s=0
                var b=0;
                var type=0
                // Bytes 6..10 are read only when all of them are present. Otherwise s, b,
                // temperature and type all stay 0.
                if (paramas.size>=11){
                    // Bytes 6..7 are little-endian, the same as the H/S/B pairs.
                    s= MeshParserUtils.bytesToInt(byteArrayOf(paramas[7], paramas[6]))
                    b=MeshParserUtils.unsignedByteToInt(paramas[8]);
                    temperature = MeshParserUtils.unsignedByteToInt(paramas[9])
                    type=MeshParserUtils.unsignedByteToInt(paramas[10]);
                }
                EventBus.getDefault().post(EventBusSdkBean.EnergySavingSetting(result, status, mask, h, gradientTime,s,b,temperature,type,isQuery))
                CHLogUtils.saveAPPLog(TAG,"节能  result $result status $status time $mask light $h gradientTime $gradientTime h $s s $b temperature $temperature type $type isQuery $isQuery")

            }
            0x15 -> {
                //设置设备类型为0-10v 控制器返回
                EventBus.getDefault().post(EventBusSdkBean.setControllerDeviceTypeResult())
                CHLogUtils.saveAPPLog(TAG,"设置0-10v控制器类型成功")
            }
            0x19->{
                if (!hasLength(paramas, 3)) return
                val status=MeshParserUtils.unsignedByteToInt(paramas[2])
                // groupId is -1 when the reply has no byte 3.
                val groupId= if (paramas.size >= 4) MeshParserUtils.unsignedByteToInt(paramas[3]) else -1
                EventBus.getDefault().post(EventBusSdkBean.GoodsHeatSwitch(result,status,groupId))
                CHLogUtils.saveAPPLog(TAG,"客流统计开关,result=$result,状态：$status")
            }

            0x1a->{
                if (!hasLength(paramas, 3)) return
                // Byte 2 equal to 0 means success here. Any other value reports failure.
                val isOpen = paramas[2].toInt() == 0x00
                CHLogUtils.saveAPPLog(TAG,"发送WiFi信息:result:$isOpen")
                EventBus.getDefault().post(EventBusSdkBean.WIFIResult(isOpen))
            }
            0x06-> {
                if (!hasLength(paramas, 3)) return
                EventBus.getDefault().post(EventBusSdkBean.CameraColorStatus(paramas[2], result))
                CHLogUtils.saveAPPLog(TAG,"控制状态：${paramas[2].toInt()},result=$result")
            }
            0x0B->{
                if (!hasLength(paramas, 4)) return
                // checkOnce stays -1 when byte 4 is absent. Otherwise it is the signed byte value.
                var checkOnce = -1
                if (paramas.size >= 5) {
                    checkOnce = paramas[4].toInt()
                }
                // Bytes 2..3 are little-endian. For example, 0x2C 0x01 gives an interval of 300.
                val interval = MeshParserUtils.bytesToInt(byteArrayOf(paramas[3], paramas[2]))
                EventBus.getDefault()
                    .post(EventBusSdkBean.ColorAutoTest(result, interval, checkOnce))
                CHLogUtils.saveAPPLog(TAG,"自动颜色识别测试 interval=${interval},result=$result checkOnce=$checkOnce")
            }
            0x0C->{
                // This check comes before the length check, so a two-byte reply with status 1
                // still raises WIFIError.
                if (exceptionCode == 1) {
                    EventBus.getDefault().post(EventBusSdkBean.WIFIError())
                    return
                }
                if (!hasLength(paramas, 6)) return
                // Nine or more bytes select https; anything shorter gets http.
                val url = if (paramas.size >= 9) StringBuilder("https://") else StringBuilder("http://")
                // Bytes 2..5 are each written in decimal and joined with dots to form the host.
                url.append(MeshParserUtils.unsignedByteToInt(paramas[2]).toString())
                url.append(".")
                url.append(MeshParserUtils.unsignedByteToInt(paramas[3]).toString())
                url.append(".")
                url.append(MeshParserUtils.unsignedByteToInt(paramas[4]).toString())
                url.append(".")
                url.append(MeshParserUtils.unsignedByteToInt(paramas[5]).toString())
                url.append("/bmp")
                var x = -1
                var y = -1
                // x and y stay -1 unless bytes 6 and 7 are both present.
                if (paramas.size >= 8) {
                    x = MeshParserUtils.unsignedByteToInt(paramas[6])
                    y = MeshParserUtils.unsignedByteToInt(paramas[7])
                }
                CHLogUtils.saveAPPLog(TAG,"wifi传过来的图片地址:$url,result:$result x $x y $y")
                EventBus.getDefault().post(EventBusSdkBean.WIFIUrl(result, exceptionCode, url.toString(), x, y))
            }
            0x0D->{
                if (paramas.size < 8) {
                    CHLogUtils.saveAPPLog(TAG,"meta2的自定义页面长度错误")
                    return
                }
                // The first two fields are little-endian pairs from bytes 2..3 and 4..5. The last
                // two are single bytes 6 and 7.
                val customization = EventBusSdkBean.Meta2Customization(
                    MeshParserUtils.bytesToInt(byteArrayOf(paramas[3], paramas[2])),
                    MeshParserUtils.bytesToInt(byteArrayOf(paramas[5], paramas[4])),
                    MeshParserUtils.unsignedByteToInt(paramas[6]),
                    MeshParserUtils.unsignedByteToInt(paramas[7]),
                    isQuery,
                    result
                )
                EventBus.getDefault().post(customization)
                CHLogUtils.saveAPPLog(TAG,"meta2的自定义页面：meta2Customization= $customization")
            }
            0x31->{
                // Shorter replies are dropped silently, with no log line.
                if (paramas.size>=3){
                    val time=MeshParserUtils.unsignedByteToInt(paramas[2])
                    EventBus.getDefault().post(EventBusSdkBean.Brightness(time,result))
                    CHLogUtils.saveAPPLog(TAG,"单独场景渐变时间数据：gradientTime= $time,result=$result")
                }
            }
            0x32->{
                var wifiName=""
                // The name is everything from byte 2 to the end, decoded as UTF-8. It is empty
                // when the reply is too short.
                if (paramas.size > 3) {
                    val len = paramas.size - 2
                    val bytes = ByteArray(len)
                    System.arraycopy(paramas, 2, bytes, 0, len)
                    wifiName =String(bytes, Charsets.UTF_8)
                }
                CHLogUtils.saveAPPLog(TAG,"WiFi信息 $wifiName")
                EventBus.getDefault().post(EventBusSdkBean.WiFiMessageResult(isQuery,wifiName))
            }
            0x3C->{
                val obj = Arrays.bytesToHexString(paramas)
                if (isQuery) {
                    if (obj.length > 4) {
                        // The parser receives the hex text with its first four characters removed.
                        val data = EventBusSdkBean.HuancaiDataParser.parseHex(obj.substring(4))
                        EventBus.getDefault().post(data)
                    }
                } else if (paramas.size > 2 && MeshParserUtils.unsignedByteToInt(paramas[2]) == 255) {
                    EventBus.getDefault().post(EventBusSdkBean.setControllerDeviceTypeResult())
                }
            }
            0x59->{
                CHLogUtils.saveAPPLog(TAG,"设置锁定时间:result:$result")
                EventBus.getDefault().post(EventBusSdkBean.LockTimeSettingResult(result))
            }

            0x5c->{
                if (!hasLength(paramas, 3)) return
                val obj = MeshParserUtils.unsignedByteToInt(paramas[2])
                CHLogUtils.saveAPPLog(TAG,"手动触发:result:$result")
                EventBus.getDefault().post(EventBusSdkBean.ManualTriggerResult(result,obj))

            }
            0x5d->{
                CHLogUtils.saveAPPLog(TAG,"rgb:result:$result")
                EventBus.getDefault().post(EventBusSdkBean.CurrentLightResult(result))
            }


            0x62->{
                CHLogUtils.saveAPPLog(TAG,"电子围栏: $result")
                EventBus.getDefault().post(EventBusSdkBean.GoodsPositionProcessResult(result))
            }
            0x63->{
                if (!hasLength(paramas, 4)) return
                MeshParserUtils.unsignedByteToInt(paramas[2])
                Arrays.byteToIntHigh(paramas[3])
                Arrays.byteToIntLow(paramas[3])
                CHLogUtils.saveAPPLog(TAG,"中继发送URL结果:result$result")
                EventBus.getDefault().post(EventBusSdkBean.RelaySendUrlResult(result))
            }
            0x69->{
                CHLogUtils.saveAPPLog(TAG,"主从数据：result=$result")
                EventBus.getDefault().post(EventBusSdkBean.MasterSlaveValue(isQuery, result))
            }
            0x1D->{
                if (!hasLength(paramas, 3)) return
                // Any value other than 1 in byte 2 counts as online, including 0 and values above
                // 1.
                val isOnline = MeshParserUtils.unsignedByteToInt(paramas[2]) != 1
                CHLogUtils.saveAPPLog(TAG,"中继器:result:$result ${if (isOnline) "在线" else "离线"}")
                EventBus.getDefault().post(EventBusSdkBean.RelayResult(result, isOnline))
            }
            0x1E->{
                if (!hasLength(paramas, 8)) return
                // openTime is little-endian, taken from bytes 2..3.
                val openTime=MeshParserUtils.bytesToInt(byteArrayOf(paramas[3], paramas[2]))
                val leiTempValue = MeshParserUtils.unsignedByteToInt(paramas[4])
                val bright = MeshParserUtils.unsignedByteToInt(paramas[5])
                val min_color_mired = MeshParserUtils.unsignedByteToInt(paramas[6])
                val max_color_mired = MeshParserUtils.unsignedByteToInt(paramas[7])
                CHLogUtils.saveAPPLog(TAG,"控制器RGB:isQuery:$isQuery h $openTime s $leiTempValue rgbBright $bright bright $min_color_mired colorTemperature $max_color_mired")
                EventBus.getDefault().post(EventBusSdkBean.ControllerRGBResult(isQuery, openTime,leiTempValue,bright,min_color_mired,max_color_mired))
            }
            0x1F->{
                //dali控制器
                if (!hasLength(paramas, 4)) return
                val colorTempValue = MeshParserUtils.unsignedByteToInt(paramas[2])
                val bright = MeshParserUtils.unsignedByteToInt(paramas[3])
                CHLogUtils.saveAPPLog(TAG,"Dali控制器色温:isQuery:$isQuery colorTemperature $colorTempValue bright $bright")
                EventBus.getDefault().post(EventBusSdkBean.ControllerDaliColorTemperatureResult(isQuery, bright,colorTempValue))
            }
            0x20->{
                if (!hasLength(paramas, 4)) return
                val led1Data = MeshParserUtils.unsignedByteToInt(paramas[2])
                val led2Data = MeshParserUtils.unsignedByteToInt(paramas[3])
                var max_color_mired = 0
                if (paramas.size > 4) {
                    max_color_mired = MeshParserUtils.unsignedByteToInt(paramas[4])
                }
                CHLogUtils.saveAPPLog(TAG,"单色控制器:result:$result led1Data $led1Data led2Data $led2Data")
                EventBus.getDefault().post(EventBusSdkBean.ControllerMonochromeResult(isQuery, led1Data, led2Data,max_color_mired))
            }
            0x21->{
                if (!hasLength(paramas, 4)) return
                val min_color_mired = MeshParserUtils.unsignedByteToInt(paramas[2])
                val max_color_mired = MeshParserUtils.unsignedByteToInt(paramas[3])
                CHLogUtils.saveAPPLog(TAG,"控制器色温范围:result:$result lowColorTemp $min_color_mired highColorTemp $max_color_mired")
                EventBus.getDefault().post(EventBusSdkBean.ControllerTemperatureRangeResult(isQuery, min_color_mired, max_color_mired))
            }
            0x22->{
                //双色控制
                if (!hasLength(paramas, 4)) return
                val colorTemp = MeshParserUtils.unsignedByteToInt(paramas[2])
                val bright = MeshParserUtils.unsignedByteToInt(paramas[3])
                CHLogUtils.saveAPPLog(TAG,"双色控制器:result:$result colorTemp $colorTemp bright $bright")
                EventBus.getDefault().post(EventBusSdkBean.ControllerTwoToneResult(isQuery, colorTemp, bright))
            }
            0x23->{
                //双路双色
                /**
                 * 1  colorTemp;	2	bright;	3	colorTempDown;	4	brightDown;
                 */
                if (!hasLength(paramas, 6)) return
                val colorTemp = MeshParserUtils.unsignedByteToInt(paramas[2])
                val bright = MeshParserUtils.unsignedByteToInt(paramas[3])
                val colorTempDown = MeshParserUtils.unsignedByteToInt(paramas[4])
                val brightDown = MeshParserUtils.unsignedByteToInt(paramas[5])
                CHLogUtils.saveAPPLog(TAG,"双路双色:result:$result colorTemp $colorTemp bright $bright colorTempDown $colorTempDown brightDown $brightDown")
                EventBus.getDefault().post(EventBusSdkBean.ControllerTwoToneTwoResult(isQuery, colorTemp, bright,colorTempDown,brightDown))
            }
            0x24->{
                //窗帘开关
                val obj = Arrays.bytesToHexString(paramas)
                // A set reply whose hex text is not exactly 12 characters posts failure and stops
                // here.
                if (!isQuery && obj.length != 12) {
                    EventBus.getDefault().post(EventBusSdkBean.CurtainDeviceResult(false))
                    return
                }
                if (!hasLength(paramas, 6)) return
                // In byte 4, bit 0 clear means closed and bit 1 clear means positive direction.
                val value = MeshParserUtils.unsignedByteToInt(paramas[4])
                val isClose = MeshParserUtils.getBitValue(value,0)== 0
                val isPositive = MeshParserUtils.getBitValue(value,1)== 0
                // Byte 5 is the current position, read as an unsigned byte.
                val currentPosition = MeshParserUtils.unsignedByteToInt(paramas[5])

                CHLogUtils.saveAPPLog(TAG,"窗帘控制:isClose:$isClose ,isPositive:$isPositive,currentPosition:$currentPosition")
                EventBus.getDefault().post(EventBusSdkBean.CurtainDeviceResult(true, isClose,isPositive,currentPosition))
            }
            0x27, 0x28, 0x29, 0x2A, 0x80 -> {
                // dp is the opcode itself, so it is one of 0x27..0x2A or 0x80.
                val dp = MeshParserUtils.unsignedByteToInt(paramas[1])
                CHLogUtils.saveAPPLog(TAG, "面板场景:result:$result dp:$dp")
                // The flag is true only for replies of at least 8 bytes with byte 3 equal to 8 and
                // byte 6 equal to 0.
                EventBus.getDefault().post(EventBusSdkBean.PanelSceneResult(isQuery,dp,result, paramas.size >=  8 && MeshParserUtils.unsignedByteToInt(paramas[3]) == 8&& MeshParserUtils.unsignedByteToInt(paramas[6]) == 0))
            }
            0x0F->{
                if (!hasLength(paramas, 3)) return
                val sceneValue = MeshParserUtils.unsignedByteToInt(paramas[2])
                EventBus.getDefault().post(EventBusSdkBean.SenceSetting(result, sceneValue))
                CHLogUtils.saveAPPLog(TAG,"场景设置,result=$result,场景值为：$sceneValue")
            }
            0x25->{
                //空调状态
                if (isQuery) {
                    if (paramas.size < 7) {
                        CHLogUtils.saveAPPLog(TAG,"空调状态:数据长度不足 size=${paramas.size}")
                        return
                    }
                    val airCondition = EventBusSdkBean.AirConditionStatusData.parse(paramas)
                    if (airCondition == null) {
                        CHLogUtils.saveAPPLog(TAG,"空调状态:解析失败，长度=${paramas.size}")
                        return
                    }
                    CHLogUtils.saveAPPLog(TAG,"空调状态:isQuery=$isQuery,result=$result,$airCondition")
                    // A query answer carries -1 as the result code. A set reply carries byte 2 and
                    // no status.
                    EventBus.getDefault().post(EventBusSdkBean.AirConditionStatusResult(-1, airCondition))
                } else {
                    if (!hasLength(paramas, 3)) return
                    val airControllerResult = MeshParserUtils.unsignedByteToInt(paramas[2])
                    EventBus.getDefault().post(EventBusSdkBean.AirConditionStatusResult(airControllerResult, null))
                }
            }
            0xFC->{
                if (!hasLength(paramas, 3)) return
                val open=paramas[2].toInt()==0x01
                EventBus.getDefault().post(EventBusSdkBean.PowerOffHoldStatus(open,result))
                CHLogUtils.saveAPPLog(TAG,"断电保持状态：open=$open,result=$result")
            }
            0x2B->{
                //单火面板
                if (!hasLength(paramas, 5)) return
                val oneStatus = MeshParserUtils.unsignedByteToInt(paramas[2])==1
                val twoStatus = MeshParserUtils.unsignedByteToInt(paramas[3])==1
                val threeStatus = MeshParserUtils.unsignedByteToInt(paramas[4])==1
                CHLogUtils.saveAPPLog(TAG,"单火面板:result:$result oneStatus $oneStatus twoStatus $twoStatus threeStatus $threeStatus")
                EventBus.getDefault().post(EventBusSdkBean.SingleFireResult(isQuery, oneStatus,twoStatus,threeStatus))
            }
            0xf7->{

                // Power and voltage are unsigned little-endian pairs in tenths. For example, 0xE8
                // 0x03 is 1000, which gives 100.0. There is no length guard, so missing fields
                // become 0.
                val power = if(paramas.size >= 4) {
                    (MeshParserUtils.unsignedBytesToInt(paramas[2], paramas[3]) / 10f)
                } else {
                    0f
                }
                // Voltage comes from bytes 6..7. Bytes 4..5 are not read.
                val voltage = if(paramas.size >= 8) {
                    (MeshParserUtils.unsignedBytesToInt(paramas[6], paramas[7]) / 10f)
                } else {
                    0f
                }
                EventBus.getDefault().post(EventBusSdkBean.SmartSocketMarkResult(isQuery,power,result,voltage))
            }
            0x64-> {
                if (!hasLength(paramas, 4)) return
                // power is little-endian from bytes 2..3. maxPower falls back to 0 when bytes 4..5
                // are absent.
                val power =  MeshParserUtils.bytesToInt(byteArrayOf(paramas[3], paramas[2]))
                val maxPower = if(paramas.size >= 6) {
                    MeshParserUtils.bytesToInt(byteArrayOf(paramas[5], paramas[4]))
                } else {
                    0
                }
                CHLogUtils.saveAPPLog(TAG,"单独功率数据：power= $power,maxPower= $maxPower,result=$result")
                EventBus.getDefault().post(
                    EventBusSdkBean.PowerValue(
                        power,
                        maxPower,
                        result,
                        isQuery
                    )
                )
            }
            0xFE->{
                // Bytes 2..8 are required. Byte 9 is never read.
                if (!hasLength(paramas, 9)) return
                // The version text is byte 2 followed by the two values that Arrays derives from
                // byte 3, joined with dots.
                val version = "${MeshParserUtils.unsignedByteToInt(paramas[2])}.${Arrays.byteToIntHigh(paramas[3])}.${Arrays.byteToIntLow(paramas[3])}"
                val bypass = MeshParserUtils.unsignedByteToInt(paramas[4]) == 0x01
                val dimmable = MeshParserUtils.unsignedByteToInt(paramas[5]) == 0x01
                // Any non-zero value in byte 6 enables dimming. bypass and dimmable, by contrast,
                // need exactly 1.
                val isDimEnable: Boolean = MeshParserUtils.unsignedByteToInt(paramas[6]) != 0x00
                val quietDimMin: Int = MeshParserUtils.unsignedByteToInt(paramas[7])
                val quietDimMax: Int = MeshParserUtils.unsignedByteToInt(paramas[8])
                // Both unoccupied settings are -1 when their byte is missing.
                val wuRenMinTime = if(paramas.size >= 11) MeshParserUtils.unsignedByteToInt(paramas[10]) else -1
                var wuRenDrop = if(paramas.size >=12) MeshParserUtils.unsignedByteToInt(paramas[11]) else -1
                // EnergySaveInfo takes max before min, which is the reverse of the byte order 7
                // then 8.
                val config = EventBusSdkBean.AllSettingConfig(version, bypass, wuRenMinTime,dimmable, EventBusSdkBean.AllSettingConfig.EnergySaveInfo(isDimEnable, quietDimMax, quietDimMin), temSrc,wuRenDrop)
                CHLogUtils.saveAPPLog(TAG,"设备所有设置项:$config")
                EventBus.getDefault().post(config)
            }
            else -> {
            }
        }
    }
}
