/*
 * Hub screen for the primary and second energy-saving levels of one mesh node, a group or all
 * devices, chosen by the PageFrom extra. Each onResume asks the presenter for current settings,
 * and replies are read from the EventBus energy-saving event and from the two query callbacks.
 * Every one of those paths can only set privaryEnergySet to true. That shared flag gates the
 * second-level entry: until it is set, tapping it shows a toast instead of opening the level page.
 */
package com.quavoto.smartlight.more.ui

import android.content.Context
import android.os.Bundle

import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.EnergyConservationNew
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.PageFrom
import com.quavoto.smartlight.databinding.ActivityAdvanceEnergySettingBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.more.mvp.presenter.AdvanceEnergySettingPresenter
import com.quavoto.smartlight.more.mvp.view.AdvanceEnergySettingView
import com.quavoto.smartlight.utils.ToastMaker

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AdvanceEnergySettingActivity : BaseActivityWithPresenter<AdvanceEnergySettingPresenter, AdvanceEnergySettingView>(), AdvanceEnergySettingView {
    private val binding by lazy { ActivityAdvanceEnergySettingBinding.inflate(layoutInflater) }
    private var device: ProvisionedMeshNode? = null
    private var deviceGroup: DeviceGroup? = null
    private var groupData: MeshGroupModel.GroupData? = null
    private var allDeviceData: MeshGroupModel.GroupData? = null
    private var pageFrom: PageFrom = PageFrom.NORMAL
    /**
     * Starts false and is only ever set to true here, so once a query reports primary energy as
     * configured it stays true for the screen's lifetime.
     */
    private var privaryEnergySet: Boolean = false

    /**
     * MAIN delivery runs this on the same thread as the click handlers that read the flag. Only
     * query replies count: status 5 or 6 marks primary energy as set, and any other status leaves
     * the flag unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnergySavingSetting(energySavingSetting: EventBusSdkBean.EnergySavingSetting) {
        if (energySavingSetting.isQuery) {
            when(energySavingSetting.status){
                5,6->{
                    privaryEnergySet = true
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override val createPresenter: () -> AdvanceEnergySettingPresenter =
        { AdvanceEnergySettingPresenter(this) }

    override val mContext: Context
        get() = this
    override val layoutId: Int = R.layout.activity_advance_energy_setting

    override fun initView() {
        // Touching the lazy binding makes sure it is inflated; every later access reuses the same
        // instance.
        binding
        device = intent.getParcelableExtra(EXTRA_DEVICE)
        // getCallIntent always puts PAGE_FROM, and starting this screen without it would make the
        // non-null cast throw.
        pageFrom = intent.getSerializableExtra(PAGE_FROM) as PageFrom
        deviceGroup = intent.getParcelableExtra(EXTRA_GROUP)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the level page queries again and can set
        // privaryEnergySet.
        when (pageFrom) {
            PageFrom.NORMAL -> {
                //普通设备
                presenter.queryData(device, EnergyConservationNew.PRIMARY)
            }

            PageFrom.GROUP ->//群组
                presenter.initGroup(deviceGroup?.group)

            PageFrom.ALL ->//全部设备
                presenter.initAll()

            else -> {}
        }
    }

    override fun initData() {
        // Paired with unregister in onDestroy; no energy-saving events reach this screen before
        // this call.
        EventBus.getDefault().register(this)
        binding.titleBar.setBackImageClickListener { finish() }
        binding.primaryEnergyTv.setOnClickListener {
            PrivaryEnergyActivity.getCallIntent(
                mContext,
                device,
                deviceGroup,
                pageFrom,
                EnergyConservationNew.PRIMARY
            )
        }
        binding.secondEnergyTv.setOnClickListener {
            // Second level stays blocked until a query has shown that primary energy is set.
            if (privaryEnergySet) {
                PrivaryEnergyActivity.getCallIntent(
                    mContext,
                    device,
                    deviceGroup,
                    pageFrom,
                    EnergyConservationNew.SECOND
                )
            }else{
                ToastMaker.showMessage(getString(R.string.set_privary_energy))
            }
        }
    }

    override fun queryGroupSettingSuccess(meshGroupModel: MeshGroupModel) {
        binding
        try {
            // A null groupData string makes Gson return null, so the flag is left untouched;
            // malformed JSON throws and is only logged.
            groupData = Gson().fromJson(meshGroupModel.groupData,MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG,"groupData=$groupData")
            // An energyPower of 5 or more counts as primary set. For example, 5 unlocks the
            // second-level entry while 4 does not.
            if (groupData?.energyPower != null && groupData!!.energyPower>=5){
                privaryEnergySet = true
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG,"queryGroupSettingSuccess出错：${e.message}")
        }
    }

    override fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        binding
        try {
            // Same parsing and threshold as the group callback, but kept in its own field for the
            // all-devices case.
            allDeviceData = Gson().fromJson(meshGroupModel.groupData,MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG,"groupData=$groupData")
            if (allDeviceData?.energyPower != null && allDeviceData!!.energyPower>=5){
                privaryEnergySet = true
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG,"queryAllDeviceSettingSuccess出错：${e.message}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val EXTRA_GROUP = "EXTRA_GROUP"
        private const val PAGE_FROM = "PAGE_FROM"
        /**
         * Builds the intent through GroupDataWriter with the device under EXTRA_DEVICE, adds the
         * group and page source, then starts the activity itself and returns nothing.
         */
        fun getCallIntent(
            context: Context, device: ProvisionedMeshNode?,
            group: DeviceGroup?, pageFrom: PageFrom
        ) {
            val intent = GroupDataWriter.createIntent(
                context,
                AdvanceEnergySettingActivity::class.java,
                EXTRA_DEVICE,
                device
            )
            intent.putExtra(EXTRA_GROUP, group)
            intent.putExtra(PAGE_FROM, pageFrom)
            context.startActivity(intent)
        }
    }
}
