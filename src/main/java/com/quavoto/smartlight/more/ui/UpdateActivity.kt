/*
 * Shows the app's name and installed version, and lets the user ask the server for a newer
 * release. A tap on the check button queries the file info. isHasNewVersion then compares the
 * installed version with the server's, and the screen shows either a "newest version" hint or an
 * update prompt. Confirming the prompt either downloads the package in the app, with percentages
 * shown in a progress dialog before the file is handed to the installer, or opens the store's
 * details page. The binding and all dialogs are lazy, so each is built on first use and reused
 * across later checks.
 */
package com.quavoto.smartlight.more.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.FileInfo
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityUpdateBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.dialog.SingleChooseDoMainDialog
import com.quavoto.smartlight.utils.AppUtils
import com.quavoto.smartlight.utils.ToastMaker

class UpdateActivity : BaseActivity() {

    companion object {

        /**
         * Launches this screen with an explicit intent that carries no extras.
         */
        fun getIntentCall(context: Context) {
            context.startActivity(Intent(context, UpdateActivity::class.java))
        }
    }

    /**
     * Non-cancelable hint saying the installed version is the newest; it is shown both when the
     * server returns no file data and when the comparison finds nothing newer.
     */
    private val hintDialog: HintDialog by lazy {
        val hintDialog = HintDialog(this);
        hintDialog.setContent(resources.getString(R.string.str_newest_version));
        hintDialog.setCancelable(false);
        return@lazy hintDialog;
    }

    private val progressHintDialog: ProgressHintDialog by lazy {
        ProgressHintDialog(this)
    }

    /**
     * On confirm it shows a toast, then after 2000 ms asks the application to log out to the login
     * screen and ends the process; the `!!` throws if no application instance exists.
     */
    private val doMainDialog: SingleChooseDoMainDialog by lazy {
        val doMainDialog = SingleChooseDoMainDialog(this)
        doMainDialog.setConfirmListener(object : SingleChooseDoMainDialog.ConfirmListener {
            override fun confirm() {
            ToastMaker.showMessage("2秒钟后重新打开app")
            //延迟两秒后退出登录并结束进程
            binding.ivLogo.postDelayed({
                SmartLightApplication.getInstance()!!.doLogoutToLogin()
                System.exit(0)
            }, 2000L)
            }
        })
        return@lazy doMainDialog
    }

    /**
     * Single update prompt reused by every check; each time a newer version is found, its text and
     * confirm listener are replaced, so only the latest listener acts.
     */
    private val updateDialog: HintDialog by lazy {
        val dialog = HintDialog(this);
        dialog.setTitle(resources.getString(R.string.check_update))
        dialog.setSure(resources.getString(R.string.str_update))
        dialog?.getContentTxt()?.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        return@lazy dialog;
    }

    private val binding by lazy {
        ActivityUpdateBinding.inflate(layoutInflater)
    }

    private val fileDownloadListener = object : FileDownloadListener() {
        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

        }

        override fun progress(
                task: BaseDownloadTask?,
                soFarBytes: Int,
                totalBytes: Int
        ) {
            // Skips callbacks where the total size is unknown or zero, which also prevents a
            // division by zero.
            if (totalBytes <= 0) return
            // Multiplying by a Long keeps large byte counts from overflowing Int; for example 512
            // of 2048 bytes gives 51200 / 2048 = 25, shown as "25 %".
            val progress = soFarBytes * 100L / totalBytes
            CHLogUtils.saveAPPLog(TAG, "下载进度：$progress")
            progressHintDialog.hintText = "$progress %"
        }

        // The installer receives the task's target path, which is null when the task is null.
        override fun completed(task: BaseDownloadTask?) {
            CHLogUtils.saveAPPLog(TAG, "下载完成")
            progressHintDialog.dismiss()
            AppUtils.installApp(this@UpdateActivity, task?.targetFilePath)
        }

        override fun paused(
                task: BaseDownloadTask?,
                soFarBytes: Int,
                totalBytes: Int
        ) {
        }

