/*
 * Shows the radar scenes of one device in a list and lets the user open, add, switch on or off,
 * and delete them. onResume asks the presenter for the list, and the presenter answers through
 * sceneList, deleteResult and modifyResult. Those answers arrive after the request. clickPos
 * carries the tapped row from the user action to the callback that updates it. A delete runs in
 * order: long press, confirm dialog, heartbeat request, presenter delete, then deleteResult
 * removes the row.
 */
package com.quavoto.smartlight.radar.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavoto.lightblesdk.Constant.RadarRoomCode
import com.quavoto.lightblesdk.Constant.SceneProcessSource
import com.quavoto.lightblesdk.Constant.SceneType
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivitySmartSceneBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.radar.adapter.SmartSceneAdapter
import com.quavoto.smartlight.radar.presenter.SmartScenePresenter
import com.quavoto.smartlight.radar.view.SmartSceneView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

class SmartSceneActivity : BaseActivityWithPresenter<SmartScenePresenter, SmartSceneView>(), SmartSceneView {
    override val createPresenter: () -> SmartScenePresenter = { SmartScenePresenter(this) }
    private lateinit var adapter: SmartSceneAdapter
    /**
     * Set in initView from the launch extra. A missing extra is interpolated as the text "null"
     * before formatting. Used for both the list query and the add page.
     */
    var uuid: String = ""
    /**
     * The adapter is given this same list instance, so every change here must be followed by a
     * notify call on the adapter.
     */
    private val dataList: MutableList<AppManagementDevice.AppQueryPanelKeyMapResult> = ArrayList()
    /**
     * Stays -1 until a row is switched or long-pressed. deleteProcess, deleteResult and
     * modifyResult all index dataList with it.
     */
    private var clickPos = -1
    private val binding by lazy {
        ActivitySmartSceneBinding.inflate(layoutInflater)
    }

    /**
     * Confirming does not delete directly; it first runs the heartbeat check in deleteHeartBeat.
     */
    private val deleteDialog by lazy {
        HintDialog(mContext).apply {
            setConfirmListener {
                onConfirmDelete()
            }

        }
    }

    /**
     * Shown when the heartbeat comes back unsuccessful or fails with an error; in both cases no
     * delete request is sent.
     */
    private val netWorkDetectionDialog by lazy {
        HintDialog(mContext).apply {
            this.setContent(resources.getString(R.string.network_fail_check))
            this.setSure(resources.getString(R.string.confirm))
        }
    }

