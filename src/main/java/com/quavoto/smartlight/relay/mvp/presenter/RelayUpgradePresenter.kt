/*
 * Looks up the server's OTA firmware file for a relay device type, accepts it only when its dotted
 * version is newer than the installed one, then asks the view to begin the update. The view is
 * expected to call otaStart afterwards, which sends a mesh start command carrying the file's
 * download URL to the given node. fileId links these two steps, so otaStart reports a failure if
 * upgrade has not yet stored one. release clears pending work on the main-thread handler.
 */
package com.quavoto.smartlight.relay.mvp.presenter

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.APIRetrofit
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.FileInfo
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.RelayUpgradeView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class RelayUpgradePresenter(val mView: RelayUpgradeView) : BasePresenter<RelayUpgradeView>(mView) {

    private val TAG = "RelayUpgradePresenter"
    /**
     * Empty until upgrade's success path accepts a newer file; otaStart refuses to send while it
     * is empty.
     */
    private var fileId = ""
    /**
     * Stays 0.0.0 until a newer server version is accepted, then holds that version for callers to
     * read.
     */
    var serverFileVersion = "0.0.0"
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * True only when newVersion is strictly greater, comparing major, minor and patch as integers:
     * 1.2.3 against 1.2.4 gives true, 1.3.0 against 1.2.9 gives false, and equal versions give
     * false. Non-numeric parts, or a server version with fewer than three parts, throw, and
     * upgrade catches that as an OTA failure.
     */
    private fun isHasNewVersion(oldVersion: String, newVersion: String): Boolean {
        val oldVersionList = oldVersion.split(".")
        val newVersionList = newVersion.split(".")
        // An installed version without exactly three parts is treated as having no update.
        if (oldVersionList.size == 3) {
            if (oldVersionList[0].toInt() > newVersionList[0].toInt()) {
                return false
            }
            if (oldVersionList[0].toInt() == newVersionList[0].toInt()) {
                if (oldVersionList[1].toInt() > newVersionList[1].toInt()) {
                    return false
                }
                if (oldVersionList[1].toInt() == newVersionList[1].toInt()) {
                    if (oldVersionList[2].toInt() >= newVersionList[2].toInt()) {
                        return false
                    }
                }
            }
        } else {
            return false
        }
        return true
    }

    fun otaStart(node: ProvisionedMeshNode) {
        if (!TextUtils.isEmpty(fileId)) {
            MeshAppUtils.sendData(
                node.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(MeshCommand().getRelayOTAStart(APIRetrofit.getFileUrl(fileId))),
                {},
                false
            )
        } else {
            CHLogUtils.saveAPPLog(TAG, "OTA升级失败,fileId 为空")
            mView.showOTAFailMessage(R.string.ota_update_fail)
        }
    }

    fun release() {
        mHandler.removeCallbacksAndMessages(null)
    }

    fun upgrade(version: String, deviceType: MeshAppUtils.ZmjDeviceType, isForceUpgrade: Boolean) {
        SmartHttp.queryOTAFileByDeviceType(deviceType).subscribe(object :
            HttpRequest<HttpModel<FileInfo?>>(context, true) {


            override fun onSuccess(t: HttpModel<FileInfo?>) {
                try {
                    if (t.isSuccess) {
                        if (t.data != null) {
                            // Only a strictly newer version stores the file id and triggers the
                            // view; otherwise the user sees the no-update message.
                            if (isHasNewVersion(version, t.data!!.fileVersion)) {
                                serverFileVersion = t.data!!.fileVersion
                                fileId = t.data!!.id.toString()
                                mView.otaStart()
                            } else {
                                CHLogUtils.saveAPPLog(TAG, "没有OTA升级版本")
                                mView.showOTAFailMessage(R.string.no_ota_update)
                            }
                        } else {
                            CHLogUtils.saveAPPLog(TAG, "没有OTA升级版本")
                            mView.showOTAFailMessage(R.string.no_ota_update)
                        }
                    } else {
                        mView.showOTAFailMessage(R.string.file_download_not_complete)
                    }
                } catch (e: Exception) {
                    CHLogUtils.saveAPPLog(TAG, "OTA升级失败：${e.message}")
                    mView.showOTAFailMessage(R.string.ota_update_fail)
                }
            }

            override fun onFail() {
                super.onFail()
                // The request itself failed, and 0 is passed instead of a string resource.
                mView.showOTAFailMessage(0)
            }

        })
    }

}
