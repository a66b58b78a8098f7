/*
 * Lets the user choose what one panel button controls (nothing, a single mesh device, a group or a
 * scene) and writes that choice to the panel. The button record arrives as an intent extra and
 * fills the fields in initView. Picker screens opened from rlControlType and rlControl return new
 * choices through onActivityResult. Saving turns the choice into a value string and sends it
 * through the presenter on the button's data point, then waits for the panel's PanelSceneResult on
 * EventBus. Scene actions go out in packages of ten, each sent only after the previous one is
 * confirmed; the last confirmation triggers the stored button record update.
 */
package com.quavoto.smartlight.panel.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppRemoteButtonResult
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityPanelBtnDetailBinding
import com.quavoto.smartlight.panel.presenter.PanelBtnDetailPresenter
import com.quavoto.smartlight.panel.view.PanelBtnDetailView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements PanelBtnDetailView, whose two appUpdateRemoteButton callbacks either close the screen
 * or keep it open after the record update.
 */
class PanelBtnDetailActivity : BaseActivityWithPresenter<PanelBtnDetailPresenter, PanelBtnDetailView>(),
    PanelBtnDetailView {

    override val createPresenter = { PanelBtnDetailPresenter(this) }
    private val binding: ActivityPanelBtnDetailBinding by lazy {
        ActivityPanelBtnDetailBinding.inflate(layoutInflater)
    }
    /**
     * Button record from the launching intent; it also supplies remoteUuid and remoteButtonId for
     * the final update call.
     */
    private var btnDetail: AppRemoteButtonResult? = null

    companion object{
        private const val BTN_DETAIL = "btn_detail"

        /**
         * Starts the screen directly instead of returning an Intent; the record goes in as a
         * Serializable extra that initView reads back.
         */
        fun getCallIntent(context: Context, btnDetail: AppRemoteButtonResult) {
            val intent = Intent(context, PanelBtnDetailActivity::class.java)
            intent.putExtra(BTN_DETAIL, btnDetail)
            context.startActivity(intent)
        }

        /**
         * Extra keys shared with the picker screens to pass the control type, the selection id and
         * the display name in both directions.
         */
        const val ElEMENT_TYPE = "element_type"
        const val IS_SELECT_DEVICE = "is_select_device"
        const val SELECT_ID = "select_id"
        const val DEVICE_GROUP_NAME = "device_group_name"
    }

    private var btnNum = 0 //面板按键序号

    //控制类型 1控制设备2控制分组4控制场景
    private var elementType = 0 //控制类型 0不使用

    //设备名称
    private var deviceName: String? = null

    //uuid
    private var uuid: String? = ""

    //分组
    private var groupName: String? = null

    //分组id
    private var groupId = -1

    //场景名称
    private var sceneName: String? = null

    //场景id
    private var scendId: Int? = -1

    /**
     * Scene action strings to send, one entry per action; filled in initView from the record or
     * replaced by the scene picker result.
     */
    private var actionDataList: ArrayList<String> = ArrayList()


    /**
     * Finds the unicast address of the node whose UUID, reduced by MeshAppUtils.getTwelveMacByte,
     * equals id, skipping the selected provisioner's own node. It returns -1 when there is no
     * network, no match or any exception, and the save handler then sends nothing.
     */
    private fun getDeviceUnicastAddressByUUID(id: String): Int {
        val mMeshNetwork: MeshNetwork? = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        var deviceUnicastAddress = -1
        try {
            if (mMeshNetwork != null) {

                val listNodes: MutableList<ProvisionedMeshNode> = mMeshNetwork.nodes

                for (node in listNodes) {
                    if (node.uuid != mMeshNetwork.selectedProvisioner.provisionerUuid){
                        if (id == MeshAppUtils.getTwelveMacByte(node.uuid)){
                            deviceUnicastAddress = node.unicastAddress
                            break
                        }
                    }
                }

            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "查询设备失败：${e.message}")
        }
        return deviceUnicastAddress
    }

    /**
     * Main-thread handler that holds only the save timeout; it is cleared on the final
     * confirmation and in onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())

    //dp点
    private var dp = 0

    //总共发送次数
    private var totalNumber = 0

    //需要发送多少包
    private var sendTotalNumber = 0

    //发送第几包
    private var sendNumber = 0

    //每包发送
    private var packageNumber = 10

    /**
     * Reused buffer; groupPackage clears it on each call, so the returned String is the only
     * stable copy.
     */
    var groupPackageData = java.lang.StringBuilder()
    private fun groupPackage(sendNumber: Int): String {
        groupPackageData.setLength(0)
        for ((index, data) in actionDataList.withIndex()) {
            // Package n covers indices (n-1)*10 up to n*10-1; with 23 actions, package 3 covers
            // indices 20 to 22.
            if (index >= (sendNumber - 1) * packageNumber && index < packageNumber * sendNumber) {
                // Only package 1 starts with { and only the package holding index totalNumber-1
                // ends with }, so across packages the panel receives {a0;...;a22; } as one
                // sequence, with each action followed by ;.
                if (index == 0) {
                    //组合拼接最前面添加 {
                    groupPackageData.append("{")
                }
                groupPackageData.append(data).append(";")

                if ((totalNumber-1) == index) {
                    //组合拼接最后面添加 }
                    groupPackageData.append("}")
                }
            }
        }

        CHLogUtils.saveAPPLog(TAG, "组合数据 $groupPackageData")
        return groupPackageData.toString()
    }

    private fun saveControlType(dpValue: String,isCombination:Boolean = false) {
        // Only the first package of a save arms the loading view and the timeout, so later scene
        // packages share one timer.
        if (sendNumber==1){
            showLoading()
            handler.postDelayed({
                dismissLoading()
                ToastMaker.showMessage(R.string.str_panel_tip)
            }, (totalNumber)*500+3000L)
        }
        // isCombination is true only for packaged scene data; the panel's answer arrives later as
        // a PanelSceneResult event, not as a return value.
        presenter.sendPackage(dp, dpValue, isCombination)
    }

    /**
     * 根据控制类型显示UI
     */
    private fun setControlType() {
        with(binding) {
            // Types other than 0, 1, 2 and 4 leave the labels unchanged.
            when (elementType) {
                0 -> {
                    tvControlType.text = getString(R.string.no_use)
                    tvBtnDes.text = getString(R.string.button_not_action)
                    tvControlName.text = getString(R.string.no_use)
                    tvDeviceName.text = ""
                }
                1 -> {
                    tvControlType.text = getString(R.string.control_device)
                    tvBtnDes.text = getString(R.string.tap_to_turn_a_device_on_or_off)
                    tvControlName.text = getString(R.string.single_device)
                    tvDeviceName.text = deviceName ?: ""
                }
                2 -> {
                    tvControlType.text = getString(R.string.control_group)
                    tvBtnDes.text = getString(R.string.tap_to_turn_a_group_on_or_off)
                    tvControlName.text = getString(R.string.group)
                    tvDeviceName.text = groupName?:""
                }
                4 -> {
                    tvControlType.text = getString(R.string.control_scene)
                    tvBtnDes.text = getString(R.string.tap_to_turn_a_scene_on_or_off)
                    tvControlName.text = getString(R.string.scene)
                    tvDeviceName.text = sceneName?:""
                }
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_panel_btn_detail


    override val mContext: Context
        get() = this

    override fun initView() {
        EventBus.getDefault().register(this)
        // Needs the extra set by getCallIntent; the cast and the !! below have no fallback.
        btnDetail = intent.getSerializableExtra(BTN_DETAIL) as AppRemoteButtonResult
        with(binding) {
            //每一个按键的详情
            titleBar.setTitle(btnDetail!!.btnNum.toString())
            btnDetail?.let {
                btnNum = it.btnNum
                deviceName = it.deviceName
                uuid = it.uuid
                groupName = it.groupName
                groupId = it.groupId
                sceneName = it.sceneInfo?.sceneName
                scendId = it.sceneInfo?.id
                elementType = it.elementType
                actionDataList.clear()
                // Builds the send list from the record's scene, skipping entries whose elementType
                // is 4 and entries without actionData.
                if (it.sceneInfo!=null&&it.sceneInfo?.sceneData!=null){
                    for (data in it.sceneInfo!!.sceneData!!) {
                        if (data.elementType != null && data.elementType == 4) {
                            //不添加场景
                        } else {
                            if (data.actionData != null) {
                                actionDataList.add(data.actionData!!) //只取actionDate控制的内容
                            }
                        }
                    }
                }
            }
            // Buttons 1 to 4 map to data points 39 to 42; any other number leaves dp at 0.
            when (btnNum) {
                1 -> dp = 39
                2 -> dp = 40
                3 -> dp = 41
                4 -> dp = 42
            }
            setControlType()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {
        with(binding) {
            titleBar.setBackImageClickListener {
                finishView()
            }
            titleBar.setRightTextClickListener {
                // Resetting these on each save lets sendNumber == 1 arm the timeout once. It also
                // keeps sendTotalNumber at 0 for non-scene types, so their first confirmation goes
                // straight to the record update.
                sendTotalNumber = 0
                sendNumber = 1
                when (elementType) {
                    0 -> {
                        // No control clears the button with the value 0000.
                        saveControlType("0000")
                    }
                    1 -> {
                        if (uuid.isNullOrEmpty()) {
                            ToastMaker.showMessage(R.string.please_select_device)
                            return@setRightTextClickListener
                        }
                        val unicastAddress = getDeviceUnicastAddressByUUID(uuid!!)
                        // If no node matches, nothing is sent and no message is shown.
                        if (unicastAddress >= 0) {
                            saveControlType(MeshParserUtils.intToHexString4(unicastAddress))
                        }
                    }
                    2 -> {
                        Log.e("分组",groupId.toString()+"/////////")
                        // Group ids of 0 or less count as not selected.
                        if (groupId <= 0) {
                            ToastMaker.showMessage(R.string.str_select_group_first)
                            return@setRightTextClickListener
                        }
                        val unicastAddress = groupId
                        if (unicastAddress > 0) {
                            saveControlType(MeshParserUtils.intToHexString4(unicastAddress))
                        }
                    }
                    4 -> {
                        // A null scene id counts as -1, meaning no scene is chosen.
                        if ((scendId ?: -1) >= 0) {
                            totalNumber = 0
                            totalNumber = actionDataList.size
                            if (totalNumber == 0) {
                                val value = "0000"
                                saveControlType(value)
                            } else {
                                // Ceiling division: 23 actions at 10 per package give 3 packages,
                                // and 20 give 2.
                                sendTotalNumber = if (totalNumber%packageNumber==0){
                                    //刚好可以整包发送
                                    totalNumber/packageNumber
                                }else{
                                    totalNumber/packageNumber+1
                                }
                                CHLogUtils.saveAPPLog(TAG, "totalNumber $totalNumber sendTotalNumber $sendTotalNumber")
                                // Only package 1 is sent here; panelSceneResult sends the rest one
                                // at a time.
                                saveControlType(groupPackage(sendNumber),true)
                            }
                        } else {
                            ToastMaker.showMessage(R.string.select_one_scene)
                        }
                    }
                }
            }
            // Request codes 100, 1001, 1002 and 1003 are matched in onActivityResult.
            rlControlType.setOnClickListener {
                val intent = Intent(mContext, PanelControlTypeActivity::class.java)
                intent.putExtra(ElEMENT_TYPE, elementType)
                startActivityForResult(intent, 100)
            }
            rlControl.setOnClickListener {
                // Type 0 has no selection screen, so the click does nothing.
                when (elementType) {
                    1 -> {
                        val intent = Intent(mContext, SelectDeviceGroupActivity::class.java)
                        intent.putExtra(IS_SELECT_DEVICE, true)
                        intent.putExtra(SELECT_ID, uuid)
                        startActivityForResult(intent, 1001)
                    }
                    2 -> {
                        val intent = Intent(mContext, SelectDeviceGroupActivity::class.java)
                        intent.putExtra(IS_SELECT_DEVICE, false)
                        intent.putExtra(SELECT_ID, groupId.toString())
                        startActivityForResult(intent, 1002)
                    }
                    4 -> {
                        val intent = Intent(mContext, SelectSceneActivity::class.java)
                        intent.putExtra("SCENE_ID", scendId)
                        startActivityForResult(intent, 1003)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled pickers change nothing; any OK result refreshes the labels through
        // setControlType.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                100 -> {
                    elementType = data!!.getIntExtra(ElEMENT_TYPE, 0)
                }
                1001 -> {
                    uuid = data?.getStringExtra(SELECT_ID).toString()
                    deviceName = data?.getStringExtra(DEVICE_GROUP_NAME).toString()
                }
                1002 -> {
                    // The group picker returns the id as a string, which is parsed back to Int
                    // here.
                    groupId = data?.getStringExtra(SELECT_ID).toString().toInt()
                    groupName = data?.getStringExtra(DEVICE_GROUP_NAME).toString()
                }
                1003 -> {
                    scendId = data?.getIntExtra("SCENE_ID", -1)
                    sceneName = data?.getStringExtra("SCENE_NAME").toString()
                    // Replaces the list with the picker's list, so a later save sends these
                    // actions instead of those from the record.
                    actionDataList = data?.getStringArrayListExtra("ACTION_DATA_LIST") as ArrayList<String>
                }
            }
            setControlType()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        handler.let {
            it.removeCallbacksAndMessages(null)
        }
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Leaving the screen ends a save whose record update succeeded.
     */
    override fun appUpdateRemoteButtonSuccess() {
        dismissLoading()
        finish()
    }

    /**
     * Failure only hides the loading view, leaving the screen open for another try.
     */
    override fun appUpdateRemoteButtonFail() {
        dismissLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun panelSceneResult(panelSceneResult: EventBusSdkBean.PanelSceneResult) {
        this@PanelBtnDetailActivity.runOnUiThread {
            CHLogUtils.saveAPPLog("新场景面板", Gson().toJson(panelSceneResult))
            // Query replies and failed results are ignored; after a failed package, only the
            // timeout dismisses the loading view.
            if (!panelSceneResult.isQuery && panelSceneResult.result) {
                if (elementType == 4){
                    // While packages remain, each confirmation sends the next one. With 3
                    // packages, confirmations 1 and 2 send packages 2 and 3, and confirmation 3
                    // falls through to the update.
                    if (sendNumber<sendTotalNumber){
                        sendNumber+=1
                        saveControlType(groupPackage(sendNumber),true)
                        return@runOnUiThread
                    }
                }
                // Stops the timeout so its tip is not shown once the panel has accepted
                // everything.
                handler.removeCallbacksAndMessages(null)
                btnDetail?.let {
                    // Persists the new binding under the ids from the original record, passing
                    // every selection field whatever the type.
                    presenter.appUpdateRemoteButton(elementType, it.remoteUuid, it.remoteButtonId, uuid, groupId, scendId)
                }
            }
        }
    }

}
