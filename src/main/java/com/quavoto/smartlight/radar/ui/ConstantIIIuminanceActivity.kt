/*
 * Shows the illuminance scenes of one radar device and lets the user add, edit, toggle and delete
 * them. The device id comes from the UUID extra and is passed through
 * MeshAppUtils.getTwelveMacByte. Every onResume asks the presenter for the list, and the view
 * callbacks sceneList, modifyResult and deleteResult rebuild dataList and refresh the adapter.
 * clickPos is shared state: it is set by a child click or a long press and read later by
 * deleteProcess and deleteResult.
 */
package com.quavoto.smartlight.radar.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavoto.lightblesdk.Constant.RadarRoomCode
import com.quavoto.lightblesdk.Constant.SceneProcessSource
import com.quavoto.lightblesdk.Constant.SceneType
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQueryPanelKeyMapResult
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityConstantIiiuminanceBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.radar.adapter.ConstantIIIuminanceAdapter
import com.quavoto.smartlight.radar.presenter.ConstantIIIuminancePresenter
import com.quavoto.smartlight.radar.view.ConstantIIIuminanceView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

class ConstantIIIuminanceActivity : BaseActivityWithPresenter<ConstantIIIuminancePresenter, ConstantIIIuminanceView>(), ConstantIIIuminanceView {

    private val binding: ActivityConstantIiiuminanceBinding by lazy { ActivityConstantIiiuminanceBinding.inflate(layoutInflater) }
    private lateinit var adapter: ConstantIIIuminanceAdapter
    override val createPresenter: () -> ConstantIIIuminancePresenter = { ConstantIIIuminancePresenter(this) }
    var uuid: String = ""
    private val dataList = arrayListOf<AppQueryPanelKeyMapResult>()
    /**
     * A value of -1 means no row has been picked yet, and the range check in deleteProcess rejects
     * it.
     */
    private var clickPos = -1

    companion object {
        private const val UUID = "UUID"
        /**
         * Starts the activity itself and returns nothing, so callers never get the Intent back.
         */
        fun getCallIntent(context: Context, uuid: String) {
            val intent = Intent(context, ConstantIIIuminanceActivity::class.java)
            intent.putExtra(UUID, uuid)
            context.startActivity(intent)
        }
    }


    override val layoutId: Int get() = R.layout.activity_constant_iiiuminance

    override val mContext: Context get()  = this

    override fun initData() {
        binding.run {
            titleBar.setBackImageClickListener { finishView() }
            // Adding is capped at 15 scenes, and the same number fills the placeholder of the
            // limit message.
            titleBar.setRightImageClickListener { if (dataList.size >= 15){
                ToastMaker.showMessage(String.format(getString(R.string.add_scene_limit), 15))
            } else {
                EditConstanIIIuminanceActivity.getCallIntent(mContext, SceneProcessSource.ADD_PAGE, uuid = uuid)
            }}
            // This button opens the add page directly, without the 15-scene check used by the
            // title bar.
            createBtn.setOnClickListener { EditConstanIIIuminanceActivity.getCallIntent(mContext, SceneProcessSource.ADD_PAGE, uuid = uuid) }
        }
        initRcv()
    }

    override fun initView() {
        binding
        // If the extra is missing, Kotlin's toString on null yields the text "null", and that text
        // is what gets converted.
        uuid = MeshAppUtils.getTwelveMacByte(intent.getStringExtra(UUID).toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded on each resume, so changes made on the edit screen show up when the
        // user returns.
        getSceneList()
    }

    private fun getSceneList(){
        showLoading()
        presenter.appQueryRKSceneList(uuid, SceneType.ILLUMINOMETER, RadarRoomCode.RADAR_ILLUMINOMETER.type)
    }


    /**
     * The dialog is built lazily once and reused for every long press; confirming it starts the
     * heartbeat check, not the deletion.
     */
    private val deleteDialog by lazy {
        HintDialog(mContext).apply {
            setConfirmListener { deleteHeartBeat() }
        }
    }

    private val netWorkDetectionDialog by lazy {
        HintDialog(mContext).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setCancelVisible(false)
            setSure(resources.getString(R.string.confirm))
        }
    }

    @SuppressLint("CheckResult")
    private fun deleteHeartBeat(){
        // The delete request is sent only after a successful heartbeat; a failed result or an
        // error shows the network dialog and deletes nothing.
        SmartHttp.appMobilePhoneConnectionHeartBeat()
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
                    deleteProcess()
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
                    netWorkDetectionDialog.show()
                }
            },{
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败：" + it.message)
                netWorkDetectionDialog.show()
            })
    }

    private fun deleteProcess(){
        // Guards against -1 and against a position that no longer fits after a list reload; a null
        // id is sent as -1.
        if (clickPos in 0 until dataList.size){
            showLoading()
            presenter.appDeleteSingleSceneInformation(dataList[clickPos].id?.toInt() ?: -1)
        }
    }

    private fun initRcv() {
        binding.run {
            rcv.layoutManager = LinearLayoutManager(mContext)
            adapter = ConstantIIIuminanceAdapter(R.layout.rcv_item_const_iiiuminance, dataList)
            rcv.adapter = adapter
            // The position indexes dataList directly because the adapter was built over that same
            // list instance.
            adapter.setOnItemClickListener { adapter , view, position -> EditConstanIIIuminanceActivity.getCallIntent(mContext, SceneProcessSource.MODIFY_PAGE, dataList[position]) }
            adapter.setOnItemChildClickListener { adapter , view, position ->
                clickPos = position
                val data = dataList[position]
                // A null id skips the request. Otherwise the state flips: a sceneButton of 1 sends
                // 0, and any other value such as 0 sends 1.
                data.id?.toInt()?.run {
                    showLoading()
                    presenter.appModifySceneEnable(this, if (data.sceneButton == 1) 0 else 1)
                }
            }
            adapter.setOnItemLongClickListener { _, _ , position ->
                clickPos = position
                longClickProcess(position)
                // Returning true marks the long press as handled.
                return@setOnItemLongClickListener true
            }
        }
    }

    private fun longClickProcess(position: Int){
        deleteDialog.run {
            setContent(getString(R.string.delete_a_illuminance))
            setCancel(mContext.resources.getString(R.string.cancel))
            setSure(mContext.resources.getString(R.string.delete))
            show()
        }
    }

    override fun deleteResult(isSuccess: Boolean) {
        dismissLoading()
        // On success the row is removed locally without refetching, for example clickPos 2 in a
        // list of 5 removes the third item.
        if (isSuccess && clickPos < dataList.size){
            ToastMaker.showMessage(getString(R.string.str_success))
            dataList.removeAt(clickPos)
            adapter.notifyItemRemoved(clickPos)
            updateEmptyview()
        }
    }

    override fun modifyResult(isSuccess: Boolean) {
        dismissLoading()
        if (isSuccess){
            // A successful toggle reloads the whole list rather than patching the single row.
            getSceneList()
        }
    }

    override fun sceneList(list: List<AppQueryPanelKeyMapResult>?) {
        dismissLoading()
        dataList.clear()
        // A null list leaves dataList empty, so the empty view is shown.
        list?.run { dataList.addAll(this) }
        adapter.notifyDataSetChanged()
        updateEmptyview()
    }

    private fun updateEmptyview(){
        // The empty placeholder and the list switch visibility based only on dataList size.
        if (dataList.isEmpty()){
            binding.llEmptyView.visibility = View.VISIBLE
        } else {
            binding.llEmptyView.visibility = View.GONE
        }
    }
}
