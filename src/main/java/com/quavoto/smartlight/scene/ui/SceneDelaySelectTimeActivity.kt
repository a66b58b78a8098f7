/*
 * Picks a delay as minutes and seconds on a time wheel whose hour column is hidden, and returns
 * the choice to the calling activity. callForResult passes the starting values, initData loads
 * them into fields and the wheel, the wheel listener keeps the fields current, and the confirm
 * button returns them.
 */
package com.quavoto.smartlight.scene.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.databinding.ActivitySceneSelectTimeBinding

/**
 *     Describe 选择倒计时的界面
 */
class SceneDelaySelectTimeActivity : BaseActivity() {
    private val binding by lazy { ActivitySceneSelectTimeBinding.inflate(layoutInflater) }

    /**
     * Current selection, overwritten by the wheel listener; defaults to 0 when the intent has no
     * value.
     */
    private var minutes = 0
    private var seconds = 0

    companion object {
        const val REQUEST_CODE = 10
        const val TAG_MINUTE = "TAG_MINUTE"
        const val TAG_SECOND = "TAG_SECOND"

        fun callForResult(context: Context, min: Int, sec: Int) {
            val intent = Intent(context, SceneDelaySelectTimeActivity::class.java)
            intent.putExtra(TAG_MINUTE, min)
            intent.putExtra(TAG_SECOND, sec)
            (context as Activity).startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_scene_select_time

    override fun initData() {
        minutes = intent.getIntExtra(TAG_MINUTE, 0)
        seconds = intent.getIntExtra(TAG_SECOND, 0)
        // The hour is fixed at 0, since only minutes and seconds are offered.
        binding.twlTimeWheel.setDefaultValue(TimeEntity.target(0, minutes, seconds))
    }

    override fun initView() {
        // Back finishes without a result, so the caller receives RESULT_CANCELED.
        binding.titleBar.setBackImageClickListener { finish() }
        binding.titleBar.setRightTextClickListener {
            val intent = Intent()
            // Returns the last values the listener reported, or the starting values if the wheel
            // was never moved.
            intent.putExtra(TAG_MINUTE, minutes)
            intent.putExtra(TAG_SECOND, seconds)
            setResult(RESULT_OK, intent)
            finish()
        }

        binding.twlTimeWheel.hourWheelView.visibility = View.GONE
        binding.twlTimeWheel.hourLabelView.visibility = View.GONE
        binding.twlTimeWheel.setOnTimeSelectedListener { hour, minute, second ->
            CHLogUtils.saveAPPLog(TAG, "hour $hour minute $minute second $second")
            minutes = minute
            seconds = second
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
