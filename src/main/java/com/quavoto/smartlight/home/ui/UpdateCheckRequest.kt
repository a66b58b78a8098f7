/*
 * Handles the server's answer to the app file query. If the answer names a version newer than the
 * installed one, this fills in and shows HomeActivity's update dialog, whose confirm button calls
 * startUpdate. Any exception on this path, such as a missing local version name or a malformed
 * version string, is only logged.
 */
package com.quavoto.smartlight.home.ui

import android.content.Intent
import android.net.Uri
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.FileInfo
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.utils.AppUtils
import com.quavoto.smartlight.utils.ToastMaker

class UpdateCheckRequest(private val activity: HomeActivity) : HttpRequest<HttpModel<FileInfo?>>(activity, true) {

    override fun onSuccess(t: HttpModel<FileInfo?>) {
        try {
            // A failed response is ignored with no log entry.
            if (t.isSuccess) {
                val data = t.data
                if (data != null) {
                    val version = AppUtils.getAppInfo(activity).versionName!!
                    val newVersion = data.fileVersion
                    //检查版本号是否进行升级
                    if (activity.isHasNewVersion(version, newVersion)) {
                        // The file id, as text, is the url passed to the download call, with
                        // fileUrlCloud, or an empty string, passed alongside it.
                        val url = data.id.toString()
                        val urlCloud = data.fileUrlCloud ?: ""
                        //是否强制更新
                        val isForce = data.forceUpdate
                        // A forced update hides cancel and blocks dismissal, so the dialog stays
                        // until the user confirms. Both flags are set on every pass because the
                        // same dialog is reused.
                        if (isForce) {
                            activity.updateDialog.setCancelVisible(false)
                            activity.updateDialog.setCancelable(false)
                        } else {
                            activity.updateDialog.setCancelVisible(true)
                            activity.updateDialog.setCancelable(true)
                        }
                        activity.updateDialog.setTitle(activity.resources.getString(R.string.check_update)
                                + "\n\nV" + data.fileVersion)
                        activity.updateDialog.setContent(data.showMessage)

                        activity.updateDialog.setConfirmListener { startUpdate(activity, url, urlCloud) }

                        activity.updateDialog.show()
                    } else {
                        CHLogUtils.saveAPPLog(activity.TAG, "没有android升级版本")
                    }
                } else {
                    CHLogUtils.saveAPPLog(activity.TAG, "没有android升级版本")
                }
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(activity.TAG, "android升级失败：${e.message}")
        }

    }

    companion object {

        internal fun startUpdate(activity: HomeActivity, url: String, urlCloud: String) {
            // Only the ONE and NINE types download inside the app with a progress dialog; all
            // other types open the store listing for this package.
            if ("App" == DeviceType.ONE.type || "App" == DeviceType.NINE.type) {
                activity.progressHintDialog.showDialog()
                SmartHttp.downLoadFile(url, activity.fileDownloadListener, urlCloud)
            }else{
                try {
                    CHLogUtils.saveAPPLog(activity.TAG, "包名 com.quavoto.smartlight")
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri
                        .parse("https://play.google.com/store/apps/details?id=com.quavoto.smartlight")
                    // The intent is pinned to the store app package; if no activity can take it,
                    // startActivity throws and a not-supported toast is shown instead.
                    intent.setPackage("com.android.vending")
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    ToastMaker.showMessage(R.string.device_not_support)
                }
            }
        }
    }
}
