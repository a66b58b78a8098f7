/*
 * Asks the server for the OTA file for a device type, records the version it offers and starts
 * downloading the file. upgrade sends the request through SmartHttp. The handler takes
 * serviceVersion from a JSON field matching the device type, or from the file's own version. It
 * stores the file id and starts the download with the caller's listener. Each failure ends in
 * mView.showOTAFailMessage, with 0 when the request itself fails.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.google.gson.Gson
import com.liulishuo.filedownloader.FileDownloadListener
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.ControllerUpdateVersionBean
import com.quavoto.smartlight.base.api.model.FileInfo
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.DeviceTypeView
import com.quavoto.smartlight.utils.MeshAppUtils

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class DeviceTypePresenter(val mView: DeviceTypeView) : BasePresenter<DeviceTypeView>(mView) {

    private val TAG = "DeviceTypePresenter"

    /**
     * Public so callers can read the offered version after a lookup. It keeps its last value when
     * a lookup fails before the reset below.
     */
    var serviceVersion = "0.0.0"
    /**
     * Id of the last file found, passed to the download call.
     */
    private var fileId = ""

    /**
     * Download progress and completion go to fileDownloadListener, not to the view; the view only
     * hears about failures.
     */
    fun upgrade(fileDownloadListener: FileDownloadListener,
                deviceType: MeshAppUtils.ZmjDeviceType,node:ProvisionedMeshNode?){
        SmartHttp.queryOTAFileByDeviceType(deviceType,node)
                .subscribe(object : HttpRequest<HttpModel<FileInfo?>>(context, true) {
                    override fun onSuccess(t: HttpModel<FileInfo?>) {
                        try {
                            if (t.isSuccess) {
                                val data = t.data
                                if (data != null) {
                                    // Reset before parsing. If fromJson throws, the value stays
                                    // "0.0.0" and ota_update_fail is shown instead of keeping an
                                    // earlier lookup's version.
                                    serviceVersion = "0.0.0"
                                    // Five controller types read their version from a field of the
                                    // JSON payload parsed as ControllerUpdateVersionBean; every
                                    // other type uses the file's fileVersion.
                                    when(deviceType){
                                        MeshAppUtils.ZmjDeviceType.MONOCHROME ->{
                                            val controllerUpdateVersionBean = Gson().fromJson(data.jsonData, ControllerUpdateVersionBean::class.java)
                                            serviceVersion = controllerUpdateVersionBean.analogDimmer
                                        }
                                        MeshAppUtils.ZmjDeviceType.TWO_TONE ->{
                                            val controllerUpdateVersionBean = Gson().fromJson(data.jsonData, ControllerUpdateVersionBean::class.java)
                                            serviceVersion = controllerUpdateVersionBean.analogTWDimmer
                                        }
                                        MeshAppUtils.ZmjDeviceType.RGB_CONTROLL ->{
                                            val controllerUpdateVersionBean = Gson().fromJson(data.jsonData, ControllerUpdateVersionBean::class.java)
                                            serviceVersion = controllerUpdateVersionBean.rgbControl
                                        }
                                        MeshAppUtils.ZmjDeviceType.QIE_XIANG -> {
                                            val controllerUpdateVersionBean = Gson().fromJson(data.jsonData, ControllerUpdateVersionBean::class.java)
                                            serviceVersion = controllerUpdateVersionBean.qieXiang
                                        }
                                        MeshAppUtils.ZmjDeviceType.DAIL ->{
                                            val controllerUpdateVersionBean = Gson().fromJson(data.jsonData, ControllerUpdateVersionBean::class.java)
                                            serviceVersion = controllerUpdateVersionBean.dali
                                        }
                                        else -> {
                                            serviceVersion = data.fileVersion
                                        }
                                    }
                                    fileId = data.id.toString()
                                    val fileUrlCloud = data.fileUrlCloud
                                    // A null cloud URL is passed as an empty string; the download
                                    // is started with the id stored just above.
                                    SmartHttp.downLoadFile(fileId, fileDownloadListener, fileUrlCloud ?: "")
                                } else {
                                    //无OTA升级文件
                                    CHLogUtils.saveAPPLog(TAG, "没有OTA升级版本")
                                    mView.showOTAFailMessage(R.string.no_ota_update)
                                }
                            } else {
                                // The server answered but not successfully; this is reported as an
                                // incomplete download.
                                mView.showOTAFailMessage(R.string.file_download_not_complete)
                            }
                        } catch (e: Exception) {
                            CHLogUtils.saveAPPLog(TAG, "OTA升级失败：${e.message}")
                            mView.showOTAFailMessage(R.string.ota_update_fail)
                        }
                    }

                    // Runs the base class's failure handling first, then passes 0 instead of a
                    // string resource id.
                    override fun onFail() {
                        super.onFail()
                        mView.showOTAFailMessage(0)
                    }
                })
    }

}
