/*
 * Lets the user pick one of three radar sensitivity levels (0, 1 or 2) for a device and returns
 * the confirmed level to the screen that opened it. getCallIntent starts the activity for a
 * result, carrying the device uuid and the current level. initView reads those extras and
 * highlights the matching row. A row click shows loading and asks the presenter to change the
 * level, and the highlight moves only when mofifyLevelSuccess reports the new level. The level
 * field is the shared state: it is written from the intent and after each successful change, and
 * finish reports it.
 */
package com.quavoto.smartlight.radar.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityRadarInductionSettingBinding
import com.quavoto.smartlight.radar.presenter.RadarSettingPresenter
import com.quavoto.smartlight.radar.view.RadarSettingView
import com.quavoto.smartlight.utils.ToastMaker

class RadarInductionSettingActivity : BaseActivityWithPresenter<RadarSettingPresenter, RadarSettingView>(),
    RadarSettingView {
    /**
     * The presenter is built by passing this activity to its constructor; the activity also
     * implements RadarSettingView, which receives the presenter's callbacks.
     */
    override val createPresenter: () -> RadarSettingPresenter = {
        RadarSettingPresenter(this@RadarInductionSettingActivity)
    }

    /**
     * Inflated on first access; onCreate, setLevelBg and the click handlers all use this one
     * instance, so the views they change are the ones on screen.
     */
    private val binding by lazy { ActivityRadarInductionSettingBinding.inflate(layoutInflater) }
    var uuid: String? = null

    companion object{
        private const val UUID = "UUID"
        private const val LEVEL = "level"

        /**
         * Starts the screen with request code 100, so the caller gets "sensitiveLevel" back in
         * onActivityResult; the cast throws ClassCastException if context is not an Activity.
         */
        fun getCallIntent(context: Context, uuid: String, level: Int){
            val intent = Intent(context, RadarInductionSettingActivity::class.java)
            intent.apply {
                putExtra(UUID, uuid)
                putExtra(LEVEL, level)
            }
            (context as Activity).startActivityForResult(intent, 100)
        }
    }

    /**
     * Highlights the row for level (0 high, 1 middle, 2 low) and resets the other two to the gray
     * background, hidden check mark and unselected text colours; any other value leaves every row
     * as it was.
     */
    private fun setLevelBg(){
        binding.apply {
            when(level){
                0->{
                    rlHigh.setBackgroundResource(R.drawable.shape_reactangle_edfafc_corner_8)
                    ivHighCheck.visibility = View.VISIBLE
                    tvHigh.setTextColor(resources.getColor(R.color.color_main))
                    tvHighDes.setTextColor(resources.getColor(R.color.color_main))

                    rlMiddle.setBackgroundResource(R.drawable.shape_reactangle_gray_corner_8)
                    ivMiddleCheck.visibility = View.INVISIBLE
                    tvMiddle.setTextColor(resources.getColor(R.color.color_000000))
                    tvMiddleDes.setTextColor(resources.getColor(R.color.color_999999))

                    rlLow.setBackgroundResource(R.drawable.shape_reactangle_gray_corner_8)
                    ivLowCheck.visibility = View.INVISIBLE
                    tvLow.setTextColor(resources.getColor(R.color.color_000000))
                    tvLowDes.setTextColor(resources.getColor(R.color.color_999999))

                }
                1->{
                    rlMiddle.setBackgroundResource(R.drawable.shape_reactangle_edfafc_corner_8)
                    ivMiddleCheck.visibility = View.VISIBLE
                    tvMiddle.setTextColor(resources.getColor(R.color.color_main))
                    tvMiddleDes.setTextColor(resources.getColor(R.color.color_main))

                    rlHigh.setBackgroundResource(R.drawable.shape_reactangle_gray_corner_8)
                    ivHighCheck.visibility = View.INVISIBLE
                    tvHigh.setTextColor(resources.getColor(R.color.color_000000))
                    tvHighDes.setTextColor(resources.getColor(R.color.color_999999))

                    rlLow.setBackgroundResource(R.drawable.shape_reactangle_gray_corner_8)
                    ivLowCheck.visibility = View.INVISIBLE
                    tvLow.setTextColor(resources.getColor(R.color.color_000000))
                    tvLowDes.setTextColor(resources.getColor(R.color.color_999999))


                }
                2->{
                    rlLow.setBackgroundResource(R.drawable.shape_reactangle_edfafc_corner_8)
                    ivLowCheck.visibility = View.VISIBLE
                    tvLow.setTextColor(resources.getColor(R.color.color_main))
                    tvLowDes.setTextColor(resources.getColor(R.color.color_main))

                    rlMiddle.setBackgroundResource(R.drawable.shape_reactangle_gray_corner_8)
                    ivMiddleCheck.visibility = View.INVISIBLE
                    tvMiddle.setTextColor(resources.getColor(R.color.color_000000))
                    tvMiddleDes.setTextColor(resources.getColor(R.color.color_999999))

                    rlHigh.setBackgroundResource(R.drawable.shape_reactangle_gray_corner_8)
                    ivHighCheck.visibility = View.INVISIBLE
                    tvHigh.setTextColor(resources.getColor(R.color.color_000000))
                    tvHighDes.setTextColor(resources.getColor(R.color.color_999999))
                }
            }
        }
    }

    /**
     * Starts at 0 and is replaced by the intent extra in initView and by each successful change;
     * finish sends it back as the result.
     */
    private var level = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override val layoutId: Int get() = R.layout.activity_radar_induction_setting

    override fun initView() {
        binding.apply {
            // If the extra is missing, uuid stays null; a missing level falls back to 0, which
            // highlights the high row.
            uuid = intent.getStringExtra(UUID)
            level = intent.getIntExtra(LEVEL, 0)
            setLevelBg()
        }
        // Back presses are routed through finishView instead of the default handling.
        onMyBackPressed(true, {
            finishView()
        })
    }

    /**
     * Every exit path, including back and the title bar, returns the current level with result
     * code RESULT_OK. If no change succeeded, the caller gets back the starting level.
     */
    override fun finish() {
        val resultIntent = Intent()
        // This is the key the caller reads to get the level; it holds the last confirmed level,
        // not the last tapped row.
        resultIntent.putExtra("sensitiveLevel", this.level)
        setResult(Activity.RESULT_OK, resultIntent)
        super.finish()
    }

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener { finish() }
            // Each row sends its own level, and nothing on screen changes until the presenter
            // answers. For example, tapping rlLow sends sensitiveLevel = 2; on success level
            // becomes 2 and only the low row is highlighted.
            rlHigh.setOnClickListener {
                showLoading()
                presenter.appModifyRKDevice(this@RadarInductionSettingActivity.uuid.toString(), sensitiveLevel = 0)
            }
            rlMiddle.setOnClickListener {
                showLoading()
                presenter.appModifyRKDevice(this@RadarInductionSettingActivity.uuid.toString(), sensitiveLevel = 1)
            }
            rlLow.setOnClickListener {
                showLoading()
                presenter.appModifyRKDevice(this@RadarInductionSettingActivity.uuid.toString(), sensitiveLevel = 2)
            }

        }
    }

    override val mContext: Context get() = this@RadarInductionSettingActivity

    /**
     * Radar on/off results are ignored; this screen only changes sensitivity.
     */
    override fun mofifySuccess(radarEnable: Int) {}

    /**
     * Only hides the loading indicator, so the previous level and highlight stay in place.
     */
    override fun modifyFail() {
        dismissLoading()
    }

    /**
     * Takes the level from the presenter's callback instead of the tapped row, so the screen shows
     * what the presenter reported.
     */
    override fun mofifyLevelSuccess(level: Int) {
        ToastMaker.showMessage(R.string.str_success)
        dismissLoading()
        this.level = level
        setLevelBg()
    }

}
