/*
 * Lets the user edit a list of scene schedules and pick the gateway they run on, then hands both
 * back to the caller as an activity result. callForResult packs the gateway list, current gateway
 * UUID and existing schedules into the intent. initView unpacks them, copies the schedules into an
 * editable list plus a snapshot, and resolves the gateway's display name. Adding or editing a
 * schedule opens SceneScheduleActivity, choosing a gateway opens SceneRelayActivity, and
 * onActivityResult merges their results into the list and label. Back compares the snapshot and
 * the starting label with the current state to decide whether to ask before leaving.
 */
package com.quavoto.smartlight.scene.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQueryGatewayListResult
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneSchedule
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.databinding.ActivitySceneAutoBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.scene.adapter.SceneScheduleAdapter
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.io.Serializable
import java.util.ArrayList

/**
 *     Describe 场景自动化策略新增、更新界面
 */
class SceneAutoActivity : BaseActivity() {
    private val binding by lazy { ActivitySceneAutoBinding.inflate(layoutInflater) }
    /**
     * Editable list shown by the adapter; the adapter holds this same instance, so every change
     * here must be followed by notifyDataSetChanged.
     */
    private val sceneMutableDataList = mutableListOf<SceneSchedule>()
    /**
     * Copy of the schedules as they were on entry, compared with == (element-wise equals for
     * lists) when leaving to detect unsaved edits.
     */
    private var sceneInitDataList = ArrayList<SceneSchedule>()
    private var gateWayList: List<AppQueryGatewayListResult>? = null
    /**
     * Index of the current gateway in gateWayList, -1 when none; passed to SceneRelayActivity and
     * replaced from its result.
     */
    private var selectedGaywayPos = -1
    private var selectedGatewayData:AppQueryGatewayListResult? = null

