/*
 * Runs the screen for creating or editing a constant-illuminance scene, which has a name, a list
 * of time-period conditions, a weekly repeat mask and a list of device actions. initView reads the
 * intent extras and loads the passed scene's lists. It then appends one placeholder row to each
 * list (a condition with layoutType 2 and an action with elementType 100), which acts as the "add"
 * entry. A tapped condition row goes to RadarSettingTimeLightActivity and comes back through
 * onActivityResult. A tapped action placeholder goes to SceneDeviceTypeActivity, and the chosen
 * device comes back as an EventBus event in onSceneDeviceResult. The finish button strips the
 * placeholders, validates the input and sends an add or modify request through the presenter,
 * which answers in dataReport. Deleting first needs a successful heartbeat request, and its
 * outcome arrives in deleteResult.
 */
package com.quavoto.smartlight.radar.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.quavoto.lightblesdk.Constant.RadarRoomCode
import com.quavoto.lightblesdk.Constant.SceneProcessSource
import com.quavoto.lightblesdk.Constant.SceneType
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivityEditConstantIlluminanceBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.dialog.SingleMoreDialog
import com.quavoto.smartlight.dialog.SingleTwoDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.radar.adapter.ConditionAdapter
import com.quavoto.smartlight.radar.presenter.RadarEditIiiuminancePresenter
import com.quavoto.smartlight.radar.view.RadarEditIiiuminanceProcessView
import com.quavoto.smartlight.scene.adapter.SceneDataAdapter
import com.quavoto.smartlight.scene.ui.SceneDeviceTypeActivity
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.StringCheckBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own presenter view: the presenter calls back into dataReport and deleteResult.
 */
