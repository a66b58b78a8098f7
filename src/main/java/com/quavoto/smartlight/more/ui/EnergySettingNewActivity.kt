/*
 * Shows an energy-saving on/off switch for one mesh node, one device group or all devices, chosen
 * by the PAGE_FROM extra, and links to the general and advanced energy settings screens. In
 * single-device mode the current state comes from an EnergySavingSetting EventBus event after
 * presenter.queryData. In group and all-devices modes it comes from an HTTP queryMeshGroup reply
 * whose groupData JSON is parsed and kept in ModifyMeshManager. Turning the switch off sends 0
 * through setEnergySwitch to the presenter; the setGroupEnergy and setAllDeviceEnergy callbacks
 * write energyPower 0 back into the shared model and push it. A main-thread handler delays the
 * success toast and finish by 500 ms, and onDestroy clears it.
 */
package com.quavoto.smartlight.more.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import com.google.gson.Gson
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.PageFrom
import com.quavoto.smartlight.databinding.ActivityEnergySettingNewBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.more.mvp.presenter.EnergySettingNewPresenter
import com.quavoto.smartlight.more.mvp.view.EnergySettingNewView
import com.quavoto.smartlight.utils.ToastMaker

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements EnergySettingNewView so the presenter created by createPresenter can report back to
 * this screen.
 */
class EnergySettingNewActivity : BaseActivityWithPresenter<EnergySettingNewPresenter, EnergySettingNewView>(), EnergySettingNewView {


    /**
     * Inflated on first access; the bare binding statements elsewhere only force this inflation.
     */
    private val binding by lazy {
        ActivityEnergySettingNewBinding.inflate(layoutInflater)
    }
    /**
     * Starts as NORMAL and is replaced in initView from the PAGE_FROM extra.
     */
    private var pageFrom: PageFrom = PageFrom.NORMAL
    /**
     * Single-device on/off state, taken from the EnergySavingSetting event.
     */
    private var openStatus = false
    /**
     * True while a single-device query awaits its reply; once false, later EnergySavingSetting
     * events no longer move the switch.
     */
    private var isQueryData = true
    private var device: ProvisionedMeshNode? = null
    /**
     * Parsed group settings; stays null until initGroup succeeds, and setGroupEnergy does nothing
     * while it is null.
     */
    private var groupData: MeshGroupModel.GroupData? = null
    /**
     * Parsed all-devices settings; stays null until initAll succeeds, and setAllDeviceEnergy does
     * nothing while it is null.
     */
    private var allDeviceData: MeshGroupModel.GroupData? = null
    private var deviceGroup: DeviceGroup? = null


