/*
 * Shows one speaker's name and icon and lets the user rename it or give it a new picture taken
 * with the camera or picked from the gallery. The speaker is looked up by the uuid extra in
 * SonosDeviceStore. Edits go to the presenter, and the new values wait in pendingName and
 * pendingIconUrl until the presenter calls back. A picture is first compressed to a file and
 * uploaded, and the returned URL is then sent as a device update. On success the cached device is
 * patched, written back to the store and announced on EventBus, and the screen is redrawn.
 */
package com.quavoto.smartlight.device.ui

import io.reactivex.android.schedulers.AndroidSchedulers
import com.tbruyelle.rxpermissions2.RxPermissions
import android.view.View
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySpeakerDeviceInfoBinding
import com.quavoto.smartlight.device.mvp.presenter.SpeakerDeviceInfoPresenter
import com.quavoto.smartlight.device.mvp.view.SpeakerDeviceInfoView
import com.quavoto.smartlight.dialog.AverageDialog
import com.quavoto.smartlight.dialog.InputDialog
import com.quavoto.smartlight.home.SonosDeviceStore
import com.quavoto.smartlight.utils.PhotoUtils
import com.quavoto.smartlight.utils.ToastMaker
import org.greenrobot.eventbus.EventBus
import java.io.File

class SpeakerDeviceInfoActivity : BaseActivityWithPresenter<SpeakerDeviceInfoPresenter, SpeakerDeviceInfoView>(), SpeakerDeviceInfoView {

    private lateinit var binding: ActivitySpeakerDeviceInfoBinding

    private var uuid: String = ""
    /**
     * Cached store entry; null when no speaker matches the uuid, in which case the screen shows
     * placeholders and updates send the "sonos" class.
     */
    private var device: AppManagementDevice.OtherDevics? = null

    /**
     * Holds the requested name between the update request and its callback; both success and
     * failure clear it.
     */
    private var pendingName: String? = null
    /**
     * URL from a finished upload, held until the device update that carries it succeeds or fails.
     */
    private var pendingIconUrl: String? = null

    private val rxPermissions: RxPermissions by lazy { RxPermissions(this) }

    private val reNameDialog: InputDialog by lazy {
        val dialog = InputDialog(this)
        dialog.setNeedFilter(true, 0)
        dialog.setTitle(resources.getString(R.string.rename))
        dialog.setInputDataListener(object : InputDialog.InputDataListener {
            override fun confirm(text: String) {
                // Blank or whitespace-only input is rejected with a toast and sends no request;
                // otherwise the trimmed text is sent.
                if (text.trim().isEmpty()) {
                    ToastMaker.showMessage(R.string.please_enter_name)
                } else {
                    pendingName = text.trim()
                    showLoading()
                    // The icon argument is null, so only the name changes; the loading indicator
                    // is dismissed in updateDeviceSuccess or updateDeviceFailed.
                    presenter.updateDevice(uuid, pendingName, null, device?.deviceClass ?: DEVICE_CLASS_SONOS)
                }
            }
        })
        dialog
    }

    private val imageDialog: AverageDialog by lazy {
        val dialog = AverageDialog(this)
        dialog.setTitle(getString(R.string.use_camera))
        dialog.setContent(getString(R.string.select_photo))
        dialog.setCancelVisible(false)
        dialog.setSure(resources.getString(R.string.cancel))
        dialog.setConfirmListener {
        }
        // Option one opens the camera, and option two opens the gallery picker.
        dialog.setOneListener {
            takePhoto()
        }
        dialog.setTwoListener {
            getPicFromAlbm(this, REQUEST_CODE_ALBUM)
        }
        dialog
    }

    override val layoutId: Int get() = R.layout.activity_speaker_device_info

    override fun initView() {
        // Binds to the root view already inflated from layoutId, so the base class must have set
        // the content view before initView runs.
        binding = ActivitySpeakerDeviceInfoBinding.bind(findViewById<View>(R.id.speakerDeviceInfoRoot)!!)
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        uuid = intent.getStringExtra(EXTRA_UUID) ?: ""
        binding.titleBar.setBackImageClickListener { finish() }
        binding.llDeviceName.setOnClickListener {
            reNameDialog.setInput(binding.tvDeviceName.text.toString())
            reNameDialog.show()
        }
        binding.llDevicePic.setOnClickListener {
            // The photo source dialog is only offered once camera permission is granted
            rxPermissions.request(Manifest.permission.CAMERA)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe { granted ->
                    if (granted) {
                        imageDialog.show()
                    } else {
                        ToastMaker.showMessage(R.string.camera_permission_reject)
                    }
                }
        }
        // Runs last because bindDevice needs the uuid read above.
        bindDevice()
    }

