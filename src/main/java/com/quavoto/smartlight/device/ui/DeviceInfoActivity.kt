/*
 * Shows one provisioned mesh node's details and lets the user rename it or give it a new picture,
 * sending each change to the server and copying it onto the in-memory node objects. initView reads
 * the node from the intent into deviceInfoBean and draws its name and icon. initData then wires
 * the two rows and fills the product description from the node's UUID. Tapping a row sets
 * opreateType and asks for operation permission, and hasdeviceOperationPermission reads
 * opreateType to open either the rename dialog or, once CAMERA is granted, the picture dialog. A
 * captured or picked image is compressed to a file and uploaded, and the URL that comes back is
 * saved through appModifyDevice, which redraws the screen on success.
 */
package com.quavoto.smartlight.device.ui

import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers
import com.tbruyelle.rxpermissions2.RxPermissions
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityDeviceInfoBinding
import com.quavoto.smartlight.device.mvp.presenter.DeviceInfoPresenter
import com.quavoto.smartlight.device.mvp.view.DeviceInfoView
import com.quavoto.smartlight.dialog.AverageDialog
import com.quavoto.smartlight.dialog.InputDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.PhotoUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.io.File
import java.util.Locale

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

/**
 * 功能：设备详情
 *
 */
class DeviceInfoActivity : BaseActivityWithPresenter<DeviceInfoPresenter, DeviceInfoView>(),
    DeviceInfoView {
    companion object {
        /**
         * Key under which getCallIntent stores the node and initView reads it back, so both sides
         * must use this same constant.
         */
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"

        /**
         * Starts the screen directly and returns nothing; the node travels as a Parcelable extra
         * and becomes deviceInfoBean in initView.
         */
        fun getCallIntent(context: Context, device: ProvisionedMeshNode) {
            val intent = Intent(context, DeviceInfoActivity::class.java).apply {
                putExtra(EXTRA_DEVICE, device)
            }
            context.startActivity(intent)
        }

        // 修改名称
        private const val DEVICE_RENAME = "DEVICE_RENAME"

        // 修改图片
        private const val DEVICE_DETAIL = "DEVICE_DETAIL"
    }

    //设备属性
    var deviceInfoBean: ProvisionedMeshNode? = null
    /**
     * Supplies the presenter, which receives this activity as its DeviceInfoView so that callbacks
     * such as reNameNodeSuccess and reNameNodeFail land here.
     */
    override val createPresenter: () -> DeviceInfoPresenter = {
        DeviceInfoPresenter(this)
    }
    /**
     * Remembers which row was tapped last, DEVICE_RENAME or DEVICE_DETAIL, until
     * hasdeviceOperationPermission runs. While it is still empty, that callback matches neither
     * branch and does nothing.
     */
    private var opreateType: String = ""
    /**
     * The activity itself, used below for string lookups and as the Glide context.
     */
    override val mContext: Context get() = this

    override val layoutId: Int get() = R.layout.activity_device_info


    /**
     * Built on first use, which is the camera permission request in hasdeviceOperationPermission.
     */
    private val rxPermissions: RxPermissions by lazy {
        RxPermissions(this)
    }

    private val REQUEST_CODE_CAMERA = 103
    /**
     * onActivityResult only handles a picked image when it comes back under this code, so any
     * caller of getPicFromAlbm must pass this value as requestCode.
     */
    val REQUEST_CODE_ALBUM = 102

    // 打开相册
    fun getPicFromAlbm(activity: Activity, requestCode: Int) {
        val i = Intent(Intent.ACTION_PICK)
        i.type = "image/*"
        activity.startActivityForResult(i, requestCode)
    }

    // 打开相机
    fun takePhoto() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no app can handle the capture intent, nothing is started and the user sees no
        // message.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(takePictureIntent, REQUEST_CODE_CAMERA)
        }
    }

    //拍照弹窗
    private val imageDialog: AverageDialog by lazy(ImageDialogProvider(this))


    /**
     * Results other than RESULT_OK, such as a cancelled pick or capture, are ignored after
     * logging. Request codes other than the two below are also ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        CHLogUtils.saveAPPLog(this.TAG, "resultCode $resultCode")
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                // Without EXTRA_OUTPUT, the camera app returns its picture as a small Bitmap in
                // the "data" extra, and that bitmap is what gets processed here.
                val bitmap: Bitmap = data?.extras!!.get("data") as Bitmap
                bitmapProcess(bitmap)
            } else if (requestCode == REQUEST_CODE_ALBUM) {
                val uri: Uri? = data?.data
                // The picked Uri is turned into a Bitmap by PhotoUtils before the same processing
                // path the camera result uses.
                val bitmap: Bitmap? = PhotoUtils.getBitmapFromUri(this, uri)
                bitmapProcess(bitmap!!)
            }
        }
    }

    private fun bitmapProcess(bitmap: Bitmap) {
        // Every image goes to the same image.jpg in the app's DCIM files directory, so each new
        // picture overwrites the previous one.
        val file = File(getExternalFilesDir(Environment.DIRECTORY_DCIM), "/image.jpg")

        // The upload below sends the file at file.path, so this step has to finish writing it
        // before the upload starts.
        PhotoUtils.qualityCompress(bitmap, file)

        CHLogUtils.saveAPPLog(TAG, "图片地址：${file.path}")

        // The device id for the upload comes from BleMeshManagerImpl.mProvisionedMeshNode, not
        // from deviceInfoBean. If that node or its uuid is null, no upload happens and the image
        // stays only in the local file.
        BleMeshManagerImpl.mProvisionedMeshNode?.let {
            it.getUuid()?.let {
                // This is the same conversion appModifyDevice applies to deviceInfoBean's uuid, so
                // both server requests identify the device the same way.
                val twelveUuidStr = MeshAppUtils.getTwelveMacByte(it)
                appConfigurationDevicePicture(twelveUuidStr, file.path)
            }
        }
    }

    /**
     * The returned Disposable is not kept, and this annotation silences the lint warning about
     * ignoring it.
     */
    @SuppressLint("CheckResult")
    private fun appConfigurationDevicePicture(deviceId: String, filePath: String) {
        // Uploads the image file for the device. On success the server's data.result is taken as
        // the new icon URL.
        SmartHttp.appConfigurationDevicePicture(deviceId, filePath)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app配置设备图片成功 ${it.data!!.result}")
                    // Only iconUrl is passed and name keeps its empty default, so appModifyDevice
                    // sends just the icon field and leaves the device name unchanged.
                    appModifyDevice(
                        iconUrl = it.data!!.result
                    )
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app配置设备图片失败")

                }

            }, {
                // Every failure is logged. Only an unknown host or a socket timeout shows a toast,
                // and other errors fail without a message.
                CHLogUtils.saveAPPLog(TAG, "app配置设备图片失败：${it.message}")
                if (it is java.net.UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (it is java.net.SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            })
    }

    /**
     * name is a new device name and iconUrl is a new icon URL. A null or empty value is left out of the
     * request, so the server receives only the field being changed. Nothing happens when
     * deviceInfoBean or its uuid is null.
     */
    private fun appModifyDevice(name: String? = "", iconUrl: String? = "") {
        deviceInfoBean?.let {
            it.getUuid()?.let {
                // Each request always carries uuid and meshId. deviceName and iconUrl are added
                // only when non-empty, as the doc comment above describes.
                val params = hashMapOf<String, Any>()
                val twelveUuidStr = MeshAppUtils.getTwelveMacByte(it)
                params["uuid"] = twelveUuidStr
                // If no mesh is selected in ModifyMeshManager, -1 is sent as the mesh id.
                params["meshId"] = ModifyMeshManager.selectMesh?.id ?: -1
                if (!TextUtils.isEmpty(name)) {
                    params["deviceName"] = name!!
                }
                if (!TextUtils.isEmpty(iconUrl)) {
                    params["iconUrl"] = iconUrl!!
                }
                // The local objects change only after the server reports success, so a failed
                // request leaves the screen and the node copies as they were.
                SmartHttp.appModifyNewDevice(params)
                    .subscribe({
                        if (it.isSuccess) {
                            CHLogUtils.saveAPPLog(TAG, "app修改设备成功")
                            // A new name is written to both deviceInfoBean and the global mesh
                            // node, so the two copies agree once the rename succeeds.
                            if (!TextUtils.isEmpty(name)) {
                                deviceInfoBean?.let {
                                    it.setNodeName(name)
                                }
                                BleMeshManagerImpl.mProvisionedMeshNode?.let {
                                    it.setNodeName(name)
                                }
                            }
                            // A new icon also updates the mesh network's timestamp to now,
                            // alongside both node copies.
                            if (!TextUtils.isEmpty(iconUrl)) {
                                BleMeshManagerImpl.mProvisionedMeshNode?.let {
                                    it.setIconUrl(iconUrl)
                                }
                                // 更新网络变更时间
                                BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.setTimestamp(
                                    System.currentTimeMillis()
                                )
                                deviceInfoBean?.let {
                                    it.setIconUrl(iconUrl)
                                }
                            }
                            // Redraws the name and icon from deviceInfoBean, which now holds the
                            // new values.
                            updateDeviceInfo()
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "app修改设备失败")

                        }

                    }, {
                        // Same handling as the upload: every error is logged, and only an unknown
                        // host or a socket timeout shows a toast.
                        CHLogUtils.saveAPPLog(TAG, "app修改设备失败：${it.message}")
                        if (it is java.net.UnknownHostException) {
                            ToastMaker.showMessage(R.string.network_not_connected)
                        } else if (it is java.net.SocketTimeoutException) {
                            ToastMaker.showMessage(R.string.network_error)
                        }
                    })
            }
        }
    }

    // 修改名称弹窗
    private val reNameDialog: InputDialog by lazy {
        // Created on first use and reused afterwards; each time it opens,
        // hasdeviceOperationPermission first fills it with the name currently on screen.
        InputDialog(this).apply {
            setNeedFilter(true, 0)
            setTitle(resources.getString(R.string.rename))
            // A blank name gets the app's message; a name is set on the mesh node first, then
            // reNameNodeSuccess sends it to the server.
            setInputDataListener(DeviceInfoRenameListener(this@DeviceInfoActivity))
        }
    }

    override fun initData() {
        binding.apply {
            // The title bar's back button closes the screen through finishView.
            titleBar.setBackImageClickListener{
                finishView()
            }
            // The row listeners are attached only if deviceInfoBean is already set. initView sets
            // it from the intent, so it must run first, or neither row responds to taps.
            deviceInfoBean?.let {
                val addr = it.getUnicastAddress()
                llDeviceName.setOnClickListener {
                    opreateType = DEVICE_RENAME
                    // Sets opreateType before asking for permission, because the permission
                    // callback has only opreateType to tell which action to open. unicastAddress
                    // is read again at click time, not captured here.
                    getDeviceOperationPermission(deviceInfoBean?.unicastAddress!!)
                }
                llDevicePic.setOnClickListener {
                    opreateType = DEVICE_DETAIL
                    getDeviceOperationPermission(deviceInfoBean?.unicastAddress!!)
                }
            }

        }
        // Runs after the null check above and fills the description whether or not a node is
        // present; with no node it shows "--".
        showDeviceProperty()

    }

    @SuppressLint("CheckResult")
    override fun hasdeviceOperationPermission(roleType: Int, unicastAddress: Int) {
        // The base implementation runs first; the branch below then acts on the row last tapped.
        super.hasdeviceOperationPermission(roleType, unicastAddress)
        // roleType and unicastAddress are not consulted here. The choice depends only on
        // opreateType.
        when (opreateType) {
            DEVICE_RENAME -> {

                // Prefills the dialog with the text now on screen, which is the node name
                // updateDeviceInfo last drew.
                reNameDialog.setInput(binding.tvDeviceName.text.toString())
                reNameDialog.show()
            }
            DEVICE_DETAIL -> {
                // The picture dialog opens only after CAMERA is granted. A denial shows a toast
                // instead, and any stream error goes to RxJava's missing-error handler rather than
                // being handled here.
                rxPermissions.request(Manifest.permission.CAMERA)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // observeOn(mainThread) above makes sure this dialog or toast is created
                        // on the UI thread.
                        if (it) {
                            imageDialog.show()
                        } else {
                            ToastMaker.showMessage(R.string.camera_permission_reject)
                        }
                    }, Functions.ON_ERROR_MISSING)
            }
        }
    }

    //设备名称，图片
    private fun updateDeviceInfo() {

        // Does nothing while deviceInfoBean is null, so the name and icon views keep their layout
        // defaults.
        binding.apply {
            deviceInfoBean?.let {
                tvDeviceName.setText(it.getNodeName())
                // If the node has an icon URL, Glide loads it; when that load fails, Glide shows
                // the built-in icon chosen by the node's uuid.
                if (!TextUtils.isEmpty(it.iconUrl)) {
                    Glide.with(mContext).load(it.iconUrl)
                        .error(
                            MeshAppUtils.getDeviceIcon(
                                deviceInfoBean?.uuid
                            )
                        )
                        .into(ivDeviceIcon)
                } else {
                    // With no icon URL, the built-in icon for the uuid is set directly, without
                    // Glide.
                    ivDeviceIcon.setImageResource(
                        MeshAppUtils.getDeviceIcon(
                            deviceInfoBean?.uuid
                        )
                    )
                }

            }

        }
    }

    //设备属性
    private fun showDeviceProperty() {
        // "--" is what the screen shows when there is no node or when the prefix and product id
        // match no entry below.
        var property = "--"
        if (null == deviceInfoBean) {
            binding.tvDeviceProperty.text = property
            return
        }
        // Removing the dashes from a standard 36-character UUID leaves 32 characters. Uppercasing
        // them lets letter-containing keys such as "0A" or "C0" in the branches below match.
        val uuid: String =
            deviceInfoBean!!.getUuid().replace("-", "").uppercase(Locale.ROOT)
        // Characters 18 and 19 of the dash-free string are the last two characters of the UUID's
        // fourth dashed group. For example, a fourth group ending in "02" gives productIdStr "02",
        // and under the DD04 prefix that picks property_04_02.
        val productIdStr: String = uuid.substring(18, 20)
        // The first four characters pick one branch, and productIdStr then picks the entry inside
        // it. Prefixes are tested in order and the first match wins.
        if (uuid.startsWith("DD13", true)) {
            if (productIdStr == "01") {
                property = mContext.getString(R.string.property_13_01)
            }
        } else if (uuid.startsWith("DDAB", true)) {
            if (productIdStr == "00") {
                property = "变色龙Uni系列30W双传感器象鼻灯56002.811"
            } else if (productIdStr == "01") {
                property = "变色龙Uni系列40W双传感器象鼻灯56005.811"
            }
        } else if (uuid.startsWith("DD1C", true)) {
            if (productIdStr == "00") {
                property = "变色龙Uni系列30W象鼻灯56003.811"
            } else if (productIdStr == "01") {
                property = "变色龙Uni系列45W象鼻灯56006.811"
            }
        } else if (uuid.startsWith("DDD3", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_d3_00)
            } else if (productIdStr == "01") {
                property = mContext.getString(R.string.property_d3_01)
            }
        } else if (uuid.startsWith("DDD2", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_d2_00)
            }
        } else if (uuid.startsWith("DDD4", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_d4_00)
            }
        } else if (uuid.startsWith("DDA7", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_a7_00)
            } else if (productIdStr == "01") {
                property = mContext.getString(R.string.property_a7_01)
            }
        } else if (uuid.startsWith("DD1D", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_1d_00)
            } else if (productIdStr == "01") {
                property = mContext.getString(R.string.property_1d_01)
            }
        } else if (uuid.startsWith("DD04", true)) {
            when (productIdStr) {
                "01" -> property = mContext.getString(R.string.property_04_01)
                "02" -> property = mContext.getString(R.string.property_04_02)
                "03" -> property = mContext.getString(R.string.property_04_03)
                "04" -> property = mContext.getString(R.string.property_04_04)
                "05" -> property = mContext.getString(R.string.property_04_05)
                "06" -> property = mContext.getString(R.string.property_04_06)
                "07" -> property = mContext.getString(R.string.property_04_07)
                "08" -> property = mContext.getString(R.string.property_04_08)
            }
        } else if (uuid.startsWith("DDD0", true)) {
            // When DeviceType.EIGHT.type equals "App", this prefix gets one fixed label whatever
            // productIdStr is. Otherwise the product id picks the resource string.
            if (DeviceType.EIGHT.type == "App") {
                property = "AIMIA-S"
            } else {
                when (productIdStr) {
                    "01" -> property = mContext.getString(R.string.property_d0_01)
                    "02" -> property = mContext.getString(R.string.property_d0_02)
                    "03" -> property = mContext.getString(R.string.property_d0_03)
                    "04" -> property = mContext.getString(R.string.property_d0_04)
                    "05" -> property = mContext.getString(R.string.property_d0_05)
                    "06" -> property = mContext.getString(R.string.property_d0_06)
                    "07" -> property = mContext.getString(R.string.property_d0_07)
                    "08" -> property = mContext.getString(R.string.property_d0_08)
                }
            }
        } else if (uuid.startsWith("DDD1", true)) {
            // Same rule as the DDD0 branch: a fixed label when DeviceType.EIGHT.type is "App",
            // else a lookup by productIdStr.
            if (DeviceType.EIGHT.type == "App") {
                property = "AIMIA-SC"
            } else {
                when (productIdStr) {
                    "01" -> property = mContext.getString(R.string.property_d1_01)
                    "02" -> property = mContext.getString(R.string.property_d1_02)
                    "03" -> property = mContext.getString(R.string.property_d1_03)
                    "04" -> property = mContext.getString(R.string.property_d1_04)
                    "05" -> property = mContext.getString(R.string.property_d1_05)
                    "06" -> property = mContext.getString(R.string.property_d1_06)
                }
            }
        } else if (uuid.startsWith("DD0A", true)) {
            when (productIdStr) {
                "01" -> property = mContext.getString(R.string.property_0a_01)
                "02" -> property = mContext.getString(R.string.property_0a_02)
                "03" -> property = mContext.getString(R.string.property_0a_03)
                "04" -> property = mContext.getString(R.string.property_0a_04)
                "05" -> property = mContext.getString(R.string.property_0a_05)
                "06" -> property = mContext.getString(R.string.property_0a_06)
            }
        } else if (uuid.startsWith("DDD7", true)) {
            when (productIdStr) {
                "01" -> property = mContext.getString(R.string.property_d7_01)
                "02" -> property = mContext.getString(R.string.property_d7_02)
                "03" -> property = mContext.getString(R.string.property_d7_03)
                "04" -> property = mContext.getString(R.string.property_d7_04)
                "05" -> property = mContext.getString(R.string.property_d7_05)
                "06" -> property = mContext.getString(R.string.property_d7_06)
            }
        } else if (uuid.startsWith("DDD8", true)) {
            if (productIdStr == "01") {
                property = mContext.getString(R.string.property_d8_01)
            } else if (productIdStr == "02") {
                property = mContext.getString(R.string.property_d8_02)
            }
        } else if (uuid.startsWith("DD05", true)) {
            when (productIdStr) {
                "01" -> property = mContext.getString(R.string.property_05_01)
                "03" -> property = mContext.getString(R.string.property_05_03)
                "04" -> property = mContext.getString(R.string.property_05_04)
            }
        } else if (uuid.startsWith("DDAA", true)) {
            if (productIdStr == "00") {
                property = "变色龙系列30W双传感器象鼻灯56002.911"
            } else if (productIdStr == "01") {
                property = "变色龙系列40W双传感器象鼻灯56005.911"
            }
        } else if (uuid.startsWith("DD1B", true)) {
            if (productIdStr == "00") {
                property = "变色龙系列35W象鼻灯56003.911"
            } else if (productIdStr == "01") {
                property = "变色龙系列45W象鼻灯56006.911"
            }
        } else if (uuid.startsWith("DD23", true)) {
            when (productIdStr) {
                "01" -> property = getString(R.string.property_23_01)
                "02" -> property = getString(R.string.property_23_02)
                "03" -> property = getString(R.string.property_23_03)
            }
        } else if (uuid.startsWith("DD1F", true)) {
            when (productIdStr) {
                "00" -> property = mContext.getString(R.string.property_1f_00)
                "01" -> property = mContext.getString(R.string.property_1f_01)
                "02" -> property = mContext.getString(R.string.property_1f_02)
            }
        } else if (uuid.startsWith("DDDE", true)) {
            when (productIdStr) {
                "01" -> property = mContext.getString(R.string.property_de_01)
                "02" -> property = mContext.getString(R.string.property_de_02)
                "03" -> property = mContext.getString(R.string.property_de_03)
            }
        } else if (uuid.startsWith("DD0E", true)) {
            if (productIdStr == "01") {
                property = mContext.getString(R.string.property_0e_01)
            } else if (productIdStr == "02") {
                property = mContext.getString(R.string.property_0e_02)
            }
        } else if (uuid.startsWith("DDA4", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_a4_00)
            } else if (productIdStr == "01") {
                property = "尊龙Uni系列45W双传感器洗墙导轨灯61300.21X(陶瓷专用)"
            }
        } else if (uuid.startsWith("DD1A", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_1a_00)
            } else if (productIdStr == "01") {
                property = "尊龙Uni系列45W洗墙导轨灯61301.21X(陶瓷专用)"
            }
        } else if (uuid.startsWith("DD19", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_19_00)
            }
        } else if (uuid.startsWith("DDA9", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_a9_00)
            }
        } else if (uuid.startsWith("DD18", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_18_00)
            }
        } else if (uuid.startsWith("DDA2", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_a2_00)
            } else if (productIdStr == "01") {
                property = mContext.getString(R.string.property_a2_01)
            }
        } else if (uuid.startsWith("DDA3", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_a3_00)
            } else if (productIdStr == "01") {
                property = mContext.getString(R.string.property_a3_01)
            }
        } else if (uuid.startsWith("DD21", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_21_00)
            } else if (productIdStr == "01") {
                property = mContext.getString(R.string.property_21_01)
            }
        } else if (uuid.startsWith("DDA0", true)) {
            when (productIdStr) {
                "01" -> property = mContext.getString(R.string.property_a0_01)
                "02" -> property = mContext.getString(R.string.property_a0_02)
                "03" -> property = mContext.getString(R.string.property_a0_03)
                "04" -> property = mContext.getString(R.string.property_a0_04)
                "05" -> property = mContext.getString(R.string.property_a0_05)
                "06" -> property = mContext.getString(R.string.property_a0_06)
            }
        } else if (uuid.startsWith("DDA1", true)) {
            when (productIdStr) {
                "01" -> property = mContext.getString(R.string.property_a1_01)
                "02" -> property = mContext.getString(R.string.property_a1_02)
                "03" -> property = mContext.getString(R.string.property_a1_03)
                "04" -> property = mContext.getString(R.string.property_a1_04)
                "05" -> property = mContext.getString(R.string.property_a1_05)
                "06" -> property = mContext.getString(R.string.property_a1_06)
            }
        } else if (uuid.startsWith("DD20", true)) {
            when (productIdStr) {
                "01" -> property = mContext.getString(R.string.property_20_01)
                "02" -> property = mContext.getString(R.string.property_20_02)
                "03" -> property = mContext.getString(R.string.property_20_03)
                "04" -> property = mContext.getString(R.string.property_20_04)
                "05" -> property = mContext.getString(R.string.property_20_05)
                "06" -> property = mContext.getString(R.string.property_20_06)
            }
        } else if (uuid.startsWith("DD16", true)) {
            if (productIdStr == "08") {
                property = mContext.getString(R.string.property_16_08)
            } else if (productIdStr == "09") {
                property = mContext.getString(R.string.property_16_09)
            }
        } else if (uuid.startsWith("DDDA", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_da_00)
            }
        } else if (uuid.startsWith("DD0D", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_0d_00)
            }
        } else if (uuid.startsWith("DD0F", true)) {
            when (productIdStr) {
                "01" -> property = mContext.getString(R.string.property_0f_01)
                "03" -> property = mContext.getString(R.string.property_0f_03)
                "04" -> property = "贝多芬E 12W小孔出光射灯51010.11X"
                "05" -> property = "贝多芬E 15W小孔出光射灯51011.11X"
            }
        } else if (uuid.startsWith("DD0C", true)) {
            when (productIdStr) {
                "01" -> property = mContext.getString(R.string.property_0c_01)
                "03" -> property = mContext.getString(R.string.property_0c_03)
                "04" -> property = "贝多芬Uni 12W小孔出光射灯51010.81X"
                "05" -> property = "贝多芬Uni 15W小孔出光射灯51011.81X"
                "06" -> property = mContext.getString(R.string.property_0c_06)
                "07" -> property = mContext.getString(R.string.property_0c_07)
            }
        } else if (uuid.startsWith("DD0B", true)) {
            if (productIdStr == "01") {
                property = mContext.getString(R.string.property_0b_01)
            }
        } else if (uuid.startsWith("DD14", true)) {
            // Keys here mix digits and letters such as "0A" and "C0"; they match only because uuid
            // was uppercased above.
            when (productIdStr) {
                "00" -> property = "C15系列12W双路蓝牙驱动C1512-42350BB-2CC"
                "01" -> property = "C16系列24W双路蓝牙驱动C1624-52700BB-2CC"
                "02" -> property = "C17系列40W双路蓝牙驱动C1740-521100BB-2CC"
                "03" -> property = "C18系列60W双路蓝牙驱动C1860-521700BB-2CC"
                "05" -> property = mContext.getString(R.string.property_14_05)
                "06" -> property = "C15系列12W单路蓝牙驱动C1512-42350BB-1CC"
                "07" -> property = "C16系列24W单路蓝牙驱动C1624-52700BB-1CC"
                "08" -> property = "C17系列40W单路蓝牙驱动C1740-521100BB-1CC"
                "09" -> property = "C18系列60W单路蓝牙驱动C1860-521700BB-1CC"
                "0A" -> property = mContext.getString(R.string.property_14_0a)
                "0B" -> property = mContext.getString(R.string.property_14_0b)
                "0C" -> property = mContext.getString(R.string.property_14_0c)
                "0D" -> property = mContext.getString(R.string.property_14_0d)
                "0E" -> property = mContext.getString(R.string.property_14_0e)
                "0F" -> property = mContext.getString(R.string.property_14_0f)
                "10" -> property = "C15系列14W双路蓝牙驱动C1514-40380BB-2CC"
                "60" -> property = mContext.getString(R.string.property_14_60)
                "61" -> property = mContext.getString(R.string.property_14_61)
                "62" -> property = mContext.getString(R.string.property_14_62)
                "63" -> property = mContext.getString(R.string.property_14_63)
                "64" -> property = mContext.getString(R.string.property_14_64)
                "65" -> property = mContext.getString(R.string.property_14_65)
                "66" -> property = mContext.getString(R.string.property_14_66)
                "67" -> property = mContext.getString(R.string.property_14_67)
                "68" -> property = mContext.getString(R.string.property_14_68)
                "69" -> property = mContext.getString(R.string.property_14_69)
                "C0" -> property = "G3 20W单路恒流轨道头蓝牙驱动G320-40500BB-1CC"
                "C1" -> property = "G3 20W双路恒流轨道头蓝牙驱动G320-40500BB-2CC"
                "C2" -> property = "G3 35W单路恒流轨道头蓝牙驱动G335-40900BB-1CC"
                "C3" -> property = "G3 35W双路恒流轨道头蓝牙驱动G335-40900BB-2CC"
            }
        } else if (uuid.startsWith("DD62", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_62_00)
            }
        } else if (uuid.startsWith("DD61", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_61_00)
            }
        } else if (uuid.startsWith("DD60", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_60_00)
            } else if (productIdStr == "01") {
                property = "AI小智嵌装工程版G85005"
            }
        } else if (uuid.startsWith("DD59", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_59_00)
            }
        } else if (uuid.startsWith("DD38", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_38_00)
            }
        } else if (uuid.startsWith("DD42", true)) {
            if (productIdStr == "01") {
                property = mContext.getString(R.string.property_42_01)
            } else if (productIdStr == "02") {
                property = mContext.getString(R.string.property_42_02)
            }
        } else if (uuid.startsWith("DD3A", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_3a_00)
            }
        } else if (uuid.startsWith("DDDD", true)) {
            if (productIdStr == "01") {
                property = mContext.getString(R.string.property_dd_01)
            } else if (productIdStr == "02") {
                property = mContext.getString(R.string.property_dd_02)
            }
        } else if (uuid.startsWith("DDF1", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_f1_00)
            }
        } else if (uuid.startsWith("DD01", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_01_00)
            }
        } else if (uuid.startsWith("DD03", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_03_00)
            }
        } else if (uuid.startsWith("DD02", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_02_00)
            } else if (productIdStr == "01") {
                property = mContext.getString(R.string.property_02_01)
            }
        } else if (uuid.startsWith("DD06", true) || uuid.startsWith("DD07", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_06_00)
            }
        } else if (uuid.startsWith("DDA5", true)) {
            when (productIdStr) {
                "01" -> property = mContext.getString(R.string.property_a5_01)
                "02" -> property = mContext.getString(R.string.property_a5_02)
                "03" -> property = mContext.getString(R.string.property_a5_03)
                "04" -> property = mContext.getString(R.string.property_a5_04)
            }
        } else if (uuid.startsWith("DDA6", true)) {
            when (productIdStr) {
                "01" -> property = mContext.getString(R.string.property_a6_01)
                "02" -> property = mContext.getString(R.string.property_a6_02)
                "03" -> property = mContext.getString(R.string.property_a6_03)
                "04" -> property = mContext.getString(R.string.property_a6_04)
            }
        } else if (uuid.startsWith("DD22", true)) {
            when (productIdStr) {
                "01" -> property = mContext.getString(R.string.property_22_01)
                "02" -> property = mContext.getString(R.string.property_22_02)
                "03" -> property = mContext.getString(R.string.property_22_03)
                "04" -> property = mContext.getString(R.string.property_22_04)
            }
        } else if (uuid.startsWith("DD17", true)) {
            when (productIdStr) {
                "03" -> property = "雾镜Uni 9W双色温SMD明装筒灯62076.871"
                "04" -> property = "雾镜E 9W SMD明装筒灯62076.171"
                "61" -> property = "雾镜E 9W SMD嵌装筒灯52005.171"
                "62" -> property = "雾镜E 18W SMD嵌装筒灯52006.171"
                "63" -> property = "雾镜E 24W SMD嵌装筒灯52007.171"
                "64" -> property = "雾镜Uni 9W双色温SMD嵌装筒灯52005.871"
                "65" -> property = "雾镜Uni 18W双色温SMD嵌装筒灯52006.871"
                "66" -> property = "雾镜Uni 24W双色温SMD嵌装筒灯52007.871"
                "67" -> property = "雾镜E 9W COB天花射灯G51008.111"
                "68" -> property = "雾镜E 12W COB天花射灯G51009.111"
                "69" -> property = "雾镜Uni 9W COB天花射灯G51008.811"
                "6A" -> property = "雾镜Uni 12W COB天花射灯"
            }
        } else if (uuid.startsWith("DD24", true)) {
            when (productIdStr) {
                "01" -> property = "佳境E 10W COB嵌装筒灯52021.171"
                "02" -> property = "佳境E 15W COB嵌装筒灯52022.171"
                "03" -> property = "佳境E 30W COB嵌装筒灯52023.171"
                "04" -> property = "佳境E 40W COB嵌装筒灯52024.171"
                "05" -> property = "佳境Uni 10W双色温COB嵌装筒灯52021.871"
                "06" -> property = "佳境Uni 15W双色温COB嵌装筒灯52022.871"
                "07" -> property = "佳境Uni 30W双色温COB嵌装筒灯52023.871"
                "09" -> property = "佳境E 9W COB天花射灯G51011.111"
                "0A" -> property = "佳境E 9W COB天花射灯G51016.111"
                "0B" -> property = "佳境E 12W COB天花射灯G51012.111"
                "0C" -> property = "佳境E 15W COB天花射灯G51017.111"
                "0D" -> property = "佳境E 24W COB天花射灯G51013.111"
                "0E" -> property = "佳境E 9W COB天花射灯G51011.112"
                "0F" -> property = "佳境E 12W COB天花射灯G51012.111"
                "10" -> property = "佳境E 2x9W COB天花射灯G51014.112"
                "11" -> property = "佳境E 2x12W COB天花射灯G51015.112"
                "12" -> property = "佳境Uni 9W双色温COB天花射灯G51011.811"
                "13" -> property = "佳境Uni 9W双色温COB天花射灯G51016.811"
                "14" -> property = "佳境Uni 12W双色温COB天花射灯G51012.811"
                "15" -> property = "佳境Uni 15W双色温COB天花射灯G51017.811"
                "16" -> property = "佳境Uni 24W双色温COB天花射灯G51013.811"
                "17" -> property = "佳境Uni 9W双色温COB天花射灯G51011.812"
                "18" -> property = "佳境Uni 12W双色温COB天花射灯G51012.812"
                "19" -> property = "佳境Uni 2x9W双色温COB天花射灯G51014.812"
                "1A" -> property = "佳境Uni 2x12W双色温COB天花射灯G51015.812"
            }
        } else if (uuid.startsWith("DD43", true)) {
            if (productIdStr == "01") {
                property = "智能开合窗帘迷你电机YM83E-15/120BLE"
            } else if (productIdStr == "02") {
                property = "智能开合窗帘82电机YM82E-1/100BLE"
            }
        } else if (uuid.startsWith("DD3C", true)) {
            when (productIdStr) {
                "01" -> property = "光曜1位智能控制面板G4T2801A-CMT"
                "02" -> property = "光曜2位智能控制面板G4T2802A-CMT"
                "03" -> property = "光曜3位智能控制面板G4T2803A-CMT"
                "04" -> property = "光曜4位智能控制面板G4T2804A-CMT"
                "06" -> property = "光曜6位智能控制面板G4T2826A-CMT"
                "08" -> property = "光曜8位智能控制面板G4T2826A-CMT"
                "60" -> property = "光曜智能旋钮M4XN-WK"
                "61" -> property = "光曜4位智能控制面板M4T2804A-C-ZB"
            }
        } else if (uuid.startsWith("DD3D", true)) {
            if (productIdStr == "01") {
                property = "光曜10A智能插座94011"
            } else if (productIdStr == "02") {
                property = "光曜16A智能插座94012"
            }
        } else if (uuid.startsWith("DD26", true)) {
            when (productIdStr) {
                "01" -> property = "御龙Uni 8W磁吸导轨灯G61016.810"
                "02" -> property = "御龙Uni 12W磁吸导轨灯G61017.810"
                "03" -> property = "御龙Uni 18W磁吸导轨灯G61018.810"
                "04" -> property = "御龙Uni 6W磁吸格栅灯G61001.810"
                "05" -> property = "御龙Uni 12W磁吸格栅灯G61002.810"
                "06" -> property = "御龙Uni 18W磁吸格栅灯G61003.810"
                "07" -> property = "御龙Uni 6W折叠磁吸格栅灯G61006.810"
                "08" -> property = "御龙Uni 12W折叠磁吸格栅灯G61007.810"
                "09" -> property = "御龙Uni 18W折叠磁吸格栅灯G61008.810"
                "0A" -> property = "御龙Uni 12W磁吸泛光灯G61011.870"
                "0B" -> property = "御龙Uni 24W磁吸泛光灯G61012.870"
            }
        } else if (uuid.startsWith("DD45", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_45_00)
            }
        } else if (uuid.startsWith("DD44", true)) {
            if (productIdStr == "01") {
                property = "桌面智能空调伴侣94010"
            } else if (productIdStr == "02") {
                property = "墙插式16A红外空调伴侣94009"
            }
        } else if (uuid.startsWith("DDB1", true)) {
            // This prefix sets its description without checking productIdStr, so every product id
            // under it shows the same text.
            property = mContext.getString(R.string.property_b1_00)
        } else if (uuid.startsWith("DD63", true)) {
            if (productIdStr == "01") {
                property = mContext.getString(R.string.property_63_01)
            } else if (productIdStr == "02") {
                property = mContext.getString(R.string.property_63_02)
            }
        } else if (uuid.startsWith("DD64", true)) {
            if (productIdStr == "00") {
                property = mContext.getString(R.string.property_64_00)
            }
        }
        // Always written, so the view shows either the matched description or "--".
        binding.tvDeviceProperty.text = property
    }

    /**
     * The binding is inflated on first access, and onCreate makes its root the content view, so
     * every view reference in this class goes through this one instance.
     */
    private val binding: ActivityDeviceInfoBinding by lazy {
        ActivityDeviceInfoBinding.inflate(layoutInflater)
    }

    // 第一步初始化

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the binding's root as the screen, so the views reached through binding are the ones
        // displayed.
        setContentView(binding.root)
    }

    override fun initView() {
        binding.apply {
            // If the intent has no EXTRA_DEVICE, deviceInfoBean stays null, the name and icon are
            // not drawn and the rows get no listeners.
            deviceInfoBean = intent.getParcelableExtra<ProvisionedMeshNode>(EXTRA_DEVICE)
        }
        // Draws the name and icon as soon as deviceInfoBean is read from the intent.
        updateDeviceInfo()
    }

    override fun reNameNodeSuccess(text: String) {
        // Passes only the name, and iconUrl keeps its empty default, so the server request changes
        // just deviceName.
        appModifyDevice(text)
    }

    override fun reNameNodeFail() {
        // A failed rename shows a toast, sends nothing to the server and leaves the name on screen
        // unchanged.
        ToastMaker.showMessage(R.string.rename_device_fail)
    }

}
