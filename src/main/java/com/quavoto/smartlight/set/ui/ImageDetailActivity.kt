/*
 * Lets the user tap a point or draw a box on a photo so that a recipe computed from that region
 * can be previewed and applied to one device, a group or all devices. Each selection is mapped to
 * bitmap coordinates, stored in the click or move fields and run through Recipe in
 * selectViewProcess. Changes to the recipe, brightness or color enhancement are previewed through
 * the presenter with restoreConfig mode 0. The complete button sends mode 1 and, 500 ms later,
 * saveData writes the group data back and closes the screen. Presenter callbacks and EventBus
 * events keep brightness, scene value and recipe in step with the lights.
 */
package com.quavoto.smartlight.set.ui

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import com.google.gson.Gson
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.algorithm.Recipe
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.ActManager
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityImageDetailBinding
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.device.ui.IntentFactory
import com.quavoto.smartlight.dialog.ColorEnhancementDialog
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.InputDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.mvp.presenter.ImageDetailPresenter
import com.quavoto.smartlight.set.mvp.view.ImageDetailView
import com.quavoto.smartlight.utils.ImageUtils
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.MenuItemBean
import com.quavoto.smartlight.widgets.popWindow.MenuPopWindow
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs
import kotlin.math.roundToInt

class ImageDetailActivity : BaseActivityWithPresenter<ImageDetailPresenter, ImageDetailView>(), ImageDetailView {

    companion object {
        private const val EXTRA_IMAGE_PATH = "EXTRA_IMAGE_PATH"
        private const val EXTRA_IS_SELECT = "EXTRA_IS_SELECT"

        /**
         * Starts the activity at once instead of returning the intent. imagePath must be a
         * readable file path, because initView casts the extra to a non-null String and decodes
         * that file.
         */
        fun getCallIntent(context: Context, imagePath: String, isSelect: Boolean) {
            val intent = IntentFactory.createIntent(context, ImageDetailActivity::class.java, EXTRA_IMAGE_PATH, imagePath)
            intent.putExtra(EXTRA_IS_SELECT, isSelect)
            context.startActivity(intent)
        }
    }

    /**
     * Puts the text on the system clipboard as plain text. The copy dialog uses this so that an
     * exported configuration code can be pasted elsewhere.
     */
    private fun copyTextToClipboard(context: Context, text: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData: ClipData = ClipData.newPlainText("label", text)
        clipboardManager.setPrimaryClip(clipData)
    }

    /**
     * Writes the same line to logcat at error level and to the app log, so recommended-box traces
     * show up in both.
     */
    private fun logRecommendedBox(content: String) {
        Log.println(Log.ERROR, TAG, content)
        CHLogUtils.saveAPPLog(TAG, content)
    }

