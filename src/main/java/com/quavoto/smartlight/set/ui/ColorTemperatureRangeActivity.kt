/*
 * Lets the user pick a colour temperature range, in kelvin and in steps of 50, for a single light,
 * a selected group or all devices, depending on flags set in ModifyMeshManager by getCallIntent
 * before the screen opens. initData loads the current range. In all-devices and group modes it
 * comes from an HTTP group query, with the range read from the model's groupData JSON; for a
 * single light a mesh query is sent and the reply arrives through the EventBus handler. The slider
 * and the two text fields write the same lowColorTemp/highColorTemp pair and are refreshed
 * together after each change. Values go out divided by 50 and come back multiplied by 50. Confirm
 * sends the set command; the group and all-devices callbacks then save the new values and close
 * the screen.
 */
package com.quavoto.smartlight.set.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import com.google.gson.Gson
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.databinding.ActivityColorTemperatureRangeBinding
import com.quavoto.smartlight.device.ui.GroupDataWriter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.KeyboardUtils
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.roundToInt

class ColorTemperatureRangeActivity : BaseActivity() {

    private val binding by lazy { ActivityColorTemperatureRangeBinding.inflate(layoutInflater) }

    /**
     * Range data decoded by queryAllDeviceSettingSuccess; stays null until that HTTP query
     * succeeds and is then edited and saved by setColorTemperatureRangeAllDevice.
     */
    private var allDeviceData : MeshGroupModel.GroupData? = null

    /**
     * Range data decoded by queryGroupSettingSuccess; while it is null,
     * setColorTemperatureRangeGroup does nothing and the screen stays open.
     */
    private var groupData : MeshGroupModel.GroupData? = null

    /**键盘是否显示 */
    private var isKeyboardVisable = false

    private val handler = Handler(Looper.getMainLooper())

    override val layoutId: Int get() {
        return R.layout.activity_color_temperature_range
    }