    @SuppressLint("CheckResult")
    private fun deleteHeartBeat() {
        // The delete is sent only after a successful heartbeat.
        SmartHttp.appMobilePhoneConnectionHeartBeat().subscribe({
            if (it.isSuccess) {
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

    private fun deleteProcess() {
        // The list may have been reloaded by onResume between the long press and the confirm. For
        // example, clickPos 3 with two rows left sends nothing.
        if (clickPos in 0 until dataList.size) {
            showLoading()
            // A null id is sent as -1.
            presenter.appDeleteSingleSceneInformation(dataList[clickPos].id?.toInt() ?: -1)
        }
    }


    override val layoutId: Int get() {
        return R.layout.activity_smart_scene
    }

    override val mContext: Context get() {
        return this
    }

    override fun initData() {
        binding.apply {
            // The title bar back icon and the system back action (initView) both end in
            // finishView.
            titleBar.setBackImageClickListener {
                onBackClick()
            }
            titleBar.setRightImageClickListener {
                onAddSceneClick()
            }
        }
        initRcv()
    }

    /**
     * 获取场景列表
     */
    private fun getSceneList() {
        showLoading()
        presenter.appQueryRKSceneList(uuid, SceneType.RADAR, RadarRoomCode.RADAR_SCENE.type)
    }

    override fun initView() {
        binding.apply {

        }
        uuid = MeshAppUtils.getTwelveMacByte("${intent.getStringExtra(UUID)}")
        onMyBackPressed(true) {
            onBackClick()
        }
    }

    /**
     * 返回按钮点击后响应
     */
    private fun onBackClick() {
        finishView()
    }

    /**
     * 添加场景按钮被点击
     *
     */
    private fun onAddSceneClick() {
        // With 25 or more scenes, the limit text is formatted with 25 and shown, and the add page
        // is not requested.
        if (dataList.size >= 25){
            val msgStr = getString(R.string.add_scene_limit)
            ToastMaker.showMessage(String.format(msgStr,25))
            return
        }
        // Passes no scene, only the device uuid, for a new scene.
        RadarSceneProcessActivity.getCallIntent(mContext, SceneProcessSource.ADD_PAGE, null, uuid)
    }


    /**
     * 初始化列表
     *
     */
    private fun initRcv() {
        binding.rcv.apply {
            layoutManager = LinearLayoutManager(mContext)
            // The same adapter object is stored in the field so the listeners below and the result
            // callbacks can reach it.
            adapter = SmartSceneAdapter(R.layout.rcv_item_smart_scene, dataList).apply {
                this@SmartSceneActivity.adapter = this

            }
            // Shown when dataList is empty. Its retry button is hidden and its text replaced.
            val emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_view_empty, null)
            val messageHintTv = emptyView.findViewById<TextView>(R.id.messageHintTv)
            val reSearchBtn = emptyView.findViewById<Button>(R.id.reSearchBtn)
            reSearchBtn!!.visibility = View.GONE
            messageHintTv!!.text = getString(R.string.no_scene_data)
            this@SmartSceneActivity.adapter.setEmptyView(emptyView)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }

        // A child view click is treated as the on/off switch for that row.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onSceneSwitchClick(adapter, view, position)
        }

        // Consumes the long press so it does not also fire as an item click.
        adapter.setOnItemLongClickListener { adapter, view, position ->
            return@setOnItemLongClickListener onItemLongClick(adapter, view, position)
        }

    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Opens the modify page with the row's scene object; no uuid is passed here.
        RadarSceneProcessActivity.getCallIntent(mContext, SceneProcessSource.MODIFY_PAGE, dataList[position])
    }

    private fun onSceneSwitchClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        clickPos = position
        dataList[position].apply {
            // A row without an id returns before the loading indicator is shown.
            val sceneId = id?.toInt() ?: return
            showLoading()
            // Requests the opposite state: sceneButton 1 becomes 0, and any other value becomes 1.
            this@SmartSceneActivity.presenter.appModifySceneEnable(sceneId, if (sceneButton == 1) 0 else 1)
        }
    }

    private fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        clickPos = position
        longClickProcess(position)
        return true
    }

    /**
     * 确定删除场景（希望长按的场景被删除）
     *
     */
    private fun onConfirmDelete() {
        deleteHeartBeat()
    }

    private fun longClickProcess(position: Int) {
        // The dialog texts are set again on every long press before showing.
        deleteDialog.setContent(getString(R.string.delete_scene))
        this.deleteDialog.setCancel(mContext.resources.getString(R.string.cancel))
        this.deleteDialog.setSure(mContext.resources.getString(R.string.delete))
        deleteDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the scene page reloads the list.
        getSceneList()
    }


    override fun deleteResult(result: Boolean) {
        dismissLoading()
        if (result && clickPos < dataList.size) {
            ToastMaker.showMessage(getString(R.string.str_success))
            dataList.removeAt(clickPos)
            // Rows after the removed one shift up by one; clickPos itself is not reset.
            adapter.notifyItemRemoved(clickPos)
        }

    }

    override fun modifyResult(result: Boolean) {
        dismissLoading()
        if (result && clickPos < dataList.size) {
            dataList[clickPos].apply {
                // Applies the same flip that was requested in onSceneSwitchClick, so the row
                // matches the server without reloading.
                this.sceneButton = if (this.sceneButton == 1) 0 else 1
                adapter.notifyItemChanged(clickPos)
            }

        }
    }

    override fun sceneList(list: List<AppManagementDevice.AppQueryPanelKeyMapResult>?) {
        dismissLoading()
        // A null list leaves the screen empty, which shows the empty view.
        dataList.clear()
        list?.let {
            dataList.addAll(it)
        }
        adapter.notifyDataSetChanged()
    }


    companion object {
        private const val UUID = "UUID"

        /**
         * Starts this screen with the uuid stored under the UUID extra key that initView reads.
         */
        fun getCallIntent(context: Context, uuid: String) {
            val intent = Intent(context, SmartSceneActivity::class.java)
            intent.putExtra(UUID, uuid)
            context.startActivity(intent)
        }
    }

}
