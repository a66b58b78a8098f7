/*
 * Lets the user pick devices from one mesh group and passes the picked ones to
 * TransferGroupActivity, to be moved to another group. The presenter sends the group's nodes to
 * getDevices, which wraps each one as an unchecked GroupDeviceSelect for the adapter. A tap does
 * not toggle a row directly. It shows loading, stores the row in selectPosition, starts a 3-second
 * timeout and asks the presenter to query the node's config. Only an AllSettingConfig EventBus
 * event flips the row's check; if none arrives, the timeout clears the pending row and reports the
 * node unreachable.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityBulkTransBinding
import com.quavoto.smartlight.device.adapter.GroupDevicesAdapter
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.bean.GroupDeviceSelect
import com.quavoto.smartlight.device.mvp.presenter.BulkTansPresenter
import com.quavoto.smartlight.device.mvp.view.BulkTransView
import com.quavoto.smartlight.utils.ToastMaker
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * description:批量转组
 */
class BulkTransActivity :
    BaseActivityWithPresenter<BulkTansPresenter, BulkTransView>(),BulkTransView {

    companion object{
        private const val EXTRA_GROUP = "EXTRA_GROUP"
        private const val PRODUCT_TYPE = "PRODUCT_TYPE"
        /**
         * Starts the screen for one group, passing the group as a Parcelable and the product type
         * as a Serializable, which matches how initView reads them back.
         */
        fun getIntentCall(context: Context,deviceGroup: DeviceGroup,productType: ProductType){
            val intent = Intent(context,BulkTransActivity::class.java)
            intent.putExtra(EXTRA_GROUP,deviceGroup)
            intent.putExtra(PRODUCT_TYPE,productType)
            context.startActivity(intent)
        }
    }

    private var deviceGroup:DeviceGroup? = null
    private var productType: ProductType = ProductType.NONE
    private val groupDeviceSelectList:MutableList<GroupDeviceSelect> = ArrayList()
    private val groupDevicesAdapter:GroupDevicesAdapter by lazy {
        GroupDevicesAdapter(groupDeviceSelectList)
    }
    override val createPresenter: () -> BulkTansPresenter = {
        BulkTansPresenter(this)
    }


    override fun initView() {
        // Registered here and unregistered in onDestroy, so config replies reach
        // onAllSettingConfig only while the activity is alive.
        EventBus.getDefault().register(this)
        deviceGroup = intent.getParcelableExtra(EXTRA_GROUP)
        // The cast has no null fallback, so callers must supply the PRODUCT_TYPE extra.
        productType = intent.getSerializableExtra(PRODUCT_TYPE) as ProductType
        presenter.getGroupDevices(deviceGroup?.group)
        binding.devicesRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.devicesRecyclerView.adapter = groupDevicesAdapter

    }

    override fun getDevices(devices: List<ProvisionedMeshNode>) {
        // The list is replaced rather than appended to, so a repeated delivery still shows each
        // node once, and every row starts unchecked.
        groupDeviceSelectList.clear()
        for (p in devices){
            val select = GroupDeviceSelect(false,p)
            groupDeviceSelectList.add(select)
        }
        groupDevicesAdapter.notifyDataSetChanged()
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finishView()
        }
        binding.titleBar.setRightTextClickListener {
            // Only checked rows are passed on, and with none checked the tap does nothing and the
            // screen stays open. deviceGroup must be non-null here because its group is forced
            // with !!.
            groupDeviceSelectList.filter {
                it.isCheck
            }.map {
                it.device
            }.run {
                if (isNotEmpty()){
                    TransferGroupActivity.getCallIntent(this@BulkTransActivity,ArrayList(this),deviceGroup?.group!!,productType)
                    finishView()
                }
            }
        }

        groupDevicesAdapter.setOnItemClickListener { adapter, view, position ->
           if (position>=0){
               showLoading()
               // Only one pending query is tracked, so a second tap before a reply overwrites
               // selectPosition and posts another timeout.
               selectPosition = position
               handlerConnect.postDelayed(noReplay,3000)
               presenter.queryAllConfig(groupDeviceSelectList[position].device)

           }




        }
    }
    /**
     * Index of the row waiting for a config reply, or -1 when no reply is pending.
     */
    private var selectPosition = -1
    private val handlerConnect = BaseActivity.MyHandler(this)
    /**
     * Runs 3000 ms after a tap that got no reply. It shows "device offline" when gatewayOnline is
     * true and "Bluetooth not connected" otherwise.
     */
    private val noReplay = Runnable {
        dismissLoading()
        selectPosition = -1
        if (BleMeshManagerImpl.gatewayOnline){
            ToastMaker.showMessage(R.string.device_offline)
        }else{
            ToastMaker.showMessage(R.string.ble_not_connect)
        }

    }

    private val binding by lazy {
        ActivityBulkTransBinding.inflate(layoutInflater)
    }
    override val layoutId: Int
        get() = R.layout.activity_bulk_trans

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun transFinish() {
        finishView()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAllSettingConfig(allSettingConfig: EventBusSdkBean.AllSettingConfig){
        dismissLoading()
        handlerConnect.removeCallbacks(noReplay)
        // The event is not matched against the tapped node, so any reply while a row is pending
        // toggles that row. For example, an unchecked row 2 becomes checked and selectPosition
        // returns to -1.
        if (selectPosition >= 0){
            groupDeviceSelectList[selectPosition].isCheck = !groupDeviceSelectList[selectPosition].isCheck
            groupDevicesAdapter.notifyItemChanged(selectPosition)
            selectPosition = -1
        }
    }

    override val mContext: Context
        get() = this


    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending timeout so noReplay cannot run after the activity is gone.
        handlerConnect.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }



}
