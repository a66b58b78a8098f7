/*
 * Shows a live camera preview with CameraX and turns a captured or gallery-picked image into a
 * file path that it hands to ImageDetailActivity. Setup runs in order: onCreate sets the content
 * view from the binding, initView registers for EventBus and the image-selector loader and starts
 * the camera, and onResume marks the screen visible and calls flashBle for the current mesh
 * target. The ModifyMeshManager flags pick that target everywhere in the same order: all-set
 * first, then group, then the single provisioned node. Closing sends restoreConfig and finishes
 * the screen, either after a delay or when a LightMethod event arrives.
 */
package com.quavoto.smartlight.set.ui

import com.tbruyelle.rxpermissions2.RxPermissions
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.yuyh.library.imgsel.ISNav
import com.yuyh.library.imgsel.config.ISListConfig
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.constant.PageFrom
import com.quavoto.smartlight.databinding.ActivityCameraBinding
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.PhotoUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CameraActivity : BaseActivity() {

    /**
     * Created anew on each startCamera call and shut down in onDestroy.
     */
    private var cameraExecutor: ExecutorService? = null
    /**
     * Read only when the provider listener binds use cases, so changing it has no effect until
     * startCamera runs again.
     */
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * Stays null until the provider future's listener builds it, so an early shutter tap does
     * nothing.
     */
    private var imageCamera: ImageCapture? = null
    /**
     * True between onResume and onPause; onLightMethod checks it so that only a visible screen
     * finishes itself on the event.
     */
    private var mVisible = false

    private val rxPermissions: RxPermissions by lazy { RxPermissions(this@CameraActivity) }

    private val imageConfig: ISListConfig by lazy {
        ISListConfig.Builder()
            .multiSelect(false)
            .rememberSelected(false)
            .btnBgColor(Color.BLACK)
            .btnTextColor(Color.BLACK)
            .statusBarColor(resources.getColor(R.color.color_000000))
            .backResId(R.drawable.ic_back_img)
            .title("")
            .titleColor(Color.BLACK)
            .titleBgColor(Color.BLACK)
            .cropSize(1, 1, 200, 200)
            .needCrop(false)
            .needCamera(false)
            .maxNum(1)
            .build()
    }

    private val binding: ActivityCameraBinding by lazy {
        ActivityCameraBinding.inflate(layoutInflater)
    }

    /**
     * Runs on the main looper, so the delayed finishView from the close button runs on the UI
     * thread; onDestroy clears it so no finish runs after destruction.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set only by the close button, so a LightMethod event finishes the screen only after the user
     * has asked to close.
     */
    private var closeOption = false

    /**
     * ACTION_PICK with an image MIME type returns the chosen image's Uri to onActivityResult under
     * the given request code.
     */
    private fun getPicFromAlbm(activity: Activity, requestCode: Int) {
        //打开相册
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * The listener runs on the main executor once the provider future completes, so get() there
     * returns without waiting and the use cases are bound on the UI thread.
     */
    private fun startCamera() {
        cameraExecutor = Executors.newSingleThreadExecutor()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(
            {
                val cameraProvider: ProcessCameraProvider? = cameraProviderFuture.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(binding.camera.getSurfaceProvider())
                val imageCaptureBuilder = ImageCapture.Builder()
                // capture mode 1: minimize latency
                imageCaptureBuilder.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                imageCamera = imageCaptureBuilder.build()
                try {
                    // Clears any use cases bound earlier, so a repeat call rebinds rather than
                    // adding a second preview and capture to the same camera.
                    cameraProvider?.unbindAll()
                    // Binding to this activity's lifecycle lets CameraX open and close the camera
                    // as the activity starts and stops.
                    cameraProvider?.bindToLifecycle(this, cameraSelector, preview, imageCamera)
                } catch (exc: Exception) {
                    Log.e(TAG, "Use case binding failed", exc)
                }
            },
            ContextCompat.getMainExecutor(this)
        )
    }

    /**
     * Writes the capture straight to the given file, and its callbacks run on the main executor.
     * Only a successful save moves on to the detail screen; a failed one is just logged.
     */
    private fun takePhoto(file: File) {
        val imageCapture = imageCamera ?: return
        SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        imageCapture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exception: ImageCaptureException) {
                    Log.e(TAG, "Photo capture failed: " + exception.message, exception)
                }

                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    val uri = Uri.fromFile(file)
                    val msg = "Photo capture succeeded: " + uri
                    // The path of a file Uri is the file's own path, and false marks this image as
                    // a camera capture rather than a gallery pick.
                    uri.path?.let { turnToLightAdjust(it, false) }
                    Log.d(TAG, msg)
                }

                override fun onCaptureStarted() {
                }

                override fun onCaptureProcessProgressed(progress: Int) {}
                override fun onPostviewBitmapAvailable(bitmap: Bitmap) {}
            })
    }

    private fun turnToLightAdjust(url: String, isGallery: Boolean) {
        ImageDetailActivity.getCallIntent(this, url, isGallery)
    }

    @SuppressLint("CheckResult")
    fun chooseImage() {
        // Request code 100 must match the check in onActivityResult, or the picked image is
        // ignored.
        getPicFromAlbm(this, 100)
    }

    override val layoutId: Int
        get() = R.layout.activity_camera

    override fun initData() {
        binding.closeImage.setOnClickListener {
            closeOption = true
            // Sends the restore command right away, before the screen finishes.
            restoreConfig(2, 0, 0, 0, 0, 0, 0)
            // A single node waits 3000 ms before closing, while all-set and group modes close at
            // once; the LightMethod subscriber can also finish the screen sooner.
            if (!ModifyMeshManager.isAllSet && !ModifyMeshManager.fromGroup) {
                handler.postDelayed({ finishView() }, 3000)
            } else {
                finishView()
            }
        }
        binding.shutImg.setOnClickListener {
            // Each shot gets its own cache file named from the current epoch milliseconds plus
            // image.jpg, so earlier shots are not overwritten.
            takePhoto(File(cacheDir, System.currentTimeMillis().toString() + "image.jpg"))
        }
        binding.selectImg.setOnClickListener {
            chooseImage()
        }
    }

    /**
     * Two separate ImmersionBar calls: the first sets the status bar colour and light font, the
     * second makes the content fit the system windows.
     */
    override fun initImmersionBar(statusBarType: Int, isQuanFullScreen: Boolean) {
        ImmersionBar.with(this)
            .statusBarColorInt(resources.getColor(R.color.color_status_bar))
            .statusBarDarkFont(false, 0f)
            .init()
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .init()
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // Gives the image-selector library a Glide-based loader that draws each image path into
        // its ImageView.
        ISNav.getInstance().init { context, path, imageView ->
            Glide.with(context).load(path).into(imageView)
        }
        startCamera()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Every gallery pick is compressed into this same fixed file, so each pick replaces
            // the previous one.
            val file = File(getExternalFilesDir(Environment.DIRECTORY_DCIM), "/image.jpg")
            val uri = data?.data
            // Only the album request is handled; other request codes and cancelled picks are
            // ignored.
            if (requestCode == 100) {
                val bitmap = PhotoUtils.getBitmapFromUri(this, uri)
                PhotoUtils.qualityCompress(bitmap, file)
                CHLogUtils.saveAPPLog(
                    TAG,
                    "图片地址：" + file.path
                )
                turnToLightAdjust(file.path, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        cameraExecutor?.shutdown()
        // Sends the same restore command as the close button, so the lights are restored on every
        // exit path, including system back.
        restoreConfig(2, 0, 0, 0, 0, 0, 0)
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLightMethod(lightMethod: EventBusSdkBean.LightMethod) {
        if (mVisible && closeOption)
            finishView()
    }

    override fun onPause() {
        mVisible = false
        super.onPause()
    }

    @SuppressLint("CheckResult", "MissingPermission")
    override fun onResume() {
        super.onResume()
        mVisible = true
        // isAllSet is checked before fromGroup, so if both are set, the ALL page type wins.
        when {
            ModifyMeshManager.isAllSet -> {
                flashBle(PageFrom.ALL, isFlash = false)
            }
            ModifyMeshManager.fromGroup -> {
                flashBle(PageFrom.GROUP, isFlash = false)
            }
            else -> {
                flashBle(PageFrom.NORMAL, isFlash = false)
            }
        }
    }

    /**
     * Builds one light command from the given values and sends it to the target chosen by the same
     * flag order as onResume. Every call site in this class passes type 2 with all other values 0.
     */
    fun restoreConfig(type: Int, red: Int, green: Int, blue: Int, bright: Int, temp: Int, model: Int) {
        val cmd = MeshAppUtils.generateMethodLight(type, red, green, blue, bright, temp, model)
        when {
            ModifyMeshManager.isAllSet -> {
                MeshAppUtils.sendData(
                    0xFFFF,
                    PageSource.ALL_SET,
                    MeshCommand().set(MeshCommand().getColorFormula(cmd)),
                    {}
                )
            }
            ModifyMeshManager.fromGroup -> {
                MeshAppUtils.sendData(
                    BleMeshManagerImpl.mSelectedGroup?.address, PageSource.GROUP,
                    MeshCommand().set(MeshCommand().getColorFormula(cmd)),
                    {}
                )
            }
            else -> {
                MeshAppUtils.sendData(
                    BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress, PageSource.NORMAL,
                    MeshCommand().set(MeshCommand().getColorFormula(cmd)),
                    {}
                )
            }
        }
    }

    companion object {
        /**
         * Despite its name, this starts the activity directly with no extras and returns nothing.
         */
        fun getCallIntent(context: Context) {
            context.startActivity(Intent(context, CameraActivity::class.java))
        }
    }
}
