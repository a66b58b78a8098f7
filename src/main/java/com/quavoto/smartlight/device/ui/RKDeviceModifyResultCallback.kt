/*
 * Handles the server reply after a device-setting change and passes the new values to the detail
 * activity. It receives the values that were sent to the server. On success it picks one toast and
 * then updates each switch whose value was sent. On failure it may show a radar tip dialog for the
 * clicked setting row, and it logs the failure.
 */
package com.quavoto.smartlight.device.ui

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.device.bean.DeviceModel
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

/**
 * Most Int arguments use 1 for "on" and -1 for "not part of this request". indicatorLedOff uses 0
 * for "on".
 */
internal class RKDeviceModifyResultCallback(
    private val luxEnable: Int?,
    private val sceneSwitch: Int?,
    private val isShowToast: Boolean?,
    private val activity: RKDeviceDetailActivity,
    private val ledEnable: Int?,
    private val deviceList: Int?,
    private val saveImage: Int?,
    private val debugSwitch: Boolean?,
    private val indicatorLedOff: Int?,
    private val gestureEnable: Int?,
) : Function1<HttpModel<Any>, Unit> {
    override fun invoke(response: HttpModel<Any>) {
        if (response.isSuccess) {
            // Picks one of three toasts. luxEnable=1, sceneSwitch=0 with isShowToast=true shows
            // the illuminance-on/automation-off message. luxEnable=0, sceneSwitch=1 with
            // isShowToast=true shows the reverse message. Every other combination, including
            // isShowToast false or null, shows plain success.
            if (luxEnable == null || luxEnable != 1 || sceneSwitch == null || sceneSwitch != 0 || isShowToast != true) {
                if (luxEnable != null && luxEnable == 0) {
                    if (sceneSwitch != null && sceneSwitch == 1 && isShowToast == true) {
                        ToastMaker.showMessage(R.string.automation_on_illuminance_off)
                    } else {
                        ToastMaker.showMessage(R.string.str_success)
                    }
                } else {
                    ToastMaker.showMessage(R.string.str_success)
                }
            } else {
                ToastMaker.showMessage(R.string.illuminance_on_automation_off)
            }
            CHLogUtils.saveAPPLog(activity.TAG, "app修改设备成功")

            // A value of -1 leaves the matching switch untouched
            if (sceneSwitch == null || -1 != sceneSwitch) {
                // The scene setting and the smart-scene row both follow the same sceneSwitch
                // value.
                activity.changeSceneSetting(1 == sceneSwitch)
                activity.changeSmartScene(1 == sceneSwitch)
            }
            if (luxEnable == null || -1 != luxEnable) {
                activity.changeConstantIlluminationSetting(1 == luxEnable)
            }
            if (ledEnable == null || -1 != ledEnable) {
                activity.changeLightSwitch(1 == ledEnable)
            }
            if (deviceList == null || -1 != deviceList) {
                activity.changeDeviceListSwitch(1 == deviceList)
            }
            if (saveImage == null || -1 != saveImage) {
                activity.changeSaveImageSwitch(1 == saveImage)
            }
            // The debug switch can only be turned on from here. False or null leaves it unchanged.
            if (debugSwitch == true) {
                activity.changeDebugSwitchSwitch(true)
            }
            if (indicatorLedOff == null || -1 != indicatorLedOff) {
                // The sense is inverted: indicatorLedOff=0 turns the indicator switch on, and 1
                // (or null) turns it off.
                activity.changeIndicatorLedOffSwitch(0 == indicatorLedOff)
            }
            if (gestureEnable == null || -1 != gestureEnable) {
                activity.changeGestureSetting(1 == gestureEnable)
            }
        } else {
            // Error code 10004 gets special handling only for radar sensors. The dialog is chosen
            // by the type of the row at clickChidPos. Any other row type shows nothing.
            if (MeshAppUtils.isRadarSensor(MeshAppUtils.getDeviceType(activity.deviceInfoBean)) && response.code == 10004) {
                if (activity.deviceModel[activity.clickChidPos].type == DeviceModel.TYPE_DEVICE_CONSTANT_ILLUMINATION) {
                    activity.radarConstanIllmiancetTipsDialog.show()
                } else if (activity.deviceModel[activity.clickChidPos].type == DeviceModel.TYPE_DEVICE_SMART_SCENE) {
                    activity.radarSmartSceneTipsDialog.show()
                }
            }
            // Every failure is logged, whether or not a tip dialog was shown.
            CHLogUtils.saveAPPLog(activity.TAG, "app修改设备失败")
        }
    }

}
