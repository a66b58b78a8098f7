/*
 * Runs a speaker authorization web flow inside a WebView. On init it shows loading and asks the
 * presenter for an authorization URL, and queryAuthSuccess wipes the WebView session before
 * loading that URL. Every finished page is checked against two callback paths; on a match, the
 * page text is read through JavaScript, unwrapped, parsed as JSON and, if authorized, the unbind
 * screen opens and this one finishes. An AtomicBoolean makes the callback take effect at most
 * once, and onDestroy clears cache, storage and cookies again.
 */
package com.quavoto.smartlight.more.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivitySpeakerAuthOperateBinding
import com.quavoto.smartlight.more.mvp.presenter.SpeakerAuthOperatePresenter
import com.quavoto.smartlight.more.mvp.view.SpeakerAuthOperateView
import com.quavoto.smartlight.utils.ToastMaker

import org.json.JSONObject
import org.json.JSONTokener

/**
 * @describe 音箱授权
 */
class SpeakerAuthOperateActivity :
    BaseActivityWithPresenter<SpeakerAuthOperatePresenter, SpeakerAuthOperateView>(), SpeakerAuthOperateView {
    
    companion object {
        fun getCallIntent(context: Context) {
            context.startActivity(Intent(context, SpeakerAuthOperateActivity::class.java))
        }
        private const val TAG = "SpeakerAuthOperateActivity"
        /** v1 回调路径 */
        private const val SONOS_AUTH_CALLBACK_PATH = "/api/app/sonos/auth/callback"
        /** v2 回调路径 */
        private const val SONOS_AUTH_CALLBACK_PATH_V2 = "/api/sonos/callback/auth"
    }

    override val layoutId: Int get() = R.layout.activity_speaker_auth_operate

    private val binding: ActivitySpeakerAuthOperateBinding by lazy { ActivitySpeakerAuthOperateBinding.inflate(layoutInflater) }

    override val mContext: Context
        get() = this

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finish() }
        querySpeakerAuthURL()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        // JavaScript must stay enabled because the callback body is read with evaluateJavascript;
        // DOM storage and wide viewport serve the authorization pages themselves.
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.loadWithOverviewMode = true
        binding.webview.settings.useWideViewPort = true
        binding.webview.settings.domStorageEnabled = true
        // 允许第三方 Cookie
        android.webkit.CookieManager.getInstance().setAcceptCookie(true)
        // Third-party cookies are accepted for this WebView so the authorization pages can keep a
        // session across domains during the flow.
        android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webview, true)
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // The loading shown by querySpeakerAuthURL is dismissed on every finished page,
                // including intermediate redirects.
                dismissLoading()
                CHLogUtils.saveAPPLog(TAG, "onPageFinished $url")
                // Only pages whose path matches a callback path are read; all other pages are just
                // logged.
                if (isSonosAuthCallbackUrl(url)) {
                    parseCallbackFromWebView(view)
                }
            }

            /** 保持在 WebView 内跳转 */
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                CHLogUtils.saveAPPLog(TAG, "shouldOverrideUrlLoading $url")
                // Every navigation is loaded into this same WebView, and returning true tells
                // WebView the app has handled it.
                view.loadUrl(url)
                return true
            }
        }
        binding.webview.webChromeClient = android.webkit.WebChromeClient()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        // 退出页面时清除 WebView 及 Cookie
        clearSonosWebSession()
        super.onDestroy()
    }

    /**
     * onCleared runs only after removeAllCookies reports completion, so a caller can load a page
     * into an emptied session; flush writes the removal to storage first.
     */
    private fun clearSonosWebSession(onCleared: (() -> Unit)? = null) {
        binding.webview.clearCache(true)
        binding.webview.clearHistory()
        binding.webview.clearFormData()
        android.webkit.WebStorage.getInstance().deleteAllData()
        val cookieManager = android.webkit.CookieManager.getInstance()
        cookieManager.removeAllCookies {
            cookieManager.flush()
            CHLogUtils.saveAPPLog(TAG, "sonos webview cookies cleared")
            onCleared?.invoke()
        }
    }

    override val createPresenter: () -> SpeakerAuthOperatePresenter = { SpeakerAuthOperatePresenter(this) }

    @SuppressLint("SetTextI18n")
    override fun queryAuthSuccess(data: AppManagementDevice.AppQuerySpeakerAuthURL) {
        val url = data.authUrl
        // A null or empty authUrl ends the attempt with a data-exception toast and no page load.
        if (url.isNullOrEmpty()) {
            dismissLoading()
            ToastMaker.showMessage(R.string.data_exception)
            return
        }
        loadURL(url)
    }

    override fun queryAuthFailed() {
        dismissLoading()
    }

    private fun querySpeakerAuthURL(){
        // The loading started here is dismissed by queryAuthFailed, by an empty URL or by the
        // first finished page.
        showLoading()
        presenter.querySpeakerAuthURL()
    }

    /** 回调推送成功标志，防止 onPageFinished 重复调用 */
    private val authCallbackHandled = java.util.concurrent.atomic.AtomicBoolean(false)

    /**
     * 判断 URL 是否为 Sonos 授权回调页
     * 同时兼容 v1（/api/app/sonos/auth/callback）和 v2（/api/sonos/callback/auth）
     */
    private fun isSonosAuthCallbackUrl(url: String?): Boolean {
        return try {
            val path = Uri.parse(url).path.orEmpty()
            path.equals(SONOS_AUTH_CALLBACK_PATH, ignoreCase = true) ||
                    path.equals(SONOS_AUTH_CALLBACK_PATH_V2, ignoreCase = true)
        } catch (_: Exception) {
            false
        }
    }

    /**
     * 在 WebView 加载的回调页中提取并解析 body JSON（{"data":{"meshId":1,"authorized":true},...}）
     */
    private fun parseCallbackFromWebView(view: WebView) {
        // This check only skips extra script runs; the flag is actually set inside the
        // asynchronous result handler below.
        if (authCallbackHandled.get()) return
        // The script returns the page's visible text, or an empty string, and the result arrives
        // JSON-encoded on the main thread.
        view.evaluateJavascript(
            "(function(){return document.documentElement.innerText || document.body.innerText || '';})()"
        ) { value ->
            try {
                val jsonBody = unwrapEvaluateJavascriptResult(value)
                CHLogUtils.saveAPPLog(TAG, "sonos auth callback body $jsonBody")
                // If the body does not parse or lacks the data object, the flag stays false, so a
                // later finish of a callback page can try again.
                val result = parseSonosAuthCallback(jsonBody) ?: return@evaluateJavascript
                // compareAndSet runs before authorized is checked, so a body such as
                // {"data":{"meshId":1,"authorized":false}} also sets the flag; the page then stays
                // open and later callbacks are ignored.
                if (authCallbackHandled.compareAndSet(false, true) && result.authorized) {
                    // 授权成功，跳转到解绑页
                    SpeakerAuthUnbindActivity.getCallIntent(this, true)
                    finish()
                }
            } catch (e: Exception) {
                CHLogUtils.saveAPPLog(TAG, "sonos auth callback parse error ${e.message}")
            }
        }
    }

    /**
     * 解析授权回调 JSON，提取 meshId、authorized
     */
    private fun parseSonosAuthCallback(jsonBody: String): AppManagementDevice.AppSpeakerAuthCallbackResult? {
        return try {
            val root = JSONObject(jsonBody)
            // A missing "data" object gives null, while a missing or wrongly typed meshId or
            // authorized throws and is caught below, also giving null.
            val data = root.optJSONObject("data") ?: return null
            AppManagementDevice.AppSpeakerAuthCallbackResult(
                meshId = data.getInt("meshId"),
                authorized = data.getBoolean("authorized")
            )
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "parse sonos auth callback error ${e.message}")
            null
        }
    }

    /**
     * 解包 evaluateJavascript 返回的 JSON 字符串值
     */
    private fun unwrapEvaluateJavascriptResult(value: String?): String {
        // A null result, a blank result or the literal text null (what the script result becomes
        // when there is no value) yields "", which then fails JSON parsing.
        if (value.isNullOrBlank() || value == "null") return ""
        return try {
            (JSONTokener(value).nextValue() as? String) ?: value
        } catch (_: Exception) {
            value
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadURL(url : String) {
        CHLogUtils.saveAPPLog(TAG, "loadUrl $url")
        // The authorization page is loaded only after the session has been wiped, so it starts
        // without earlier cookies or storage.
        clearSonosWebSession {
            binding.webview.loadUrl(url)
        }
    }

}