class EditConstanIIIuminanceActivity :
    BaseActivityWithPresenter<RadarEditIiiuminancePresenter, RadarEditIiiuminanceProcessView>(),
    RadarEditIiiuminanceProcessView {
    /**
     * Inflated on first access. onCreate installs binding.root as the content view, so every later
     * binding access uses the same view tree.
     */
    private val binding: ActivityEditConstantIlluminanceBinding by lazy {
        ActivityEditConstantIlluminanceBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Read from the UUID extra and sent as sceneCode only in the add request.
     */
    private var uuid: String? = ""
    /**
     * Comes from the edited scene, or stays empty when adding, and is handed to the device
     * chooser.
     */
    private var sceneCode = ""
    private var sceneRepeat: AppManagementDevice.SceneRepeat? = null
    /**
     * Replaced in initView by the edited scene's own list. conditionAdapter is lazy and first
     * touched in initConditionRcv, after that replacement, so the adapter and this field share one
     * list. Touching the adapter earlier would bind it to the old empty list.
     */
    private var sceneConditionDataList: java.util.ArrayList<AppManagementDevice.SceneConditionResult> =
        arrayListOf()
    private var sceneDataList: java.util.ArrayList<AppManagementDevice.SceneDataResult> = arrayListOf()
    /**
     * Index of the last tapped condition row. onActivityResult uses it to choose between replacing
     * that row and inserting a new one.
     */
    private var clickConditionPos = 0
    /**
     * ADD_PAGE selects create mode, and MODIFY_PAGE selects the modify request on submit.
     */
    private var pageSource = SceneProcessSource.NONE
    private val conditionAdapter by lazy {
        ConditionAdapter(sceneConditionDataList)
    }

    private val sceneDataAdapter by lazy {
        SceneDataAdapter(sceneDataList)
    }

    /**
     * Seven 0/1 day flags, where index 0 is Sunday to match the order of weekList. initView
     * replaces this with sceneRepeat.week, and if that is null, the week?.set calls do nothing.
     */
    var week: MutableList<Int>? = mutableListOf(1, 1, 1, 1, 1, 1, 1)
    /**
     * Seven checkable day entries, Sunday to Saturday. The same list object is handed to the week
     * dialog, so checks made there land here.
     */
    val weekList: MutableList<StringCheckBean> = ArrayList()
    /**
     * Built once by selectWeekDialog and reused afterwards.
     */
    private var weekDialog: SingleMoreDialog? = null
    /**
     * The scene being edited, or null in create mode. Its id is used for the modify and delete
     * requests.
     */
    private var sceneData: AppManagementDevice.AppQueryPanelKeyMapResult? = null
    private var sceneType = SceneType.CUSTOM.type

    /**
     * Shown when a request is submitted and dismissed in dataReport.
     */
    private final val progressDialog by lazy {
        ProgressHintDialog(mContext)
    }
    override val layoutId: Int get() = R.layout.activity_edit_constant_illuminance

    /**
     * Confirming does not delete directly. It goes through deleteHeartBeat first.
     */
    private final val deleteDialog by lazy {
        HintDialog(mContext).apply {
            setConfirmListener {
                // 再次发送心跳校验网络之后再执行删除逻辑（避免没网情况下误删除）
                deleteHeartBeat()
            }
        }
    }

    /**
     * Sends the delete only after the heartbeat request reports success. A reply that is not
     * successful and an error from the stream both just show the network dialog, so nothing is
     * deleted.
     */
    @SuppressLint("CheckResult")
    fun deleteHeartBeat() {
        SmartHttp.appMobilePhoneConnectionHeartBeat().subscribe({ httpModel ->
            if (httpModel.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
                deleteProcess()
            } else {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
                netWorkDetectionDialog.show()
            }
        }, {
            CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败：${it.message}")
            netWorkDetectionDialog.show()
        })
    }

    /**
     * Shows loading before the request, and deleteResult dismisses it. The request is only sent
     * when the edited scene has an id.
     */
    private fun deleteProcess() {
        showLoading()
        sceneData?.id?.let { presenter.appDeleteSingleSceneInformation(it) }
    }


    /**
     * Not cancelable, so the user has to press the confirm button to close it.
     */
    private final val netWorkDetectionDialog by lazy {
        HintDialog(this)
            .apply {
                setContent(resources.getString(R.string.network_fail_check))
                setCancelable(false)
                setSure(resources.getString(R.string.confirm))
            }
    }

    /**
     * Two-choice repeat dialog. Its checked callback opens the day picker preset to the current
     * week flags. Its confirm callback checks every day when the "everyday" text was picked, then
     * recomputes the label and the flags from weekList.
     */
    private final val repeatDialog: SingleTwoDialog by lazy {
        SingleTwoDialog(mContext).apply {
            setTitle(getString(R.string.scene_repeat))
            setCheckedListener(object : SingleTwoDialog.CheckedListener {
                override fun checked() {
                    week?.let {
                        selectWeekDialog().setSelect(it)
                    }
                    selectWeekDialog().show()
                }
            })

            setConfirmListener(object : SingleTwoDialog.ConfirmListener {
                override fun confirm(selectTxt: String?) {
                    if (selectTxt == getString(R.string.everyday)) {
                        weekList.forEach {
                            it.isChecked = true
                        }
                    }
                    updateSelectedWeek(weekList)
                }

            })
        }
    }

    /**
     * Index of the last tapped action row, -1 until a tap. onSceneDeviceResult reads it.
     */
    private var currentSelectPosition = -1

    /**
     * The order matters here. weekList must exist before the week flags are applied, and the
     * placeholders must be appended after the scene's lists are loaded, so that they end up last.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        if (getIntent().getSerializableExtra(SCENE_DATA) != null) {
            sceneData =
                getIntent().getSerializableExtra(SCENE_DATA) as AppManagementDevice.AppQueryPanelKeyMapResult
        }
        uuid = getIntent().getStringExtra(UUID)
        // The cast fails when the extra is absent, so callers must supply a page source, as
        // getCallIntent always does.
        pageSource = getIntent().getSerializableExtra(PAGE_SOURCE) as SceneProcessSource
        // Clearing first keeps the list at exactly seven entries if initView runs again.
        weekList.clear()
        weekList.add(StringCheckBean(getString(R.string.sunday), true))
        weekList.add(StringCheckBean(getString(R.string.monday), true))
        weekList.add(StringCheckBean(getString(R.string.tuesday), true))
        weekList.add(StringCheckBean(getString(R.string.wednesday), true))
        weekList.add(StringCheckBean(getString(R.string.thursday), true))
        weekList.add(StringCheckBean(getString(R.string.friday), true))
        weekList.add(StringCheckBean(getString(R.string.saturday), true))
        // Only the non-create mode gets the delete action in the title bar.
        if (pageSource == SceneProcessSource.ADD_PAGE) {
            binding.titleBar.setTitle(getString(R.string.create_illuminance))
            binding.finishBtn.text = getString(R.string.create)
        } else {
            binding.titleBar.setTitle(getString(R.string.edit_illuminance))
            binding.finishBtn.text = getString(R.string.save)
            binding.titleBar.setRightText(getString(R.string.delete))
            binding.titleBar.setRightTextClickListener {
                showDeleteDialog()
            }
        }


        // The scene's lists are cast, not copied, so appending placeholders and deleting rows
        // changes the scene object's own lists. Every loaded condition is marked layoutType 1,
        // meaning a real period row.
        sceneData?.let { data ->
            binding.sceneNameEt.setText(data.sceneName)
            sceneConditionDataList = data.sceneCondition as ArrayList<AppManagementDevice.SceneConditionResult>
            sceneRepeat = data.sceneRepeat
            sceneDataList = data.sceneData as ArrayList<AppManagementDevice.SceneDataResult>
            sceneCode = data.sceneCode ?: ""
            sceneType = sceneData?.sceneType ?: SceneType.CUSTOM.type
            // 将编辑页面的标识设置为  1
            sceneConditionDataList.forEach {
                it.layoutType = 1
            }
        }


        // A missing repeat gets a fresh SceneRepeat, so that updateSelectedWeek has an object to
        // write the week into.
        if (sceneRepeat == null) {
            sceneRepeat = AppManagementDevice.SceneRepeat()
        }
        week = sceneRepeat?.week
        // Copies each flag into the matching day checkbox. A week longer than seven entries would
        // index past weekList.
        week?.forEachIndexed { index, dayFlag ->
            weekList[index].isChecked = dayFlag == 1
        }

        // Refreshes the repeat label and writes the flags back, using the checkboxes just set.
        updateSelectedWeek(weekList)
        // Trailing "add" row for conditions. The click limit check, the swipe menu and
        // onActivityResult all rely on it staying last.
        sceneConditionDataList.add(
            AppManagementDevice.SceneConditionResult(
                layoutType = 2,
                conditionType = 2
            )
        )
        // Trailing "add" row for actions. It is recognised by elementType 100 and stays last.
        sceneDataList.add(
            AppManagementDevice.SceneDataResult(
                elementType = 100,
                actionData = getString(R.string.add_do_device)
            )
        )

        // Preselects the dialog with the current label, which is either the "everyday" text or a
        // comma list of days.
        binding.llRepeat.setOnClickListener {
            repeatDialog.setSelect(binding.tvRepeat.text.toString())
            repeatDialog.show()
        }

        initConditionRcv()
        initActionRcv()
    }


    /**
     * Builds the day picker on first use. On confirm it applies a copy of the returned list, then
     * closes the picker and the repeat dialog together.
     */
    fun selectWeekDialog(): SingleMoreDialog {
        if (weekDialog == null) {
            weekDialog = SingleMoreDialog(mContext, weekList).apply {
                setTitle(getString(R.string.customer_define_color_new))
            }
            weekDialog?.setConfirmListener(object : SingleMoreDialog.ConfirmListener {
                override fun confirm(litData: List<StringCheckBean>) {
                    updateSelectedWeek(ArrayList(litData))
                    selectWeekDialog().dismiss()
                    repeatDialog.dismiss()
                }
            })
        }

        return weekDialog!!
    }

    private fun showDeleteDialog() {
        deleteDialog.setContent(getString(R.string.delete_scene))
        deleteDialog.setCancel(mContext.resources.getString(R.string.cancel))
        deleteDialog.setSure(mContext.resources.getString(R.string.delete))
        deleteDialog.show()
    }

    /**
     * Rebuilds the label and the flags from the checkbox list. For example, with only Sunday and
     * Monday checked the label is "Sunday,Monday" after the trailing comma is removed, and week
     * becomes [1,1,0,0,0,0,0]. With all seven checked, count equals size, so the label is the
     * "everyday" string.
     */
    fun updateSelectedWeek(list: List<StringCheckBean>) {
        var count = 0
        val sb = StringBuffer()
        list.forEachIndexed { index, it ->
            if (it.isChecked) {
                count += 1
                sb.append(it.stringContent)
                sb.append(",")
                week?.set(index, 1)
            } else {
                week?.set(index, 0)
            }
        }

        if (count == list.size) {
            binding.tvRepeat.text = getString(R.string.everyday)
        } else {
            binding.tvRepeat.text = sb.toString().removeSuffix(",")
        }
        // week is normally the same list as sceneRepeat.week, so this assignment mostly re-links
        // an object that was already updated.
        val sceneRepeat = sceneRepeat ?: return
        sceneRepeat.week = week
    }

    /**
     * Answers both the add and the modify request. On success it closes the screen. On failure it
     * only shows a toast, so the user can retry.
     */
    override fun dataReport(result: Boolean) {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        if (result) {
            ToastMaker.showMessage(getString(R.string.str_success))
            finish()
        } else {
            ToastMaker.showMessage(getString(R.string.str_fail))
        }
    }

    /**
     * On failure it only removes the loading indicator, and the screen stays open.
     */
    override fun deleteResult(result: Boolean) {
        dismissLoading()
        if (result) {
            ToastMaker.showMessage(getString(R.string.str_success))
            finishView()
        }
    }


    /**
     * No swipe menu is created for the last position, so the placeholder cannot be deleted. For
     * example, with three periods plus the placeholder (size 4), only positions 0 to 2 get a
     * delete button.
     */
    private fun initConditionRcv() {
        binding.rcvCondition.setSwipeMenuCreator { _, rightMenu, position ->
            if (position >= sceneConditionDataList.size - 1) {
                return@setSwipeMenuCreator
            }
            val item = SwipeMenuItem(mContext)
            item.background = resources.getDrawable(R.color.color_ff0000)
            item.text = resources.getString(R.string.delete)
            item.textSize = 14
            item.setTextColor(resources.getColor(R.color.color_ffffff))
            item.height = ViewGroup.LayoutParams.MATCH_PARENT
            item.width = ScreenUtils.dp2px(mContext, 80)
            rightMenu.addMenuItem(item)
        }
        // The removal runs 200 ms after the menu closes, and it rechecks the index against the
        // list at that moment before removing.
        binding.rcvCondition.setOnItemMenuClickListener { menuBridge, i ->
            menuBridge.closeMenu()
            var adapterPosition = menuBridge.position
            binding.sceneNameEt.postDelayed({
                CHLogUtils.saveAPPLog(TAG, "位置 $i 删除条目位置 $adapterPosition")
                if (adapterPosition in 0 until sceneConditionDataList.size) {
                    // 删除位置合法
                    sceneConditionDataList.removeAt(adapterPosition)
                    conditionAdapter.notifyDataSetChanged()
                }
            }, 200)

        }
        binding.rcvCondition.layoutManager = LinearLayoutManager(this@EditConstanIIIuminanceActivity, RecyclerView.VERTICAL, false)
        // Tapping the placeholder is refused once size reaches 25, that is 24 real periods plus
        // the placeholder, which matches the limit of 24 in the toast. Otherwise the tapped row,
        // whether a placeholder or a period, goes to the time screen, and its position is
        // remembered.
        binding.rcvCondition.setOnItemClickListener { _, position ->
            val item = sceneConditionDataList[position]

            if (item.layoutType == 2 && sceneConditionDataList.size >= 23 + 2) {
                ToastMaker.showMessage(String.format(getString(R.string.add_constantillumiance_condition_limit),24))
            } else {
                clickConditionPos = position
                val intent = Intent(mContext, RadarSettingTimeLightActivity::class.java)
                // This key has the same text as the PAGE_CONDITION constant in the companion.
                intent.putExtra("PAGE_CONDITION", false)
                intent.putExtra(TIME, sceneConditionDataList[position])
                startActivityForResult(intent, CONDITION_REQUEST_CODE)
            }

        }
        binding.rcvCondition.adapter = conditionAdapter
    }

    /**
     * Mirrors the condition list: no swipe menu on the trailing placeholder, a delayed removal
     * with a range check, and a limit on the placeholder tap.
     */
    private fun initActionRcv() {
        binding.meshUserRecyclerView.setSwipeMenuCreator { _, rightMenu, position ->
            if (position >= sceneDataList.size - 1) {
                return@setSwipeMenuCreator
            }
            val item = SwipeMenuItem(mContext)
            item.background = resources.getDrawable(R.color.color_ff0000)
            item.text = resources.getString(R.string.delete)
            item.textSize = 14
            item.setTextColor(resources.getColor(R.color.color_ffffff))
            item.height = ViewGroup.LayoutParams.MATCH_PARENT
            item.width = ScreenUtils.dp2px(mContext, 80)
            rightMenu.addMenuItem(item)
        }
        binding.meshUserRecyclerView.setOnItemMenuClickListener { menuBridge, i ->
            menuBridge.closeMenu()
            var position = menuBridge.position
            binding.sceneNameEt.postDelayed({
                CHLogUtils.saveAPPLog(TAG, "位置 $i 删除条目位置 $position")
                if (position in 0 until sceneDataList.size) {
                    // 删除位置合法
                    sceneDataList.removeAt(position)
                    sceneDataAdapter.notifyDataSetChanged()
                }
            }, 200)

        }
        // Every tap records its position, but only the placeholder opens the device chooser. It is
        // refused when size reaches 37, that is 36 devices plus the placeholder.
        binding.meshUserRecyclerView.setOnItemClickListener { _, position ->
            currentSelectPosition = position
            sceneDataList[position].let {
                if (it.elementType == 100) {
                    if (sceneDataList.size >= (1 + 36)) {
                        ToastMaker.showMessage(
                            String.format(
                                getString(R.string.select_device_limit),
                                36
                            )
                        )
                    } else {
                        SceneDeviceTypeActivity.getCallIntent(
                            mContext,
                            sceneDataList,
                            SceneType.ILLUMINOMETER.type,
                            sceneCode,
                            onlyLightController = true
                        )
                    }
                }
            }
        }
        binding.meshUserRecyclerView.adapter = sceneDataAdapter
        binding.meshUserRecyclerView.layoutManager = LinearLayoutManager(this@EditConstanIIIuminanceActivity, RecyclerView.VERTICAL, false)
    }

    /**
     * On submit, checks in order a non-blank name, at least one real condition and at least one
     * real action, with the placeholders filtered out. The progress dialog is shown before the
     * request.
     */
    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finish()
        }

        binding.finishBtn.setOnClickListener {
            val sceneNameStr = binding.sceneNameEt.text.toString()
            if (sceneNameStr.isBlank()) {
                ToastMaker.showMessage(getString(R.string.enter_a_constant_illuminance))
                return@setOnClickListener
            }

            val sceneConditionList = sceneConditionDataList.filter {
                it.layoutType != 2
            }
            if (sceneConditionList.isNullOrEmpty()) {
                ToastMaker.showMessage(getString(R.string.str_select_time))
                return@setOnClickListener
            }

            val sceneDataDataList = sceneDataList.filter {
                it.elementType != 100
            }
            if (sceneDataDataList.isNullOrEmpty()) {
                // 至少得有一个动作
                ToastMaker.showMessage(getString(R.string.str_select_action))
                return@setOnClickListener
            }

            if (!progressDialog.isShowing) {
                progressDialog.showDialog()
            }
            // Create mode sends the UUID extra as sceneCode and meshId -1 when no mesh is
            // selected. Modify mode sends the scene's id, or -1 when there is none.
            if (pageSource == SceneProcessSource.ADD_PAGE) {
                val request = AppManagementDevice.AppAddSceneInformationParameter(
                    meshId = ModifyMeshManager.selectMesh?.id ?: -1,
                    sceneName = sceneNameStr,
                    sceneData = sceneDataDataList,
                    sceneCode = uuid,
                    roomCode = RadarRoomCode.RADAR_ILLUMINOMETER.type,
                    sceneCondition = sceneConditionList,
                    sceneRepeat = sceneRepeat
                )

                // 调用添加场景接口
                CHLogUtils.saveAPPLog(TAG, "提交创建恒照度场景信息${Gson().toJson(request)}")
                presenter.appAddSceneInformation(request)
            } else if (pageSource == SceneProcessSource.MODIFY_PAGE) {
                val request = AppManagementDevice.AppModifySceneInformationParameter(
                    sceneData?.id ?: -1,
                    sceneName = sceneNameStr,
                    sceneData = sceneDataDataList,
                    sceneCondition = sceneConditionList,
                    sceneRepeat = sceneRepeat
                )
                // 调用修改场景接口
                presenter.appModifySceneInformation(request)
            }

        }
    }

    /**
     * Uses the binding's root as the content view, which keeps the binding and the visible layout
     * the same.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override val createPresenter: () -> RadarEditIiiuminancePresenter = {
        RadarEditIiiuminancePresenter(this)
    }

    override val mContext: Context get() {
        return this
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Pairs with the register call in initView, so no events arrive after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A returned period replaces the tapped row if that row was real (layoutType 1). If the
     * placeholder was tapped, the period is inserted just before it. For example, with [A,B,add]
     * and clickConditionPos 2, the list becomes [A,B,new,add]. A result without the TIME extra
     * fails the cast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CONDITION_REQUEST_CODE -> {
                    kotlin.run {
                        val timeData =
                            data?.getSerializableExtra(TIME) as AppManagementDevice.SceneConditionResult
                        timeData.layoutType = 1
                        CHLogUtils.saveAPPLog(TAG, "添加时段：${Gson().toJson(timeData)}")
                        if (sceneConditionDataList[clickConditionPos].layoutType == 1) {
                            // 时间段修改
                            sceneConditionDataList[clickConditionPos] = timeData
                        } else if (sceneConditionDataList[clickConditionPos].layoutType == 2) {
                            // 时间段添加
                            sceneConditionDataList.add(sceneConditionDataList.size - 1, timeData)
                        }
                        conditionAdapter.notifyDataSetChanged()
                    }

                }
                else -> {
                }
            }

        }
    }

    /**
     * Runs on the main thread. If the tapped row was the placeholder, the device is inserted
     * before it, and otherwise it replaces the tapped row. It needs currentSelectPosition to be
     * set by a tap first, because -1 is not a valid index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSceneDeviceResult(result: EventAppBean.SceneDeviceResult) {
        CHLogUtils.saveAPPLog(TAG, "sceneDataResult ${result.sceneDataResult}")
        if (sceneDataList[currentSelectPosition].elementType == 100) {
            sceneDataList.add(sceneDataList.size - 1, result.sceneDataResult)
            sceneDataAdapter.notifyDataSetChanged()
        } else {
            sceneDataList[currentSelectPosition] = result.sceneDataResult
            sceneDataAdapter.notifyDataSetChanged()
        }
    }

    /**
     * getCallIntent does not return an intent. It builds one with the scene, page source and uuid
     * extras and starts the activity directly.
     */
    companion object{
        private const val UUID = "UUID"

        fun getCallIntent(
            context: Context,
            pageSource: SceneProcessSource,
            sceneData: AppManagementDevice.AppQueryPanelKeyMapResult? = null,
            uuid: String? = null
        ) {
            val intent = Intent(context, EditConstanIIIuminanceActivity::class.java)
            intent.putExtra(SCENE_DATA, sceneData)
            intent.putExtra(PAGE_SOURCE, pageSource)
            intent.putExtra(UUID, uuid)
            context.startActivity(intent)
        }
        /**
         * Matched in onActivityResult to recognise the time screen's result.
         */
        private const val CONDITION_REQUEST_CODE = 101

        private val SCENE_DATA = "SCENE_DATA"

        /**
         * The same key carries the row to the time screen and the edited period back from it.
         */
        const val TIME = "TIME"
        private val PAGE_SOURCE = "PAGE_SOURCE"
        const val PAGE_CONDITION = "PAGE_CONDITION"
    }
}
