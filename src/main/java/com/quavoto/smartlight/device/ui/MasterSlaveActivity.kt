/*
 * Lets the user pick one camera-capable mesh node of a group as the master-slave device, or unbind
 * the existing one, and then records the resulting control mode on the server. initView reads the
 * group and the stored UUID string from the intent, registers for EventBus and asks the presenter
 * for the group's nodes. The presenter answers through getDevices, which builds the selection
 * list. The button sends the chosen node to the presenter, and the MasterSlaveValue event that
 * follows triggers appModifyDevice, which closes the page on success. historyCheck is set while
 * loading and switches the page between bind and unbind modes.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityMasterSlaveBinding
import com.quavoto.smartlight.device.adapter.MasterSlaveAdapter
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.bean.GroupDeviceSelect
import com.quavoto.smartlight.device.mvp.presenter.MasterSlavePresenter
import com.quavoto.smartlight.device.mvp.view.MasterSlaveView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import spacing.SpacingItemDecoration
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MasterSlaveActivity : BaseActivityWithPresenter<MasterSlavePresenter, MasterSlaveView>(), MasterSlaveView {

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private val groupDeviceSelectList: MutableList<GroupDeviceSelect> = arrayListOf()
    private val handlerConnect = BaseActivity.MyHandler(this)
    private val masterSlaveAdapter by lazy { MasterSlaveAdapter(groupDeviceSelectList) }
    private val binding by lazy { ActivityMasterSlaveBinding.inflate(layoutInflater) }
    private var deviceGroup: DeviceGroup? = null
    /**
     * UUID string passed in; a node counts as already bound when its twelve-byte MAC text occurs
     * inside it.
     */
    private var masterSlaveUUId = ""
    /**
     * True once any loaded node matches masterSlaveUUId; then the button unbinds and taps on list
     * rows are ignored.
     */
    var historyCheck = false

    companion object{

        private const val EXTRA_GROUP = "EXTRA_GROUP"
        private const val MASTER_SLAVE_UUID = "MASTER_SLAVE_UUID"

        /**
         *启动指定分组的主从设置页面
         */
        fun getIntentCall(context: Context, deviceGroup: DeviceGroup, masterSlaveUUId: String){
            context.startActivity(Intent(context, MasterSlaveActivity::class.java).apply {
                putExtra(EXTRA_GROUP, deviceGroup)
                putExtra(MASTER_SLAVE_UUID, masterSlaveUUId)
            })
        }
    }


    override fun getDevices(devices: List<ProvisionedMeshNode>) {
        // Rebuilds the list from scratch on each call. Only camera-capable nodes are kept, and
        // already-bound ones go to the front: for nodes A, B and C with B bound, the list becomes
        // [B, A, C].
        groupDeviceSelectList.clear()
        devices.forEach { node ->
            val check = masterSlaveUUId.contains(MeshAppUtils.getTwelveMacByte(node.uuid))
            if (check) {
                binding.btn.text = getString(R.string.unbind)
                historyCheck = true
            }
            CHLogUtils.saveAPPLog(TAG, "masterSlaveUUId $masterSlaveUUId uuid ${node.uuid}")
            val groupDeviceSelect = GroupDeviceSelect(check, node)
            if (MeshAppUtils.hasCamera(MeshAppUtils.getDeviceType(node))){
                if (groupDeviceSelect.isCheck) {
                    groupDeviceSelectList.add(0, groupDeviceSelect)
                } else {
                    groupDeviceSelectList.add(groupDeviceSelect)
                }
            }
        }
        // In unbind mode the first flag is cleared on every entry.
        groupDeviceSelectList.forEach {
            if(historyCheck) it.first = false
        }
        masterSlaveAdapter.notifyDataSetChanged()
    }

    override val layoutId: Int get() = R.layout.activity_master_slave

    override val mContext: Context get() = this

    override fun initData() {
        binding.run {
            titleBar.setBackImageClickListener {
                finishView()
            }
            btn.setOnClickListener {
                if (historyCheck) {
                    // Unbind: send the last checked node with mode 0.
                    val item = groupDeviceSelectList.last { it.isCheck }
                    presenter.setData(item.device, 0)
                } else {
                    // Bind: send the first checked node with mode 1, or ask the user to pick one
                    // when none is checked.
                    groupDeviceSelectList.filter { it.isCheck }.firstOrNull()?.let { query->
                        presenter.setData(query.device, 1)
                    } ?: let {
                        ToastMaker.showMessage(getString(R.string.please_select_device))
                    }
                }
            }
        }
        // Single choice: a tap unchecks every row and clears its first flag, then checks only the
        // tapped row. Taps are ignored in unbind mode so the bound node stays selected, and
        // negative positions are skipped.
        masterSlaveAdapter.setOnItemClickListener { _, _, position ->
            if(!historyCheck){
                if (position >= 0) {
                    groupDeviceSelectList.forEach {
                        it.isCheck = false
                        it.first = false
                    }
                    groupDeviceSelectList[position].isCheck = true
                    masterSlaveAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override val createPresenter: () -> MasterSlavePresenter = { MasterSlavePresenter(this@MasterSlaveActivity) }

    override fun initView() {
        binding.run {
            // Registered before the request is issued so the result event reaches
            // onMasterSlaveValue; this is undone in onDestroy.
            EventBus.getDefault().register(this@MasterSlaveActivity)
            deviceGroup = intent.getParcelableExtra(EXTRA_GROUP)
            masterSlaveUUId = intent.getStringExtra(MASTER_SLAVE_UUID).toString()
            //获取主从设备数据
            presenter.getGroupDevices(deviceGroup?.group)
            devicesRecyclerView.layoutManager = LinearLayoutManager(this@MasterSlaveActivity, LinearLayoutManager.VERTICAL, false)
            val deviceSpacing = SpacingItemDecoration(resources.getColor(R.color.color_888888))
            devicesRecyclerView.addItemDecoration(deviceSpacing)
            devicesRecyclerView.adapter = masterSlaveAdapter
            titleBar.setTitle(getString(R.string.master_slave_setup_1))
        }
    }

    /**
     * setContentView uses the lazily inflated binding, so every binding access in this class
     * refers to the same views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending handler messages so none of them runs against the destroyed activity.
        handlerConnect.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    /**
     * 蓝牙设置主从设备结果
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMasterSlaveValue(masterSlaveValue: EventBusSdkBean.MasterSlaveValue) {
        // A successful query result only reports state and needs no upload; results that are not
        // successful are not acted on.
        if (masterSlaveValue.isQuery && masterSlaveValue.isSuccess) {
            return
        }
        if(masterSlaveValue.isSuccess){
            // The last checked entry is taken as the node just sent; unbinding uploads mode 1 and
            // binding uploads mode 2.
            val item = groupDeviceSelectList.last { it.isCheck }
            // 结果上传服务器
            val uuid = item.device.uuid
            if(historyCheck){
                appModifyDevice(uuid, 1)
            }else{
                appModifyDevice(uuid, 2)
            }
        }
    }

    /**
     * 修改设备控制模式并上传服务器
     *
     * @param uuid
     */
    private fun appModifyDevice(uuid: String?, controlMode : Int) {
        // Nothing is uploaded when uuid is null. The server gets the twelve-byte MAC form, the
        // same form that is matched against masterSlaveUUId.
        uuid?.let {
            val controlMap: HashMap<String, Any> = hashMapOf()
            controlMap["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
            controlMap["controlMode"] = controlMode           // 1.普通调光 2.主从摄像头
            SmartHttp.appModifyNewDevice(controlMap).subscribe({ result ->
                if (result.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app修改设备成功")
                    ToastMaker.showMessage(R.string.str_success)
                    finish()
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app修改设备失败")
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app修改设备失败：${it.message}")
                // Only unknown-host and timeout errors show a toast; any other error is only
                // logged.
                when (it) {
                    is UnknownHostException -> {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    }
                    is SocketTimeoutException -> {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
            })
        }
    }
}
