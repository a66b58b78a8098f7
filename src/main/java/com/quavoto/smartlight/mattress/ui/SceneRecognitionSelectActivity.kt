/*
 * Lets the user choose one occasion for a scene controller, where the target is either a single
 * mesh node or a device group passed in through intent extras. Each onResume builds a request map
 * for that target and reloads the occasion list from the server, then records the index the server
 * marks as already selected. Tapping a row moves the single roomSelected flag locally. The button
 * sends a switch request for the flagged entry, first asking for confirmation if an occasion was
 * already set, and the activity closes on the first successful switch. groupDeviceSelectList and
 * hasSelectedPosition are the state shared by the adapter, the click handlers and the network
 * callbacks.
 */
package com.quavoto.smartlight.mattress.ui

import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQuerySceneOccasionListResult
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivitySceneRecognitionSelectBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.mattress.adapter.SceneRecognitionSelectAdapter
import com.quavoto.smartlight.mattress.mvp.presenter.SceneRecognitionSelectPresenter
import com.quavoto.smartlight.mattress.mvp.view.SceneRecognitionSelectView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class SceneRecognitionSelectActivity : BaseActivityWithPresenter<SceneRecognitionSelectPresenter, SceneRecognitionSelectView>(), SceneRecognitionSelectView {
    companion object {
        private const val EXTRA_GROUP = "EXTRA_GROUP"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"

        /**
         * Either argument may be null and both extras are always written; initView reads them
         * back, and a non-null node makes isSingleSceneDevice true.
         */
        fun getIntentCall(context: Context, deviceInfoBean: ProvisionedMeshNode? = null, deviceGroup: DeviceGroup?=null) {
            val intent = Intent(context, SceneRecognitionSelectActivity::class.java)
            intent.putExtra(EXTRA_GROUP, deviceGroup)
            intent.putExtra(EXTRA_DEVICE, deviceInfoBean)
            context.startActivity(intent)
        }
    }

    /**
     * The roomSelected flags on these entries are the only record of the user's current choice;
     * the list is cleared and refilled on every query.
     */
    private val groupDeviceSelectList = mutableListOf<AppQuerySceneOccasionListResult>()//可选场合集合

    /**
     * onDestroy removes all of this handler's pending callbacks and messages so none run after the
     * activity is gone.
     */
    private val handlerConnect = Handler(Looper.getMainLooper())

    private var deviceInfoBean: ProvisionedMeshNode? = null
    private var deviceGroup: DeviceGroup? = null

    override val createPresenter: () -> SceneRecognitionSelectPresenter = { SceneRecognitionSelectPresenter(this) }

    private val binding by lazy { ActivitySceneRecognitionSelectBinding.inflate(layoutInflater) }
    private var isSingleSceneDevice: Boolean = false
    /**
     * Holds the index the server reported as selected at the last load. Row taps never change it,
     * so it can be compared against the user's current flags.
     */
    private var hasSelectedPosition = -1//已经选择的场合下标


    private val sceneRecognitionSelectAdapter by lazy {
        SceneRecognitionSelectAdapter(groupDeviceSelectList)
    }
    //切换场合弹框
    private val changeHomeDialog by lazy {
        HintDialog(this).apply {
            setContent(getString(R.string.change_room))
            setCancel(this@SceneRecognitionSelectActivity.resources.getString(R.string.cancel))
            setCancelColor(resources.getColor(R.color.color_text_confirm))
            setSure(this@SceneRecognitionSelectActivity.resources.getString(R.string.confirm))
        }
    }

    private val netWorkDetectionDialog by lazy {
        HintDialog(mContext).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setSure(this@SceneRecognitionSelectActivity.resources.getString(R.string.confirm))
        }
    }

    override val layoutId: Int get() = R.layout.activity_scene_recognition_select

    override val mContext: Context
        get() = this

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener { finishView() }
            btn.setOnClickListener {
                //已选择的场合未改变时不处理
                for ((i, result) in groupDeviceSelectList.withIndex()) {
                    if (result.roomSelected && hasSelectedPosition == i) return@setOnClickListener
                }
                // An occasion that is already set is only replaced after the user confirms in the
                // dialog; with none set, the switch goes ahead directly.
                if (-1 != hasSelectedPosition) {
                    changeHomeDialog.show()
                    changeHomeDialog.setConfirmListener { changeHome() }
                } else {
                    changeHome()
                }
            }
            // Keeps exactly one flag set by clearing every entry before setting the tapped one;
            // notifyDataSetChanged redraws all rows.
            sceneRecognitionSelectAdapter.setOnItemClickListener { _, _, position ->
                for (result in groupDeviceSelectList) {
                    result.roomSelected = false
                }
                groupDeviceSelectList[position].roomSelected = true
                sceneRecognitionSelectAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun initView() {
        binding.apply {
            // Each getParcelableExtra returns null when its extra was not put.
            deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
            isSingleSceneDevice = deviceInfoBean != null

            deviceGroup = intent.getParcelableExtra(EXTRA_GROUP)

            binding.devicesRecyclerView.layoutManager = LinearLayoutManager(binding.devicesRecyclerView.context, LinearLayoutManager.VERTICAL, false)
            binding.devicesRecyclerView.adapter = sceneRecognitionSelectAdapter

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        handlerConnect.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // The request is rebuilt on every resume, so the list reloads whenever the screen returns
        // to the foreground.
        val data = HashMap<String, Any>()
        deviceInfoBean?.let {
            // For an RK all-in-one device, allInOneType 3 gives "593". For an embed device, 0 is
            // mapped to 1, so 0 gives "601" and 2 gives "602". Other device types get an empty
            // string.
            val deviceType = if (MeshAppUtils.isRKAllInOneDevice(MeshAppUtils.getDeviceType(it))) {
                "59${it.allInOneType}"
            } else if (MeshAppUtils.isEmbedAllInOneDevice(MeshAppUtils.getDeviceType(it))) {
                val type = if (it.allInOneType != null && it.allInOneType == 0) 1 else it.allInOneType
                "60$type"
            } else {
                ""
            }

            data["uuid"] = MeshAppUtils.getTwelveMacByte(it.uuid)
            data["deviceType"] = deviceType
            data["groupControl"] = 0
            // meshId is -1 when no mesh is selected.
            data["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
        }
        // The group keys are written after the device keys, so if both extras are present,
        // groupControl ends as 1 while uuid and deviceType stay in the map. No group keys are
        // added when the group has no address.
        deviceGroup?.let {
            it.group?.address?.let { address ->
                data["groupId"] = address
                data["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
                data["groupControl"] = 1
            }

        }
        appQuerySceneOccasionList(data)
    }


    /**app查询场景控制器可选场合列表 */
    private fun appQuerySceneOccasionList(hashMap: HashMap<String, Any>) {
        CHLogUtils.saveAPPLog("$TAG", "数据 $hashMap")
        // Clears the old entries from the screen before the request so they are not shown while
        // the new list loads.
        groupDeviceSelectList.clear()
        sceneRecognitionSelectAdapter.notifyDataSetChanged()

        hasSelectedPosition = -1 //每次重新网络查询初始化 已选择场合 下标

        SmartHttp.appQuerySceneOccasionList(hashMap).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog("$TAG", "app查询场景控制器可选场合列表成功")
                // Null data is treated as an empty list; any null element makes !! throw inside
                // this callback.
                val list = it.data ?: mutableListOf()
                for (result in list) {
                    groupDeviceSelectList.add(result!!)
                }

                //获取已选择的场合下标
                for ((i, result) in groupDeviceSelectList.withIndex()) {
                    if (result.roomSelected) hasSelectedPosition = i
                }

                sceneRecognitionSelectAdapter.notifyDataSetChanged()
            } else {
                CHLogUtils.saveAPPLog("$TAG", "app查询场景控制器可选场合列表失败")
            }
        }, {
            CHLogUtils.saveAPPLog("$TAG", "app查询场景控制器可选场合列表失败：${it.message}")
            if (it is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (it is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    /**app切换场景控制器当前场合 */
    private fun appSwitchSceneOccasion(hashMap: HashMap<String, Any>) {
        CHLogUtils.saveAPPLog("$TAG", "数据 $hashMap")
        // Success shows a toast and finishes the activity on the first successful response;
        // failure keeps the screen open.
        SmartHttp.appSwitchSceneOccasion(hashMap).subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog("$TAG", "app切换场景控制器当前场合成功")
                ToastMaker.showMessage(R.string.str_success)
                finish()
            } else {
                CHLogUtils.saveAPPLog("$TAG", "app切换场景控制器当前场合失败")
            }
        }, {
            CHLogUtils.saveAPPLog("$TAG", "app切换场景控制器当前场合失败：${it.message}")
            if (it is UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected)
            } else if (it is SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

    /** 切换场合 */
    private fun changeHome() {
        // Row taps leave at most one entry flagged, but a freshly loaded list may carry more than
        // one server flag.
        val selectedList = mutableListOf<AppQuerySceneOccasionListResult>()
        for (appQuerySceneOccasionListResult in groupDeviceSelectList) {
            if (appQuerySceneOccasionListResult.roomSelected) {
                selectedList.add(appQuerySceneOccasionListResult)
            }
        }

        // With nothing flagged, the toast is shown and the loop below sends no request.
        if (selectedList.isEmpty()) {
            ToastMaker.showMessage(getString(R.string.please_select_device))
        }


        //切换场合 调用接口 appSwitchSceneOccasion
        for (selectAppQuerySceneOccasionListResult in selectedList) {
            val data = HashMap<String, Any>()
            data["roomCode"] = selectAppQuerySceneOccasionListResult.roomCode

            deviceInfoBean?.let {
                val uuid = it.uuid
                data["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
                data["groupControl"] = 0
                data["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
            }

            // Unlike onResume, the group keys here are written whenever the group object exists,
            // without checking its address first.
            deviceGroup?.group?.let {
                data["groupId"] = it.address
                data["groupControl"] = 1
                data["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
            }

            appSwitchSceneOccasion(data)
        }
    }


    /** 发送手机连接店铺心跳 */
    private fun sceneOccasionListHeartBeat() {
        // The heartbeat carries the selected mesh id, which may be null. On success, !! throws if
        // data is null. A failed result or a thrown error both show the network dialog.
        SmartHttp.appMobilePhoneConnectionStoreHeartBeat(ModifyMeshManager.selectMesh?.id).subscribe({
            if (it.isSuccess) {
                val roleType = it.data!!.roleType
                //仅1002、1003角色有权限查询
                if (roleType == 1002 || roleType == 1003) {
                    val data = HashMap<String, Any>()
                    deviceInfoBean?.let {
                        val uuid = it.uuid
                        data["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
                        // Here the prefix is always "59", whatever the device type, and the device
                        // branch adds no meshId.
                        data["deviceType"] = "59${it.allInOneType}"
                        data["groupControl"] = 0
                    }

                    deviceGroup?.group?.let {
                        data["groupId"] = it.address
                        data["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1

                        data["groupControl"] = 1
                    }

                    appQuerySceneOccasionList(data)
                } else {
                    ToastMaker.showMessage(R.string.no_permision)
                }

                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
            } else {
                netWorkDetectionDialog.show()
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
            }
        }, {
            netWorkDetectionDialog.show()
            CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：${it.message}")
        })
    }

}
