/*
 * Shows a lamp control screen with a brightness seek bar and plus/minus buttons, and a circle
 * image on which a dragged marker sets a warm/cool white mix. Each touch on the circle is snapped
 * onto a ring around its centre. The marker's horizontal position becomes a 0–255 value, shown in
 * the ww and cw text views. On release, the presenter receives the ww value, the cw value and the
 * rounded brightness. Every brightness change reads those text views back. It is also sent to all
 * devices or to the group, depending on ModifyMeshManager flags. The touch math depends on circle
 * geometry that is only recorded after layout.
 */
package com.quavoto.smartlight.set.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.Constant.ColorTemperatureType
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityColorTemperatureBinding
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.mvp.presenter.ColorTemperaturePresenter
import com.quavoto.smartlight.set.mvp.view.ColorTemperatureView
import org.greenrobot.eventbus.EventBus
import kotlin.math.roundToInt
import kotlin.math.sqrt

class ColorTemperatureActivity : BaseActivityWithPresenter<ColorTemperaturePresenter, ColorTemperatureView>(),
    ColorTemperatureView {
    /**
     * Inflated on first access, so onCreate's setContentView and every listener share the same
     * view tree.
     */
    private val binding by lazy {
        ActivityColorTemperatureBinding.inflate(layoutInflater)
    }

    override val createPresenter: () -> ColorTemperaturePresenter = { ColorTemperaturePresenter(this) }

    //亮度
    private var lightProcess = 0f

    //色温圆的坐标
    private var circleX = 0f
    /**
     * circleX and circleY hold the circle view's position in its parent. Touch points, which are
     * relative to the view, are shifted by them into the same frame.
     */
    var circleY = 0f

    /**
     * Last marker position after snapping onto the ring; only the x value feeds the 0–255 channel
     * value.
     */
    var xCoordinateDeal = 0f
    var yCoordinateDeal = 0f

    //色温圆的宽度
    private var circleWidth = 0f

    //大圆中心点
    var circleXCenter = 0f
    var circleYCenter = 0f

    /**
     * Set to 2 when a brightness change targets neither all devices nor a group.
     */
    private var optionType = 0
    override val layoutId: Int
        get() = R.layout.activity_color_temperature
    override val mContext: Context
        get() = this@ColorTemperatureActivity
    /**
     * Chooses which channel the circle drives. It starts as LIGHT, and processIconClick at the top
     * of initData brings the icons and circle image in line with it.
     */
    var colorTemperatureType = ColorTemperatureType.LIGHT

    override fun initData() {
        processIconClick()
        binding.titleBar.setBackImageClickListener {
            finishView()
        }
        binding.lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // This listener is the only place, besides initView, that writes lightProcess.
                // Every upload and setData call rounds it to get the brightness.
                lightProcess = leftValue
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
            }

            // Sends the brightness only when the drag ends. The ww and cw text views must hold
            // integer text here, because toInt throws otherwise.
            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                if (!ModifyMeshManager.isAllSet && !ModifyMeshManager.fromGroup) {
                    optionType = 2
                }
                brightDataUpload()
                presenter.setData(
                    binding.wwContentTv.text.toString().toInt(),
                    binding.cwContentTv.text.toString().toInt(), lightProcess.roundToInt()
                )
            }
        })

        binding.lightReduceImg.setOnClickListener {
            // Steps down by one. When lightProcess is already at or below the bar's minimum, it
            // snaps to 1 instead.
            if (lightProcess > binding.lightSeekBar.minProgress) {
                binding.lightSeekBar.setProgress(lightProcess - 1)
            } else {
                binding.lightSeekBar.setProgress(1f)
            }
            if (!ModifyMeshManager.isAllSet && !ModifyMeshManager.fromGroup) {
                optionType = 2
            }
            brightDataUpload()
            presenter.setData(
                binding.wwContentTv.text.toString().toInt(),
                binding.cwContentTv.text.toString().toInt(), lightProcess.roundToInt()
            )
        }
        binding.lightAddImg.setOnClickListener {
            // Steps up by one and clamps at the bar's maximum.
            if (lightProcess < binding.lightSeekBar.maxProgress) {
                binding.lightSeekBar.setProgress(lightProcess + 1)
            } else {
                binding.lightSeekBar.setProgress(binding.lightSeekBar.maxProgress)
            }
            if (!ModifyMeshManager.isAllSet && !ModifyMeshManager.fromGroup) {
                optionType = 2
            }
            brightDataUpload()
            presenter.setData(
                binding.wwContentTv.text.toString().toInt(),
                binding.cwContentTv.text.toString().toInt(), lightProcess.roundToInt()
            )
        }
        // The presenter reports back through setBrightness, which moves the seek bar and through
        // it lightProcess.
        presenter.queryData()

        binding.lightIv.setOnClickListener {
            colorTemperatureType = ColorTemperatureType.LIGHT
            processIconClick()
        }
        binding.wwIV.setOnClickListener {
            colorTemperatureType = ColorTemperatureType.WW
            processIconClick()
        }
        binding.cwIv.setOnClickListener {
            colorTemperatureType = ColorTemperatureType.CW
            processIconClick()
        }

        // 布局完成后记录色温圆的位置、宽度和中心点
        binding.circleIv.post {
            // Posted, so it runs after layout, when the view's position and size are known. Until
            // then all geometry is zero. height is an Int, so height / 2 drops half a pixel for
            // odd heights.
            circleX = binding.circleIv.x
            circleY = binding.circleIv.y
            circleWidth = binding.circleIv.width.toFloat()
            val height = binding.circleIv.height
            circleXCenter = circleWidth / 2 + circleX
            circleYCenter = circleY + height / 2
        }

        // Returning true consumes every event, so MOVE and UP keep arriving after DOWN. Other
        // actions are ignored.
        binding.circleIv.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> smallCircleCoordinateProcess(event, MotionEvent.ACTION_DOWN)
                MotionEvent.ACTION_UP -> smallCircleCoordinateProcess(event, MotionEvent.ACTION_UP)
                MotionEvent.ACTION_MOVE -> smallCircleCoordinateProcess(event, MotionEvent.ACTION_MOVE)
            }
            true
        }
    }

    override fun initView() {
        // Registered here and unregistered in onDestroy, so the subscription lasts as long as the
        // activity.
        EventBus.getDefault().register(this)
        binding.lightSeekBar.setIndicatorTextDecimalFormat("0")
        // Shows a whole number followed by a percent sign, for example 80%.
        binding.lightSeekBar.setIndicatorTextStringFormat("%s%%")

        // Brightness starts at the bar's maximum until queryData reports the real value.
        lightProcess = binding.lightSeekBar.maxProgress
        binding.lightSeekBar.setProgress(lightProcess)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Moves the bar only; lightProcess follows through the range listener.
     */
    override fun setBrightness(brightness: Float) {
        binding.lightSeekBar.setProgress(brightness)
    }

    /**
     * Exactly one of the three icons is selected, and the circle image matches the chosen mode.
     * Other enum values change nothing.
     */
    private fun processIconClick() {
        when (colorTemperatureType) {
            ColorTemperatureType.LIGHT -> {
                binding.lightIv.isSelected = true
                binding.wwIV.isSelected = false
                binding.cwIv.isSelected = false
                binding.circleIv.setImageResource(R.drawable.color_temperature_circle_light)
            }

            ColorTemperatureType.WW -> {
                binding.lightIv.isSelected = false
                binding.wwIV.isSelected = true
                binding.cwIv.isSelected = false
                binding.circleIv.setImageResource(R.drawable.color_temperature_circle_ww)
            }

            ColorTemperatureType.CW -> {
                binding.lightIv.isSelected = false
                binding.wwIV.isSelected = false
                binding.cwIv.isSelected = true
                binding.circleIv.setImageResource(R.drawable.color_temperature_circle_cw)
            }

            else -> {}
        }
    }

    /**
     * Example: circleWidth 400 at circleX 0, so the centre x is 200 and the ring radius is 3*400/8
     * = 150. A finger at (400, 200) is 200 from the centre, so k = (200 − 150)/200 = 0.25. Then x
     * = 0.25*(200 − 400) + 400 = 350, and the value is 255*((350 − 50)/300) = 255. A finger at x 0
     * gives x = 50 and a value of 0.
     */
    private fun smallCircleCoordinateProcess(e: MotionEvent, action: Int) {
        val eventXTemp = e.x + circleX
        val eventYTemp = e.y + circleY
        //大圆中心点到手指点的距离
        val circleToFinger =
            sqrt(((circleXCenter - eventXTemp) * (circleXCenter - eventXTemp) + (circleYCenter - eventYTemp) * (circleYCenter - eventYTemp)))
        //限制直角坐标系的坐标范围
        val k = ((circleToFinger - 3.toFloat() * circleWidth / 8.toFloat()) / circleToFinger)
        // Moves the point toward the centre by k of the way, which leaves it exactly 3/8 of the
        // circle width from the centre, whether the finger was inside or outside that ring.
        xCoordinateDeal = k * (circleXCenter - eventXTemp) + eventXTemp
        yCoordinateDeal = k * (circleYCenter - eventYTemp) + eventYTemp
        binding.smallCircleIv.x = xCoordinateDeal
        binding.smallCircleIv.y = yCoordinateDeal
        binding.smallCircleIv.visibility = View.VISIBLE
        CHLogUtils.saveAPPLog(TAG, "ACTION_DOWN $eventXTemp $eventYTemp")
        when (colorTemperatureType) {
            ColorTemperatureType.LIGHT -> {
                // Snapped x runs from circleX + w/8 to circleX + 7w/8, and this span maps linearly
                // to 0–255. In LIGHT mode, warm white takes the rest of 255.
                val coolWhite =
                    (255 * ((xCoordinateDeal - circleX - circleWidth / 8) / (3 * circleWidth / 4))).roundToInt()
                val warmWhite = 255 - coolWhite
                binding.cwContentTv.text = coolWhite.toString()
                binding.wwContentTv.text = warmWhite.toString()
                // DOWN and MOVE only update the labels; the device receives the value only on UP.
                if (MotionEvent.ACTION_UP == action) {
                    presenter.setData(warmWhite, coolWhite, lightProcess.roundToInt())
                }
            }

            ColorTemperatureType.WW -> {
                val warmWhite =
                    (255 * ((xCoordinateDeal - circleX - circleWidth / 8) / (3 * circleWidth / 4))).roundToInt()
                binding.wwContentTv.text = warmWhite.toString()
                binding.cwContentTv.text = "0"
                if (MotionEvent.ACTION_UP == action) {
                    presenter.setData(warmWhite, 0, lightProcess.roundToInt())
                }
            }

            ColorTemperatureType.CW -> {
                val coolWhite =
                    (255 * ((xCoordinateDeal - circleX - circleWidth / 8) / (3 * circleWidth / 4))).roundToInt()
                binding.cwContentTv.text = coolWhite.toString()
                binding.wwContentTv.text = "0"
                if (MotionEvent.ACTION_UP == action) {
                    presenter.setData(0, coolWhite, lightProcess.roundToInt())
                }
            }

            else -> {}
        }
    }

    /**
     * All-devices mode takes precedence over group mode. When neither applies, nothing is sent
     * here, and the caller's setData carries the change.
     */
    fun brightDataUpload() {
        if (ModifyMeshManager.isAllSet) {
//            设置全部灯泡为相同亮度
            presenter.setBrightnessAllDevice(lightProcess.roundToInt())
        } else if (ModifyMeshManager.fromGroup) {
//            设置组亮度
            presenter.setBrightnessGroup(lightProcess.roundToInt())
        }
    }

    companion object {
        /**
         * Despite its name, this starts the activity itself and returns nothing.
         */
        fun getCallIntent(context: Context) {
            val intent = Intent(context, ColorTemperatureActivity::class.java)
            context.startActivity(intent)
        }
    }
}
