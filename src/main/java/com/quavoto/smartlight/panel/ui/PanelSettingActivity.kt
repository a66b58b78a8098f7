/*
 * Shows one, two or three key rows for a scene panel depending on the panel type passed in, and
 * opens a per-key screen when a row is tapped. getCallIntent packs the type as a serializable
 * extra, and initView reads it back and sets which rows are visible and how they are labelled.
 * initData wires each row's click to MapActivity.getCallIntent with that key's 1-based index.
 * mVisible records whether the screen is between onResume and onPause.
 */
package com.quavoto.smartlight.panel.ui

import com.tbruyelle.rxpermissions2.RxPermissions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityPanelSettingBinding
import com.quavoto.smartlight.panel.presenter.PanelSettingPresenter
import com.quavoto.smartlight.panel.view.PanelSettingView
import com.quavoto.smartlight.utils.MeshAppUtils

class PanelSettingActivity : BaseActivityWithPresenter<PanelSettingPresenter,PanelSettingView>(),
    PanelSettingView {

    private var mVisible: Boolean = false

    private var deviceType = MeshAppUtils.ZmjDeviceType.SCENE_PANEL_1



    private val rxPermissions by lazy { RxPermissions(this) }

    override val createPresenter: () -> PanelSettingPresenter = {
        PanelSettingPresenter(this)
    }

    private val binding by lazy {
        ActivityPanelSettingBinding.inflate(layoutInflater)
    }

    override val mContext: Context get() = this

    override val layoutId: Int get() = R.layout.activity_panel_setting


    override fun initData() {
        binding.run {
            titleBar.setBackImageClickListener {
                finishView()
            }
            // Key indexes are fixed by row, so on a two-key panel the right key is index 2, and on
            // a three-key panel the middle key is 2 and the right key is 3.
            oneLl.setOnClickListener {
                MapActivity.getCallIntent(mContext,1)
            }
            twoLl.setOnClickListener {
                MapActivity.getCallIntent(mContext,2)
            }
            threeLl.setOnClickListener {
                MapActivity.getCallIntent(mContext,3)
            }

        }


    }

    override fun initView() {
        binding.run {
            // The extra must be present: a missing value is null, and the cast to the non-null
            // enum type throws.
            deviceType = intent.getSerializableExtra(DEVICE_TYPE) as MeshAppUtils.ZmjDeviceType
            // Only the rows for the panel's key count are made visible, and any other device type
            // leaves every row as the layout set it.
            when(deviceType){
                MeshAppUtils.ZmjDeviceType.SCENE_PANEL_1 -> {
                    oneLl.visibility = View.VISIBLE
                    oneTv.visibility = View.VISIBLE

                    oneTv.text = getString(R.string.key)
                }
                MeshAppUtils.ZmjDeviceType.SCENE_PANEL_2 -> {
                    oneLl.visibility = View.VISIBLE
                    oneTv.visibility = View.VISIBLE
                    twoLl.visibility = View.VISIBLE
                    twoTv.visibility = View.VISIBLE

                    oneTv.text = getString(R.string.left_key)
                    twoTv.text = getString(R.string.right_key)

                }
                MeshAppUtils.ZmjDeviceType.SCENE_PANEL_3 -> {
                    oneLl.visibility = View.VISIBLE
                    oneTv.visibility = View.VISIBLE
                    twoLl.visibility = View.VISIBLE
                    twoTv.visibility = View.VISIBLE
                    threeLl.visibility = View.VISIBLE
                    threeTv.visibility = View.VISIBLE

                    oneTv.text = getString(R.string.left_key)
                    twoTv.text = getString(R.string.middle_key)
                    threeTv.text = getText(R.string.right_key)
                }
                else -> {}
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // True only while the activity is in the foreground; onPause clears it again.
        mVisible = true
    }

    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    companion object {
        private const val VERSION = "VERSION"
        private const val DEVICE_TYPE = "DEVICE_TYPE"

        /**
         * Starts the screen directly rather than returning an Intent; initView needs the
         * deviceType extra this puts in.
         */
        fun getCallIntent(context: Context, deviceType: MeshAppUtils.ZmjDeviceType) {
            val intent = Intent(context, PanelSettingActivity::class.java)
            intent.putExtra(DEVICE_TYPE, deviceType)
            context.startActivity(intent)
        }
    }

}
