/*
 * Binds one panel button to a scene and sends the scene's action strings to the panel in numbered
 * packages. initView turns the button id from the intent into dp, initData asks the presenter for
 * the current mapping, which arrives in memberList, and a scene picked in SelectSceneActivity
 * replaces it. Pressing btn sends the first package, each successful PanelSceneResult event sends
 * the next, and after the last one the presenter saves the button–scene relation, reported back
 * through dataReport. memberData, which holds at most one item, and the counters sendNumber,
 * sendTotalNumber and totalNumber are shared by these steps.
 */
package com.quavoto.smartlight.panel.ui

import com.yanzhenjie.recyclerview.SwipeMenuItem
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavoto.lightblesdk.bean.EventBusSdkBean.PanelSceneResult
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQueryPanelKeyMapResult
import com.quavoto.smartlight.base.api.model.AppManagementDevice.MapItemBean
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityMapBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.panel.adapter.MapListAdapter
import com.quavoto.smartlight.panel.presenter.MapPresenter
import com.quavoto.smartlight.panel.view.MapView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MapActivity : BaseActivityWithPresenter<MapPresenter, MapView>(), MapView {

    override val createPresenter: () -> MapPresenter = { MapPresenter(this) }

    companion object {

        private const val BUTTON_ID = "BUTTON_ID"
        /**
         * Starts the screen itself instead of returning an intent, and clears
         * ModifyMeshManager.fromGroup and isAllSet before launching.
         */
        fun getCallIntent(context: Context, buttonId: Int) {
            val intent = Intent(context, MapActivity::class.java).apply {
                putExtra(BUTTON_ID, buttonId)
            }
            ModifyMeshManager.fromGroup = false
            ModifyMeshManager.isAllSet = false
            context.startActivity(intent)
        }

    }


    private var buttonId = 0

    override val layoutId: Int get() = R.layout.activity_map
    override val mContext: Context
        get() = this

    private val REQUEST_CODE = 100
    private var mVisible:Boolean = false  //判断前后台

    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    override fun onResume() {
        super.onResume()
        mVisible = true
    }

    /**
     * Result of the save, so the screen finishes only on success; on failure it stays open for
     * another try.
     */
    override fun dataReport(result: Boolean) {
        if (result){
            progressDialog.dismiss()
            this.finish()
            ToastMaker.showMessage(getString(R.string.str_success))
        }else{
            progressDialog.dismiss()
            ToastMaker.showMessage(getString(R.string.str_fail))
        }
    }

    private var panelUuid = ""
    override fun initView() {
        EventBus.getDefault().register(this)
        // panelUuid stays empty when there is no provisioned node or it has no uuid.
        BleMeshManagerImpl.mProvisionedMeshNode?.let {
            it.uuid?.let { macAddress ->
                panelUuid = MeshAppUtils.getTwelveMacByte(macAddress)
            }
        }

        buttonId = intent.getIntExtra(BUTTON_ID, 0)

        // Buttons 1 to 3 map to dp 40 to 42; any other id leaves dp at 0, which is still passed to
        // sendPackage.
        when (buttonId) {
            1 -> {
                dp = 40
            }
            2 -> {
                dp = 41
            }
            3 -> {
                dp = 42
            }
        }

    }

    /**
     * Rebuilds the list from the query: action strings come from sceneData entries whose
     * elementType is not 4, null included, and an item is shown only when id is not -1 and
     * sceneName is not blank, so otherwise the list stays empty.
     */
    override fun memberList(appQueryPanelKeyMapResult: AppQueryPanelKeyMapResult) {
        memberData.clear()
        val actionDataList = arrayListOf<String>()
        appQueryPanelKeyMapResult.sceneData?.let { sceneData ->
            sceneData.forEach {
                if (it.elementType == null || it.elementType != 4)
                    it.actionData?.let { actionData ->
                        actionDataList.add(actionData)
                    }
            }
        }
        if (appQueryPanelKeyMapResult.id != -1) {
            if (!appQueryPanelKeyMapResult.sceneName.isNullOrBlank()) {
                memberData.add(
                    MapItemBean(
                        appQueryPanelKeyMapResult.id,
                        appQueryPanelKeyMapResult.sceneName, actionDataList
                    )
                )
            }
        }
        CHLogUtils.saveAPPLog(TAG, "memberData $memberData")
        mapListAdapter.notifyDataSetChanged()
    }

    override fun initData() {
        binding.apply {
            presenter.appQueryPanelKeyMap(ModifyMeshManager.selectMesh?.id,panelUuid,buttonId)
            titleBar.setBackImageClickListener {
                finish()
            }

            addImage.setOnClickListener {
                val intent = Intent(this@MapActivity, SelectSceneActivity::class.java)
                startActivityForResult(intent, REQUEST_CODE)
            }

            // Counters are reset on each press so a new send always starts from package 1.
            btn.setOnClickListener {
                sendTotalNumber = 0
                totalNumber = 0
                sendNumber = 1
                if (memberData.size > 0) {
                    sceneId = memberData[0].sceneId ?: -1
                    totalNumber = memberData[0].actionDataList?.size ?: 0
                    // With no actions, "0000" is sent as the only package; sendTotalNumber stays
                    // 0, so the first success event goes straight to saving the relation.
                    if (totalNumber == 0) {
                        saveControlType("0000")
                        return@setOnClickListener
                    }
                    // Rounds up, e.g. 23 actions with packageNumber 10 give 2 full packages plus
                    // one, so 3.
                    sendTotalNumber =
                        if (totalNumber % packageNumber == 0) totalNumber / packageNumber else (totalNumber / packageNumber) + 1

                    CHLogUtils.saveAPPLog(
                        TAG,
                        "totalNumber $totalNumber sendTotalNumber $sendTotalNumber"
                    )
                    saveControlType(groupPackage(sendNumber), true)
                } else {
                    // sceneId is not updated here and keeps its last value, -1 if never set.
                    saveControlType("0000")
                }
            }

            memberListSr.setSwipeMenuCreator { _, rightMenu, _ ->
                val editItem: SwipeMenuItem = SwipeMenuItem(mContext)
                // Builds one full-height, 80 dp wide delete item for each row's right swipe menu.
                editItem.setBackground(resources.getDrawable(R.color.color_f43939))
                editItem.setText(resources.getString(R.string.delete))
                editItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                editItem.setWidth(ScreenUtils.dp2px(mContext, 80))
                editItem.setTextSize(14)
                editItem.setTextColor(resources.getColor(R.color.color_ffffff))
                rightMenu.addMenuItem(editItem)
            }

            // 菜单点击监听。
            memberListSr.setOnItemMenuClickListener { menuBridge, _ ->
                menuBridge.closeMenu()
                // Deleting clears the whole list, which is correct only because it holds at most
                // one item.
                memberData.clear()
                mapListAdapter.notifyDataSetChanged()
            }

            memberListSr.adapter = mapListAdapter
            memberListSr.layoutManager = LinearLayoutManager(mContext)

        }
    }

    var dp = 0
    var sendTotalNumber = 0
    var sendNumber = 0
    var totalNumber = 0

    /**
     * Actions per package; it drives both the package count and the slice taken in groupPackage.
     */
    var packageNumber = 10 //数据包数量
    /**
     * index is 1-based and takes positions (index-1)*packageNumber up to index*packageNumber-1;
     * "{" is added only before position 0 and "}" only after position totalNumber-1. For 23
     * actions: package 1 is "{a0;…a9;", package 2 "a10;…a19;", package 3 "a20;a21;a22;}".
     */
    private fun groupPackage(index: Int): String {
        groupPackageData.setLength(0) //清空字符转

        // Reads memberData[0], which the button handler has checked exists; totalNumber must be
        // set for the closing brace.
        memberData[0].actionDataList?.forEachIndexed { position, actionData ->
            if (position >= (index - 1) * packageNumber && position < index * packageNumber) {
                if (position == 0) {
                    groupPackageData.append("{")
                }
                groupPackageData.append(actionData).append(";")
                if (totalNumber - 1 == position) {
                    groupPackageData.append("}")
                }
            }
        }
        CHLogUtils.saveAPPLog(TAG, "组合数据 $groupPackageData")
        return groupPackageData.toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun panelSceneResult(panelSceneResult: PanelSceneResult) {
        // Query results and failures are ignored, so a failed package is not resent and only the
        // timeout tells the user.
        if (!panelSceneResult.isQuery && panelSceneResult.result) {
            if (sendNumber < sendTotalNumber) {
                // Pre-increment sends the package after the one just confirmed.
                saveControlType(groupPackage(++sendNumber), true)
            } else {
                // Cancels the timeout before the final save request.
                handler.removeCallbacksAndMessages(null)
                presenter.appHandlePanelKeyAndSceneRelationShip(
                    ModifyMeshManager.selectMesh?.id, panelUuid,
                    buttonId, sceneId
                )
            }
        }
    }


    /**
     * Taken from memberData[0].sceneId on each press, -1 when that is null.
     */
    var sceneId = -1

    private val handler = Handler(Looper.getMainLooper())
    private val deleteHintDialog by lazy {
        HintDialog(mContext)
    }

    var groupPackageData = StringBuilder()
    /**
     * isNeedLoading is only passed on to the presenter; the progress dialog is shown here only for
     * the first package.
     */
    private fun saveControlType(params: String, isNeedLoading: Boolean? = false) {
        if (sendNumber == 1) {
            progressDialog.showDialog()
            // Single timeout for the whole send, growing by 500 ms per action, e.g. 23 actions
            // give 3000 + 11500 = 14500 ms; it is removed only after the last package succeeds or
            // in onDestroy.
            handler.postDelayed({
                progressDialog.dismiss()
                ToastMaker.showMessage(R.string.scene_panel_connection_timeout_message)
            }, 3000 + (500L * totalNumber))
        }
        presenter.sendPackage(dp, params, isNeedLoading)
    }

    /**
     * The adapter shows this list directly, so every change is followed by notifyDataSetChanged.
     */
    private val memberData: ArrayList<MapItemBean> = arrayListOf()

    private val mapListAdapter by lazy {
        MapListAdapter(memberData)
    }
    private val progressDialog by lazy {
        ProgressHintDialog(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending timeout so it cannot fire after the screen is gone.
        handler.removeCallbacksAndMessages(null)

        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Replaces any current item with the picked scene; a missing id defaults to 0 and a
        // missing name to "".
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {

            val sceneId = data?.getIntExtra("SCENE_ID", 0) ?: 0
            val sceneName = data?.getStringExtra("SCENE_NAME") ?: ""
            val actionData = data?.getStringArrayListExtra("ACTION_DATA_LIST") as ArrayList<String>

            memberData.clear()
            memberData.add(
                MapItemBean(
                    sceneId,
                    sceneName, actionData
                )
            )


            mapListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Inflated on first use and set as the content in onCreate.
     */
    private val binding by lazy {
        ActivityMapBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

}