    /**
     * Draws a box given in bitmap pixels (left, top, right, bottom) onto the select view. It
     * converts to view pixels with the inverse of the mapping used by the selection listener in
     * initData. A null box, or one with fewer than four values, is only logged.
     */
    private fun applyRecommendedBox(sourceBitmap: Bitmap, box: IntArray?) {
        val selectView = binding.selectView
        if (box == null || box.size < 4) {
            CHLogUtils.saveAPPLog(
                TAG,
                "推荐框无效 " + sourceBitmap.width + "x" + sourceBitmap.height
            )
            return
        }
        // Before layout the view has no size, so the call is deferred. A one-shot global layout
        // listener waits until both sides are positive, then removes itself and calls this method
        // again with the same bitmap and box.
        if (selectView.width <= 0 || selectView.height <= 0) {
            selectView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (selectView.width <= 0 || selectView.height <= 0) {
                        return
                    }
                    // Removing the listener stops it from running on every later layout pass. The
                    // isAlive check avoids calling an observer that is no longer valid.
                    if (selectView.viewTreeObserver.isAlive) {
                        selectView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                    applyRecommendedBox(sourceBitmap, box)
                }
            })
            return
        }
        // image coordinates -> view coordinates
        val startX = box[0].toFloat() * screenWidth / sourceBitmap.width
        val startY = box[1].toFloat() * screenWidth / (sourceBitmap.height * widthHeightRatio).toFloat()
        val endX = box[2].toFloat() * screenWidth / sourceBitmap.width
        val endY = box[3].toFloat() * screenWidth / (sourceBitmap.height * widthHeightRatio).toFloat()
        logRecommendedBox(
            "推荐框 image=" + box[0] + "," + box[1] + "," + box[2] + "," + box[3] +
                " view=" + startX + "," + startY + "," + endX + "," + endY +
                " size=" + selectView.width + "x" + selectView.height
        )
        selectView.showRecommendedBox(startX, startY, endX, endY)
    }

    /**
     * Screen width in pixels, read once on first use. It is the width the photo is scaled to and
     * the divisor in both coordinate mappings.
     */
    private val screenWidth: Int by lazy {
        ScreenUtils.getScreenWidth(this)
    }

    /**
     * A single Recipe instance shared by selectViewProcess on the UI thread and by
     * requestRecommendedBox on its worker thread.
     */
    private val algorithm: Recipe by lazy { Recipe() }

    /**
     * Created on first use. onSenceSetting can create it before initData attaches its
     * rgbEnhancementListener.
     */
    private val colorEnhancementDialog: ColorEnhancementDialog by lazy {
        ColorEnhancementDialog(mContext)
    }

    /**
     * Set in initView when any targeted device is a dual-temperature type. It selects the Uni
     * recipe calls, which take no scene value, and hides the color-enhancement button.
     */
    var isMetaUni = false

    /**
     * Brightness sent with every preview, export and commit. initData overwrites it with the seek
     * bar maximum, and queried group data and Brightness events replace it later.
     */
    private var lightGrade = 100

    /**
     * Records which selection last produced a recipe: 2 for a tap, 3 for a box. selectViewProcess
     * does nothing for any other value, including the initial 1.
     */
    var selectType = 1

    /**
     * X position of the last ACTION_DOWN on the select view. It is used only to log the horizontal
     * drag length.
     */
    private var lastX = 0f
    var hasCamera = false

    /**
     * Becomes true once a tap or box has produced a recipe; export is refused until then.
     * methodInt holds the current recipe number, which comes from Recipe or from a LightMethod
     * event.
     */
    private var imageProcess = false
    private var methodInt = 1

    /**
     * situation is the scene value passed to the non-Uni recipe calls and to every restoreConfig.
     * oldsituation is the copy restored when the color dialog is cancelled.
     */
    private var needRefreshRgb = false
    private var situation = 2
    private var oldsituation = 2

    /**
     * Color-enhancement values sent with each preview. They are reset to zero on every new tap or
     * box, so enhancement never carries over to a new selection.
     */
    private var red = 0
    private var green = 0
    private var blue = 0
    /**
     * Snapshot of red, green and blue. It is taken when the color dialog opens and again on dialog
     * status 1, and it is put back on status 2.
     */
    private var oldR = 0
    private var oldG = 0
    private var oldB = 0

    /**
     * Sends the current state as a preview with mode 0. The complete button sends the same
     * arguments in the same order with mode 1.
     */
    private fun preViewLight() {
        presenter.restoreConfig(0, lightGrade, methodInt, red, green, blue, situation)
    }

    /**
     * Inputs of the last tap: RGB data of the scaled bitmap, its size and the tapped point in
     * bitmap pixels. They are kept so the recipe can be recomputed when the scene value changes.
     */
    var clickImageData = byteArrayOf()

    var clickWidth = 0
    var clickHeight = 0
    var clickEndX = 0
    var clickEndY = 0

    /**
     * Inputs of the last box: RGB data, bitmap size, and the start and end corners in bitmap
     * pixels.
     */
    var moveImageData = byteArrayOf()
    var moveWidth = 0
    var moveHeight = 0
    var moveStartX = 0
    var moveEndX = 0
    var moveStartY = 0
    var moveEndY = 0

    /**
     * Parsed by the query callbacks. Each stays null until its query succeeds, and while it is
     * null saveData writes nothing for that scope.
     */
    private var allDeviceData: MeshGroupModel.GroupData? = null
    private var groupData: MeshGroupModel.GroupData? = null

    /**
     * Keeps the stored brightness equal to lightGrade, so the data written by saveData matches the
     * last preview. When neither flag is set, for a single device, nothing is stored here.
     */
    private fun setBrightnessAllDeviceOrGroup() {
        if (ModifyMeshManager.isAllSet) {
            //修改全部设备时将亮度设置进去
            allDeviceData?.setBrightness(lightGrade)
        } else if (ModifyMeshManager.fromGroup) {
            //修改群组时将亮度设置进去
            groupData?.setBrightness(lightGrade)
        }
    }

    //control image process
    private fun selectViewProcess() {
        // Recomputes methodInt from the stored inputs of the last selection, previews it and
        // relabels the right title button. The color dialog also calls this when the scene value
        // changes, because the non-Uni recipes depend on it.
        when (selectType) {
            2 -> {
                //click
                methodInt = if (isMetaUni) {
                    algorithm.getRecipeOfImageOnClickUniImpl(
                        clickImageData,
                        clickWidth,
                        clickHeight,
                        clickEndX,
                        clickEndY
                    )
                } else {
                    algorithm.getRecipeOfImageOnClickImpl(
                        clickImageData,
                        clickWidth,
                        clickHeight,
                        clickEndX,
                        clickEndY,
                        situation
                    )
                }
                preViewLight()
                imageProcess = true
                binding.titleBar.setRightText(getString(R.string.complete))
            }
            3 -> {
                //move
                if (isMetaUni) {
                    methodInt = algorithm.getRecipeOfImageOnBoxUniImpl(
                        moveImageData,
                        moveWidth,
                        moveHeight,
                        moveStartX,
                        moveStartY,
                        moveEndX,
                        moveEndY
                    )
                } else {
                    methodInt = algorithm.getRecipeOfImageOnBoxImpl(
                        moveImageData,
                        moveWidth,
                        moveHeight,
                        moveStartX,
                        moveStartY,
                        moveEndX,
                        moveEndY, situation
                    )
                    // Only the non-Uni box path logs its inputs together with the scene value.
                    CHLogUtils.saveAPPLog(
                        TAG,
                        "" + moveWidth + "////" + moveHeight + "////" + moveStartX + "///" + moveStartY + "///" + moveEndX + "///" + moveEndY + "////" + situation
                    )
                }
                preViewLight()
                imageProcess = true
                binding.titleBar.setRightText(getString(R.string.complete))
            }
        }
    }

    /**
     * Menu items are matched by position in the click listener (0 import, 1 export), so the order
     * of the add calls matters.
     */
    private val menuList = mutableListOf<MenuItemBean>()
    private val popupWindow by lazy { MenuPopWindow(mContext) }

    // Dialog
    private val inputConfigurationCodeDialog by lazy {
        InputDialog(this).apply {
            setTitle(getString(R.string.enter_configuration_code))
            setConfirmText(getString(R.string.done))
            setConfirmColor(Color.parseColor("#057EAD"))// 确认文字颜色
        }
    }
    private val copyDialog by lazy {
        HintDialog(this).apply {
            setTitle(getString(R.string.configuration_code))
            setCancelVisible(false)
            setSure(getString(R.string.copy))
            setConfirmColor(Color.parseColor("#057EAD"))// 确认文字颜色
        }
    }
    private val hintDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setContent(getString(R.string.manual_adjust_turn_off_auto_mode_hint))
            setCancelVisible(false)
            setSure(getString(R.string.confirm))
            setConfirmListener { finish() }
        }
    }

    private fun initMenuItem() {
        // The list is cleared first so the menu always holds exactly the two items below.
        menuList.clear()
        menuList.add(MenuItemBean(getString(R.string.import_data), "", true))
        menuList.add(MenuItemBean(getString(R.string.export), "", false))
        popupWindow.initData(menuList)
        popupWindow.setMenuItemClickListener {
            when(it) {
                0 -> {
                    // 导入数据
                    inputConfigurationCodeDialog.needDismiss(false)
                    inputConfigurationCodeDialog.setInput("")
                    inputConfigurationCodeDialog.show()
                }
                1 -> {
                    // 导出数据
                    if(!imageProcess) {
                        // Export needs a recipe from a tap or box first. The code shown is "05"
                        // followed by generateMethodLight in mode 1 with the same values as a
                        // preview.
                        ToastMaker.showMessage(getString(R.string.click_or_draw_square_on_the_phone))
                    } else {
                        val dataStr = MeshAppUtils.generateMethodLight(1, lightGrade, methodInt, red, green, blue, situation)
                        copyDialog.setContent("05" + dataStr)
                        copyDialog.show()
                    }
                }
            }
        }
        inputConfigurationCodeDialog.setInputDataListener(object : InputDialog.InputDataListener {
            override fun confirm(data: String) {
                if(data.isNotEmpty()) {
                    when {
                        // The input is converted to bytes and accepted only when it is exactly 7
                        // bytes long and its first byte is 13 or 5. Any other input, including an
                        // empty string, shows the data-exception toast and leaves the dialog open.
                        // Example: seven bytes starting 0x05 pass, while eight bytes fail the
                        // first check.
                        MeshParserUtils.toByteArray(data).size != 7 -> {
                            ToastMaker.showMessage(R.string.data_exception)
                        }
                        MeshParserUtils.unsignedByteToInt(MeshParserUtils.toByteArray(data)[0]) != 13 && MeshParserUtils.unsignedByteToInt(MeshParserUtils.toByteArray(data)[0]) != 5 -> {
                            ToastMaker.showMessage(R.string.data_exception)
                        }
                        else -> {
                            // The dialog is dismissed here only after the checks pass. The code is
                            // handed to the presenter, and saveData follows 500 ms later, the same
                            // path the complete button takes.
                            inputConfigurationCodeDialog.dismiss()
                            // 把code转换 设置给灯
                            presenter.intoConfig(data)

                            binding.titleBar.postDelayed({ saveData() }, 500)
                        }
                    }
                } else {
                    ToastMaker.showMessage(R.string.data_exception)
                }
            }
        })
        // Copies whatever content the dialog currently shows, which is the code set by the export
        // item.
        copyDialog.setConfirmListener {
            copyTextToClipboard(mContext, copyDialog.getContent())
            ToastMaker.showMessage(R.string.str_success)
        }

    }

    /**
     * Works out a suggested box for the current bitmap on a worker thread and draws it on the UI
     * thread; it does nothing when no bitmap is loaded. Failures in either stage are logged, not
     * rethrown.
     */
    private fun requestRecommendedBox() {
        val sourceBitmap = bitmap ?: return
        Thread {
            try {
                val rgbData = ImageUtils.bitmap2RGBData(sourceBitmap)
                val box = algorithm.getRecommendedBoxImpl(rgbData, sourceBitmap.width, sourceBitmap.height)
                val message = if (box != null && box.size >= 4) {
                    "推荐框 image=" + box[0] + "," + box[1] + "," + box[2] + "," + box[3] +
                        " " + sourceBitmap.width + "x" + sourceBitmap.height
                } else {
                    "推荐框 image=null " + sourceBitmap.width + "x" + sourceBitmap.height
                }
                logRecommendedBox(message)
                runOnUiThread {
                    // The draw step is skipped once the activity is finishing or destroyed,
                    // because the result can arrive after the screen is gone.
                    if (isFinishing || isDestroyed) {
                        return@runOnUiThread
                    }
                    try {
                        applyRecommendedBox(sourceBitmap, box)
                    } catch (throwable: Throwable) {
                        CHLogUtils.saveAPPLog(TAG, "推荐框绘制失败：" + throwable)
                    }
                }
            } catch (throwable: Throwable) {
                CHLogUtils.saveAPPLog(TAG, "推荐框失败：" + throwable)
            }
        }.start()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        val binding = this.binding
        // Scope is all devices, the selected group or the single provisioned node. One
        // dual-temperature type anywhere in that scope is enough to set isMetaUni.
        if (ModifyMeshManager.isAllSet) {
            for (type in MeshAppUtils.getAllDeviceType()) {
                if (MeshAppUtils.isDualTemperatureDevice(type)) {
                    isMetaUni = true
                }
            }
        } else if (ModifyMeshManager.fromGroup) {
            for (type in MeshAppUtils.getGroupType(BleMeshManagerImpl.mSelectedGroup)) {
                if (MeshAppUtils.isDualTemperatureDevice(type)) {
                    isMetaUni = true
                }
            }
        } else {
            if (MeshAppUtils.isDualTemperatureDevice(MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode))) {
                isMetaUni = true
            }
        }
        if (isMetaUni) {
            binding.colorEnhancement.visibility = View.GONE
        } else {
            binding.colorEnhancement.visibility = View.VISIBLE
        }
        // Same scope rule as above. A camera type anywhere in the scope makes saveData show the
        // hint dialog instead of finishing at once.
        if (ModifyMeshManager.isAllSet) {
            for (type in MeshAppUtils.getAllDeviceType()) {
                if (MeshAppUtils.hasCamera(type)) {
                    hasCamera = true
                }
            }
        } else if (ModifyMeshManager.fromGroup) {
            for (type in MeshAppUtils.getGroupType(BleMeshManagerImpl.mSelectedGroup)) {
                if (MeshAppUtils.hasCamera(type)) {
                    hasCamera = true
                }
            }
        } else {
            if (MeshAppUtils.hasCamera(MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode))) {
                hasCamera = true
            }
        }
        initMenuItem()
        // load picture
        imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH) as String
        bitmap = ImageUtils.fileToBitmap(imagePath)
        bitmap = ImageUtils.ScaleBitmap(bitmap, screenWidth, (screenWidth / widthHeightRatio).toInt())
        binding.selectView.setImageDrawable(BitmapDrawable(resources, bitmap))
        ToastMaker.showMessage(getString(R.string.click_or_draw_square_on_the_phone))
        // Stops the parent from intercepting touches, so drags reach the select view. The listener
        // returns false, so the view still handles the event itself; the listener only logs.
        binding.selectView.setOnTouchListener(View.OnTouchListener { view: View?, motionEvent: MotionEvent? ->
            binding.selectView.parent.requestDisallowInterceptTouchEvent(true)
            when (motionEvent!!.action) {
                MotionEvent.ACTION_DOWN -> lastX =
                    motionEvent.x //记录下初始位置
                MotionEvent.ACTION_MOVE -> {
                    val x = motionEvent.x //移动中的位置
                    val length: Float = abs(x - lastX)
                    CHLogUtils.saveAPPLog(TAG, "length=$length")
                }
            }
            false
        })
    }

    override fun initData() {
        val binding = this.binding
        // Registers the @Subscribe handlers below. onDestroy unregisters them.
        EventBus.getDefault().register(this)
        // Results arrive through queryAllDeiviceSettingSuccess or queryGroupSettingSuccess.
        presenter.queryDeviceInfo()

        // more
        binding.diyBtn.setOnClickListener {
            popupWindow.showMenu(binding.diyBtn)
        }

        binding.titleBar.setBackImageClickListener {
            finish()
        }
        // Commits with mode 1, then runs saveData 500 ms later, which may close the screen.
        binding.titleBar.setRightTextClickListener {
            presenter.restoreConfig(
                1,
                lightGrade,
                methodInt,
                red,
                green,
                blue,
                situation
            )
            binding.titleBar.postDelayed({ saveData() }, 500)
        }
        //brightness
        binding.seekLightBar.setIndicatorTextDecimalFormat("0")
        //设置进度条左侧圆上实时数字显示格式(进度保留整数部分，不保留小数)
        binding.seekLightBar.setIndicatorTextStringFormat("%s%%")
        // Starts at the seek bar maximum until a query result or a Brightness event supplies the
        // lights' own value.
        lightGrade = binding.seekLightBar.maxProgress.roundToInt()
        binding.seekLightBar.setProgress(lightGrade.toFloat())
        //progress listener
        binding.seekLightBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Only tracks the value while dragging. The preview is sent once in
                // onStopTrackingTouch, not for each step.
                lightGrade = leftValue.roundToInt()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                setBrightnessAllDeviceOrGroup()

                preViewLight()
            }
        })
        // Steps down by one. At the minimum lightGrade is left as it is and the bar is pinned, yet
        // the click still stores and previews brightness.
        binding.reduceImg.dealClickTooFast {
            if (lightGrade > binding.seekLightBar.minProgress) {
                lightGrade--
                binding.seekLightBar.setProgress(lightGrade.toFloat())
            } else {
                binding.seekLightBar.setProgress(binding.seekLightBar.minProgress)
            }

            setBrightnessAllDeviceOrGroup()

            preViewLight()
        }
        // Mirror of the decrease button: steps up by one, and at the maximum pins the bar without
        // changing lightGrade.
        binding.addImg.dealClickTooFast {
            if (lightGrade < binding.seekLightBar.maxProgress) {
                lightGrade++
                binding.seekLightBar.setProgress(lightGrade.toFloat())
            } else {
                binding.seekLightBar.setProgress(binding.seekLightBar.maxProgress)
            }

            setBrightnessAllDeviceOrGroup()

            preViewLight()
        }
        //with the change of select method  call image process function
        binding.selectView.setSelectViewListener { type, rectF ->
            val bitmap = bitmap
            if (bitmap != null) {
                val rgbData = ImageUtils.bitmap2RGBData(bitmap)
                when (type) {
                    2 -> {
                        //on click
                        val endX: Float =
                            rectF.right * bitmap.width / screenWidth
                        val endY: Double =
                            rectF.bottom * bitmap.height * widthHeightRatio / screenWidth
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "screenWidth " + screenWidth + " width=" + bitmap.width + " height=" + bitmap.height + " endX " + endX + " endY " + endY
                        )
                        // Clears color enhancement before recomputing, so the preview starts from
                        // the plain recipe.
                        red = 0
                        green = 0
                        blue = 0
                        selectType = type
                        clickImageData = rgbData
                        clickWidth = bitmap.width
                        clickHeight = bitmap.height
                        clickEndX = endX.toInt()
                        clickEndY = endY.toInt()
                        selectViewProcess()
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "点击产生的配方为：$methodInt"
                        )
                        needRefreshRgb = true
                        // Shows the scene value and resulting recipe on screen.
                        binding.testTv.text =
                            "场景值为：" + situation + ",点击产生的配方为：" + methodInt
                    }
                    3 -> {
                        //move
                        val startX: Float =
                            rectF.left * bitmap.width / screenWidth
                        val startY: Double =
                            rectF.top * bitmap.height * widthHeightRatio / screenWidth
                        val endX: Float =
                            rectF.right * bitmap.width / screenWidth
                        val endY: Double =
                            rectF.bottom * bitmap.height * widthHeightRatio / screenWidth
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "screenWidth " + screenWidth + " width=" + bitmap.width + " height=" + bitmap.height + " startX " + startX + ",startY " + startY + " endX " + endX + ",endY " + endY
                        )
                        red = 0
                        green = 0
                        blue = 0
                        selectType = type
                        moveImageData = rgbData
                        moveWidth = bitmap.width
                        moveHeight = bitmap.height

                        moveStartX = startX.toInt()
                        moveStartY = startY.toInt()
                        moveEndX = endX.toInt()
                        moveEndY = endY.toInt()
                        selectViewProcess()
                        needRefreshRgb = true
                        CHLogUtils.saveAPPLog(
                            TAG,
                            "框选产生的配方为：$methodInt"
                        )
                        binding.testTv.text =
                            "场景值为：" + situation + ",框选产生的配方为：" + methodInt
                    }
                }
            }
            // The adjust controls are shown after any selection, even when no bitmap is loaded.
            binding.adjustLayout.visibility = View.VISIBLE
        }
        // Status 2 restores the snapshot, status 0 previews r, g, b directly, and status 1 stores
        // r, g, b and the scene as the new snapshot. In each case a changed scene value reruns
        // selectViewProcess, which also previews. Otherwise restoreConfig previews at once. Other
        // status values do nothing.
        colorEnhancementDialog.rgbEnhancementListener = object : ColorEnhancementDialog.RGBEnhancementListener {
            override fun RGBChange(r: Int, g: Int, b: Int, situat: Int, status: Int) {
            CHLogUtils.saveAPPLog(
                TAG,
                "oldR $oldR oldG $oldG oldB $oldB oldsituation $oldsituation status $status"
            )
            CHLogUtils.saveAPPLog(
                TAG,
                "red $r green $g blue $b situat $situat  status $status"
            )
            if (2 == status) {
                red = oldR
                green = oldG
                blue = oldB
                if (situation != oldsituation) {
                    situation = oldsituation
                    selectViewProcess()
                }else{
                    presenter.restoreConfig(
                        0,
                        lightGrade,
                        methodInt,
                        red,
                        green,
                        blue,
                        situation
                    )
                }
            } else if (status == 0) {
                red = r
                green = g
                blue = b
                if (situation != situat) {
                    situation = situat
                    selectViewProcess()
                }else{
                    presenter.restoreConfig(
                        0,
                        lightGrade,
                        methodInt,
                        red,
                        green,
                        blue,
                        situation
                    )
                }
            } else if (1 == status) {
                oldR = r
                oldG = g
                oldB = b
                oldsituation = situat
                // Status 1 updates only the snapshot and the scene value; red, green and blue keep
                // the values from the last status 0.
                if (situation != situat) {
                    situation = situat
                    selectViewProcess()
                }else{
                    presenter.restoreConfig(
                        0,
                        lightGrade,
                        methodInt,
                        red,
                        green,
                        blue,
                        situation
                    )
                }
            }


        }
        }
        binding.colorEnhancement.setOnClickListener {
            CHLogUtils.saveAPPLog(TAG, "r $red g $green b $blue situation $situation")
            // Snapshot taken before the dialog opens, so a status 2 reply returns exactly to the
            // values active at that moment.
            oldR = red
            oldG = green
            oldB = blue
            oldsituation = situation
            colorEnhancementDialog.setData(red, green, blue)
            colorEnhancementDialog.setDefaultSituation(situation)
            if (ModifyMeshManager.isAllSet) {
                for (type in MeshAppUtils.getAllDeviceType()) {
                    if (MeshAppUtils.isLukaDevice(type)) {
                    }
                }
            } else if (ModifyMeshManager.fromGroup) {
                for (type in MeshAppUtils.getGroupType(BleMeshManagerImpl.mSelectedGroup)) {
                    if (MeshAppUtils.isLukaDevice(type)) {
                    }
                }
            } else {
                val deviceType =
                    MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)
                if (MeshAppUtils.isLukaDevice(deviceType)) {
                }
            }
            colorEnhancementDialog.show()
        }
    }

    /**
     * When all devices or a group are targeted and their data was loaded, this marks colorSensing
     * as 2, writes the data into the shared model and submits it. It then closes CameraActivity,
     * and either shows the hint, whose confirm finishes, or finishes directly.
     */
    private fun saveData() {
        if (ModifyMeshManager.isAllSet) {
            allDeviceData?.let { data ->
                data.colorSensing = 2
                ModifyMeshManager.meshAllDeviceModel?.let { GroupDataWriter.writeTo(data, it) }
                ModifyMeshManager.modifyMeshAllDeviceSetting()
            }
        } else if (ModifyMeshManager.fromGroup) {
            groupData?.let { data ->
                data.colorSensing = 2
                ModifyMeshManager.meshGroupModel?.let { GroupDataWriter.writeTo(data, it) }
                ModifyMeshManager.modifyMeshGroupSetting()
            }
        }
        // Removes any CameraActivity from the activity stack, so leaving this screen does not
        // return to the camera.
        ActManager.getAppManager().finishActivity(CameraActivity::class.java)
        if (hasCamera) {
            hintDialog.show()
        } else {
            finish()
        }
    }

    private var bitmap: Bitmap? = null
    private var imagePath = ""
    /**
     * Width divided by height of the displayed photo. The scaling in initView and both coordinate
     * mappings read this one field, so they stay consistent if it changes.
     */
    var widthHeightRatio = 3.0 / 4.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access to binding inflates the layout, and this call attaches it as the
        // content view.
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Updates brightness and the bar from a light report without sending a preview.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBrightness(brightness: EventBusSdkBean.Brightness) {
        lightGrade = brightness.bright
        binding.seekLightBar.setProgress(lightGrade.toFloat())
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSenceSetting(sence: EventBusSdkBean.SenceSetting) {
        // Both values are set so that a later cancel in the color dialog does not restore an older
        // scene. The dialog default is updated as well.
        situation = sence.situation
        oldsituation = situation
        colorEnhancementDialog.setDefaultSituation(situation)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLightMethod(method: EventBusSdkBean.LightMethod) {
        // Logs the previous recipe before replacing it.
        CHLogUtils.saveAPPLog(TAG, "methodInt = $methodInt")
        methodInt = method.method
    }

    override val createPresenter: () -> ImageDetailPresenter = {
        ImageDetailPresenter(this)
    }

    override val layoutId: Int
        get() = R.layout.activity_image_detail
    override val mContext: Context
        get() = this

    private val binding by lazy { ActivityImageDetailBinding.inflate(layoutInflater) }

    /**
     * Parses the all-devices data from JSON and adopts its brightness. If parsing throws, the
     * error is logged and allDeviceData keeps its previous value.
     */
    override fun queryAllDeiviceSettingSuccess(model: MeshGroupModel) {
        try {
            allDeviceData = Gson().fromJson(
                model.getGroupData(),
                MeshGroupModel.GroupData::class.java
            )
            CHLogUtils.saveAPPLog(TAG, "allDeviceData=$allDeviceData")
            allDeviceData?.let { data ->
                lightGrade = data.getBrightness()
                binding.seekLightBar.setProgress(lightGrade.toFloat())
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryAllDeviceSettingSuccess出错：" + e.message)
        }
    }

    /**
     * Same as the all-devices callback, for the selected group's data.
     */
    override fun queryGroupSettingSuccess(model: MeshGroupModel) {
        try {
            groupData = Gson().fromJson(
                model.getGroupData(),
                MeshGroupModel.GroupData::class.java
            )
            CHLogUtils.saveAPPLog(TAG, "groupData=$groupData")
            groupData?.let { data ->
                lightGrade = data.getBrightness()
                binding.seekLightBar.setProgress(lightGrade.toFloat())
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG, "queryGroupSettingSuccess出错：" + e.message)
        }
    }
}