    /**
     * Current range in kelvin, shown as 2700–6500 until a query answers. Every path that writes
     * these values keeps them at multiples of 50, so dividing by 50 for the mesh command loses
     * nothing.
     */
    private var lowColorTemp = 2700f
    private var highColorTemp = 6500f


    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
    }

    override fun initView() {
        val binding = binding
        // Needed to receive ControllerTemperatureRangeResult; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        val activity = this
        val root = activity.findViewById<View>(android.R.id.content)
        binding.confirmBtn.setOnClickListener {
            // While the keyboard is up, a tap only hides it. Hiding makes the layout listener
            // clear focus, which commits the typed values through the focus listeners, so the next
            // tap sends the committed values.
            if (isKeyboardVisable){
                KeyboardUtils.hideSoftInput(activity)
                return@setOnClickListener
            }
            // Clamping can leave both ends equal; for example, typing a minimum of 7000 while the
            // maximum is 6500 gives 6500 for both, which is refused here.
            if (lowColorTemp == highColorTemp){
                ToastMaker.showMessage(R.string.low_tem_not_different_high)
                return@setOnClickListener
            }
            setColorTemperatureRange()
        }
        binding.tvMin.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    if (binding.tvMin.text.toString().isNotEmpty()) {
                        // Committed only when focus is lost. Integer division floors toward zero,
                        // so "2733" gives 54 * 50 = 2700; "-30" gives 0 and is then raised to
                        // 1800. Non-numeric or too-large text becomes Int.MAX_VALUE and ends up
                        // capped at highColorTemp. Empty text is ignored and the old value stays.
                        lowColorTemp = (((binding.tvMin.text.toString().toIntOrNull() ?: Int.MAX_VALUE) / 50) * 50).toFloat()
                        if (lowColorTemp <= COLOR_TEMPERATURE_MIN) {
                            lowColorTemp = COLOR_TEMPERATURE_MIN
                        }
                        // Capping at the maximum after the lower clamp keeps low <= high, though
                        // the two may become equal.
                        if (lowColorTemp >= highColorTemp) {
                            lowColorTemp = highColorTemp
                        }
                        binding.tvMin.setText(lowColorTemp.toInt().toString())
                        binding.rangeSeekBar?.setProgress(lowColorTemp, highColorTemp)
                    }
                }
            }

        binding.tvMax.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    if (binding.tvMax.text.toString().isNotEmpty()) {

                        // For example, "12345" becomes 12300 and is capped to 10000; text that is
                        // not a number becomes Int.MAX_VALUE and is also capped to 10000.
                        highColorTemp = (((binding.tvMax.text.toString().toIntOrNull() ?: Int.MAX_VALUE) / 50) * 50).toFloat()
                        if (highColorTemp >= COLOR_TEMPERATURE_MAX) {
                            highColorTemp = COLOR_TEMPERATURE_MAX
                        }
                        // For example, typing 1000 while the low end is 2700 gives a high end of
                        // 2700.
                        if (highColorTemp <= lowColorTemp) {
                            highColorTemp = lowColorTemp
                        }

                        binding.tvMax.setText(highColorTemp.toInt().toString())
                        binding.rangeSeekBar?.setProgress(lowColorTemp, highColorTemp)
                    }
                }
            }
        // Detects the soft keyboard by comparing the visible window frame with the full root view
        // height; this runs on every global layout pass.
        root!!.viewTreeObserver.addOnGlobalLayoutListener(OnGlobalLayoutListener {
            val r = Rect()
            root!!.getWindowVisibleDisplayFrame(r)
            val screenHeight = window?.decorView?.rootView?.height!!

            // if keypad is shown, the visible frame is smaller than the screen height.
            val keypadHeight = screenHeight - (r.bottom - r.top)

            // With a root height of 2000 and a visible frame of 1200, the gap of 800 exceeds 300
            // (15%), so the keyboard counts as shown.
            if (keypadHeight > screenHeight * 0.15) {
                Log.e("键盘", "弹出")
                isKeyboardVisable = true
            } else {
                Log.e("键盘", "收起")
                // Clearing focus fires the focus listeners, which parse and clamp whatever was
                // typed before the keyboard closed.
                binding.tvMin.clearFocus()
                binding.tvMax.clearFocus()
                isKeyboardVisable = false
            }
        })

    }

    override fun initData() {
        val binding = binding
        binding.titleBar.setBackImageClickListener { finishView() }
        // Slider bounds match the limits used when clamping typed values.
        binding.rangeSeekBar?.setRange(COLOR_TEMPERATURE_MIN, COLOR_TEMPERATURE_MAX)
        binding.rangeSeekBar?.setProgress(lowColorTemp, highColorTemp)
        binding.tvMin.setText(lowColorTemp.toInt().toString())
        binding.tvMax.setText(highColorTemp.toInt().toString())
        binding.rangeSeekBar?.setIndicatorTextDecimalFormat("0K")
        binding.rangeSeekBar?.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {}
            // Values are snapped only when a thumb is released, because onRangeChanged is empty;
            // the text fields update at that moment. For example, 2730 / 50 = 54.6, which rounds
            // to 55 and gives 2750.
            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                // snap both thumbs to the nearest multiple of 50
                val lowV = view?.leftSeekBar?.progress?.div(50)?.roundToInt()?.times(50)
                val highV = view?.rightSeekBar?.progress?.div(50)?.roundToInt()?.times(50)
                lowColorTemp = lowV?.toFloat() ?: COLOR_TEMPERATURE_MIN
                highColorTemp = highV?.toFloat() ?: COLOR_TEMPERATURE_MIN
                binding.rangeSeekBar?.setProgress(lowColorTemp, highColorTemp)
                binding.tvMin.setText(lowColorTemp.toInt().toString())
                binding.tvMax.setText(highColorTemp.toInt().toString())
            }
        })
        //查询双色温色温范围
        try {
            // All-devices mode queries group "0" and returns early, so the group and single-light
            // branches never run for it.
            if (ModifyMeshManager.isAllSet) {
                SmartHttp.queryMeshGroup(ModifyMeshManager.selectMesh?.id.toString(), "0")
                    .subscribe(object : HttpRequest<HttpModel<MeshGroupModel>>(this,true) {
                        override fun onSuccess(response: HttpModel<MeshGroupModel>) {
                            if (response.isSuccess) {
                                if (response.data != null) {
                                    // Kept in ModifyMeshManager so that
                                    // setColorTemperatureRangeAllDevice later writes into this
                                    // same model.
                                    ModifyMeshManager.meshAllDeviceModel = response.data
                                    ModifyMeshManager.meshAllDeviceModel?.let { queryAllDeviceSettingSuccess(it) }
                                }
                            } else {
                                CHLogUtils.saveAPPLog(TAG,"查询所有设备信息失败：${response.code}")
                            }
                        }
                    })
                return
            }
            if (ModifyMeshManager.fromGroup){
                // Group mode queries by the selected group's address, turned into a string.
                SmartHttp.queryMeshGroup(
                    ModifyMeshManager.selectMesh?.id.toString(),
                    BleMeshManagerImpl.mSelectedGroup?.address.toString()
                )
                    .subscribe(object :
                        HttpRequest<HttpModel<MeshGroupModel>>(this,true) {
                        override fun onSuccess(response: HttpModel<MeshGroupModel>) {
                            if (response.isSuccess) {
                                if (response.data != null) {
                                    ModifyMeshManager.meshGroupModel = response.data
                                    ModifyMeshManager.meshGroupModel?.let { queryGroupSettingSuccess(it) }
                                }
                            } else {
                                CHLogUtils.saveAPPLog(TAG,"查询分组设置信息失败：${response.code}")
                            }
                        }
                    })
            }else{
                // A single light is asked directly; the answer comes back asynchronously as a
                // ControllerTemperatureRangeResult with isQuery set.
                MeshAppUtils.sendData(BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress, PageSource.NORMAL,
                    MeshCommand().query(33), {})
            }
        } catch (e: Exception) {
            // On any failure the screen keeps the default 2700–6500 range.
            CHLogUtils.saveAPPLog(TAG,"查询双色控制器失败：${e.message}")
        }

    }

    /**
     * Runs on the main thread so it can update views. A query reply holds values in 50 K units (54
     * gives 2700). Any other result is treated as confirmation of a set, and this is the only
     * place single-light mode closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun controllerTemperatureRangeResult(reslut: EventBusSdkBean.ControllerTemperatureRangeResult) {
        val binding = binding
        if (reslut.isQuery){
            lowColorTemp = reslut.lowColorTemp.toFloat() * 50
            highColorTemp = reslut.highColorTemp.toFloat() * 50
            binding.rangeSeekBar?.setProgress(lowColorTemp, highColorTemp)
            binding.tvMin.setText(lowColorTemp.toInt().toString())
            binding.tvMax.setText(highColorTemp.toInt().toString())
        }else{
            ToastMaker.showMessage(R.string.str_success)
            finish()
        }

    }

    public override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sends both ends in 50 K units, for example 2700 as 54 and 6500 as 130. All-devices mode uses
     * address 65535. Group and all-devices modes save through their callbacks, while the
     * single-light callback is empty.
     */
    private fun setColorTemperatureRange(){
        if (ModifyMeshManager.isAllSet) {
            MeshAppUtils.sendData(
                65535,
                PageSource.ALL_SET,
                MeshCommand().set(
                    MeshCommand().getColorTemperatureRange(
                        (lowColorTemp / 50).toInt(), (highColorTemp / 50).toInt()
                    )
                ),
                { setColorTemperatureRangeAllDevice() }
            )
            return
        }
        if (ModifyMeshManager.fromGroup) {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mSelectedGroup?.address,
                PageSource.GROUP,
                MeshCommand().set(
                    MeshCommand().getColorTemperatureRange(
                        (lowColorTemp / 50).toInt(), (highColorTemp / 50).toInt()
                    )
                ),
                { setColorTemperatureRangeGroup() }
            )
        } else {
            MeshAppUtils.sendData(
                BleMeshManagerImpl.mProvisionedMeshNode?.unicastAddress,
                PageSource.NORMAL,
                MeshCommand().set(
                    MeshCommand().getColorTemperatureRange(
                        (lowColorTemp / 50).toInt(), (highColorTemp / 50).toInt()
                    )
                ),
                {

                }
            )
        }
    }

    /**修改所有设备信息*/
    private fun setColorTemperatureRangeAllDevice() {
        // If the all-devices query never succeeded, nothing is saved, but the success toast still
        // shows and the screen still closes.
        allDeviceData?.let {
            it.lowColorTemp = (lowColorTemp/ 50).toInt()
            it.highColorTemp = (highColorTemp/ 50).toInt()
            ModifyMeshManager.meshAllDeviceModel?.let { model ->
               GroupDataWriter.write(it,model)
            }
            ModifyMeshManager.modifyMeshAllDeviceSetting()
        }
        ToastMaker.showMessage(R.string.str_success)
        finish()
    }

    /**修改分组设备信息*/
    private fun setColorTemperatureRangeGroup() {
        try {
            // Toast and finish happen only when groupData was loaded; otherwise the tap has no
            // visible effect after the command is sent.
            groupData?.let {
                it.lowColorTemp = (lowColorTemp/ 50).toInt()
                it.highColorTemp = (highColorTemp/ 50).toInt()
                ModifyMeshManager.meshGroupModel?.let { meshGroupModel ->
                    meshGroupModel.groupData = Gson().toJson(it)

                }
                ModifyMeshManager.modifyMeshGroupSetting()
                ToastMaker.showMessage(R.string.str_success)
                finish()
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG,"setColorTemperatureRangeGroup失败,lowColorTemp=$lowColorTemp highColorTemp=$highColorTemp ,错误：${e.message}")
        }


    }

    /**
     * Decodes the stored JSON, whose range is in 50 K units, and shows it. A parse error is
     * logged, and the current values stay.
     */
    private fun queryAllDeviceSettingSuccess(meshGroupModel: MeshGroupModel){
        try {
            allDeviceData = Gson().fromJson(meshGroupModel.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG,"allDeviceData=$allDeviceData")
            allDeviceData?.let {
                lowColorTemp = it.lowColorTemp.toFloat() * 50
                highColorTemp = it.highColorTemp.toFloat() * 50
                binding.rangeSeekBar?.setProgress(lowColorTemp, highColorTemp)
                binding.tvMin.setText(lowColorTemp.toInt().toString())
                binding.tvMax.setText(highColorTemp.toInt().toString())
            }

        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG,"queryAllDeviceSettingSuccess出错：${e.message}")
        }
    }

    /**
     * Same decoding as for all devices, but the result is kept in groupData for the group save
     * path.
     */
    private fun queryGroupSettingSuccess(meshGroupModel: MeshGroupModel){
        try {
            groupData = Gson().fromJson(meshGroupModel.groupData, MeshGroupModel.GroupData::class.java)
            CHLogUtils.saveAPPLog(TAG,"groupData=$groupData")
            groupData?.let {
                lowColorTemp = it.lowColorTemp.toFloat() * 50
                highColorTemp = it.highColorTemp.toFloat() * 50
                binding.rangeSeekBar?.setProgress(lowColorTemp, highColorTemp)
                binding.tvMin.setText(lowColorTemp.toInt().toString())
                binding.tvMax.setText(highColorTemp.toInt().toString())
            }
        } catch (e: Exception) {
            CHLogUtils.saveAPPLog(TAG,"queryGroupSettingSuccess出错：${e.message}")
        }
    }


    companion object {
        /**
         * Starts the activity itself rather than returning an Intent. The mode flags are shared
         * globals read by initData and setColorTemperatureRange; any other PageSource leaves them
         * as the previous call set them.
         */
        fun getCallIntent(context: Context, pageSource: PageSource) {
            when (pageSource) {
                PageSource.NORMAL -> {
                    ModifyMeshManager.fromGroup = false
                    ModifyMeshManager.isAllSet = false
                }
                PageSource.GROUP -> {
                    ModifyMeshManager.fromGroup = true
                    ModifyMeshManager.isAllSet = false
                }
                PageSource.ALL_SET -> {
                    ModifyMeshManager.fromGroup = false
                    ModifyMeshManager.isAllSet = true
                }
                else -> {}
            }
            context.startActivity(Intent(context, ColorTemperatureRangeActivity::class.java))
        }

        /**
         * Limits in kelvin, used both for the slider range and for clamping typed values.
         */
        val COLOR_TEMPERATURE_MIN = 1800f
        val COLOR_TEMPERATURE_MAX = 10000f

    }
}
