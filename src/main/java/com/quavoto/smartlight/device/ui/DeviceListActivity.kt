/*
 * Lets the user pick mesh devices and add them to a group, first over Bluetooth mesh through the
 * presenter and then on the server. On each resume it asks the server for the user's role, which
 * gates every row tap, and reloads the filtered device list into the adapter. Tapping an unchecked
 * row sends a query for that node. The row is checked only if a SwitchStatus event arrives on the
 * main thread within three seconds, while unchecking takes effect at once. The title bar's right
 * text adds the checked devices one at a time: each OperateNodeToGroupResult event reports that
 * node to the server and starts the next, under one overall timeout.
 */
package com.quavoto.smartlight.device.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivityDeviceListBinding
import com.quavoto.smartlight.device.adapter.GroupDevicesAdapter
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.bean.GroupDeviceSelect
import com.quavoto.smartlight.device.mvp.presenter.DeviceListPresenter
import com.quavoto.smartlight.device.mvp.view.DeviceListView
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceListActivity :
    BaseActivityWithPresenter<DeviceListPresenter, DeviceListView>(),
    DeviceListView {

    /**
     * False until the heartbeat reply reports role type 1002 or 1003; while false, every row tap
     * only shows the no-permission toast.
     */
    private var haspermission: Boolean = false
    /**
     * True between onResume and onPause. It decides whether the empty view may switch and whether
     * a SwitchStatus event may toggle a row.
     */
    private var mVisible = false
    override val createPresenter: () -> DeviceListPresenter =
        { DeviceListPresenter(this) }
    override val layoutId: Int = R.layout.activity_device_list
    /**
     * Rows shown by the adapter, which is built on this same list, so changes here appear after a
     * notify call. getDevices rebuilds it with every row unchecked.
     */
    private val deviceNodes: MutableList<GroupDeviceSelect> = mutableListOf()
    private var deviceGroup: DeviceGroup? = null
    /**
     * Snapshot of the checked rows, taken when the add starts; index walks through it as each add
     * result arrives.
     */
    private val deviceSelect: MutableList<GroupDeviceSelect> = mutableListOf()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Position in deviceSelect of the node whose add result is awaited.
     */
    private var index: Int = 0

    /**
     * Product type passed in at launch; it is the fallback filter when no row is checked.
     */
    private var productType = ProductType.NONE

    /**
     * Carries only the three-second noReplay timeout that each accepted row tap arms.
     */
    private val handlerConnect = BaseActivity.MyHandler(this)
    /**
     * Product type a newly tapped row must match when the group type is none of 1, 2, 4, 5 or 6;
     * NONE lets any type through. It follows the first checked row.
     */
    private var temProductType: ProductType = productType

    /**
     * Row awaiting a SwitchStatus reply, or -1 when none is pending; the reply or noReplay resets
     * it.
     */
    private var selectPosition = -1



    /**
     * Shown when the role heartbeat returns an unsuccessful model or an error.
     */
    private val netWorkDetectionDialog: HintDialog by lazy {
        HintDialog(this@DeviceListActivity).apply {
            setContent(getString(R.string.network_fail_check))
            setSure(getString(R.string.confirm))
        }
    }

    /**
     * Picks one of three hint messages for a rejected group choice: the socket hint if
     * isHaveSmartSocket passes, else the pulse hint if isHaveRecognisePluse passes, else the
     * general hint.
     */
    private fun showDeviceJoinGroupToast(){
        when {
            isHaveSmartSocket("App") ->{
                ToastMaker.showMessage(R.string.scene_recognise_radar_create_group_socket_tips_1)
            }
            isHaveRecognisePluse("App") ->{
                ToastMaker.showMessage(R.string.scene_recognise_radar_create_group_socket_tips_2)
            }
            else->{
                ToastMaker.showMessage(R.string.scene_recognise_radar_create_group_tips)
            }
        }
    }


    private val deviceAdapter: GroupDevicesAdapter by lazy {
        GroupDevicesAdapter(deviceNodes)
    }

    private val binding: ActivityDeviceListBinding by lazy {
        ActivityDeviceListBinding.inflate(layoutInflater)
    }


    override val mContext: Context get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access to the lazy binding here inflates the layout that becomes the content
        // view.
        setContentView(binding.root)
    }

    override fun initView() {
        with(binding) {
            // Group types 2, 5 and 6 each get an empty title; other types and a null group keep
            // the layout's title.
            if (BleMeshManagerImpl.mSelectedGroup != null && BleMeshManagerImpl.mSelectedGroup!!.groupType == 2) {
                titleBar.setTitle("")
            } else if (BleMeshManagerImpl.mSelectedGroup != null && BleMeshManagerImpl.mSelectedGroup!!.groupType == 5) {
                titleBar.setTitle("")
            } else if (BleMeshManagerImpl.mSelectedGroup != null && BleMeshManagerImpl.mSelectedGroup!!.groupType == 6) {
                titleBar.setTitle("")
            }
        }
        // Needed for the two Subscribe handlers below; onDestroy balances it with unregister.
        EventBus.getDefault().register(this)
        deviceGroup = intent.getParcelableExtra(EXTRA_GROUP)
        // The launch intent must carry PRODUCT_TYPE, since the cast to a non-null ProductType
        // requires it. Both filters start out equal.
        temProductType = intent.getSerializableExtra(PRODUCT_TYPE) as ProductType
        productType = temProductType
        with(binding.deviceRecyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = deviceAdapter
            // Checking a row takes two steps: the tap only sends queryAllConfig and arms noReplay,
            // and switchStatusConfig checks the row later. Unchecking skips this round trip.
            deviceAdapter.setOnItemClickListener { adapter, view, position ->
                if (!haspermission) {
                    ToastMaker.showMessage(R.string.no_permision)
                    return@setOnItemClickListener
                }
                if (position >= 0) {
                    val node = deviceNodes[position].device
                    if (deviceNodes[position].isCheck) {  //选中的设备，再次点击取消
                        deviceNodes[position].isCheck = false
                        // Here productType still means the field, because the local of the same
                        // name is declared later. Unchecking a row takes the filter from the first
                        // row still checked, or the launch type when none is.
                        val remainingDevice = deviceNodes.find { it.isCheck }?.device
                        temProductType = MeshAppUtils.run { remainingDevice?.productType } ?: productType
                        deviceAdapter.notifyDataSetChanged()
                        return@setOnItemClickListener
                    }
                    // This local shadows the field, so the last branch below compares
                    // temProductType against the tapped node's own type.
                    val productType = MeshAppUtils.run { node.productType }
                    // Group type 1 applies no type rule: any node is queried.
                    if (BleMeshManagerImpl.mSelectedGroup != null && 1 == BleMeshManagerImpl.mSelectedGroup?.groupType) {
                        showLoading()
                        selectPosition = position
                        handlerConnect.postDelayed(noReplay, 3000)
                        presenter.queryAllConfig(node)
                        return@setOnItemClickListener
                    }
                    // Group type 2 limits which devices may join once something is checked; with
                    // nothing checked, any node is queried.
                    if (BleMeshManagerImpl.mSelectedGroup != null && 2 == BleMeshManagerImpl.mSelectedGroup?.groupType) {
                        val checkedNodes = deviceNodes.filter { it.isCheck }
                        if (checkedNodes.isNotEmpty()) {
                            //判断群组是否有全能灯
                            val isAllInOneFirst = checkedNodes.any {
                                MeshAppUtils.run {
                                    it.device.deviceType.isAllInOneFirstDevice
                                }
                            }
                            //判断群组是否有全能灯2nd
                            val isAllInOneSecond = checkedNodes.any {
                                MeshAppUtils.run {
                                    it.device.deviceType.isAllInOneSecondDevice
                                }
                            }
                            val isAllInOneSecondPlus = checkedNodes.any {
                                MeshAppUtils.run {
                                    it.device.deviceType.isAllInOneSecondPlusDevice
                                }
                            }

                            val deviceType: MeshAppUtils.ZmjDeviceType = MeshAppUtils.run {
                                node.deviceType
                            }
                            val isDeviceAllInOneFirst =   MeshAppUtils.run {
                                deviceType.isAllInOneFirstDevice
                            }
                            val isDeviceAllInOneSecond =   MeshAppUtils.run {
                                deviceType.isAllInOneSecondDevice
                            }

                            val isDeviceAllInOneSecondPlus =   MeshAppUtils.run {
                                deviceType.isAllInOneSecondPlusDevice
                            }
                            val isDeviceRadarSensorOrSocket =   MeshAppUtils.run {
                                deviceType.isRadarSensor||deviceType.isSmartSocket
                            }

                            // Second-gen and second-gen-plus all-in-one devices never mix,
                            // whichever of the two was checked first.
                            if ((isAllInOneSecond&&isDeviceAllInOneSecondPlus)||(isAllInOneSecondPlus&&isDeviceAllInOneSecond)){
                                showDeviceJoinGroupToast()
                                return@setOnItemClickListener
                            }

                            // The first matching kind among the checked rows sets the rule.
                            // Example: with a second-gen all-in-one checked, tapping a radar
                            // sensor or socket passes, while tapping a first-gen fails and shows
                            // the hint. If the checked rows hold none of the three all-in-one
                            // kinds, the tapped device must be a second-gen, second-gen-plus,
                            // radar sensor or socket.
                            val canCheck = if (isAllInOneFirst){
                                isDeviceAllInOneFirst
                            }else if (isAllInOneSecond){
                                isDeviceAllInOneSecond||isDeviceRadarSensorOrSocket
                            }else if (isAllInOneSecondPlus){
                                isDeviceAllInOneSecondPlus||isDeviceRadarSensorOrSocket
                            }else{
                                isDeviceAllInOneSecond||isDeviceAllInOneSecondPlus||isDeviceRadarSensorOrSocket
                            }

                            if (!canCheck){
                                showDeviceJoinGroupToast()
                                return@setOnItemClickListener
                            }
                        }

                        showLoading()
                        selectPosition = position
                        handlerConnect.postDelayed(noReplay, 3000)
                        presenter.queryAllConfig(node)
                        return@setOnItemClickListener
                    }
                    // Group types 4, 5 and 6 also skip the type check.
                    if (4 == BleMeshManagerImpl.mSelectedGroup?.groupType ||
                        5 == BleMeshManagerImpl.mSelectedGroup?.groupType ||
                        6 == BleMeshManagerImpl.mSelectedGroup?.groupType
                    ) {
                        showLoading()
                        selectPosition = position
                        handlerConnect.postDelayed(noReplay, 3000)
                        presenter.queryAllConfig(node)
                    } else if (ProductType.NONE == temProductType || temProductType == productType) { //在这里和temProductType进行判断，进行初步过滤
                        showLoading()
                        selectPosition = position
                        handlerConnect.postDelayed(noReplay, 3000)
                        presenter.queryAllConfig(node)
                    } else {
                        ToastMaker.showMessage(getString(R.string.only_selected_same_type))
                    }
                }
            }
        }
    }



    @SuppressLint("CheckResult")
    private fun memberIsAdminMesh() {
        // Sets haspermission from the role in the reply. An unsuccessful model or an error leaves
        // it unchanged and shows the network dialog.
        SmartHttp.appMobilePhoneConnectionStoreHeartBeat(ModifyMeshManager.selectMesh?.id).subscribe(
            { model ->
                if (model.isSuccess) {
                    val result = model.data!!
                    haspermission = when (result.roleType) {
                        1002, 1003 -> true
                        else -> false
                    }
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
                }else{
                    netWorkDetectionDialog.show()
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
                }
            }, {
                netWorkDetectionDialog.show()
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：${it.message}")
            }
        )
    }

    override fun initData() {
        with(binding) {
            // The right text starts adding the checked devices.
            titleBar.setBackImageClickListener { finishView() }
            titleBar.setRightTextClickListener {
                completeHeartBeat()
            }
        }
    }

    /**
     * Keeps every non-panel device that is an RK device, plus any other non-panel device that is
     * neither a relay nor a gateway. So an RK relay is listed and a plain relay is not.
     */
    override fun getDevices(devices: List<ProvisionedMeshNode>) {
        deviceNodes.clear()
        devices.forEach {
            MeshAppUtils.run {
                if (it.deviceType.isPanelDevice.not()){
                    if(it.deviceType.isRKDevice){
                        val deviceGroupSelect = GroupDeviceSelect(false, it)
                        deviceNodes.add(deviceGroupSelect)
                    }else if ( !it.deviceType.isRelayDevice && !it.deviceType.isGatewayDevice ){
                        val deviceGroupSelect = GroupDeviceSelect(false, it)
                        deviceNodes.add(deviceGroupSelect)
                    }
                }
            }
        }
        deviceAdapter.notifyDataSetChanged()
        changeDeviceLayout()
    }

    private fun changeDeviceLayout() {
        with(binding) {
            // While paused nothing changes here; the next getDevices after resume applies the
            // visibility.
            if (deviceNodes.isNullOrEmpty()) {
                if (mVisible) {
                    emptyView.visibility = View.VISIBLE
                    deviceRecyclerView.visibility = View.GONE
                }
            } else {
                if (mVisible) {
                    emptyView.visibility = View.GONE
                    deviceRecyclerView.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun completeHeartBeat() {
        completeProcess()
    }

    private fun completeProcess() {
        // Both Bluetooth checks must pass before the selection is read, and nothing starts if no
        // row is checked.
        if (!BleHelper.isBleOpen(mContext)) {
            ToastMaker.showMessage(R.string.please_open_ble)
            return
        }
        if (!BleMeshManagerImpl.mIsConnected) {
            ToastMaker.showMessage(R.string.ble_not_connect)
            return
        }
        deviceSelect.clear()
        deviceSelect.addAll(deviceNodes.filter { it.isCheck })
        //判断选中的设备
        if (deviceSelect.size > 0) {

            //只选中雷达传感器时，灯组内须已有二代全能灯
            if(BleMeshManagerImpl.mSelectedGroup?.groupType==2&&deviceSelect.filter { MeshAppUtils.run{it.device.deviceType.isRadarSensor} }.size==deviceSelect.size){
                // Applies when every selected device is a radar sensor in group type 2. The
                // group's existing nodes must then include a second-gen or second-gen-plus
                // all-in-one, or else the hint shows and nothing is added.
                val groupNode = MeshAppUtils.run { deviceGroup?.group.groupNode }
                if (groupNode.filter { MeshAppUtils.run { it.deviceType.isAllInOneSecondDevice } }.isEmpty()
                    && groupNode.filter { MeshAppUtils.run { it.deviceType.isAllInOneSecondPlusDevice } }.isEmpty()){
                    showDeviceJoinGroupToast()
                    return
                }
            }

            showLoading()
            // One timeout covers the whole chain at five seconds per device, so three devices get
            // 15 seconds. Completion or failure clears it.
            handler.postDelayed(timeOutRunnable, 5000L*deviceSelect.size)
            // Adds start from the first selection, and each success event sends the next, so nodes
            // are added in order, one at a time.
            index = 0
            // deviceGroup and its group must be non-null here.
            presenter.addNoteToGroup(deviceSelect[0].device, deviceGroup?.group!!)
        }
    }

    /**
     * Only hides the loading and reports failure; it does not reset index or deviceSelect.
     */
    private val timeOutRunnable = Runnable {
        dismissLoading()
        ToastMaker.showMessage(R.string.str_operate_fail)
    }

    override fun addNodeToGroupFail() {
        dismissLoading()
        // Clears the whole-chain timeout along with anything else posted on handler.
        handler.removeCallbacksAndMessages(null)
        ToastMaker.showMessage(R.string.add_node_to_group_fail)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes pending timeouts so neither runnable fires after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        handlerConnect.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOperateNodeToGroupResult(operateNodeToGroupResult: EventBusSdkBean.OperateNodeToGroupResult) {
        if (operateNodeToGroupResult.isSuccess) {
            appGridGroupAddDevice(deviceSelect[index].device,index == deviceSelect.size-1)
            index += 1
            // Marks the local mesh network as changed after each successful add.
            BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.timestamp = System.currentTimeMillis()//更新时间戳
            if (index == deviceSelect.size) {
                handler.removeCallbacksAndMessages(null)
                // Waits 1.5 seconds before the final toast and closing the screen. In group type
                // 2, a radar sensor among the selections gets its own success message.
                binding.titleBar.postDelayed({
                    dismissLoading()
                    if(BleMeshManagerImpl.mSelectedGroup?.groupType==2){
                        if (deviceSelect!=null&&deviceSelect.isNotEmpty()){
                            if (deviceSelect.any { MeshAppUtils.run { it.device.deviceType.isRadarSensor } }){
                                ToastMaker.showMessage(R.string.scene_recognise_radar_create_group_success)
                                finishView()
                                return@postDelayed
                            }
                        }
                    }
                    ToastMaker.showMessage(R.string.str_success)
                    finishView()
                }, 1500)
            } else {
                presenter.addNoteToGroup(deviceSelect[index].device, deviceGroup?.group!!)
            }
        } else {
            addNodeToGroupFail()
        }
    }

    /**
     * app平台添加设备到网格组
     */
    private fun appGridGroupAddDevice(node: ProvisionedMeshNode, isLast: Boolean) {
        // The server call does not hold up the chain. Its result only logs, shows a network toast,
        // or on the last node posts RefreshSingleMesh.
        val body: HashMap<String, Any> = hashMapOf()
        with(body) {
            // -1 is sent when there is no selected mesh, and likewise below for the group address.
            put("meshId", ModifyMeshManager.selectMesh?.id ?: -1)
            put("groupId", BleMeshManagerImpl.mSelectedGroup?.address ?: -1)
            // The node's uuid is passed through MeshAppUtils.getTwelveMacByte before sending.
            put("uuid", MeshAppUtils.getTwelveMacByte(node.uuid))
        }
        SmartHttp.appNewGridGroupAddDevice(body).subscribe(
            {
                if (it.isSuccess) {
                    if (isLast) {
                        EventBus.getDefault()
                            .post(EventAppBean.RefreshSingleMesh(""))
                    }
                    CHLogUtils.saveAPPLog(TAG, "app网格组添加设备成功$index")
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app网格组添加设备失败$index")
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app网格组添加设备失败$index：${it.message}")
                // Only unknown-host and socket-timeout errors show a toast; other errors are only
                // logged.
                when (it) {
                    is UnknownHostException -> {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }
                    is SocketTimeoutException -> {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        mVisible = true
        // Both calls run again on every resume, and reloading the list drops any checks made
        // before the pause.
        memberIsAdminMesh()
        presenter.getDevices(deviceGroup)
    }

    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchStatusConfig(switchStatus: EventBusSdkBean.SwitchStatus){
        // Any SwitchStatus event ends the loading and cancels noReplay, even when no tap is
        // pending.
        dismissLoading()
        handlerConnect.removeCallbacksAndMessages(null)

        // Toggles the tapped row only if the screen is visible and a tap is pending. The filter
        // then follows the first checked row: after a type A row is checked it becomes A, and with
        // nothing checked it falls back to the launch type.
        if (mVisible&&selectPosition>=0){
            deviceNodes[selectPosition].let {
                it.isCheck = !it.isCheck
            }
            deviceAdapter.notifyItemChanged(selectPosition)
            val device = deviceNodes.find { it.isCheck }?.device
            temProductType = MeshAppUtils.run { device?.productType } ?: productType
            CHLogUtils.saveAPPLog(TAG, "临时产品类型 $temProductType")
            selectPosition = -1
        }
    }

    /**
     * Runs three seconds after a tap that got no SwitchStatus reply; clearing selectPosition stops
     * a late reply from toggling the row.
     */
    private val noReplay = Runnable {
        selectPosition = -1
        dismissLoading()
        ToastMaker.showMessage(R.string.ble_not_connect)
    }

    companion object{
        private const val EXTRA_GROUP = "EXTRA_GROUP"
        private const val PRODUCT_TYPE = "PRODUCT_TYPE"

        /**
         * Starts the screen with the group and the launch product type as extras, which initView
         * reads back.
         */
        fun getIntentCall(context: Context,deviceGroup: DeviceGroup,productType: ProductType) {
            context.startActivity(Intent(context, DeviceListActivity::class.java).apply {
                putExtra(EXTRA_GROUP, deviceGroup)
                putExtra(PRODUCT_TYPE, productType)
            })
        }
    }

}
