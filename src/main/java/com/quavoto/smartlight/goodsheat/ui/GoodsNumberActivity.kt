/*
 * Lets the user attach a product SKU to one provisioned mesh node and send it to the server.
 * getCallIntent passes the node in as an intent extra, and initView reads it back. The user can
 * type the code or tap scan. Scanning first asks for camera permission, then opens the scanner for
 * a result, and onActivityResult writes that result into the text field. The complete button
 * checks the field and calls appModifyDevice, which posts the node uuid and SKU and closes the
 * screen on success. The view binding is inflated lazily and installed as the content view in
 * onCreate.
 */
package com.quavoto.smartlight.goodsheat.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.reactivex.android.schedulers.AndroidSchedulers
import com.king.zxing.CaptureActivity
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityGoodsNumberBinding
import com.quavoto.smartlight.goodsheat.mvp.presenter.GoodsNumberPresenter
import com.quavoto.smartlight.goodsheat.mvp.view.GoodsNumberView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.tbruyelle.rxpermissions2.RxPermissions
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class GoodsNumberActivity : BaseActivityWithPresenter<GoodsNumberPresenter, GoodsNumberView>(),
    GoodsNumberView {
    /**
     * Stays null when the launching intent carried no node, and in that case appModifyDevice sends
     * nothing.
     */
    private var deviceInfoBean: ProvisionedMeshNode? = null
    /**
     * Matched in onActivityResult so that only results from the scanner launched here fill the
     * field.
     */
    private val REQUEST_CODE = 100
    /**
     * Extras handed to the scanner screen, and the continuous flag is always set to false.
     */
    val KEY_TITLE = "key_title"
    private val KEY_IS_CONTINUOUS = "key_continuous_scan"

    override val createPresenter: () -> GoodsNumberPresenter = { GoodsNumberPresenter(this) }

    /**
     * Lazy, so onCreate, the click listeners and onActivityResult all share one inflated binding.
     */
    private val binding: ActivityGoodsNumberBinding by lazy { ActivityGoodsNumberBinding.inflate(layoutInflater) }

    private val rxPermissions by lazy { RxPermissions(this) }

    override val layoutId: Int get() = R.layout.activity_goods_number

    override val mContext: Context get() = this

    override fun initData() {
        binding.titleBar.setBackImageClickListener { closeActivity() }
        binding.tvSweep.setOnClickListener { scanClick() }
        binding.completeBtn.setOnClickListener { completeClick(binding) }
    }

    override fun initView() {
        // Reads the node written under CURRENT_DEVICE by getCallIntent.
        deviceInfoBean = intent.getParcelableExtra(CURRENT_DEVICE)
        CHLogUtils.saveAPPLog(TAG, deviceInfoBean?.uuid.toString())
    }

    private fun scanClick() {
        // If permission is refused, the subscriber does nothing and no message is shown.
        rxPermissions.request(Manifest.permission.CAMERA)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { granted ->
                if (granted) {
                    val intent = Intent(this, CaptureActivity::class.java)
                    intent.putExtra(KEY_TITLE, title)
                    intent.putExtra(KEY_IS_CONTINUOUS, false)
                    // The scanned text comes back through onActivityResult under REQUEST_CODE.
                    startActivityForResult(intent, REQUEST_CODE)
                }
            }
    }

    private fun completeClick(binding: ActivityGoodsNumberBinding) {
        val skuCode = binding.etScan.text.toString()
        // isNotBlank treats whitespace-only input such as "   " as empty and shows the prompt.
        // Otherwise the field text is passed on untrimmed, so " ABC " is sent with its spaces.
        if (skuCode.isNotBlank()) {
            appModifyDevice(binding.etScan.text.toString())
        } else {
            ToastMaker.showMessage(getString(R.string.enter_product_bar_code))
        }

    }

    /**
     * APP修改设备
     */
    private fun appModifyDevice(skuCode: String) {
        deviceInfoBean?.let { deviceInfoBean ->
            deviceInfoBean.uuid?.let { uuid ->
                val params = HashMap<String, Any>()
                // The node uuid goes through MeshAppUtils.getTwelveMacByte before it is sent, not
                // as its raw value.
                params["uuid"] = MeshAppUtils.getTwelveMacByte(uuid)
                params["productSku"] = skuCode
                SmartHttp.appModifyNewDevice(params)
                    .subscribe({
                        // Only a successful response closes the screen. A response that is not a
                        // success is logged, and the user stays here with no message.
                        if (it.isSuccess) {
                            ToastMaker.showMessage(R.string.str_success)
                            CHLogUtils.saveAPPLog(TAG, "app修改设备成功")
                            closeActivity()
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "app修改设备失败")
                        }
                    }) {
                        CHLogUtils.saveAPPLog(TAG, "app修改设备失败：${it.message}")
                        // Only UnknownHostException and SocketTimeoutException produce a toast.
                        // Every other error is only logged.
                        when (it) {
                            is UnknownHostException -> {
                                ToastMaker.showMessage(R.string.network_not_connected)

                            }
                            is SocketTimeoutException -> {
                                ToastMaker.showMessage(R.string.network_error)
                            }
                            else -> {

                            }
                        }

                    }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == REQUEST_CODE) {
            // resultCode is not checked, so a return with no intent or no SCAN_RESULT extra sets
            // the field to an empty string.
            val result = intent?.getStringExtra("SCAN_RESULT") ?: ""
            binding.etScan.setText(result)
        }
    }

    private fun closeActivity() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    companion object {
        private const val CURRENT_DEVICE = "CURRENT_DEVICE"
        /**
         * Static launcher. The caller chooses its own request code and receives the result through
         * navigateForResult.
         */
        fun getCallIntent(context: BaseActivity, deviceInfoBean: ProvisionedMeshNode?, REQUEST_CODE: Int) {
            val intent = Intent(context, GoodsNumberActivity::class.java)
            intent.putExtra(CURRENT_DEVICE, deviceInfoBean)
            context.navigateForResult(intent, REQUEST_CODE)
        }
    }

}
