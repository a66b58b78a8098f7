/*
 * Shows a settings hub for one light, one group, or every device in the selected mesh, and routes
 * each tap to the right brightness, color or camera page. The mode comes from the shared
 * ModifyMeshManager flags isAllSet and fromGroup. The companion getCallIntent overloads set these
 * flags before starting the activity, and every method reads them later. Firmware version picks
 * between old and new pages: a single-light launch passes it as an extra, and when it is still
 * "0.0.0" the presenter is asked for the node's config, whose version onAllSettingConfig stores
 * from EventBus. In all-devices and group modes the version normally stays "0.0.0", so the choice
 * comes from scanning mesh nodes' device types, while onResume refreshes server-side group data
 * for those modes.
 */
package com.quavoto.smartlight.set.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityLightSettingBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.mvp.presenter.LightSettingPresenter
import com.quavoto.smartlight.set.mvp.view.LightSettingView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_META1_1_CAMERA
import com.quavoto.smartlight.utils.MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_META1_NO_CAMERA
import com.quavoto.smartlight.utils.ToastMaker
import io.reactivex.android.schedulers.AndroidSchedulers
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Acts as its own LightSettingView, so the presenter built by createPresenter reports back to this
 * activity.
 */
class LightSettingActivity : BaseActivityWithPresenter<LightSettingPresenter,LightSettingView>() ,LightSettingView {
    override val createPresenter: () -> LightSettingPresenter = { LightSettingPresenter(this) }
    /**
     * Runs the 300 ms delayed navigations from the two setting buttons; onDestroy clears its queue
     * so none fires after the activity is gone.
     */
    private val handler = BaseActivity.MyHandler(this)
    private var mVisible = false
    /**
     * Firmware version of the single light; "0.0.0" means unknown and sends both navigation
     * methods to device-type scans or a presenter request. Set from the launch extra in initData
     * and from onAllSettingConfig.
     */
    var firmwareVerson = "0.0.0"
    private val binding: ActivityLightSettingBinding by lazy {
        ActivityLightSettingBinding.inflate(layoutInflater)
    }
    private val rxPermissions:RxPermissions by lazy { RxPermissions(this) }

    //所有灯中是否有Meta1 可调色版本
    private fun allDeviceHasMeat1OneCamera():Boolean{
        // Returns true at the first node, other than the one sharing the selected provisioner's
        // UUID, whose type is the Meta1 camera variant. A missing network gives false. An
        // exception is logged and also yields false, since a match ends the loop at once.
        val mMeshNetwork: MeshNetwork? = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        var isMeat1Version = false
        if (mMeshNetwork != null) {

            try {
                for (node in mMeshNetwork.nodes) {
                    if (node.uuid != mMeshNetwork.selectedProvisioner.provisionerUuid) {
                        val zmjDeviceType = MeshAppUtils.getDeviceType(node)
                        if (ZMJ_DEVICE_META1_1_CAMERA == zmjDeviceType) {
                            isMeat1Version = true
                            break
                        }
                    }
                }
            }catch (e:Exception){
                CHLogUtils.saveAPPLog(TAG,e.message.toString())

            }
        }
        return isMeat1Version
    }


    //组[group]是否有Mate1 可调色版本
    private fun groupHasMeat1OneCamera(group: Group?):Boolean{
        // Same scan as allDeviceHasMeat1OneCamera, limited to nodes whose group from findGroupInfo
        // has the given group's address. Because the addresses are compared with ==, a null group
        // matches nodes for which findGroupInfo yields null.
        val mMeshNetwork: MeshNetwork? = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        var isMeat1Version = false
        if (mMeshNetwork != null) {

            try {
                for (node in mMeshNetwork.nodes) {
                    if (node.uuid != mMeshNetwork.selectedProvisioner.provisionerUuid) {
                        val nodeGroup = MeshAppUtils.findGroupInfo(node)
                        if(nodeGroup?.address == group?.address){
                            val zmjDeviceType = MeshAppUtils.getDeviceType(node)
                            if (ZMJ_DEVICE_META1_1_CAMERA == zmjDeviceType) {
                                isMeat1Version = true
                                break
                            }
                        }

                    }
                }
            }catch (e:Exception){
                CHLogUtils.saveAPPLog(TAG,e.message.toString())

            }
        }
        return isMeat1Version
    }

