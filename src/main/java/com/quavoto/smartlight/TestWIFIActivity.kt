/*
 * A test screen for moving files to and from a device over Wi-Fi. The user picks a file, can join
 * the device's own access point or start a local-only hotspot, and uploads the file after a
 * reachability check. The user can also download a file from the device into the cache directory.
 * Views, the uploader and the file selector are set in initView and used by the listeners wired in
 * initData, so initView has to run first. Permissions are requested only when a button is tapped.
 * Network callbacks post every screen change through runOnUiThread.
 */
package com.quavoto.smartlight

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.wifi.EspSoftApConnector
import com.quavoto.smartlight.wifi.LocalOnlyHotspotManager
import java.io.File
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class TestWIFIActivity : BaseActivity() {

    /**
     * Shared by the device download and the upload: both write their percent here.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var tvStatus: TextView
    private lateinit var tvFileName: TextView
    private lateinit var btnSelect: Button
    private lateinit var btnHotspot: Button
    private lateinit var btnConnectEsp: Button
    private lateinit var btnUpload: Button
    private lateinit var iv: ImageView

    /**
     * Assigned in initView and read from initData's listeners; touching it before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uploader: FirmwareUploader
    private lateinit var fileSelector: FileSelector

    /**
     * Set together with selectedFileName by the file-selector callback; the upload click returns
     * early while either is null.
     */
    private var selectedFileUri: Uri? = null
    private var selectedFileName: String? = null
    /**
     * The lazy delegate builds the manager on first access, which is the first hotspot start or
     * onDestroy.
     */
    private val hotspotManager by lazy { LocalOnlyHotspotManager(this) }

    private val espConnector by lazy { EspSoftApConnector(this) }

    // 请根据实际 ESP32 URL 设置 IP 与端口
    // 目标：http://10.201.126.1:8888/upfile ; the setting ESP_DEVICE_IP points elsewhere
    private val deviceIp: String = MMKVUtils.get(ESP_DEVICE_IP, "10.201.126.1")

    /**
     * Combined with deviceIp for the reachability check, the upload target and the download URL.
     */
    private val devicePort: Int = 8888

    /**
     * Passed both to the reachability check and to the upload, so both hit the same path.
     */
    private val uploadEndpoint: String = "/upfile"

    // ESP SoftAP 固定 SSID/密码
    private val espApSsid: String = "AI_brightnest-AP"

    /**
     * Used only by connectToEspSoftAp, together with espApSsid.
     */
    private val espApPassword: String = "12345678"

    // 仅在需要时触发的权限请求（不在页面打开时执行）
    private val requestHotspotPermissions = registerForActivityResult(
        RequestMultiplePermissions()
    ) { result ->
        // 任一权限不通过即提示并返回
        if (result.any { !it.value }) {
            tvStatus.text = "权限不足，无法开启本地热点"
            return@registerForActivityResult
        }
        // 全部授予后再启动热点
        startLocalOnlyHotspot()
    }

    /**
     * Same contract as the hotspot launcher, but a full grant leads to connectToEspSoftAp instead.
     */
    private val requestWifiConnectPermissions = registerForActivityResult(
        RequestMultiplePermissions()
    ) { result ->
        if (result.any { !it.value }) {
            tvStatus.text = "权限不足，无法连接 ESP32 热点"
            return@registerForActivityResult
        }
        connectToEspSoftAp()
    }

    /**
     * Only called from the permission callback, after every requested permission was granted. The
     * connector reports Connected or Failed, and only the status text changes; no upload starts
     * automatically.
     */
    private fun connectToEspSoftAp() {
        tvStatus.text = "正在连接 ESP32 热点：$espApSsid ..."
        espConnector.connect(espApSsid, espApPassword) { res ->
            when (res) {
                is EspSoftApConnector.Result.Connected -> {
                    tvStatus.text = "已连接并绑定到 ESP32 Wi‑Fi，可访问 http://$deviceIp:$devicePort"
                }

                is EspSoftApConnector.Result.Failed -> {
                    tvStatus.text = "连接失败：${res.message}"
                }
            }
        }
    }

    /**
     * Picks one permission by API level: NEARBY_WIFI_DEVICES on Android 13 (API 33) and newer,
     * ACCESS_FINE_LOCATION below. For example, an API 31 device is asked for fine location.
     */
    private fun ensureHotspotPermissionsAndStart() {
        val needPerms: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.NEARBY_WIFI_DEVICES)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        requestHotspotPermissions.launch(needPerms)
    }

    /**
     * Requests the same permission set as the hotspot path, but through the other launcher, so the
     * grant leads to the ESP connection.
     */
    private fun ensureWifiConnectPermissionsAndConnectEsp() {
        val needPerms: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.NEARBY_WIFI_DEVICES)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        requestWifiConnectPermissions.launch(needPerms)
    }

    /**
     * On success the SSID and password are shown; a null password is displayed as an empty string.
     */
    private fun startLocalOnlyHotspot() {
        tvStatus.text = "正在开启本地热点..."
        hotspotManager.start { result ->
            when (result) {
                is LocalOnlyHotspotManager.StartResult.Started -> {
                    val ssid = result.info.ssid
                    val pass = result.info.password ?: ""
                    tvStatus.text = "热点已开启\nSSID: $ssid\n密码: $pass"
                }

                is LocalOnlyHotspotManager.StartResult.Failed -> {
                    tvStatus.text = "开启热点失败: reason=${result.reason}"
                }
            }
        }
    }

    /**
     * A FileDownloader listener in which each callback logs and updates tvStatus on the main
     * thread.
     */
    private val fileDownloadListener = object : FileDownloadListener() {
        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            // 统一主线程更新 UI
            runOnUiThread { tvStatus.text = "下载 pending... taskId=${task?.id}" }
            Log.e("下载", "pending id=${task?.id} soFar=$soFarBytes total=$totalBytes")
        }

        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            // A totalBytes of zero or less means the size is unknown, so only kilobytes are shown,
            // using integer division (1536 bytes shows as 1KB).
            if (totalBytes <= 0) {
                // 总大小未知时仅显示已下载大小
                Log.e("下载进度", "下载中 ${soFarBytes / 1024} KB (total unknown)")
                runOnUiThread { tvStatus.text = "下载中 ${soFarBytes / 1024}KB" }
                return
            }
            // The 100L literal makes the multiplication Long. With 30,000,000 of 60,000,000 bytes,
            // 3,000,000,000 would overflow Int, while Long gives 50.
            val percent = (soFarBytes * 100L / totalBytes)
            CHLogUtils.saveAPPLog(TAG, "下载进度：${percent}")
            Log.e("下载进度", "${percent}///${soFarBytes * 100L}////$totalBytes")
            runOnUiThread {
                tvStatus.text = "下载中 $percent%"
            }
        }

        // Glide loads the finished file from its target path into iv on the UI thread.
        override fun completed(task: BaseDownloadTask?) {
            CHLogUtils.saveAPPLog(TAG, "下载完成")
            Log.e("下载路径", "" + task?.targetFilePath)
            runOnUiThread {
                tvStatus.text = "下载完成：${task?.targetFilePath}"
                com.bumptech.glide.Glide.with(this@TestWIFIActivity)
                    .load(task?.targetFilePath)
                    .into(iv)
            }
        }

        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            runOnUiThread { tvStatus.text = "下载暂停 id=${task?.id}" }
            Log.e("下载", "paused id=${task?.id} soFar=${soFarBytes} total=${totalBytes}")
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            e?.printStackTrace()
            CHLogUtils.saveAPPLog(TAG, "下载错误：${e?.message}")
            runOnUiThread { tvStatus.text = "下载错误：${e?.message}" }
        }

        // warn is raised for a task the library will not run again, so only the id and path are
        // shown.
        override fun warn(task: BaseDownloadTask?) {
            runOnUiThread { tvStatus.text = "下载 warn（可能已存在/重复任务） id=${task?.id}" }
            Log.e("下载", "warn id=${task?.id} path=${task?.targetFilePath}")
        }
    }

    /**
     * Layout resource that BaseActivity inflates for this screen.
     */
    override val layoutId: Int
        get() = R.layout.activity_test_wifiactivity

    /**
     * Only wires callbacks; nothing runs until the user taps a button or picks a file.
     */
    override fun initData() {

        // 文件选择回调
        fileSelector.onFileSelected = { uri, name ->
            selectedFileUri = uri
            selectedFileName = name
            tvFileName.text = "已选择: $name"

            // 显示文件大小
            val fileSize = uploader.getFileSize(uri)
            val sizeStr = if (fileSize > 0) {
                // Converts bytes to megabytes, so 3,145,728 bytes gives " (3.00 MB)". A size of
                // zero or less gets no suffix, and the decimal separator follows the default
                // locale.
                String.format(" (%.2f MB)", fileSize / (1024.0 * 1024.0))
            } else ""

            tvStatus.text = "文件已选择$sizeStr"
            btnUpload.isEnabled = true
        }

        // 选择文件
        btnSelect.setOnClickListener {
            // Narrows the picker to generic binary files through this MIME type.
            fileSelector.selectFile("application/octet-stream")
        }

        // 从设备下载文件
        btnHotspot.setOnClickListener {
            tvStatus.text = "开始下载..."
            // The remote path is fixed, and the local copy is written to cacheDir under the same
            // file name.
            val deviceUrl = "http://$deviceIp:$devicePort/getfile?filename=/data/upfile/Brightnest_1.2.6.apk.1"
            val outFile = File(cacheDir, "Brightnest_1.2.6.apk.1")
            // A negative progressPercent is treated as an unknown total, so the bar is left alone
            // and only kilobytes are shown.
            uploader.downloadFileOkHttp(deviceUrl, outFile, object : FirmwareUploader.DownloadCallback {
                override fun onProgress(progressPercent: Int, bytesRead: Long, totalBytes: Long) {
                    runOnUiThread {
                        if (progressPercent >= 0) {
                            progressBar.progress = progressPercent
                            tvStatus.text = "下载中 $progressPercent% (${bytesRead / 1024}KB)"
                        } else {
                            tvStatus.text = "下载中 ${bytesRead / 1024}KB"
                        }
                    }
                }

                override fun onSuccess(filePath: String) {
                    runOnUiThread {
                        tvStatus.text = "下载完成：$filePath"
                        Toast.makeText(
                            this@TestWIFIActivity,
                            "下载完成",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onError(error: String) {
                    runOnUiThread {
                        tvStatus.text = error
                        Toast.makeText(
                            this@TestWIFIActivity,
                            error,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            })
        }

        // 手动连接到 ESP32 热点
        btnConnectEsp.setOnClickListener {
            // Only asks for permissions here; the connection starts from
            // requestWifiConnectPermissions' callback.
            ensureWifiConnectPermissionsAndConnectEsp()

        }

        // 开始上传
        btnUpload.setOnClickListener {
            // Guards against a tap before any file has been chosen.
            if (selectedFileUri == null || selectedFileName == null) {
                return@setOnClickListener
            }
            Log.e("ip地址", deviceIp.toString())
            tvStatus.text = "正在检测设备连通性..."
            // Captured before the asynchronous check, so a new selection made during the ping does
            // not change which file this tap uploads.
            val uri = selectedFileUri!!
            val name = selectedFileName!!
            // The result arrives off the UI thread. Only a true result starts the upload; false
            // leaves the button enabled and shows the message.
            uploader.pingDeviceAsync(deviceIp, devicePort, 3000, uploadEndpoint) { ok ->
                runOnUiThread {
                    if (ok) {
                        startUpload(uri, name)
                    } else {
                        tvStatus.text = "设备不可达，请检查IP/端口/路径"
                        // Inside the runOnUiThread lambda, this still refers to the activity,
                        // because a lambda does not rebind it.
                        Toast.makeText(
                            this,
                            "设备不可达，请检查IP/端口/路径",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Disables the button so that only one upload runs. onError enables it again; after success it
     * stays off until onFileSelected enables it for a new pick.
     */
    private fun startUpload(uri: Uri, fileName: String) {
        btnUpload.isEnabled = false
        progressBar.progress = 0
        tvStatus.text = "正在连接到设备..."

        uploader.uploadFirmware(
            fileUri = uri,
            fileName = fileName,
            deviceIp = deviceIp,
            port = devicePort,
            endpoint = uploadEndpoint,
            callback = object : FirmwareUploader.UploadCallback {
                override fun onProgress(percent: Int) {
                    runOnUiThread {
                        Log.e("上传进度", percent.toString())
                        progressBar.progress = percent
                        tvStatus.text = "上传中: $percent%"
                    }
                }

                // Forces the bar to 100 whatever the last reported percent was.
                override fun onSuccess(response: String) {
                    runOnUiThread {
                        Log.e("上传进度", "上传成功")
                        progressBar.progress = 100
                        tvStatus.text = "上传成功！"
                        Toast.makeText(
                            this@TestWIFIActivity,
                            "固件上传成功",
                            Toast.LENGTH_LONG
                        ).show()
                        if (response.contains("success", true)) {

                        }
                    }
                }

                // Re-enables the button so the same file can be retried.
                override fun onError(error: String) {
                    runOnUiThread {
                        Log.e("上传进度", "上传失败")
                        tvStatus.text = "上传失败: $error"
                        btnUpload.isEnabled = true
                        Toast.makeText(
                            this@TestWIFIActivity,
                            "上传失败: $error",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            })
    }

    override fun initView() {
        // findViewById returns null for an id missing from the layout, and the !! turns that into
        // an immediate crash here instead of a later one.
        progressBar = findViewById<ProgressBar>(R.id.progressBar)!!
        tvStatus = findViewById<TextView>(R.id.tvStatus)!!
        tvFileName = findViewById<TextView>(R.id.tvFileName)!!
        btnSelect = findViewById<Button>(R.id.btnSelect)!!
        btnHotspot = findViewById<Button>(R.id.btnHotspot)!!
        btnConnectEsp = findViewById<Button>(R.id.btnConnectEsp)!!
        btnUpload = findViewById<Button>(R.id.btnUpload)!!
        iv = findViewById<ImageView>(R.id.iv)!!

        // Both helpers receive the activity as their context.
        uploader = FirmwareUploader(this)
        fileSelector = FileSelector(this)
    }

    /**
     * Stops the hotspot and drops the Wi-Fi connection so that neither outlives the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        hotspotManager.stop()
        espConnector.disconnect()
    }

    companion object {
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        const val ESP_DEVICE_IP = "ESP_DEVICE_IP"

        /**
         * Starts this screen with the mesh node attached under EXTRA_DEVICE; the caller's context
         * is used directly to launch it.
         */
        fun getCallIntent(context: Context, device: ProvisionedMeshNode) {
            val intent = Intent(context, TestWIFIActivity::class.java)
            intent.putExtra(EXTRA_DEVICE, device)
            context.startActivity(intent)
        }
    }
}
