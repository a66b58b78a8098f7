/*
 * Matches an air-conditioner brand code to a mesh node and reports status from SDK events
 * delivered over EventBus. initView binds the views, registers for events, reads the node and
 * brand extras, shows the code with a default cold/25℃/auto line and sends the brand to the
 * presenter. A status-2 event opens a hint dialog. Confirming the dialog sets jumpControlPage and
 * sends the brand again, so the next status-255 event switches the screen to its match-success
 * layout instead of only showing a toast. Leaving the screen uses jumpControlPage to decide
 * between finishing this page alone and closing the brand and device-detail pages too.
 */
package com.quavoto.smartlight.device.ui

import android.content.Context
import android.content.Intent
import android.view.View

import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.ActManager
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityAirconditionMatchBinding
import com.quavoto.smartlight.device.bean.AirConditionBrand
import com.quavoto.smartlight.device.mvp.presenter.AirConditionMatchPresenter
import com.quavoto.smartlight.device.mvp.view.AirConditionMatchView
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.utils.ToastMaker

import java.io.Serializable

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AirConditionMatchActivity :
    BaseActivityWithPresenter<AirConditionMatchPresenter, AirConditionMatchView>(),
    AirConditionMatchView {
    override val createPresenter: () -> AirConditionMatchPresenter = { AirConditionMatchPresenter(this) }
    private var deviceInfoBean: ProvisionedMeshNode? = null
    var airConditionBrand: AirConditionBrand? = null
    private lateinit var binding: ActivityAirconditionMatchBinding
    override val layoutId: Int
        get() = R.layout.activity_aircondition_match

    override val mContext: Context
        get() = this

    override fun initData() {
        binding.titleBar.setBackImageClickListener { jumpPage() }

        binding.ivStart.setOnClickListener {
            // These arguments are passed to the presenter as is, no matter which brand was loaded.
            presenter.setAirConditionParameter(25, 1, 0)
        }
        // Hands jumpPage to the base class's back handling, so a back gesture follows the same
        // rule as the title bar's back button.
        onMyBackPressed(true) { jumpPage() }
    }

    override fun initView() {
        // The binding is attached to the view found by airConditionMatchRoot, so it depends on the
        // base class having inflated layoutId before initView runs. initData also uses this
        // binding.
        binding = ActivityAirconditionMatchBinding.bind(findViewById<View>(R.id.airConditionMatchRoot)!!)
        // Registration here is paired with unregister in onDestroy; without it,
        // onAirConditionStatus never receives events.
        EventBus.getDefault().register(this)
        deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
        val serializableExtra: Serializable? = intent.getSerializableExtra(EXTRA_BRAND)
        // A missing or mismatched brand extra yields null, which skips the labels and the
        // presenter call below.
        airConditionBrand = serializableExtra as? AirConditionBrand
        airConditionBrand?.run {
            // The "(1/1)" suffix is fixed text; with code 12 the label reads "ID:12(1/1)".
            binding.tvCode.text = "ID:${code}(1/1)"
            binding.tvCurrent.text =
                "${getString(R.string.str_cold)}/25℃/${getString(R.string.str_auto)}"
            presenter.setAirConditionBrand(code)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAirConditionStatus(result: EventBusSdkBean.AirConditionStatusResult) {
        // Events run on the main thread, so views can be changed directly; statuses other than 2
        // and 255 are ignored.
        when (result.status) {
            2 -> {
                airConditionSettingDialog.show()
            }

            255 -> {
                // jumpControlPage is true only after the dialog was confirmed, so a 255 reply to
                // the initial brand call from initView just toasts.
                if (jumpControlPage) {
                    binding.llTip.visibility = View.GONE
                    binding.llStart.visibility = View.GONE
                    binding.titleBar.setTitle(getString(R.string.str_match_success))
                    binding.llMatchSuccess.visibility = View.VISIBLE
                } else {
                    ToastMaker.showMessage(R.string.str_set_air_brand_success)
                }
            }
        }
    }

    /**
     * Once set, this flag is never cleared, so every later 255 event and every back action uses
     * the success path.
     */
    var jumpControlPage: Boolean = false

    private fun jumpPage() {
        if (jumpControlPage) {
            // Closes this page together with the brand-selection and device-detail pages through
            // the app's activity manager.
            ActManager.getAppManager().finishActivity(
                AirConditionMatchActivity::class.java,
                SelectAirConditionBranActivity::class.java,
                DeviceDetailActivity::class.java
            )
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        if (jumpControlPage) {
            ActManager.getAppManager().finishActivity(
                AirConditionMatchActivity::class.java,
                SelectAirConditionBranActivity::class.java,
                DeviceDetailActivity::class.java
            )
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 遥控器设置的提示弹窗
     */
    private val airConditionSettingDialog: HintDialog by lazy {
        HintDialog(this).apply {
            title = ""
            setContent(resources.getString(R.string.str_air_condition_setting_tip))

            setCancel(resources.getString(R.string.str_air_condition_no))
            setSure(resources.getString(R.string.str_air_condition_ok))
            setConfirmListener {
                // Without a brand the confirm does nothing, and jumpControlPage stays false.
                airConditionBrand?.let {
                    jumpControlPage = true
                    presenter.setAirConditionBrand(it.code)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val EXTRA_BRAND = "extra_brand"

        fun getCallIntent(context: Context, node: ProvisionedMeshNode, brand: AirConditionBrand) {
            val intent = Intent(context, AirConditionMatchActivity::class.java)
            intent.putExtra(EXTRA_DEVICE, node)
            intent.putExtra(EXTRA_BRAND, brand)
            context.startActivity(intent)
        }
    }
}