    private fun bindDevice() {
        device = SonosDeviceStore.find(uuid)
        // Falls back to "--" for a missing or empty name, and the original-name row falls back to
        // that same title; with a null device both rows show "--".
        val title = device?.deviceName?.takeIf { it.isNotEmpty() } ?: "--"
        binding.tvDeviceName.text = title
        binding.tvOriginalName.text = device?.originalName?.takeIf { it.isNotEmpty() } ?: title

        val iconUrl = device?.iconUrl
        if (iconUrl.isNullOrEmpty()) {
            binding.ivDeviceIcon.setImageResource(R.drawable.icon_speaker)
        } else {
            // Glide puts the default speaker icon back if the URL fails to load.
            Glide.with(mContext).load(iconUrl).error(R.drawable.icon_speaker).into(binding.ivDeviceIcon)
        }
    }

    override val createPresenter: () -> SpeakerDeviceInfoPresenter = { SpeakerDeviceInfoPresenter(this) }

    override val mContext: Context get() = this

    private fun getPicFromAlbm(activity: Activity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_PICK).apply { type = "image/*" }
        activity.startActivityForResult(intent, requestCode)
    }

    private fun takePhoto() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Starts the camera only if some app can handle the capture intent; otherwise the tap
        // silently does nothing.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, REQUEST_CODE_CAMERA)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are cancelled or not OK are ignored, so no loading indicator is shown.
        if (Activity.RESULT_OK != resultCode) return
        when (requestCode) {
            REQUEST_CODE_CAMERA -> {
                // With no output URI given, the camera app returns a small preview bitmap in the
                // "data" extra; that bitmap is what gets uploaded.
                val bitmap = data?.extras?.get("data") as? Bitmap ?: return
                bitmapProcess(bitmap)
            }
            REQUEST_CODE_ALBUM -> {
                val uri = data?.data ?: return
                PhotoUtils.getBitmapFromUri(this, uri)?.let { bitmapProcess(it) }
            }
        }
    }

    private fun bitmapProcess(bitmap: Bitmap) {
        // Every picture is written to the same file name, replacing the previous one before the
        // upload.
        val file = File(getExternalFilesDir(Environment.DIRECTORY_DCIM), "/image.jpg")
        PhotoUtils.qualityCompress(bitmap, file)
        CHLogUtils.saveAPPLog(TAG, "图片地址：" + file.path)
        showLoading()
        // The chain continues in uploadImageSuccess or uploadImageFailed.
        presenter.uploadImage(uuid, file.path)
    }

    override fun uploadImageSuccess(url: String) {
        // The loading indicator stays up here because a device update follows; only the icon URL
        // is sent, and the name argument is null.
        pendingIconUrl = url
        presenter.updateDevice(uuid, null, url, device?.deviceClass ?: DEVICE_CLASS_SONOS)
    }

    override fun uploadImageFailed() {
        dismissLoading()
        pendingIconUrl = null
    }

    override fun updateDeviceSuccess() {
        dismissLoading()
        // Only fields whose pending value is set are copied onto the cached device, so a rename
        // leaves the icon alone and an icon change leaves the name alone.
        pendingName?.let { device?.deviceName = it }
        pendingIconUrl?.let { device?.iconUrl = it }
        pendingName = null
        pendingIconUrl = null
        ToastMaker.showMessage(R.string.str_success)
        notifyDeviceUpdated()
    }

    override fun updateDeviceFailed() {
        dismissLoading()
        pendingName = null
        pendingIconUrl = null
    }

    private fun notifyDeviceUpdated() {
        // The store is updated before the event is posted, so listeners that read SonosDeviceStore
        // see the new values.
        device?.let { updatedDevice ->
            SonosDeviceStore.updateDevice(updatedDevice)
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(
            EventAppBean.SonosDeviceListDidChange(uuid, false)
        )
        // Redraws from the store instead of the local copy.
        bindDevice()
    }

    companion object {
        private const val EXTRA_UUID = "uuid"
        private const val DEVICE_CLASS_SONOS = "sonos"
        private const val REQUEST_CODE_ALBUM = 102
        private const val REQUEST_CODE_CAMERA = 103

        /**
         * Despite its name, this starts the activity directly and returns nothing.
         */
        fun getCallIntent(context: android.content.Context, uuid: String) {
            val intent = Intent(context, SpeakerDeviceInfoActivity::class.java)
            intent.putExtra(EXTRA_UUID, uuid)
            context.startActivity(intent)
        }
    }
}
