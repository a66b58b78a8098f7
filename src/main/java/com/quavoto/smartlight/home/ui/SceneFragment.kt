/*
 * Shows the selected mesh's scenes in a two-column grid and lets the user run, edit or delete
 * them. The presenter delivers the list through memberList, which refills memberData, the list the
 * adapter shares, and then swaps between the grid and the empty view. A tapped scene is run
 * through the gateway when it is online; otherwise its actions are queued and replayed one at a
 * time on the main thread, with a pause after each. A long press stores the position and opens a
 * confirm dialog, and the presenter's answer comes back through dataReport, which reloads the list
 * on success. The view binding exists only between onCreateView and onDestroyView, so asynchronous
 * callbacks check _binding before touching views.
 */
package com.quavoto.smartlight.home.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavoto.lightblesdk.Constant.SceneProcessSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseFragmentWithPresenter
import com.quavoto.smartlight.databinding.FragmentSceneBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.divider.GridSpaceItemDecoration
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.adapter.SceneAdapter
import com.quavoto.smartlight.home.mvp.presenter.ScenePresenter
import com.quavoto.smartlight.home.mvp.view.SceneView
import com.quavoto.smartlight.scene.SceneActionRunner
import com.quavoto.smartlight.scene.ui.SceneProcessActivity
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.tbruyelle.rxpermissions2.RxPermissions

class SceneFragment : BaseFragmentWithPresenter<ScenePresenter, SceneView>(), SceneView {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    private var _binding: FragmentSceneBinding? = null

    /**
     * Throws if read outside the view's lifetime, which is why the callbacks that can arrive late
     * read _binding instead.
     */
    private val binding get() = _binding!!

    override val layoutId = R.layout.fragment_scene
    override val createPresenter = { ScenePresenter(this) }

    /**
     * The adapter holds this same list, so every change must be followed by an adapter notify call
     * to reach the screen.
     */
    private val memberData = mutableListOf<AppManagementDevice.SelectSceneItemBean>()

    private val sceneAdapter by lazy { SceneAdapter(memberData) }

    private val progressDialog by lazy { ProgressHintDialog(mContext) }

    /**
     * True only between onResume and onPause; it decides whether the empty view may be toggled and
     * whether a heartbeat error shows the network dialog.
     */
    private var mVisible: Boolean = false;
    /**
     * Used only to post the runnable that stops the refresh spinner; its pending posts are dropped
     * in onDestroyView and onDestroy.
     */
    private val handler = Handler(Looper.getMainLooper())

    override val mContext: Context
        get() = requireContext()

