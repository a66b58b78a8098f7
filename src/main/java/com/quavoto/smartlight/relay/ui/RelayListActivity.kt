/*
 * Shows the relay devices linked to the mesh node passed in the start intent, and lets the user
 * add or unbind relays once a shop heartbeat call confirms the phone's role. onResume asks the
 * presenter for the list, which comes back through getDevices into the shared devices list that
 * also backs the adapter. A swipe-menu delete runs through deleteDeviceIsAdminMesh to
 * presenter.sendUnBindDevice under a 5-second timeout, and unBindDevice then drops the row at
 * clickPosition. A GoodsHeatSwitch event received while the screen is visible starts the
 * server-side unbind for that same clickPosition.
 */
package com.quavoto.smartlight.relay.ui

import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavoto.lightblesdk.bean.EventBusSdkBean.GoodsHeatSwitch
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppMobilePhoneConnectionStoreHeartBeatResult
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQueryDataRelayDeviceListResult
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityRelayListBinding
import com.quavoto.smartlight.device.ui.GoodsHeatActivity
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.relay.adapter.RelayItemAdapter
import com.quavoto.smartlight.relay.mvp.presenter.RelayListPresenter
import com.quavoto.smartlight.relay.mvp.view.RelayListView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker
import io.reactivex.disposables.CompositeDisposable
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 中继设备管理
 */