    override fun initView() {
        binding
        device = intent.getParcelableExtra(EXTRA_DEVICE)
        // The PAGE_FROM extra must be present, because the cast to non-null PageFrom fails on a
        // missing value.
        pageFrom = intent.getSerializableExtra(PAGE_FROM) as PageFrom
        deviceGroup = intent.getParcelableExtra(EXTRA_GROUP)
        when (pageFrom) {
            PageFrom.NORMAL -> {
                isQueryData = true
                presenter.queryData(device)
            }
            PageFrom.GROUP -> {
                initGroup()
            }
            PageFrom.ALL -> {
                initAll()
            }
            else -> {}
        }
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        binding.titleBar.setBackImageClickListener {
            finish()
        }
        // Off sends 0 at once, hides the details and finishes 500 ms later; on only shows the
        // details and sends nothing.
        binding.energySwitch.setOnClickListener { view ->
            view.isSelected = !view.isSelected
            if (!view.isSelected) {
                setEnergySwitch(0)
                binding.contentLi.visibility = View.GONE
                handler.postDelayed({
                    ToastMaker.showMessage(R.string.str_success)
                    finish()
                }, 500)
            } else {
                binding.contentLi.visibility = View.VISIBLE
            }
        }
        // getCallIntent starts the target screen itself and passes on the same device, group and
        // mode.
        binding.generalEnergyTv.setOnClickListener {
            GeneralEnergySettingsActivity.getCallIntent(
                mContext,
                device,
                deviceGroup,
                pageFrom
            )
        }
        binding.advanceEnergyTv.setOnClickListener {
            AdvanceEnergySettingActivity.getCallIntent(
                mContext,
                device,
                deviceGroup,
                pageFrom
            )
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_energy_setting_new


    /**
     * 演示模式提示弹框
     */
    private val hintDialog by lazy {
        // Shown when the loaded settings match the demo-mode condition in initAll or initGroup; it
        // cannot be dismissed by cancel.
        HintDialog(this).apply {
            setTitle(resources.getString(R.string.luminaire_is_demo_mode))
            setCancelable(false)
            setSure(resources.getString(R.string.confirm))
            setConfirmListener { }
        }
    }

    /**
     * Bound to the main looper so the delayed finish runs on the UI thread; onDestroy removes its
     * pending callbacks.
     */
    var handler = Handler(Looper.getMainLooper())
    override val createPresenter: () -> EnergySettingNewPresenter = {
        EnergySettingNewPresenter(this)
    }

    override val mContext: Context get() {
        return this
    }

    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val EXTRA_GROUP = "EXTRA_GROUP"
        private const val PAGE_FROM = "PAGE_FROM"
        /**
         * Starts the activity directly and returns nothing; the device extra is written through
         * GroupDataWriter.buildIntent.
         */
        fun getCallIntent(
            context: Context,
            device: ProvisionedMeshNode?,
            group: DeviceGroup?,
            pageFrom: PageFrom
        ) {
            val intent = GroupDataWriter.buildIntent(context, EnergySettingNewActivity::class.java, EXTRA_DEVICE, device)
            intent.putExtra(EXTRA_GROUP, group)
            intent.putExtra(PAGE_FROM, pageFrom)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering and clearing the handler stops late events or the delayed finish from
        // touching a destroyed activity.
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
    }

    fun setData() {
        when (pageFrom) {
            PageFrom.NORMAL -> {
                binding.energySwitch.isSelected = openStatus
            }

            PageFrom.ALL -> {
                // With no data, null != 0 is true, so the switch shows as on.
                binding.energySwitch.isSelected = allDeviceData?.energyPower != 0
            }

            PageFrom.GROUP -> {
                binding.energySwitch.isSelected = groupData?.energyPower != 0
            }

            else -> {}
        }
    }

    private fun showDetailUI(isOpen:Boolean){
        if (isOpen) {
            binding.contentLi.visibility = View.VISIBLE
        } else {
            binding.contentLi.visibility = View.GONE
        }
    }

    /**
     * Clearing isQueryData first keeps a later EnergySavingSetting event from overriding the
     * user's choice. A device-only call targets one node, a group-only call targets a group, and
     * two nulls target all devices.
     */
    private fun setEnergySwitch(i:Int){
        binding
        isQueryData = false
        when(pageFrom){
            PageFrom.NORMAL -> {
                presenter.setData(device, null, i)
            }

            PageFrom.GROUP -> {
                presenter.setData(null, deviceGroup, i)
            }

            PageFrom.ALL -> {
                presenter.setData(null, null, i)
            }
            else -> {}
        }
    }

    /**
     * Delivered on the main thread; any nonzero status counts as on, e.g. status 2 selects the
     * switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnergySavingSetting(energySavingSetting: EventBusSdkBean.EnergySavingSetting) {
        binding
        if (isQueryData) {
            openStatus = (energySavingSetting.status != 0)
            showDetailUI(openStatus)
            binding.energySwitch.isSelected = openStatus
            isQueryData = false
        }
    }

    /**
     * 查询所有设备分组设置信息
     */
    private fun initAll(){
        // Passes "0" where initGroup passes a group address. A null selected mesh gives the string
        // "null".
        SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(), "0")
            .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(mContext, true) {
                override fun onSuccess(data: HttpModel<MeshGroupModel>) {
                    if (data.isSuccess) {
                        if (data.data != null) {
                            val allDeviceModel = data.data
                            // Kept in ModifyMeshManager so setAllDeviceEnergy can later write the
                            // changed values back into the same model.
                            ModifyMeshManager.meshAllDeviceModel = allDeviceModel
                            if (allDeviceModel != null) {
                                try {
                                    allDeviceData = Gson().fromJson(allDeviceModel.groupData, MeshGroupModel.GroupData::class.java)
                                    // A missing intervalTime counts as 0, so it passes the first
                                    // test. For example, intervalTime 300 with colorSensing 1 and
                                    // onceLightOn 0 shows the hint, while intervalTime 600 does
                                    // not.
                                    if ((allDeviceData?.intervalTime
                                            ?: 0L) < 600L && allDeviceData?.colorSensing == 1 && allDeviceData?.onceLightOn == 0
                                    ) {
                                        hintDialog.show()
                                    }
                                    // A null energyPower also counts as on, since null != 0.
                                    showDetailUI(allDeviceData?.energyPower != 0)
                                    binding.energySwitch.isSelected = (allDeviceData?.energyPower != 0)
                                } catch (e: Exception) {
                                    // A parse failure leaves allDeviceData and the switch
                                    // unchanged and only logs the error.
                                    CHLogUtils.saveAPPLog(TAG, "GroupData 解析出错：${e.message}")
                                }
                            }
                        }
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "查询所有设备信息失败：${data.code}")
                    }
                }
            })
    }

    /**
     * 查询分组设备信息
     */
    private fun initGroup(){
        // A missing group gives the address string "null" in the request.
        SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(), deviceGroup?.group?.address.toString())
            .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(this, true) {
                override fun onSuccess(data: HttpModel<MeshGroupModel>) {
                    if (data.isSuccess) {
                        if (data.data != null) {
                            // Stored before parsing so setGroupEnergy can write into this model
                            // even if parsing then fails.
                            ModifyMeshManager.meshGroupModel = data.data
                            data.data?.let { groupModel ->
                                try {
                                    groupData = Gson().fromJson(groupModel.groupData, MeshGroupModel.GroupData::class.java)

                                    if ((groupData?.intervalTime ?: 0L) < 600L && groupData?.colorSensing == 1 && groupData?.onceLightOn == 0) {
                                        hintDialog.show()
                                    }
                                    showDetailUI(groupData?.energyPower != 0)
                                    binding.energySwitch.isSelected = (groupData?.energyPower != 0)
                                    CHLogUtils.saveAPPLog(TAG, "groupMasterDevice ${groupModel.groupMasterDevice}")
                                } catch (e: Exception) {
                                    CHLogUtils.saveAPPLog(TAG, "GroupData 解析出错：${e.message}")
                                }
                            }
                        }
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "查询分组设置信息失败：${data.code}")
                    }
                }
            })
    }




    /**
     * 设置分组节能的开关
     */
    override fun setGroupEnergy(status: Int) {
        // Only status 0 acts; nonzero values change nothing, and nothing happens before initGroup
        // has loaded groupData.
        if (groupData == null) {
            return
        }
        if (status == 0) {
            groupData?.energyPower = 0
            // The new energyPower must be written into the shared model before
            // modifyMeshGroupSetting sends it. If meshGroupModel is null the write is skipped, but
            // the modify call still runs.
            ModifyMeshManager.meshGroupModel?.let { GroupDataWriter.writeGroupData(groupData!!, it) }
            ModifyMeshManager.modifyMeshGroupSetting()
            // The 500 ms delay matches the switch handler, after which the toast is shown and the
            // screen closes.
            handler.postDelayed({
                finishGroupEnergySuccess(this)
            }, 500)
        }
    }
    /**
     * 设置所有灯的节能开关
     */
    override fun setAllDeviceEnergy(status: Int) {
        // Like setGroupEnergy, but for allDeviceData and the all-devices model; only status 0
        // acts.
        if (allDeviceData == null) {
            return
        }
        if (status == 0) {
            allDeviceData?.energyPower = 0
            // Writes into meshAllDeviceModel before modifyMeshAllDeviceSetting pushes it, and
            // skips the write when that model is null.
            ModifyMeshManager.meshAllDeviceModel?.let { GroupDataWriter.writeGroupData(allDeviceData!!, it) }
            ModifyMeshManager.modifyMeshAllDeviceSetting()
            handler.postDelayed({ finishAllDeviceEnergySuccess(this) }, 500)
        }
    }

}

/**
 * Shows the success toast, then finishes the given activity; this one is used after the
 * all-devices update.
 */
private fun finishAllDeviceEnergySuccess(activity: EnergySettingNewActivity) {
    ToastMaker.showMessage(R.string.str_success)
    activity.finish()
}

/**
 * Same toast-then-finish as the all-devices helper, used after the group update.
 */
fun finishGroupEnergySuccess(activity: EnergySettingNewActivity) {
    ToastMaker.showMessage(R.string.str_success)
    activity.finish()
}