    @SuppressLint("CheckResult")
    override fun initView() {
        val gridLayoutManager = GridLayoutManager(context, 2)
        binding.deviceRecyclerView.adapter = sceneAdapter
        // The 15 dp gap between cells is converted to pixels for the current screen density.
        binding.deviceRecyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                ScreenUtils.dp2px(
                    context,
                    15
                ), false
            ).setNoShowSpace(0, 0)
        )
        binding.deviceRecyclerView.layoutManager = gridLayoutManager
        // A child click opens settings, a plain click runs the scene and a long click starts
        // deletion.
        sceneAdapter.setOnItemChildClickListener(this::onSceneSettingClick)
        sceneAdapter.setOnItemClickListener(this::onSceneExecuteClick)
        sceneAdapter.setOnItemLongClickListener(this::onSceneItemLongClick)
    }

    // 设置按钮
    private fun onSceneSettingClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only the settings text reacts; it opens the scene editor in modify mode with that row's
        // scene data.
        when (view.id) {
            R.id.sceneSettingTv -> {
                SceneProcessActivity.getCallIntent(
                    mContext,
                    SceneProcessSource.MODIFY_PAGE,
                    memberData[position].data,
                    page = true
                )
            }
        }
    }

    /**
     * Position picked by the last long press and read later by deleteProcess; -1 means nothing was
     * picked, and the range check there skips it.
     */
    private var deleteDeviceIndex = -1

    private fun onSceneItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        longClickProcess(position)
        // Returning true marks the long press as handled.
        return true
    }

    private fun changeDeviceLayout() {
        // The local copy returns early once the view is gone, because binding would throw.
        val binding = _binding ?: return
        // While the fragment is paused nothing is changed; the reload in onResume calls this
        // again.
        if (memberData.isNotEmpty()) {
            if (mVisible) {
                binding.emptyView.visibility = View.GONE
                binding.deviceRecyclerView.visibility = View.VISIBLE
            }
        } else {
            if (mVisible) {
                binding.emptyView.visibility = View.VISIBLE
                binding.deviceRecyclerView.visibility = View.GONE
            }
        }
    }

    override fun initData() {
        heartBeat()
        // The first load runs only when a mesh with an id is selected.
        ModifyMeshManager.selectMesh?.id?.toInt()?.let { presenter.appQueryMapList(it) }
        binding.addDeviceBtn.setOnClickListener { onAddDeviceClick() }
        binding.addImage.setOnClickListener { onAddSceneClick() }
        binding.swipeRefreshLayout.setOnRefreshListener {
            CHLogUtils.saveAPPLog(TAG, "meshId " + ModifyMeshManager.selectMesh?.id)
            // The spinner is stopped after one second by the runnable, whether or not the reload
            // has answered.
            presenter.appQueryMapList(ModifyMeshManager.selectMesh?.id)
            handler.postDelayed(runnable, 1000)
        }
    }

    // 添加场景
    fun onAddDeviceClick() {
        if (ModifyMeshManager.selectMesh == null) {
            ToastMaker.showMessage(R.string.please_create_store_first_1)
            return
        }
        SceneProcessActivity.getCallIntent(mContext, SceneProcessSource.ADD_PAGE, page = true)
    }

    /**
     * A null list clears the grid; each result is wrapped with a false flag before it is shown.
     */
    override fun memberList(it: List<AppManagementDevice.AppQueryPanelKeyMapResult>?) {
        val activity = getActivity()
        if (activity != null && activity.isFinishing) {
            return
        }
        // Results that arrive after the view was destroyed are dropped.
        if (!isAdded() || _binding == null) {
            return
        }
        memberData.clear()
        it?.forEach { info ->
            memberData.add(AppManagementDevice.SelectSceneItemBean(info, false))
        }
        sceneAdapter.notifyDataSetChanged()
        changeDeviceLayout()
    }

    // 执行场景
    private fun onSceneExecuteClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // In the gateway path the progress dialog stays up until
        // remoteControlSceneByGatewaySuccess or remoteControlSceneByGatewayFail dismisses it; a
        // null scene id throws here.
        if (BleMeshManagerImpl.gatewayOnline) {
            progressDialog.showDialog()
            presenter.appRemoteControlSceneByGateway(
                memberData[position].data.id!!
            )
            return
        }
        val sceneData = memberData[position].data.sceneData
        // The Bluetooth check applies only when the scene contains Bluetooth actions.
        if (SceneActionRunner.hasBleActions(sceneData) && !BleMeshManagerImpl.mIsConnected) {
            CHLogUtils.saveAPPLog(TAG, "执行场景发指令时候发现蓝牙没连接......")
            ToastMaker.showMessage(R.string.ble_not_connect)
            return
        }

        // The queue is built off the main thread; an empty queue shows the no-device message and
        // stops, while a non-empty one shows the success message before any action is sent.
        GlobalScope.launch(Dispatchers.IO) {
            CHLogUtils.saveAPPLog(TAG, "线程 ${Thread.currentThread().name}")

            val actionQueue = SceneActionRunner.buildQueue(sceneData)
            CHLogUtils.saveAPPLog(TAG, "发送次数 ${actionQueue.size}")
            if (actionQueue.size > 0) {
                withContext(Dispatchers.Main) {
                    ToastMaker.showMessage(getString(R.string.scene_execute_success))
                }
            } else {
                withContext(Dispatchers.Main) {
                    ToastMaker.showMessage(getString(R.string.no_device))
                }
                return@launch
            }
            // Each action is handled on the main thread and then the coroutine waits delayAfterMs
            // for that action, so three actions take the sum of their three delays.
            actionQueue.forEach { action ->
                withContext(Dispatchers.Main) {
                    CHLogUtils.saveAPPLog(TAG, "线程 ${Thread.currentThread().name}")
                    processData(action)
                }
                delay(SceneActionRunner.delayAfterMs(action))
            }
        }
    }

    private fun deleteHeartBeat() {
        // Only forwards the delete request stored by the last long press.
        deleteProcess()
    }

    // 添加场景
    private fun onAddSceneClick() {
        if (ModifyMeshManager.selectMesh == null) {
            ToastMaker.showMessage(R.string.please_create_store_first_1)
            return
        }
        SceneProcessActivity.getCallIntent(mContext, SceneProcessSource.ADD_PAGE, page = true)
    }

    /**
     * Built once, with only a confirm button, and reused for every heartbeat failure.
     */
    private val netWorkDetectionDialog by lazy {
        HintDialog(mContext).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setCancelVisible(false)
            setSure(resources.getString(R.string.confirm))
        }
    }

    private fun deleteProcess() {
        // An index outside the current list sends nothing; a scene without an id is sent as -1.
        if (deleteDeviceIndex >= 0 && deleteDeviceIndex < memberData.size) {
            presenter.appDeleteSingleSceneInformation(
                memberData[deleteDeviceIndex].data.id?.toInt() ?: -1
            )
        }
    }

    private fun heartBeat() {
        // A reply that is not a success shows the dialog at once, while a thrown error shows it
        // only if the fragment is resumed.
        SmartHttp.appMobilePhoneConnectionHeartBeat().subscribe({
            if (it.isSuccess()) {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
            } else {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
                netWorkDetectionDialog.show()
            }
        }, {
            CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败：${it.message}")
            if (mVisible)
                netWorkDetectionDialog.show()
        })
    }

    private val rxPermissions by lazy {
        RxPermissions(this)
    }

    private val noReplayHandler = Handler(Looper.getMainLooper())

    private fun processData(
        scene: AppManagementDevice.SceneDataResult
    ) {
        CHLogUtils.saveAPPLog(TAG, scene.toString())
        // Type 4 goes to executeSonosSceneAction and stops, types 3 and 100 stop at once, and
        // types 1 and 2 set fromGroup to false or true before sending; any other type is sent
        // without changing these flags.
        when (scene.elementType) {
            4 -> {
                presenter.executeSonosSceneAction(scene)
                return
            }
            3 -> return
            100 -> return
            1 -> {
                ModifyMeshManager.isAllSet = false
                ModifyMeshManager.fromGroup = false
            }
            2 -> {
                ModifyMeshManager.isAllSet = false
                ModifyMeshManager.fromGroup = true
            }
        }
        CHLogUtils.saveAPPLog(TAG, "线程 ${Thread.currentThread().name}")
        scene.actionData?.let {
            // The first four characters are dropped, so a ten-character string sends its last six;
            // strings of four characters or fewer send nothing.
            if (it.length > 4) {
                val substring = it.substring(4)
                CHLogUtils.saveAPPLog(TAG, "截取后 $substring")
                presenter.sendScene(substring, scene)
            }
        }
    }

    /**
     * Reached after a scene is deleted; success reloads the list, and both outcomes dismiss the
     * progress dialog and show a message.
     */
    override fun dataReport(success: Boolean) {
        if (success) {
            presenter.appQueryMapList(ModifyMeshManager.selectMesh?.id)
            progressDialog.dismiss()
            ToastMaker.showMessage(getString(R.string.str_success))
        } else {
            progressDialog.dismiss()
            ToastMaker.showMessage(getString(R.string.str_fail))
        }
    }

    override fun remoteControlSceneByGatewaySuccess() {
        progressDialog.dismiss()
        ToastMaker.showMessage(getString(R.string.scene_execute_success))
    }

    override fun remoteControlSceneByGatewayFail() {
        ToastMaker.showMessage(R.string.str_fail)
        progressDialog.dismiss()
    }

    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    override fun onResume() {
        super.onResume()
        Log.e("可见", "//")
        mVisible = true
        // The list is reloaded each time the fragment returns to the foreground, which also
        // reapplies the empty-view state.
        presenter.appQueryMapList(ModifyMeshManager.selectMesh?.id)
    }

    override fun onDestroy() {
        // Pending posts are dropped so that they do not run after the fragment is gone.
        handler.removeCallbacksAndMessages(null)
        noReplayHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSceneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Posts are removed before the binding is cleared.
        handler.removeCallbacksAndMessages(null)
        noReplayHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        _binding = null
    }

    private val deleteDialog by lazy {
        HintDialog(mContext).apply {
            // Confirming deletes the scene at deleteDeviceIndex, so that index must be set before
            // the dialog is shown.
            setConfirmListener {
                deleteHeartBeat()
            }
        }
    }

    private fun longClickProcess(index: Int) {
        deleteDeviceIndex = index
        // The dialog is shared and built once, so its texts are set again each time before it is
        // shown.
        deleteDialog.setContent(getString(R.string.delete_scene))
        deleteDialog.setCancel(getString(R.string.cancel))
        deleteDialog.setSure(getString(R.string.delete))
        deleteDialog.show()
    }

    private val runnable = Runnable {
        // Safe-call because the delayed post can run after the view was destroyed.
        _binding?.swipeRefreshLayout?.isRefreshing = false
    }
}
