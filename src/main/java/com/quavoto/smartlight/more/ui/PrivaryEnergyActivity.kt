package com.quavoto.smartlight.more.ui

import android.content.Context
import android.os.Bundle
import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.EnergyConservation
import com.quavoto.lightblesdk.Constant.EnergyConservationNew
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.PageFrom
import com.quavoto.smartlight.databinding.ActivityPrivaryEnergyBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.more.mvp.presenter.PrivaryEnergyPresenter
import com.quavoto.smartlight.more.mvp.view.PrivaryEnergyView
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.OneListPopWindow
import com.quavoto.smartlight.widgets.popWindow.StringCheckBean
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 一级/二级节能设置: the energy-saving brightness, delay and fade of one level, for a device, a
 * group or every device. The stored settings (group or all devices) or the device's answer fill
 * the bars; choosing a situation presets the brightness and sends the settings.
 */
class PrivaryEnergyActivity : BaseActivityWithPresenter<PrivaryEnergyPresenter, PrivaryEnergyView>(),
    PrivaryEnergyView {

    private val binding by lazy { ActivityPrivaryEnergyBinding.inflate(layoutInflater) }
    override val layoutId: Int get() = R.layout.activity_privary_energy
    override val createPresenter: () -> PrivaryEnergyPresenter = { PrivaryEnergyPresenter(this) }
    override val mContext: Context get() = this

    private var device: ProvisionedMeshNode? = null
    private var deviceGroup: DeviceGroup? = null
    private var pageFrom: PageFrom = PageFrom.NORMAL
    var energyConservationNew: EnergyConservationNew = EnergyConservationNew.PRIMARY
    var rightLightProgress = 20f
    private var timeProgress = 15f
    private var gradationProgress = 3f

    private val situationList by lazy {
        mutableListOf(
            StringCheckBean(getString(R.string.str_groceries)),
            StringCheckBean(getString(R.string.str_clothing)),
            StringCheckBean(getString(R.string.str_plants)),
            StringCheckBean(getString(R.string.leather))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        device = intent.getParcelableExtra(EXTRA_DEVICE)
        deviceGroup = intent.getParcelableExtra(EXTRA_GROUP)
        pageFrom = intent.getSerializableExtra(PAGE_FROM) as PageFrom
        energyConservationNew = intent.getSerializableExtra(ENERGY_TYPE) as EnergyConservationNew
        binding.titleBar.setTitle(
            getString(if (energyConservationNew == EnergyConservationNew.SECOND) R.string.str_second_energy else R.string.str_primary_energy)
        )
        when (pageFrom) {
            PageFrom.NORMAL -> presenter.queryData(device, energyConservationNew)
            PageFrom.GROUP -> presenter.initGroup(deviceGroup?.group)
            PageFrom.ALL -> presenter.initAll()
        }
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        binding.titleBar.setBackImageClickListener { finish() }
        binding.situationTv.setOnClickListener {
            OneListPopWindow(this, binding.situationTv, situationList).apply {
                setOneListListener(PrivaryEnergyChooseListener(this@PrivaryEnergyActivity, binding))
            }.showPopWindow()
        }
        binding.rightBtn.setOnClickListener { setData(3) }
    }

    /**
     * Sends this level's settings (bars as they stand) to the device, the group or every device.
     */
    fun setData(mode: Int) {
        rightLightProgress = binding.rightLightSeekBar.leftSeekBar.progress
        timeProgress = binding.rightTimeSeekBar.leftSeekBar.progress
        gradationProgress = binding.rightGradationSeekBar.leftSeekBar.progress
        val type = if (energyConservationNew == EnergyConservationNew.SECOND) {
            EnergyConservation.SECOND_GENERAL_MODE
        } else {
            EnergyConservation.PRIMARY_GENERAL_MODE
        }
        presenter.setData(
            device, if (pageFrom == PageFrom.GROUP) deviceGroup else null, type, 1,
            timeProgress.toInt(), rightLightProgress.toInt(), gradationProgress.toInt(),
            0, mode, 0, false
        )
    }

    private fun showGroupData(meshGroupModel: MeshGroupModel) {
        val data = Gson().fromJson(meshGroupModel.groupData, MeshGroupModel.GroupData::class.java) ?: return
        if (energyConservationNew == EnergyConservationNew.SECOND) {
            showProgress(data.twoMotionBrightness.toFloat(), data.twoTime.toFloat(), data.twoJianbian.toFloat())
        } else {
            showProgress(data.motionBrightness.toFloat(), timeProgress, data.jianbian.toFloat())
        }
    }

    private fun showProgress(light: Float, time: Float, gradation: Float) {
        rightLightProgress = light
        timeProgress = time
        gradationProgress = gradation
        binding.rightLightSeekBar.setProgress(light)
        binding.rightTimeSeekBar.setProgress(time)
        binding.rightGradationSeekBar.setProgress(gradation)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnergySavingSetting(energySavingSetting: EventBusSdkBean.EnergySavingSetting) {
        if (energySavingSetting.isQuery && energySavingSetting.light != 255) {
            showProgress(energySavingSetting.light.toFloat(), energySavingSetting.time.toFloat(),
                energySavingSetting.gradientTime.toFloat())
        }
    }

    override fun setGroupEnergy(energy: Int, ct: Int, bri: Int, rgbR: Int, rgbG: Int, rgbB: Int) {
        ToastMaker.showMessage(R.string.str_success)
    }

    override fun setAllDeviceEnergy(energy: Int, ct: Int, bri: Int, rgbR: Int, rgbG: Int, rgbB: Int) {
        ToastMaker.showMessage(R.string.str_success)
    }

    override fun queryGroupSettingSuccess(meshGroupModel: MeshGroupModel) {
        showGroupData(meshGroupModel)
    }

    override fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel) {
        showGroupData(meshGroupModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val EXTRA_GROUP = "EXTRA_GROUP"
        private const val PAGE_FROM = "PAGE_FROM"
        private const val ENERGY_TYPE = "ENERGY_TYPE"

        fun getCallIntent(
            context: Context,
            device: ProvisionedMeshNode?,
            group: DeviceGroup?,
            pageFrom: PageFrom,
            energyConservationNew: EnergyConservationNew
        ) {
            val intent = GroupDataWriter.buildIntent(context, PrivaryEnergyActivity::class.java, EXTRA_DEVICE, device)
            intent.putExtra(EXTRA_GROUP, group)
            intent.putExtra(PAGE_FROM, pageFrom)
            intent.putExtra(ENERGY_TYPE, energyConservationNew)
            context.startActivity(intent)
        }
    }
}
