/*
 * Sends speaker device changes to the server through SmartHttp and reports each outcome back to
 * the view. uploadImage sends a picture for a device and passes the returned result value to the
 * view. updateDevice builds a map of only the supplied fields and posts it. Both requests are held
 * in one CompositeDisposable, which detachView disposes before the base class detaches. On an
 * error, each request logs it, notifies the view, and may then show a toast for the network
 * failure.
 */
package com.quavoto.smartlight.device.mvp.presenter

import io.reactivex.disposables.CompositeDisposable
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.SpeakerDeviceInfoView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class SpeakerDeviceInfoPresenter(val mView: SpeakerDeviceInfoView) :
    BasePresenter<SpeakerDeviceInfoView>(mView) {
    private val TAG: String = "SpeakerDeviceInfoPresenter"

    private val httpDisposables = CompositeDisposable()

    /**
     * Only unreachable-host and timeout errors produce a toast; any other throwable is reported
     * only through the log and the view callback.
     */
    private fun showNetworkError(throwable: Throwable) {
        if (throwable is UnknownHostException) {   //网络错误
            ToastMaker.showMessage(R.string.network_not_connected)
        } else if (throwable is SocketTimeoutException) {
            ToastMaker.showMessage(R.string.network_error)
        }
    }

    override fun detachView() {
        // Disposing first keeps pending requests from calling back into a view that is being
        // detached, and a disposed CompositeDisposable also disposes anything added to it later.
        httpDisposables.dispose()
        super.detachView()
    }

    fun uploadImage(uuid: String, imagePath: String) {
        // An empty uuid or path returns without sending a request or calling the view.
        if (uuid.isEmpty() || imagePath.isEmpty()) return
        httpDisposables.add(
            SmartHttp.appConfigurationDevicePicture(uuid, imagePath)
                .subscribe(
                    { result ->
                        if (result.isSuccess && result.data != null) {
                            CHLogUtils.saveAPPLog(
                                TAG,
                                "上传Sonos设备图片成功 ${result.data!!.result}"
                            )
                            mView.uploadImageSuccess(result.data!!.result)
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "上传Sonos设备图片失败")
                            mView.uploadImageFailed()
                        }
                    }, { throwable ->
                        CHLogUtils.saveAPPLog(TAG, "上传Sonos设备图片失败：${throwable.message}")
                        mView.uploadImageFailed()
                        showNetworkError(throwable)
                    }
                )
        )
    }

    fun updateDevice(
        uuid: String,
        deviceName: String? = null,
        deviceImg: String? = null,
        deviceClass: String? = null
    ) {
        if (uuid.isEmpty()) return
        // Only uuid is required. meshId comes from the currently selected mesh when one exists,
        // and each optional field is added only when it is non-empty, so a null or empty argument
        // leaves that key out of the request.
        val param = HashMap<String, Any>()
        param["uuid"] = uuid
        ModifyMeshManager.selectMesh?.id?.let {
            param["meshId"] = it
        }
        if (!deviceName.isNullOrEmpty()) {
            param["deviceName"] = deviceName
        }
        if (!deviceImg.isNullOrEmpty()) {
            param["iconUrl"] = deviceImg
        }
        if (!deviceClass.isNullOrEmpty()) {
            param["deviceClass"] = deviceClass
        }
        httpDisposables.add(
            SmartHttp.appModifyNewDevice(param)
                .subscribe(
                    { result ->
                        if (result.isSuccess) {
                            CHLogUtils.saveAPPLog(TAG, "修改Sonos设备成功")
                            mView.updateDeviceSuccess()
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "修改Sonos设备失败")
                            mView.updateDeviceFailed()
                        }
                    }, { throwable ->
                        CHLogUtils.saveAPPLog(TAG, "修改Sonos设备失败：${throwable.message}")
                        mView.updateDeviceFailed()
                        showNetworkError(throwable)
                    }
                )
        )
    }

}
