/*
 * Reports an in-app update download back to HomeActivity. Progress goes into its progress dialog
 * as percent text; completion closes the dialog and installs the file, and an error closes the
 * dialog. Pending, paused and warn do nothing.
 */
package com.quavoto.smartlight.home.ui

import android.util.Log
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.utils.AppUtils

class HomeFileDownloadListener(private val activity: HomeActivity) : FileDownloadListener() {

    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        // Skips unknown or zero sizes, which also avoids division by zero.
        if (totalBytes <= 0) return
        // The 100L makes the product a Long, so large byte counts cannot overflow Int; 5,000,000
        // of 20,000,000 bytes gives 25.
        val progress = soFarBytes * 100L / totalBytes
        CHLogUtils.saveAPPLog(activity.TAG, "下载进度：$progress")
        Log.e("下载进度","$progress///${soFarBytes * 100L}////$totalBytes")
        activity.progressHintDialog.setHintText("$progress %")
    }

    override fun completed(task: BaseDownloadTask?) {
        CHLogUtils.saveAPPLog(activity.TAG, "下载完成")
        Log.e("下载",task?.targetFilePath.toString())
        activity.progressHintDialog.dismiss()
        // The dialog is closed before the downloaded file path is handed to the installer.
        AppUtils.installApp(activity, task?.targetFilePath)
    }

    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        e?.printStackTrace()
        CHLogUtils.saveAPPLog(activity.TAG, "下载错误：${e?.message}")
        activity.progressHintDialog.dismiss()
    }

    override fun warn(task: BaseDownloadTask?) {

    }
}
