package com.quavoto.smartlight.home.ui

import android.annotation.SuppressLint
import com.quavoto.lightblesdk.Constant.DeviceType
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseFragmentWithPresenter
import com.quavoto.smartlight.device.ui.AirConditionControlActivity
import com.quavoto.smartlight.device.ui.CurtainControlActivity
import com.quavoto.smartlight.device.ui.DeviceDetailActivity
import com.quavoto.smartlight.device.ui.HuancaiControllerSettingActivity
import com.quavoto.smartlight.device.ui.RKDeviceDetailActivity
import com.quavoto.smartlight.device.ui.RelayDetailActivity
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.bean.DeviceOnLineBean
import com.quavoto.smartlight.home.mvp.presenter.DevicesPresenter
import com.quavoto.smartlight.home.mvp.view.DevicesView
import com.quavoto.smartlight.set.ui.BrightSettingActivity
import com.quavoto.smartlight.set.ui.ColorSelectDaliActivity
import com.quavoto.smartlight.set.ui.ColorSelectTwoToneActivity
import com.quavoto.smartlight.set.ui.ColorSelectTwoToneTwoActivity
import com.quavoto.smartlight.set.ui.ColorSelectTwoToneTwoYunShuActivity
import com.quavoto.smartlight.set.ui.ControllerRGBOneActivity
import com.quavoto.smartlight.set.ui.ControllerRGBThreeActivity
import com.quavoto.smartlight.set.ui.ControllerRGBTwoActivity
import com.quavoto.smartlight.set.ui.LightSettingActivity
import com.quavoto.smartlight.set.ui.SelectMonochromeActivity
import com.quavoto.smartlight.set.ui.ShelfLightSettingActivity
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

class DevicesFragment : BaseFragmentWithPresenter<DevicesPresenter, DevicesView>(), DevicesView {

    /**
     * Long-press positions index into this list, so it must stay in step with what the user sees.
     */
    private val changedeviceNodes: MutableList<DeviceOnLineBean> = ArrayList()
    /**
     * Starts at 0 until a permitted long press records a position.
     */
    private var deleteDeviceIndex = 0