    companion object {
        const val TAG_GATEWAY_LIST = "tag_gateway_list"
        const val TAG_GATEWAY_UUID = "tag_gateway_uuid"
        const val TAG_SELECTED_SCHEDULE = "tag_selected_schedule"
        const val TAG_SELECTED_GATEWAY = "tag_selected_gateway"
        const val TAG_SCENE_SCHEDULE = "tag_scene_schedule"
        const val REQUEST_CODE = 1005// 回传码

        /**
         * mContext must be an Activity because of the cast below; the result comes back to it
         * under REQUEST_CODE 1005. A null sceneSchedules is allowed and yields an empty list on
         * the other side.
         */
        fun callForResult(
            mContext: Context,
            gatewayList: List<AppQueryGatewayListResult>,
            gatewayUUID: String,
            sceneSchedules: List<SceneSchedule>?
        ) {
            val intent = Intent(mContext, SceneAutoActivity::class.java)
            intent.putExtra(TAG_GATEWAY_LIST, gatewayList as Serializable)
            intent.putExtra(TAG_SCENE_SCHEDULE, sceneSchedules as Serializable?)
            intent.putExtra(TAG_GATEWAY_UUID, gatewayUUID)
            (mContext as Activity).startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_scene_auto

    @SuppressLint("CheckResult")
    override fun initView() {
        binding.titleBar.setBackImageClickListener { doBackProcess() }

        // Null when the caller passed no schedules; the cast is unchecked.
        val selectedLists: List<SceneSchedule>? =
            intent.getSerializableExtra(TAG_SCENE_SCHEDULE) as List<SceneSchedule>?
        val selectedGateWayUUID: String? = intent.getStringExtra(TAG_GATEWAY_UUID)
        gateWayList = intent.getSerializableExtra(TAG_GATEWAY_LIST) as List<AppQueryGatewayListResult> // 所以网关下拉菜单的点击列表项的数据
        if (!selectedLists.isNullOrEmpty()) {
            sceneMutableDataList.addAll(selectedLists)
        }
        // The snapshot is filled after the copy, so both lists start with equal contents.
        sceneInitDataList.addAll(sceneMutableDataList)
        // Besides returning the name, this lookup sets selectedGaywayPos and selectedGatewayData,
        // and it must run before the label is captured into text for the back check.
        binding.tvRelayName.text = findGateWayNameByUUID(selectedGateWayUUID)

        // 初始化比较的中继文本内容
        text = binding.tvRelayName.text.toString()

        onMyBackPressed(true) { // 处理返回键拦截
            doBackProcess()
        }

        binding.titleBar.setRightTextClickListener {
            // Saving is blocked only when there is at least one schedule and no gateway with a
            // non-empty UUID; an empty schedule list can be saved without a gateway.
            if (sceneMutableDataList.isNotEmpty() && (selectedGatewayData == null || selectedGatewayData?.uuid.isNullOrEmpty())) { // 非空校验
                ToastMaker.showMessage(R.string.select_data_repeater)
            } else {
                val intent = Intent()
                // mutableListOf builds a java.util.ArrayList on the JVM, which is why this cast
                // succeeds.
                intent.putExtra(TAG_SELECTED_SCHEDULE, sceneMutableDataList as ArrayList<SceneSchedule>)
                intent.putExtra(TAG_SELECTED_GATEWAY, selectedGatewayData)
                setResult(RESULT_OK, intent)
                finish()
            }

        }
        binding.tvAddRule.setOnClickListener { // 新增策略按钮
            // At most 5 schedules; with 5 already present the toast is shown with 5 formatted into
            // the limit message.
            if (sceneMutableDataList.size >= 5) {
                ToastMaker.showMessage(
                    String.format(getString(R.string.add_schedule_condition_limit), 5)
                )
            } else {
                // Null starts a new schedule; its result carries no edit position, so it is
                // appended.
                SceneScheduleActivity.callForResult(this, null)
            }
        }
        binding.rlChooseRelay.setOnClickListener { // 选择网关
            // Does nothing when no gateway list was passed in.
            gateWayList?.let { // 如果中继列表非空
                SceneRelayActivity.callForResult(
                    this,
                    it,
                    selectedGaywayPos
                )
            }
        }
        // Every row gets a single right-side delete item, 80dp wide and full row height.
        binding.recyclerTimeSchedule.setSwipeMenuCreator { leftMenu, rightMenu, position ->
            val item = SwipeMenuItem(this)
            item.background = resources.getDrawable(R.color.color_ff0000)
            item.text = resources.getString(R.string.delete)
            item.textSize = 14
            item.height = ViewGroup.LayoutParams.MATCH_PARENT
            item.width = ScreenUtils.dp2px(this@SceneAutoActivity, 80)
            item.setTextColor(
                resources.getColor(R.color.color_ffffff)
            )
            rightMenu.addMenuItem(item)
        }
        binding.recyclerTimeSchedule.setOnItemMenuClickListener { menuBridge, pos ->
            menuBridge.closeMenu()
            deleteSceneSchedule(pos)
        }
        // The row index is sent along so the returned schedule replaces that row instead of being
        // appended.
        binding.recyclerTimeSchedule.setOnItemClickListener { itemView, position ->
            SceneScheduleActivity.callForResult(
                this,
                sceneMutableDataList[position],
                position
            )
        }
    }

    override fun initData() {
        binding.recyclerTimeSchedule.layoutManager = LinearLayoutManager(
            this
        ) // 默认垂直
        binding.recyclerTimeSchedule.adapter = sceneScheduleAdapter // 初始化适配器
    }


    /**
     * Linear scan where the first gateway whose uuid equals the given one wins. == on String? also
     * matches a null UUID against a gateway whose uuid is null. When nothing matches, or the list
     * is null or empty, it returns "" and leaves the selected position and data unchanged.
     */
    private fun findGateWayNameByUUID(selectedGateWayUUID: String?): String {
        gateWayList?.let{
            if(it.isNotEmpty()){
                for(ele in it){
                    if(selectedGateWayUUID == ele.uuid){
                        selectedGaywayPos = gateWayList?.indexOf(ele) ?: -1
                        selectedGatewayData = ele
                        return ele.deviceName
                    }
                }
            }
        }
        // 如果遍历完都没有，就给值一个空
        return ""
    }

    private val sceneScheduleAdapter: SceneScheduleAdapter by lazy {
        SceneScheduleAdapter(
            sceneMutableDataList
        )
    }

    /**
     * The position comes from the swipe-menu click, so it indexes the list the adapter is showing.
     */
    private fun deleteSceneSchedule(position: Int){
        sceneMutableDataList.removeAt(position)
        sceneScheduleAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SceneScheduleActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {// 编辑、添加策略子界面
            // The keys are literal strings and must match what the child activity puts in its
            // result; data is assumed non-null on RESULT_OK.
            val selectedData = data!!.getSerializableExtra("TAG_SELECTED_SCHEDULE") as SceneSchedule
            val editPosition = data.getIntExtra("TAG_EDIT_POSITION", -1)
            CHLogUtils.saveAPPLog(
                TAG,
                "select SceneSchedule : $selectedData",
                "editPosition : $editPosition"
            )
            // For example, editPosition 2 replaces the third schedule, while the default -1
            // appends a new one.
            if (editPosition >= 0) {
                sceneMutableDataList[editPosition] = selectedData
            } else {
                sceneMutableDataList.add(selectedData)
            }
            sceneScheduleAdapter.notifyDataSetChanged()
        } else if (requestCode == SceneRelayActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) { // 选择网管子界面
            val selectedData = data?.getSerializableExtra("TAG_GATEWAY_LIST")
            // A null extra means the gateway was cleared, so the label shows the "none" string and
            // the selection is reset.
            if (selectedData != null) {
                val selectedGatewayData = selectedData as AppQueryGatewayListResult
                CHLogUtils.saveAPPLog(TAG, "selectedData : $selectedGatewayData")
                binding.tvRelayName.text = selectedGatewayData.deviceName
                this.selectedGatewayData = selectedGatewayData
            } else {
                binding.tvRelayName.text = getString(R.string.none)
                this.selectedGatewayData = null
            }
            // The position is read whether or not a gateway came back, so clearing also resets it
            // to the child's value or -1.
            selectedGaywayPos = data?.getIntExtra("TAG_GATEWAY_SELECTED_POS", -1)!!
        }
    }
    /**
     * Relay label captured in initView after the gateway lookup; initialised at construction, so
     * it is set before initView assigns it.
     */
    private var text = ""

    override fun onBackPressed() {
        doBackProcess()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Leaves at once only when the schedule contents and the relay label both match their starting
     * values; otherwise asks for confirmation. For example, switching to another gateway and back
     * restores the label, so no prompt is shown for that change.
     */
    private fun doBackProcess(){
        if (sceneInitDataList == sceneMutableDataList && text == binding.tvRelayName.text.toString()){
            finish()
        } else {
            modifyConfirmDialog.show()
        }
    }

    /**
     * Built once on first use. Confirming finishes without setResult, so the caller receives
     * RESULT_CANCELED and the edits are discarded.
     */
    private val modifyConfirmDialog by lazy {
        val hintDialog = HintDialog(this)
        hintDialog.setContent(resources.getString(R.string.str_back_not_save))
        hintDialog.setCancel(getString(R.string.cancel))
        hintDialog.setSure(resources.getString(R.string.str_exist))
        hintDialog.setConfirmListener {
            finish()
        }
        hintDialog
    }
}
