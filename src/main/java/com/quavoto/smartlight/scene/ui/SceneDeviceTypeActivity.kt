/*
 * Lets the user choose whether a scene's target is a single device or a device group, then
 * forwards the scene state to the matching list screen. initView copies the scene list, scene
 * type, scene code, group and flags from the launching intent into fields. Both open methods later
 * pass those fields on unchanged, so initView must have run before either button is pressed. The
 * page registers with EventBus in initView and unregisters in onDestroy. While registered, any
 * posted SceneDeviceResult closes it, so this page goes away once a target screen reports its
 * result.
 */
package com.quavoto.smartlight.scene.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneDataResult
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneDeviceTypeBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.scene.presenter.SceneDeviceTypePresenter
import com.quavoto.smartlight.scene.view.SceneDeviceTypeView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * description：场景  类型
 */
class SceneDeviceTypeActivity : BaseActivityWithPresenter<SceneDeviceTypePresenter, SceneDeviceTypeView>(),
        SceneDeviceTypeView {
    private val binding by lazy { ActivitySceneDeviceTypeBinding.inflate(layoutInflater) }

    /**
     * The presenter is built around this activity, which acts as its SceneDeviceTypeView.
     */
    override val createPresenter: () -> SceneDeviceTypePresenter = { SceneDeviceTypePresenter(this) }

    private var isFromFragment = false
    private var onlyLightController = false
    private var deviceGroup : DeviceGroup ?= null
    override val mContext: Context
        get() = this
    override val layoutId: Int
        get() = R.layout.activity_scene_device_type

    /**
     * Main-thread handler; onDestroy drops anything still queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 是否可见
     */
    private var mVisible: Boolean = false

    private fun finishActivity() {
        finish()
    }

    /**
     * 打开单个设备列表
     */
    private fun openSingleDeviceList() {
        // 设置设备类型为单个设备
        val sceneDataResult = SceneDataResult(1, null, null, null, null, null, null)
        // The leading 1 in the SceneDataResult above marks the target kind as single device,
        // against 2 in openSceneGroupList, and the other fields stay null. Only this path forwards
        // deviceGroup; the group list call takes no group argument.
        SingleDeviceListActivity.getIntentCall(mContext, sceneDataList, sceneDataResult, sceneType, sceneCode, canRepeat, isFromFragment, onlyLightController, deviceGroup)
    }

    /**
     * 打开分组列表
     */
    private fun openSceneGroupList() {
        // 设置设备类型为分组
        val sceneDataResult = SceneDataResult(2, null, null, null, null, null, null)
        // Same fields as openSingleDeviceList, but the target kind is 2 and no deviceGroup is
        // passed.
        SceneGroupListActivity.getIntentCall(mContext, sceneDataList, sceneDataResult, sceneType, sceneCode, canRepeat, isFromFragment, onlyLightController)
    }

    /**
     * Only wires click listeners; the fields the handlers send are read at click time, so they
     * hold whatever initView stored.
     */
    override fun initData() {
        // 标题栏-返回 事件监听
        binding.titleBar.setBackImageClickListener { finishActivity() }
        // 打开单个设备页面 事件监听
        binding.singleDeviceTv.setOnClickListener { openSingleDeviceList() }
        // 打开分组页面 事件监听
        binding.groupTv.setOnClickListener { openSceneGroupList() }
    }

    /**
     * 场景所有数据
     */
    var sceneDataList = ArrayList<SceneDataResult>()

    /**
     * 当前场景类型
     */
    var sceneType = 0

    /**
     * 场景编码
     */
    var sceneCode = ""

    /**
     * 是否可重复添加
     */
    private var canRepeat = false
    override fun initView() {
        // Paired with unregister in onDestroy; without this registration onSceneDeviceResult is
        // never called.
        EventBus.getDefault().register(this)
        // 清空集合
        sceneDataList.clear()
        // 是否可重复添加
        canRepeat = intent.getBooleanExtra(CAN_REPEAT, false)
        // 场景数据
        if (intent.getSerializableExtra(SCENE_DATA_RESULT_LIST) is ArrayList<*>){
            // The extra is checked as a list above and each element is cast on its own below, so a
            // missing or non-list extra leaves sceneDataList empty. The clear() before it keeps a
            // repeated initView from adding duplicate entries.
            val sceneDataResultList: ArrayList<*> = intent.getSerializableExtra(SCENE_DATA_RESULT_LIST) as ArrayList<SceneDataResult>
            for (sceneDataResult in sceneDataResultList) {
                sceneDataList.add(sceneDataResult as SceneDataResult)
            }
        }
        // 当前场景类型
        sceneType = intent.getIntExtra(SCENE_TYPE, 0)
        // 场景编码
        sceneCode = intent.getStringExtra(SCENE_CODE) ?: ""
        // 是否从Fragment跳转过来
        isFromFragment = intent.getBooleanExtra(PAGE_FROM, false)
        // 是否只显示灯光控制器
        onlyLightController = intent.getBooleanExtra(ONLY_LIGHT_CONTROLLER, false)

        // Stays null when the caller passed no group.
        deviceGroup = intent.getParcelableExtra(EXTRA_GROUP)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    override fun onResume() {
        super.onResume()
        mVisible = true
    }

    /**
     * 场景选择完设备目标之后，该页面通知需要销毁
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSceneDeviceResult(sceneDeviceResult: EventAppBean.SceneDeviceResult) {
        // A second event arriving while the page is already closing does not call finish or write
        // the log again.
        if (isFinishing) {
            return
        }
        // For example, SceneEyeBrightActivity posts this event on confirm, which also finishes
        // this page, so the user returns past it.
        finish()
        CHLogUtils.saveAPPLog(TAG, "销毁中间页面")
    }

    companion object {

        private const val PAGE_FROM = "PAGE_FROM"

        private const val SCENE_CODE = "SCENE_CODE"

        private const val SCENE_DATA_RESULT_LIST = "SCENE_DATA_RESULT_LIST"

        private const val SCENE_TYPE = "SCENE_TYPE"

        private const val CAN_REPEAT = "CAN_REPEAT"

        private const val ONLY_LIGHT_CONTROLLER = "ONLY_LIGHT_CONTROLLER"

        private const val EXTRA_GROUP = "EXTRA_GROUP"

        /**
         * 跳转当前页面
         *
         * @param context
         * @param list
         * @param sceneType 当前场景类型
         * @param sceneCode 场景编码
         * @param canRepeat
         */
        fun getCallIntent(context: Context, list: ArrayList<SceneDataResult>, sceneType: Int,
                          sceneCode: String,canRepeat : Boolean? = false ,isFromFragment : Boolean? = false, onlyLightController : Boolean? = false,group : DeviceGroup ?=null): Unit {
            // Starts the activity itself rather than returning the intent. The nullable flags are
            // stored as boxed values, and a null one reads back in initView as false, the
            // getBooleanExtra default.
            val intent = Intent(context, SceneDeviceTypeActivity::class.java)
            // 场景数据
            intent.putExtra(SCENE_DATA_RESULT_LIST, list)
            // 当前场景类型
            intent.putExtra(SCENE_TYPE, sceneType)
            // 场景编码
            intent.putExtra(SCENE_CODE, sceneCode)
            // 是否可重复添加
            intent.putExtra(CAN_REPEAT, canRepeat)
            // 是否从Fragment跳转过来
            intent.putExtra(PAGE_FROM,isFromFragment)
            // 是否只显示灯光控制器
            intent.putExtra(ONLY_LIGHT_CONTROLLER,onlyLightController)
            intent.putExtra(EXTRA_GROUP,group)
            context.startActivity(intent)
        }
    }
}
