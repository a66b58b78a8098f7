/*
 * Lets the user pick one of two scene detection modes, 0 or 1, for a single device or for a mesh
 * group. The companion launchers set the global ModifyMeshManager.fromGroup flag before starting
 * the screen. The click handlers and finish() read that flag to choose between the group request
 * and the device request. The presenter reports back through mofifySuccess or modifyFail. On
 * success the stored level and the highlighted row are updated. Only in device mode is the level
 * returned to the caller as the activity result.
 */
package com.quavoto.smartlight.device.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.MeshGroupModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivitySceneDeviceDetectModeBinding
import com.quavoto.smartlight.device.mvp.presenter.DectModeSettingPresenter
import com.quavoto.smartlight.device.mvp.view.DetectModeSettingView
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.ToastMaker

/**
 * Acts as both the view and the owner of its presenter. The presenter calls back into the
 * DetectModeSettingView methods below.
 */
class SceneDeviceDectModeSettingActivity : BaseActivityWithPresenter<DectModeSettingPresenter, DetectModeSettingView>(), DetectModeSettingView {
    override val createPresenter: () -> DectModeSettingPresenter = {
        DectModeSettingPresenter(this@SceneDeviceDectModeSettingActivity)
    }
    private val binding by lazy {
        ActivitySceneDeviceDetectModeBinding.inflate(layoutInflater)
    }
    /**
     * Device identifier taken from the launch intent. It stays null when the screen is opened for
     * a group.
     */
    var uuid: String? = null
    /**
     * Currently selected mode, 0 or 1. It drives setLevelBg and is what finish() returns.
     */
    private var level: Int = 0
    private var groupModel: MeshGroupModel? = null

    override val layoutId: Int get() = R.layout.activity_scene_device_detect_mode

    override val mContext: Context get() = this


    /**
     * Each row sends its mode and shows loading. The highlight changes only when mofifySuccess
     * confirms the change.
     */
    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finish()
        }
        binding.rlHigh.setOnClickListener {
            showLoading()
            if(ModifyMeshManager.fromGroup){
                // In group mode the model is changed before the request is sent. It is not
                // restored if the request fails.
                groupModel?.sceneModeSelect=0
                presenter.modifyMeshGroup(groupModel?.sceneModeSelect!!)
                return@setOnClickListener
            }
            presenter.appModifyRKDevice(uuid.toString(),0)
        }
        binding.rlMiddle.setOnClickListener {
            showLoading()
            if(ModifyMeshManager.fromGroup){
                groupModel?.sceneModeSelect=1
                presenter.modifyMeshGroup(groupModel?.sceneModeSelect!!)
                return@setOnClickListener
            }
            presenter.appModifyRKDevice(uuid.toString(),1)
        }
    }

    override fun initView() {
        // Referencing the lazy binding forces the layout to inflate here.
        binding
        uuid = intent.getStringExtra(UUID)
        // Defaults to 0 when no level extra was supplied.
        level = intent.getIntExtra(LEVEL, 0)
        val groupModelExtra = intent.getSerializableExtra(GROUP_MODEL_DATA)
        // A group model, when present, replaces the level read from the LEVEL extra with its own
        // sceneModeSelect.
        if(groupModelExtra!=null){
            groupModel = groupModelExtra as MeshGroupModel
            level = groupModelExtra.sceneModeSelect
        }
        setLevelBg()
        onMyBackPressed(true) {
            finishView()
        }
    }

    /**
     * The level shown comes from the presenter's callback, not from the row that was clicked.
     */
    override fun mofifySuccess(level:Int) {
        ToastMaker.showMessage(R.string.str_success)
        dismissLoading()
        this.level = level

        setLevelBg()
    }

    override fun modifyFail() {
        dismissLoading()
    }

    /**
     * In group mode no result is set, so the caller receives no sceneDetectMode extra.
     */
    override fun finish() {
        if(!ModifyMeshManager.fromGroup){
            val intent = Intent()
            intent.putExtra("sceneDetectMode", level);
            setResult(Activity.RESULT_OK, intent)
        }

        super.finish()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
    /**
     * Highlights the row for level 0 or level 1 and greys out the other. Any other value leaves
     * the views as they are.
     */
    private fun setLevelBg(){
        with(binding) {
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
                }1->{
                    rlMiddle.setBackgroundResource(R.drawable.shape_reactangle_edfafc_corner_8)
                    ivMiddleCheck.visibility = View.VISIBLE
                    tvMiddle.setTextColor(resources.getColor(R.color.color_main))
                    tvMiddleDes.setTextColor(resources.getColor(R.color.color_main))
                    rlHigh.setBackgroundResource(R.drawable.shape_reactangle_gray_corner_8)
                    ivHighCheck.visibility = View.INVISIBLE
                    tvHigh.setTextColor(resources.getColor(R.color.color_000000))
                    tvHighDes.setTextColor(resources.getColor(R.color.color_999999))
                }
            }
        }

    }
    companion object{
        private const val UUID="UUID"
        private const val LEVEL="level"
        private const val GROUP_MODEL_DATA="group_model_data"
        /**
         * Clears the group flag before launch, so the screen treats the session as a single-device
         * edit. The context must be an Activity, because of the cast below.
         */
        fun getCallIntent(context: Context,uuid:String,level:Int?) {
            ModifyMeshManager.fromGroup = false
            val intent=Intent(context, SceneDeviceDectModeSettingActivity::class.java)
            intent.putExtra(UUID,uuid)
            intent.putExtra(LEVEL,level)
            (context as Activity).startActivityForResult(intent,1002)
        }
        /**
         * Sets the group flag so the click handlers send group requests and finish() skips setting
         * a result. The caller gets request code 1002 in both launch modes.
         */
        fun getCallIntentGroup(context: Context,groupModel: MeshGroupModel){
            ModifyMeshManager.fromGroup = true
            val intent=Intent(context, SceneDeviceDectModeSettingActivity::class.java)
            intent.putExtra(GROUP_MODEL_DATA,groupModel)
            (context as Activity).startActivityForResult(intent,1002)
        }
    }
}