    /**
     * Decides whether the color page must be the Meta1 one. It defaults to true, so every path
     * that cannot show the absence of a Meta1 device picks ColorSelectActivity: neither mode flag
     * set, no network, a selected group with no models, or an exception.
     */
    private fun hasMeat1():Boolean{
        if (ModifyMeshManager.isAllSet) {
            val mMeshNetwork: MeshNetwork? = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
            if (mMeshNetwork != null) {
                try {
                    for (node in mMeshNetwork.nodes) {
                        CHLogUtils.saveAPPLog(*arrayOf<Any?>(TAG, "uuid ${node.uuid}"))
                        // In all-devices mode only nodes whose UUID begins with "DD", ignoring
                        // case, are checked, and the provisioner's node is not excluded here.
                        if (node.uuid.startsWith("DD", true)) {
                            if(MeshAppUtils.isMeta1Device(MeshAppUtils.getDeviceType(node))){
                                return true
                            }
                        }
                    }
                    return false
                } catch (e: Exception) {
                    CHLogUtils.saveAPPLog(TAG, "获取meshNetWork失败：" + e.message)
                    return true
                }
            }
        } else if (ModifyMeshManager.fromGroup) {
            val selectedGroup = BleMeshManagerImpl.mSelectedGroup
            val groups =
                BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.getModels(selectedGroup)
            // When getModels returns null or an empty collection, size is 0, the scan is skipped
            // and the method falls through to true.
            val size = groups?.size ?: 0
            if (size > 0) {
                val mMeshNetwork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
                if (mMeshNetwork != null) {
                    try {
                        for (node in mMeshNetwork.nodes) {
                            if (node.uuid != mMeshNetwork.selectedProvisioner.provisionerUuid) {
                                // A node may belong to several groups, so each group from
                                // findGroupList is compared with the selected group's address.
                                // Because forEach is inline, the return inside the lambda leaves
                                // hasMeat1 itself.
                                val nodeGroups = MeshAppUtils.findGroupList(node)
                                nodeGroups?.forEach{
                                    if(selectedGroup?.address == it.address){
                                        if(MeshAppUtils.isMeta1Device(MeshAppUtils.getDeviceType(node))){
                                            return true
                                        }
                                    }
                                }
                            }
                        }
                        return false
                    } catch (e: Exception) {
                        CHLogUtils.saveAPPLog(TAG, "获取meshNetWork失败：" + e.message)
                        return true
                    }
                }
            }

        }

        return true
    }

