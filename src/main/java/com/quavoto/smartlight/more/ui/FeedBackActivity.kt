/*
 * Collects a user's problem description and optional contact, then sends them as feedback, and can
 * also upload the app's log archive together with the same text. The feedback button checks the
 * input and makes one request. The log button gets the archive on a worker thread, then back on
 * the UI thread uploads it and passes the returned file details to a second request. One loading
 * indicator covers each flow, and every success, failure and error branch closes it through
 * dismissPageLoading.
 */
package com.quavoto.smartlight.more.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.UploadFileInfo
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityFeedBackBinding
import com.quavoto.smartlight.utils.PatternUtils
import com.quavoto.smartlight.utils.ToastMaker

import java.io.File

class FeedBackActivity : BaseActivity() {
    private val binding by lazy { ActivityFeedBackBinding.inflate(layoutInflater) }

    /**
     * The layout comes from the lazily built view binding, so the views that initData and initView
     * reach through binding are the ones on screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
    }

    override val layoutId: Int get() {
        return R.layout.activity_feed_back
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finish() }
        binding.commitBtn.setOnClickListener {
            val contact = binding.contactEt.text.toString()
            val problem = binding.suggestEt.text.toString()
            // The order of checks matters: an empty description stops everything, while an empty
            // contact is allowed. A non-empty contact must pass either the email check or the
            // phone check, so "abc" is rejected but a valid number is accepted.
            if (TextUtils.isEmpty(problem)) {
                ToastMaker.showMessage(R.string.problem_describe_hint)
                return@setOnClickListener
            }
            if (!TextUtils.isEmpty(contact)) {
                if (!(PatternUtils.isLegalEmail(contact) || PatternUtils.isPhoneNumber(contact))) {
                    ToastMaker.showMessage(R.string.phone_email_error)
                    return@setOnClickListener
                }
            }
            showLoading()
            // The error hint for a bad contact and the request only come after validation, so the
            // loading indicator is shown only for input that is actually sent.
            SmartHttp.saveFeedBack(contact, problem, "").subscribe(object : HttpRequest<HttpModel<Any>>(this, true) {
                override fun onFail() {
                    super.onFail()
                    dismissPageLoading()
                }

                override fun onSuccess(t: HttpModel<Any>) {
                    dismissPageLoading()
                    // A response that arrives but is not a success only closes the loading
                    // indicator. The screen stays open so the user can retry.
                    if (t.isSuccess()) {
                        ToastMaker.showMessage(R.string.str_success)
                        this@FeedBackActivity.finishView()
                    }
                }
            })
        }
        binding.commitLog.setOnClickListener({
            showLoading()
            exportAndShareLogs()
        })
        // When the type of DeviceType.SIXTEEN is "App", the log button and its description are
        // hidden and the feedback button gets the themed background and white text. Otherwise both
        // log views are shown.
        if ("App" == DeviceType.SIXTEEN.type) {
            binding.commitLog.setVisibility(View.GONE)
            binding.tvLogDes.setVisibility(View.GONE)
            binding.commitBtn.setBackgroundResource(R.drawable.bg_r20_theme)
            binding.commitBtn.setTextColor(resources.getColor(R.color.color_white))
        } else {
            binding.commitLog.setVisibility(View.VISIBLE)
            binding.tvLogDes.setVisibility(View.VISIBLE)
        }
    }

    private fun exportAndShareLogs() {
        // Getting the zip path and checking the file run on a separate named thread. Every view or
        // toast call is posted back with runOnUiThread.
        Thread({
            try {
                // 使用 CHLogUtils 的方法直接获取 ZIP 文件路径
                val zipFilePath = CHLogUtils.getLogZipFilePath()

                val zipFile = File(zipFilePath)
                // A missing archive or a zero-length one is treated as a failure and never
                // uploaded.
                if (zipFile.exists() && zipFile.length() > 0) {
                    runOnUiThread {
                        // The activity may have closed while the thread ran, so the upload starts
                        // only if it is still alive. Otherwise only the loading indicator is
                        // closed.
                        if (!this.isFinishing && !this.isDestroyed) {
                            uploadAndCommitLog(zipFile)
                        } else {
                            dismissPageLoading()
                        }
                    }
                } else {
                    runOnUiThread {
                        dismissPageLoading()
                        ToastMaker.showMessage(R.string.str_fail)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread {
                    dismissPageLoading()
                    // The failure toast adds the exception message after a full-width colon, so
                    // the user sees the cause.
                    ToastMaker.showMessage(getString(R.string.str_fail) + "：" + e.message)
                }
            }
        }, "export-share-logs").start()
    }

    /**
     * Two requests run in a chain: the file upload first, then commitLog, which uses the
     * cloudFileId, fileUrl, fileName and fileSize from the upload. The description and contact are
     * read from the fields when the upload succeeds, without the checks that the feedback button
     * applies.
     */
    private fun uploadAndCommitLog(file: File) {
        SmartHttp.uploadFile(file).subscribe(object : HttpRequest<HttpModel<UploadFileInfo>>(this, true) {
            override fun onFail() {
                super.onFail()
                dismissPageLoading()
            }

            override fun onSuccess(t: HttpModel<UploadFileInfo>) {
                try {
                    if (t.isSuccess()) {
                        val fileInfo = t.data
                        if (fileInfo != null) {
                            SmartHttp.commitLog(fileInfo.cloudFileId, fileInfo.fileUrl, fileInfo.fileName, fileInfo.fileSize, binding.suggestEt.text.toString(), binding.contactEt.text.toString()).subscribe(object : HttpRequest<HttpModel<Any>>(this@FeedBackActivity, true) {
                                override fun onFail() {
                                    super.onFail()
                                    dismissPageLoading()
                                }

                                override fun onSuccess(t: HttpModel<Any>) {
                                    try {
                                        dismissPageLoading()
                                        if (t.isSuccess()) {
                                            ToastMaker.showMessage(R.string.str_success)
                                            // The lifecycle check stops finishView from being
                                            // called on an activity that is already finishing or
                                            // destroyed by the time the second response arrives.
                                            if (!isFinishing && !isDestroyed) {
                                                this@FeedBackActivity.finishView()
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        dismissPageLoading()
                                    }
                                }
                            })
                        } else {
                            // A successful upload with no data cannot feed commitLog, so it ends
                            // as a failure.
                            dismissPageLoading()
                            ToastMaker.showMessage(com.quavoto.smartlight.R.string.str_fail)
                        }
                    } else {
                        dismissPageLoading()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    dismissPageLoading()
                    ToastMaker.showMessage(getString(com.quavoto.smartlight.R.string.str_fail) + "：" + e.message)
                }
            }
        })
    }

    /**
     * 隐藏页面加载动画
     */
    fun dismissPageLoading() {
        this.dismissLoading()
    }

    /**
     * Whatever status bar color is passed in is replaced with color_status_bar. The darkness flag
     * is passed through unchanged.
     */
    override fun initImmersionBar(statusBarColor: Int, statusDark: Boolean) {
        super.initImmersionBar(resources.getColor(R.color.color_status_bar), statusDark)
    }

    override fun initView() {
        val type = DeviceType.SEVEN
        if ("App" == type.type) {
            val prompt = getString(R.string.feedback_prompt)
            val builder = SpannableStringBuilder(prompt)
            // The colored span runs from the first match of the address to the end of the prompt.
            // For example, a match at 30 in a 60-character prompt colors characters 30 to 59. With
            // no match, indexOf returns -1 and the prompt shows without color.
            val spannableStart: Int = prompt.indexOf("feedback@company.example")
            val spannableEnd: Int = prompt.length
            if (spannableStart >= 0) {
                builder.setSpan(ForegroundColorSpan(getColor(R.color.color_0000ff)), spannableStart, spannableEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.promptTv.text = builder
            binding.promptTv.visibility = View.VISIBLE
        } else {
            binding.promptTv.visibility = View.GONE
        }
        binding.titleBar.setTitle(getString(R.string.help_suggest))
        //根据设备展示输入框的提示语
        val hintStr = if ("App" == type.type) {
            getString(R.string.enter_email_address)
        } else {
            getString(R.string.phone_email)
        }
        binding.contactEt.hint = hintStr
    }

    companion object {
        /**
         * Builds an explicit intent with no extras and starts this screen from the given context.
         */
        fun getIntentCall(context: Context) {
            val intent = Intent(context, FeedBackActivity::class.java)
            context.startActivity(intent)
        }
    }
}