class RelayListActivity : BaseActivityWithPresenter<RelayListPresenter, RelayListView>(),
    RelayListView {

    companion object{
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        /**
         * Puts the node under EXTRA_DEVICE, the same key initView reads back with
         * getParcelableExtra.
         */
        fun getIntentCall(context: Context, device: ProvisionedMeshNode) {
            val intent = Intent(context, RelayListActivity::class.java)
            intent.putExtra(EXTRA_DEVICE, device)
            context.startActivity(intent)
        }
    }

    /**
     * 设备
     */
    private var deviceInfoBean:ProvisionedMeshNode? = null

    /**
     * 页面是否可见
     */
    private var mVisible = false

    /**
     * Main-looper handler that only ever holds timeoutRunnable, so
     * removeCallbacksAndMessages(null) is enough to cancel the pending timeout.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Collects both heartbeat subscriptions so onDestroy can dispose any request that is still
     * pending.
     */
    private val disposables = CompositeDisposable()

    /**
     * Built on first use, then shared by the failure and non-success branches of both heartbeat
     * calls.
     */
    private val netWorkDetectionDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setSure(resources.getString(R.string.confirm))
        }
    }

    override val createPresenter: () -> RelayListPresenter = {
        RelayListPresenter(this@RelayListActivity)
    }

    /**
     * 图形绑定
     */
    private val binding: ActivityRelayListBinding by lazy {
        // Inflated lazily and first touched in onCreate, so the views set up in initView and
        // initData belong to this content view.
        ActivityRelayListBinding.inflate(layoutInflater)
    }

    override val layoutId: Int
        get() = R.layout.activity_relay_list

    /**
     * 设备
     */
    private val devices: MutableList<AppQueryDataRelayDeviceListResult> = mutableListOf()

    /**
     * 添加App手机在管理mesh网络并获取获取心跳接口
     */
    private fun addDeviceIsAdminMesh(){
        // When no mesh is selected, the heartbeat is sent with a null id.
        val meshInfoBean = ModifyMeshManager.selectMesh
        SmartHttp.appMobilePhoneConnectionStoreHeartBeat(meshInfoBean?.id).apply {
            //请求成功
            val success: (HttpModel<AppMobilePhoneConnectionStoreHeartBeatResult?>) -> Unit = { httpModel ->
                if (httpModel.isSuccess) {
                    // For roles 1002 and 1003, RelayNotBoundActivity opens only if the intent
                    // supplied a node; otherwise nothing visible happens.
                    when (httpModel.data!!.roleType) {
                        1002, 1003 -> {
                            //仅角色1002、1003有权限
                            deviceInfoBean?.let{ deviceInfoBean ->
                                RelayNotBoundActivity.getIntentCall(this@RelayListActivity, deviceInfoBean)
                            }
                        }
                        else -> {
                            ToastMaker.showMessage(R.string.no_permision)
                        }
                    }
                    CHLogUtils.saveAPPLog(TAG,"app手机连接店铺心跳成功")
                } else {
                    netWorkDetectionDialog.show()
                    CHLogUtils.saveAPPLog(TAG,"app手机连接店铺心跳失败")
                }
            }

            //请求失败
            val failure: (Throwable) -> Unit = { throwable ->
                netWorkDetectionDialog.show()
                CHLogUtils.saveAPPLog(TAG,"app手机连接店铺心跳失败：${throwable.message}")
            }

            // The subscription is kept in disposables so it is dropped when the activity is
            // destroyed.
            disposables.add(this.subscribe(success, failure))
        }
    }

    /**
     * Refills the existing list in place because itemAdapter holds this same instance. A null list
     * leaves it empty, which shows the empty view.
     */
    override fun getDevices(list: List<AppQueryDataRelayDeviceListResult>?) {
        devices.clear()
        list?.let{
            devices.addAll(it)
        }
        itemAdapter.notifyDataSetChanged()
        changeDeviceLayout()
    }

    /**
     * 设备列表布局展示 控制
     */
    private fun changeDeviceLayout(){
        // Views change only while mVisible is true. A list that arrives after onPause leaves the
        // views as they were, and the next onResume requests the list again.
        binding.run {
            if (devices.isNotEmpty()) {
                if (mVisible){
                    //显示设备页面
                    emptyView.visibility = View.GONE
                    deviceRecyclerView.visibility = View.VISIBLE
                }
            } else {
                if (mVisible) {
                    //显示空白页面
                    emptyView.visibility = View.VISIBLE
                    deviceRecyclerView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Row index set by the swipe menu, then read later by the heartbeat callback, goodsHeatSwitch
     * and unBindDevice. It stays -1 until the first swipe.
     */
    var clickPosition = -1
    /**
     * mesh网络删除设备，首先判断当前mesh的角色
     */
    private fun deleteDeviceIsAdminMesh(provisioner: ProvisionedMeshNode){
        val meshInfoBean = ModifyMeshManager.selectMesh
        SmartHttp.appMobilePhoneConnectionStoreHeartBeat(meshInfoBean?.id).apply {
            //请求成功
            val success: (HttpModel<AppMobilePhoneConnectionStoreHeartBeatResult?>) -> Unit = { httpModel ->
                if (httpModel.isSuccess){
                    when(httpModel.data!!.roleType){
                        1002,1003 -> {
                            //仅角色1002、1003有权限
                            clickPosition.let {
                                // Indexes devices at the moment the heartbeat answers, so the row
                                // is whatever currently sits at the swiped position.
                                val uuid = devices[it].uuid
                                if (null != uuid){
                                    showLoading()
                                    // The timeout is posted before sending so that unBindDevice
                                    // can cancel it. If no result arrives within 5 s, the loading
                                    // dialog closes with a failure toast.
                                    handler.postDelayed(timeoutRunnable, 5_000L) //5秒超时
                                    presenter.sendUnBindDevice(provisioner, uuid)
                                }
                            }
                        }
                        else -> {
                            ToastMaker.showMessage(R.string.no_permision)
                        }
                    }
                    CHLogUtils.saveAPPLog(TAG,"app手机连接店铺心跳成功")
                } else {
                    netWorkDetectionDialog.show()
                    CHLogUtils.saveAPPLog(TAG,"app手机连接店铺心跳失败")
                }
            }

            //请求失败
            val failure: (Throwable) -> Unit = { throwable ->
                netWorkDetectionDialog.show()
                CHLogUtils.saveAPPLog(TAG,"app手机连接店铺心跳失败：${throwable.message}")
            }

            // Same lifetime handling as the add path: onDestroy disposes the request.
            disposables.add(this.subscribe(success, failure))
        }
    }

    /**
     * 删除设备item
     */
    private val deleteItem:(menuBridge: SwipeMenuBridge, menuPosition: Int) -> Unit =
        { menuBridge: SwipeMenuBridge, position: Int ->
            //关闭菜单
            menuBridge.closeMenu()
            clickPosition = position
            deviceInfoBean?.let { deviceInfoBean ->
                deleteDeviceIsAdminMesh(deviceInfoBean)
            }
        }

    /**
     * 右上角按钮：检查权限后添加设备
     */
    private val relayViewsItem: (view: View) -> Unit = { view ->
        addDeviceIsAdminMesh()
    }

    /**
     * 超时操作
     */
    private val timeoutRunnable = Runnable {
        //进度框
        dismissLoading()
        //提示超时
        ToastMaker.showMessage(R.string.str_get_wifi_img_fail_msg)
    }

    /**
     * 跳转到热度详情页面
     */
    private val goTOGoodsHeat:(BaseQuickAdapter<*, *>, View, Int) -> Unit = { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
        val deviceInfo = MeshAppUtils.getSubstringUUidProvisioner(devices[position].uuid)
        deviceInfo?.let {
            // The relay's uuid is first turned into a mesh node by MeshAppUtils. If it resolves to
            // null, tapping the row does nothing.
            GoodsHeatActivity.getCallIntent(mContext, it, true)
        }
    }

    /**
     * 店铺设备适配器
     */
    private val itemAdapter: RelayItemAdapter by lazy {
        // Wraps devices directly, so getDevices and unBindDevice only need notifyDataSetChanged
        // after editing that list.
        RelayItemAdapter(devices)
    }

    override val mContext: Context get() = this

    /**
     * Reads the node passed by getIntentCall and installs a single red delete item as the right
     * swipe menu on every row.
     */
    override fun initView() {
        //获取设备
        this.deviceInfoBean = this@RelayListActivity.intent.getParcelableExtra(EXTRA_DEVICE)

        //侧滑菜单
        binding.deviceRecyclerView.setSwipeMenuCreator { _, rightMenu, _ ->
            val deleteMenuItem = SwipeMenuItem(this)
            deleteMenuItem.setBackground(resources.getDrawable(R.color.color_ff0000))
            deleteMenuItem.setText(resources.getString(R.string.delete))
            deleteMenuItem.setTextSize(14)
            deleteMenuItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            // An 80 dp width is converted to pixels for the current screen density.
            deleteMenuItem.setWidth(ScreenUtils.dp2px(this, 80))
            deleteMenuItem.setTextColor(resources.getColor(R.color.color_ffffff))
            rightMenu.addMenuItem(deleteMenuItem)
        }
        //菜单点击监听
        binding.deviceRecyclerView.setOnItemMenuClickListener(deleteItem)
    }

    /**
     * Registers for GoodsHeatSwitch events, wires the back button, the add button and the list
     * adapter.
     */
    override fun initData() {
        //EventBus注册
        EventBus.getDefault().register(this)

        binding.run {
            //返回
            backImage.setOnClickListener{
                // finishView comes from the base activity.
                this@RelayListActivity.finishView()
            }

            rightImageView.setOnClickListener(relayViewsItem)
            //设备列表
            deviceRecyclerView.adapter = itemAdapter
            deviceRecyclerView.layoutManager = LinearLayoutManager(this@RelayListActivity, LinearLayoutManager.VERTICAL, false)
            itemAdapter.setOnItemClickListener(goTOGoodsHeat)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        //EventBus取消注册
        EventBus.getDefault().unregister(this)
        // Drops a pending timeoutRunnable so it cannot fire after destruction.
        handler.removeCallbacksAndMessages(null)
        disposables.dispose()
    }

    /**
     * Clearing mVisible stops changeDeviceLayout and goodsHeatSwitch from acting while the screen
     * is in the background.
     */
    override fun onPause() {
        super.onPause()
        //设置不可见
        this.mVisible = false
    }

    override fun onResume() {
        super.onResume()
        //设置可见
        this.mVisible = true
        // Reloads the list on every resume, including after returning from RelayNotBoundActivity.
        this.deviceInfoBean?.let {
            presenter.appQueryDataRelayDeviceList(it)
        }
    }

    /**
     * Delivered on the main thread. It is ignored unless the page is visible and the event reports
     * success. The relay to unbind is the one at clickPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goodsHeatSwitch(goodsHeatSwitch: GoodsHeatSwitch) {
        if (mVisible && goodsHeatSwitch.result){
            val uuid = devices[clickPosition].uuid
            if (null != uuid){
                //调用后台接口删除设备
                presenter.appUnbindDataRelayDevice(uuid)
            }
        }
    }

    /**
     * Cancels the timeout and hides the loading dialog in every case. Only on success is the row
     * at clickPosition removed: for example, with 3 devices and clickPosition 1, two rows remain,
     * and the layout switches to the empty view once none are left.
     */
    override fun unBindDevice(success: Boolean) {
        handler.removeCallbacksAndMessages(null)
        //进度框
        dismissLoading()
        if (success) {
            devices.removeAt(clickPosition)
            itemAdapter.notifyDataSetChanged()
            changeDeviceLayout()
        }
    }

}