    private fun jumpFastConrolPage() {
        //跳转功能匹配
        when (MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)) {
            // Only the gateway branch stores the node as selectedMeshNode before opening its page.
            MeshAppUtils.ZmjDeviceType.GATEWAY -> {
                //网关
                BleMeshManagerImpl.mProvisionedMeshNode?.let { ProvisionedMeshNode ->
                    BleMeshManagerImpl.selectedMeshNode = ProvisionedMeshNode
                    // With no provisioned node, this let does nothing and no page opens.
                    RKDeviceDetailActivity.getCallIntent(mContext, ProvisionedMeshNode)
                }

            }
            // This branch, the panel branch and the else fallback force-unwrap the node, so it
            // must be set before calling or they throw.
            MeshAppUtils.ZmjDeviceType.RELAY -> {
                //继电器
                RelayDetailActivity.getCallIntent(mContext, BleMeshManagerImpl.mProvisionedMeshNode!!)


            }
            MeshAppUtils.ZmjDeviceType.SMART_CURTAIN -> {
                //窗帘电机
                CurtainControlActivity.getCallIntent(mContext, BleMeshManagerImpl.mProvisionedMeshNode!!)
            }
            MeshAppUtils.ZmjDeviceType.HUAN_CAI_CONTROLLER -> {
                //欢彩
                HuancaiControllerSettingActivity.getCallIntent(mContext, PageSource.NORMAL)


            }
            MeshAppUtils.ZmjDeviceType.AIR_CONDITION -> {
                //空调控制
                AirConditionControlActivity.getCallIntent(mContext, PageSource.NORMAL)
            }
            MeshAppUtils.ZmjDeviceType.QIE_XIANG -> {
                //切向灯
                BrightSettingActivity.getCallIntent(mContext, PageSource.NORMAL)
            }
            MeshAppUtils.ZmjDeviceType.RGB_CONTROLL, MeshAppUtils.ZmjDeviceType.RGB_CONTROLL_NFC -> {
                // A null node or a loadType outside 1 to 5 matches no branch, so nothing opens.
                when (BleMeshManagerImpl.mProvisionedMeshNode?.loadType) {
                    1 -> {
                        //RGB_CONTROLL_LOADTYPE_1
                        ControllerRGBOneActivity.getCallIntent(mContext, PageSource.NORMAL)
                    }
                    2 -> {
                        //RGB_CONTROLL_LOADTYPE_2
                        BleMeshManagerImpl.mProvisionedMeshNode?.let { ProvisionedMeshNode ->
                            ControllerRGBTwoActivity.getCallIntent(mContext, PageSource.NORMAL, ProvisionedMeshNode)
                        }
                    }
                    // Load types 3, 4 and 5 share one screen and differ only in the ProductType
                    // passed.
                    3 -> {
                        //RGB_CONTROLL_LOADTYPE_3
                        ControllerRGBThreeActivity.getCallIntent(mContext, PageSource.NORMAL, ProductType.RGB_CONTROLL_LOADTYPE_3)
                    }
                    4 -> {
                        //RGB_CONTROLL_LOADTYPE_4
                        ControllerRGBThreeActivity.getCallIntent(mContext, PageSource.NORMAL, ProductType.RGB_CONTROLL_LOADTYPE_4)
                    }
                    5 -> {
                        //RGB_CONTROLL_LOADTYPE_5
                        ControllerRGBThreeActivity.getCallIntent(mContext, PageSource.NORMAL, ProductType.RGB_CONTROLL_LOADTYPE_5)
                    }
                }
            }
            MeshAppUtils.ZmjDeviceType.BULUCE -> {
                //布鲁克
                BleMeshManagerImpl.mProvisionedMeshNode?.let { ProvisionedMeshNode ->
                    ControllerRGBTwoActivity.getCallIntent(mContext, PageSource.NORMAL, ProvisionedMeshNode)
                }

            }
            MeshAppUtils.ZmjDeviceType.DAIL -> {
                //DALI 灯,调光调色
                ColorSelectDaliActivity.getCallIntent(mContext, PageSource.NORMAL)
            }
            MeshAppUtils.ZmjDeviceType.MONOCHROME -> {
                //单色温
                SelectMonochromeActivity.getCallIntent(mContext, PageSource.NORMAL)
            }
            // Opens the same screen as C15_18WWCW and LXX1TW1CHANNEL below.
            MeshAppUtils.ZmjDeviceType.TWO_TONE -> {
                ColorSelectTwoToneActivity.getCallIntent(mContext, PageSource.NORMAL)
            }

            MeshAppUtils.ZmjDeviceType.SCENE_PANEL_1, MeshAppUtils.ZmjDeviceType.SCENE_PANEL_2, MeshAppUtils.ZmjDeviceType.SCENE_PANEL_3, MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_1, MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_2, MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_3, MeshAppUtils.ZmjDeviceType.SCENE_PANEL, MeshAppUtils.ZmjDeviceType.LINGHUO_PANEL, MeshAppUtils.ZmjDeviceType.XUAN_NIU_PANEL, MeshAppUtils.ZmjDeviceType.XUAN_NIU_BASE_PANEL -> {
                //场景面板等面板类
                DeviceDetailActivity.getCallIntent(mContext, BleMeshManagerImpl.mProvisionedMeshNode!!)
            }

            // A null node is skipped here without opening anything.
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA, MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_HALO_NO_CAMERA_WW, MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA_WW, MeshAppUtils.ZmjDeviceType.LXX1CHANNEL, MeshAppUtils.ZmjDeviceType.C15_20WW, MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_SINGLE, MeshAppUtils.ZmjDeviceType.JIA_JING_SINGLE -> {
                if (BleMeshManagerImpl.mProvisionedMeshNode != null) {
                    BrightSettingActivity.getCallIntent(mContext, PageSource.NORMAL)
                }
            }
            // Both shelf light types open the same settings screen.
            MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT, MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT_NEW -> {
                if (BleMeshManagerImpl.mProvisionedMeshNode != null) {
                    ShelfLightSettingActivity.getCallIntent(mContext, PageSource.NORMAL)
                }
            }
            MeshAppUtils.ZmjDeviceType.C15_18WWCW,MeshAppUtils.ZmjDeviceType.LXX1TW1CHANNEL -> {
                //双白
                ColorSelectTwoToneActivity.getCallIntent(mContext, PageSource.NORMAL)
            }
            // Unlike LXX1TW1CHANNEL, this type opens ColorSelectTwoToneTwoActivity.
            MeshAppUtils.ZmjDeviceType.LXX1TW2CHANNEL -> {
                //双白
                ColorSelectTwoToneTwoActivity.getCallIntent(mContext, PageSource.NORMAL)
            }
            MeshAppUtils.ZmjDeviceType.YUN_SHU_XIDING -> {
                //双白
                ColorSelectTwoToneTwoYunShuActivity.getCallIntent(mContext, PageSource.NORMAL)
            }
            else -> {
                //基本调光类
                LightSettingActivity.getCallIntent(mContext, BleMeshManagerImpl.mProvisionedMeshNode!!)
            }
        }

    }

    /**
     * The Disposable returned by subscribe is discarded, so lint's CheckResult warning is
     * suppressed; the request is not cancelled when the fragment goes away.
     */
    @SuppressLint("CheckResult")
    private fun longClickIsAdminMesh(index:Int) {
        //长按判断是否为管理员
        SmartHttp.appMobilePhoneConnectionStoreHeartBeat(ModifyMeshManager.selectMesh?.id).subscribe({ smartHttpModel ->
            if (smartHttpModel.isSuccess){
                // Only role types 1002 and 1003 may delete a device; any other role only gets the
                // no-permission toast.
                when (smartHttpModel.data.roleType) {
                    1002, 1003 -> {
                        // Set only for permitted roles, so a refused long press leaves the earlier
                        // index in place.
                        deleteDeviceIndex = index
                        //删除设备
                        if (deviceType ==DeviceType.MUSIC || changedeviceNodes[index].isSonosDevice){
                            deleteDialog.setTitle(mContext.resources.getString(R.string.sonos_confirm_delete_device))
                            deleteDialog.setContent(mContext.resources.getString(R.string.sonos_delete_device_hint))
                            deleteDialog.setSureButton(mContext.resources.getString(R.string.confirm))
                        }else{
                            deleteDialog.setTitle(mContext.resources.getString(R.string.str_delete_device))
                            deleteDialog.setContent(mContext.resources.getString(R.string.str_remove_device_hint))
                            deleteDialog.setSureButton(mContext.resources.getString(R.string.str_remove))
                        }
                        // The cancel text is the same for both dialog variants, so it is set once
                        // after the branch.
                        deleteDialog.setCancelButton(mContext.resources.getString(R.string.cancel))
                        deleteDialog.show()
                    }
                    else -> {
                        ToastMaker.showMessage(R.string.no_permision)
                    }
                }
                // Logged for any successful heartbeat, whether or not the role allowed deletion.
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
            }else{
                // A failed response and a request error both end here, showing the network dialog
                // instead of the delete dialog.
                netWorkDetectionDialog.show()
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
            }
        }, { error ->
            netWorkDetectionDialog.show()
            CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：${error.message}")
        })
    }
}