        // A failure only logs the error and closes the progress dialog; the user can start again
        // by tapping the check button.
        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            e?.printStackTrace()
            CHLogUtils.saveAPPLog(TAG, "下载错误：" + e?.message)
            progressHintDialog.dismiss()
        }

        override fun warn(task: BaseDownloadTask?) {
        }
    }

    override val layoutId: Int get() {
        return R.layout.activity_update
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shown content comes from the lazily inflated binding, so every view reached through
        // binding is the one on screen.
        setContentView(binding.root)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.appNameTv.setText(R.string.app_name)
        //事件
        binding.titleBar.setBackImageClickListener {
            finish()
        }
        binding.appVersionTv.text = resources.getString(R.string.str_app_version) + AppUtils.getAppInfo(this).versionName
        // The brand line appears only when the FOURTEEN type string equals "App"; otherwise the
        // layout's own visibility stays.
        if ("App" == DeviceType.FOURTEEN.type) {
            //FOURTEEN 类型显示品牌说明
            binding.appDes.visibility = View.VISIBLE
            binding.appDes.text = "by Brightfield Energy"
        }
    }

    override fun initData() {
        //检查版本更新
        binding.checkUpdateBtn.setOnClickListener {
            SmartHttp.queryAppFile()
                    .subscribe(object : HttpRequest<HttpModel<FileInfo?>>(this, true) {
                        override fun onSuccess(t: HttpModel<FileInfo?>) {
                            try {
                                // An unsuccessful response returns silently, with no dialog.
                                if (!t.isSuccess) {
                                    return
                                }
                                //说明可以升级
                                val data = t.data
                                if (null == data) {
                                    CHLogUtils.saveAPPLog(TAG, "没有android升级版本")
                                    hintDialog.show()
                                    return
                                }
                                val appInfo = AppUtils.getAppInfo(this@UpdateActivity)
                                // The `!!` throws on a null versionName, and the surrounding catch
                                // only logs it.
                                var oldVersion = appInfo.versionName!!
                                var localVersion = data.fileVersion
                                val hasNewVersion = isHasNewVersion(oldVersion, localVersion)
                                if (hasNewVersion) {
                                    // The file id, not a URL, is passed as the first download
                                    // argument, and a missing cloud URL becomes an empty string.
                                    val fileUrl = data.id.toString()
                                    val fileCloudUrl = data.fileUrlCloud ?: ""
                                    updateDialog.setContent(data.fileVersion+"\n"+data.showMessage)
                                    updateDialog.setConfirmListener {
                                        // The app downloads the package itself only when the ONE
                                        // or NINE type string equals "App"; in every other case it
                                        // opens the store page.
                                        if ("App" == DeviceType.ONE.type
                                                || "App" == DeviceType.NINE.type) {
                                            progressHintDialog.showDialog()
                                            SmartHttp.downLoadFile(fileUrl, fileDownloadListener, fileCloudUrl)
                                        } else {
                                            try {
                                                CHLogUtils.saveAPPLog(TAG, "包名 com.quavoto.smartlight")
                                                val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.quavoto.smartlight") //谷歌应用商店详情页面
                                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                                // Pinning the store package leaves no browser
                                                // fallback; if no activity can handle the intent,
                                                // startActivity throws and the catch shows the
                                                // unsupported-device toast.
                                                intent.setPackage("com.android.vending") //指定由谷歌应用商店打开
                                                startActivity(intent)
                                            } catch (e: Exception) {
                                                ToastMaker.showMessage(R.string.device_not_support);
                                            }
                                        }
                                    }
                                    updateDialog.show()

                                } else {
                                    CHLogUtils.saveAPPLog(TAG, "没有android升级版本")
                                    hintDialog.show()
                                }
                            } catch (e: Exception) {
                                CHLogUtils.saveAPPLog(TAG, "android升级失败：" + e.message)
                            }
                        }
                    })

        }
    }

    /**
     * Returns true only when the server version is higher, compared part by part. An installed
     * version without exactly three dot-separated parts always yields false. For example, "1.2.3"
     * against "1.3.0" has equal majors and 2 < 3, so it returns true; "2.0.0" against "1.9.9"
     * returns false at the major; and "1.2.3" against itself returns false because the patch is
     * not smaller. A non-numeric part makes toInt throw.
     */
    fun isHasNewVersion(oldVersion: String, newVersion: String): Boolean {
        val oldVersionArr = oldVersion.split(".")
        val newVersionList = newVersion.split(".")
        if (oldVersionArr.size == 3) {
            if (oldVersionArr[0].toInt() > newVersionList[0].toInt()) return false
            // Once the greater-than case is excluded, any difference means the server's major is
            // higher.
            if (oldVersionArr[0].toInt() != newVersionList[0].toInt()) return true
            if (oldVersionArr[1].toInt() > newVersionList[1].toInt()) return false
            if (oldVersionArr[1].toInt() != newVersionList[1].toInt()) return true
            if (oldVersionArr[2].toInt() < newVersionList[2].toInt()) return true
        }
        return false
    }

}