    /**
     * Reads the device type of the currently selected single node. The camera variant uses
     * threshold "0.6.8" and the no-camera variant "0.4.2". The version counts as low when
     * compareVersion(threshold, version) is not negative, so a result of 0 also counts as low. Any
     * other type returns false, which leads to ColorSelectMeta2Activity.
     */
    private fun isMeta1LowVersion(version: String): Boolean {
        val deviceType = MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)
        //按版本号各段数字依次比较
        if (ZMJ_DEVICE_META1_1_CAMERA == deviceType) {

            // Versions are compared segment by segment as numbers, e.g. "0.7.0" is above "0.6.8",
            // so 0.7.0 is not low. Only the leading digits of each segment are used.
            return MeshAppUtils.compareVersion("0.6.8", version) >= 0
        } else if (ZMJ_DEVICE_META1_NO_CAMERA == deviceType) {
            return MeshAppUtils.compareVersion("0.4.2", version) >= 0
        }
        return false
    }



    override fun initView() {
    }


    override val layoutId: Int
        get() = R.layout.activity_light_setting

    override fun initData() {
        val binding = binding
        // Registers before any presenter request below, so the AllSettingConfig event answering
        // getAllSettingConfig can reach onAllSettingConfig.
        EventBus.getDefault().register(this)
        if (!ModifyMeshManager.isAllSet && !ModifyMeshManager.fromGroup) {
            // Only single-light mode reads the extra. The companion always puts it, defaulting to
            // "0.0.0". An absent extra would give null, which toString() turns into the text
            // "null", not "0.0.0".
            firmwareVerson = intent.getStringExtra(VERSION).toString()
            // Requesting the config early lets the version arrive before the user taps a setting
            // button.
            if ("0.0.0" == firmwareVerson) {
                val selectMeshDevice = BleMeshManagerImpl.mProvisionedMeshNode
                if (selectMeshDevice != null) {
                    presenter.getAllSettingConfig(selectMeshDevice)
                }
            }
        }
        binding.titleBar.setBackImageClickListener {
            finishView()
        }
        // Requests the camera permission on each tap and opens CameraActivity only when it is
        // granted; a refusal shows a toast.
        binding.cameraTv.setOnClickListener {
            rxPermissions.request(android.Manifest.permission.CAMERA)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe { granted ->
                    if (granted) {
                        CameraActivity.getCallIntent(mContext)
                    } else ToastMaker.showMessage(R.string.camera_permission_reject)
                }
        }
        // Both setting buttons defer navigation by 300 ms through handler.
        binding.customerTv.setOnClickListener {
            handler.postDelayed({
                checkFirmwareForColorSelect()
            }, 300)

        }

        binding.lightTv.setOnClickListener {
            // Maps the mode flags to the SDK PageSource handed to the brightness page. fromGroup
            // is tested first, but the companion overloads never leave both flags true.
            val pageSource = if(ModifyMeshManager.fromGroup){
                PageSource.GROUP
            }else if(ModifyMeshManager.isAllSet){
                PageSource.ALL_SET
            }else{
                PageSource.NORMAL
            }
            handler.postDelayed({
                openBrightSettingByType(pageSource)
            }, 300)

        }
    }



    override val mContext: Context
        get() = this@LightSettingActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to the lazy binding inflates the layout here; every later use of binding
        // gets these same views.
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending delayed navigations and unregisters from EventBus, matching the register
        // call in initData.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. It only overwrites firmwareVerson, so the next tap on either
     * setting button takes the known-version branch; it does not navigate by itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAllSettingConfig(allSettingConfig: EventBusSdkBean.AllSettingConfig) {
        firmwareVerson = allSettingConfig.version
    }

    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    /**
     * Refreshes server data on every return to the screen. All-devices mode queries group "0" of
     * the selected mesh into meshAllDeviceModel, and group mode queries the selected group's
     * address into meshGroupModel. A success with null data keeps the previous model, a failure
     * only logs the code, and single-light mode makes no request.
     */
    override fun onResume() {
        super.onResume()
        mVisible = true
        if (ModifyMeshManager.isAllSet) {
            SmartHttp.queryMeshGroup(
                ModifyMeshManager.selectMesh?.id.toString(),
                "0"
            )
                .subscribe(object :
                    HttpRequest<HttpModel<MeshGroupModel>>(this, true) {
                    override fun onSuccess(httpModel: HttpModel<MeshGroupModel>) {
                        if (httpModel.isSuccess) {
                            if (httpModel.data != null) {
                                ModifyMeshManager.meshAllDeviceModel = httpModel.data
                            }
                        } else {
                            CHLogUtils.saveAPPLog(
                                TAG,
                                "查询所有设备信息失败：" + httpModel.code
                            )
                        }
                    }
                })
        } else if (ModifyMeshManager.fromGroup) {
            SmartHttp.queryMeshGroup(
                ModifyMeshManager.selectMesh?.id.toString(),
                BleMeshManagerImpl.mSelectedGroup?.address.toString()
            )
                .subscribe(object :
                    HttpRequest<HttpModel<MeshGroupModel>>(this, true) {
                    override fun onSuccess(httpModel: HttpModel<MeshGroupModel>) {
                        if (httpModel.isSuccess) {
                            if (httpModel.data != null) {
                                ModifyMeshManager.meshGroupModel = httpModel.data
                            }
                        } else {
                            CHLogUtils.saveAPPLog(
                                TAG,
                                "查询分组设置信息失败：" + httpModel.code
                            )
                        }
                    }
                })
        }
    }


    /**
     * Picks BrightSettingOldActivity or BrightSettingActivity. With a known version,
     * isMeta1OneCameraLowVersion decides alone. With "0.0.0" and the DeviceType check passing,
     * all-devices mode scans every node and group mode scans the selected group. Single-light mode
     * only asks the presenter for config and opens nothing, so a second tap is needed after
     * onAllSettingConfig stores the version.
     */
    private fun openBrightSettingByType(pageSource:PageSource){
        if ("0.0.0" == firmwareVerson) {
            // Compares fixed DeviceType entries with "App" rather than any property of the current
            // device, so the outcome depends only on how those entries are defined; if it fails,
            // the new page opens directly.
            if (("App" == DeviceType.TWO.type || "App" == DeviceType.THREE.type || "App" == DeviceType.EIGHT.type
                        || "App" == DeviceType.TEN.type || "App" == DeviceType.TWELVE.type
                        || "App" == DeviceType.THIRTEEN.type || "App" == DeviceType.FOURTEEN.type
                        || "App" == DeviceType.FIFTEEN.type || "App" == DeviceType.SIXTEEN.type)
                && "App" != DeviceType.SEVENTEEN.type
            ) {
                if (ModifyMeshManager.isAllSet) {
                    if (allDeviceHasMeat1OneCamera()) {
                        BrightSettingOldActivity.getCallIntent(mContext, pageSource)
                    } else {
                        BrightSettingActivity.getCallIntent(mContext, pageSource)
                    }
                } else if (ModifyMeshManager.fromGroup) {
                    if (groupHasMeat1OneCamera(BleMeshManagerImpl.mSelectedGroup)) {
                        BrightSettingOldActivity.getCallIntent(mContext, pageSource)
                    } else {
                        BrightSettingActivity.getCallIntent(mContext, pageSource)
                    }
                } else {
                    val selectMeshDevice = BleMeshManagerImpl.mProvisionedMeshNode
                    if (selectMeshDevice != null) {
                        presenter.getAllSettingConfig(selectMeshDevice)
                    }
                }
            } else {
                BrightSettingActivity.getCallIntent(mContext, pageSource)
            }
        } else {
            if (MeshAppUtils.isMeta1OneCameraLowVersion(firmwareVerson)) {
                BrightSettingOldActivity.getCallIntent(mContext, pageSource)
            } else {
                BrightSettingActivity.getCallIntent(mContext, pageSource)
            }
        }

    }

    /**
     * Chooses ColorSelectActivity (Meta1) or ColorSelectMeta2Activity. In all-devices or group
     * mode with no version, hasMeat1 decides behind the same DeviceType gate as the brightness
     * path; single-light mode with no version only requests config. A known version goes through
     * isMeta1LowVersion: a camera-variant light reporting "0.6.5" is below "0.6.8" and gets
     * ColorSelectActivity, while "0.7.0" gets ColorSelectMeta2Activity.
     */
    private fun checkFirmwareForColorSelect(): Unit {
        if ("0.0.0" == firmwareVerson) {
            if (ModifyMeshManager.isAllSet || ModifyMeshManager.fromGroup) {

                if (("App" == DeviceType.TWO.type || "App" == DeviceType.THREE.type || "App" == DeviceType.EIGHT.type
                            || "App" == DeviceType.TEN.type || "App" == DeviceType.TWELVE.type
                            || "App" == DeviceType.THIRTEEN.type || "App" == DeviceType.FOURTEEN.type
                            || "App" == DeviceType.FIFTEEN.type || "App" == DeviceType.SIXTEEN.type)
                    && "App" != DeviceType.SEVENTEEN.type
                ) {
                    if (hasMeat1()) {
                        ColorSelectActivity.getCallIntent(mContext)
                    } else {
                        ColorSelectMeta2Activity.getCallIntent(mContext)
                    }

                } else {
                    ColorSelectMeta2Activity.getCallIntent(mContext)
                }
            } else {
                val selectMeshDevice =
                    BleMeshManagerImpl.mProvisionedMeshNode
                if (selectMeshDevice != null) {
                    presenter.getAllSettingConfig(selectMeshDevice)
                }
            }

        } else {
            // Pairs the stored version with the selected node's device type, so in single-light
            // mode both describe the same light.
            val lowVersion = isMeta1LowVersion(firmwareVerson)
            CHLogUtils.saveAPPLog(
                TAG,
                "固件版本 $firmwareVerson"
            )
            if (lowVersion) ColorSelectActivity.getCallIntent(mContext) else ColorSelectMeta2Activity.getCallIntent(
                mContext
            )
        }

    }


    companion object {
        private const val VERSION = "VERSION"
        /**
         * Resets both mode flags, because they live in ModifyMeshManager and otherwise keep the
         * last mode. The version extra defaults to "0.0.0", which makes the activity request the
         * config itself.
         */
        fun getCallIntent(context: Context, device: ProvisionedMeshNode, version:String = "0.0.0") {
            //单灯进入的所有设置页面
            ModifyMeshManager.fromGroup = false
            ModifyMeshManager.isAllSet = false
            val intent = Intent(context, LightSettingActivity::class.java)
            intent.putExtra(VERSION,version)
            context.startActivity(intent)
        }

        /**
         * Group mode reads its group from BleMeshManagerImpl.mSelectedGroup, so that field must
         * already point at the intended group before this call.
         */
        fun getCallIntent(context: Context, group: DeviceGroup) {
            //从分组进入的所有设置页面
            ModifyMeshManager.fromGroup = true
            ModifyMeshManager.isAllSet = false
            context.startActivity(
                Intent(
                    context,
                    LightSettingActivity::class.java
                )
            )
        }

        //从全部设备进入

        fun getCallIntent(context: Context) {
            // All-devices mode passes no version extra, so firmwareVerson stays "0.0.0" and
            // device-type scans decide the pages.
            ModifyMeshManager.isAllSet = true
            ModifyMeshManager.fromGroup = false
            val intent = Intent(context, LightSettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
