/*
 * Lets the user pick one existing scene to copy and hands it back to the calling screen. The
 * intent supplies the scene being edited, a room code, a mesh node and a group, and initData uses
 * them to start room, group and mesh-wide scene queries on the presenter. Results arrive through
 * memberList, which appends candidates to memberData, the list backing the adapter. Tapping a row
 * makes it the only checked item, and the title bar's right text returns that item's data.
 */
package com.quavoto.smartlight.scene.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import com.quavoto.lightblesdk.Constant.RadarRoomCode
import com.quavoto.lightblesdk.Constant.SceneType
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityCopySceneBinding
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.scene.adapter.CopySceneItemAdapter
import com.quavoto.smartlight.scene.presenter.CopyScenePresenter
import com.quavoto.smartlight.scene.view.CopySceneView
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class CopySceneActivity :
    BaseActivityWithPresenter<CopyScenePresenter, CopySceneView>(),
    CopySceneView {

    /**
     * Intent extra keys read in initView.
     */
    companion object {
        private val SCENE_DATA = "SCENE_DATA"
        private const val ROOM_CODE = "ROOM_CODE"
        private const val EXTRA_DEVICE = "EXTRA_DEVICE"
        private const val EXTRA_GROUP = "EXTRA_GROUP"
    }

    override val createPresenter: () -> CopyScenePresenter = {
        CopyScenePresenter(this)
    }
    override val layoutId: Int = R.layout.activity_copy_scene
    private val binding by lazy {
        ActivityCopySceneBinding.inflate(layoutInflater)
    }
    /**
     * The scene being edited; memberList leaves out any result with the same id.
     */
    var sceneData: AppManagementDevice.AppQueryPanelKeyMapResult? = null
    /**
     * Empty means no room query is made.
     */
    var roomCode: String = ""
    private var deviceInfoBean: ProvisionedMeshNode? = null
    private var deviceGroup: DeviceGroup? = null

    /**
     * Shared by the adapter, memberList and the click handlers; each item's isChecked flag marks
     * the selection.
     */
    private val memberData =
        mutableListOf<AppManagementDevice.SelectSceneItemBean>()

    /**
     * Set once a room or group query starts, then combined with todelay when items are built.
     */
    private var showCustomSceneTag = false

    /**
     * Runs the delayed mesh query on the main thread; onDestroy clears its pending callbacks.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override val mContext: Context
        get() = this@CopySceneActivity

    private val copySceneItemAdapter: CopySceneItemAdapter by lazy {
        CopySceneItemAdapter(memberData)
    }

    override fun initView() {
        binding.run {
            // Checking the type first leaves sceneData null when the extra is absent or of another
            // type.
            if (intent.getSerializableExtra(SCENE_DATA) is AppManagementDevice.AppQueryPanelKeyMapResult) {
                sceneData =
                    intent.getSerializableExtra(SCENE_DATA) as AppManagementDevice.AppQueryPanelKeyMapResult
            }
            roomCode = intent.getStringExtra(ROOM_CODE) ?: ""
            deviceInfoBean = intent.getParcelableExtra(EXTRA_DEVICE)
            deviceGroup = intent.getParcelableExtra(EXTRA_GROUP)

            meshUserRecyclerView.run {
                adapter = copySceneItemAdapter
                // A span count of 1 lays items out as a single column.
                layoutManager = GridLayoutManager(this@CopySceneActivity, 1)
                addItemDecoration(DividerItemDecoration(this@CopySceneActivity, DividerItemDecoration.VERTICAL))
            }
        }
    }

    override fun initData() {
        binding.run {
            // Clearing first keeps a repeated initData from duplicating rows.
            memberData.clear()
            deviceInfoBean?.let {
                // The room query needs both a node and a non-empty room code; only the radar room
                // code passes SceneType.RADAR, other rooms pass null.
                if (roomCode.isNotEmpty()) {
                    showCustomSceneTag = true
                    presenter.appQueryRKSceneList(
                        roomCode,
                        it,
                        if (roomCode == RadarRoomCode.RADAR_SCENE.type) SceneType.RADAR else {
                            null
                        }
                    )
                }
            }

            // Runs independently of the room branch, so both queries can start when both extras
            // are present.
            deviceGroup?.run {
                this.group?.let {
                    val address = it.address
                    showCustomSceneTag = true
                    presenter.appQueryGroupSceneList(address)
                }
            }
            // Fires 500 ms later and passes a null id when no mesh is selected.
            handler.postDelayed({
                presenter.appQueryMapList(ModifyMeshManager.selectMesh?.id)
            }, 500)
            titleBar.setBackImageClickListener {
                finishView()
            }
            // Return the first checked scene to the caller
            titleBar.setRightTextClickListener {
                // The click handler keeps at most one item checked, so result[0] is the selection;
                // with nothing checked the tap does nothing and the screen stays open.
                val result = memberData.filter {
                    it.isChecked
                }
                val intent = Intent()
                if (result.isNotEmpty()) {
                    intent.putExtra("DATA", result[0].data)
                    setResult(RESULT_OK, intent)
                    finishView()
                }
            }
            // Unchecking every row before checking row i gives single selection; the whole list is
            // then refreshed.
            copySceneItemAdapter.setOnItemClickListener { adapter, view, i ->
                if (i >= 0) {
                    memberData.forEach {
                        it.isChecked = false
                    }
                    memberData[i].isChecked = true
                    copySceneItemAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun memberList(data: List<AppManagementDevice.AppQueryPanelKeyMapResult>, todelay: Boolean) {
        val sceneId = sceneData?.id
        CHLogUtils.saveAPPLog(TAG, "sceneId $sceneId")
        data.forEach { bean ->
            if ((bean.sceneData?.size ?: 0) > 0 && sceneId != bean.id) {
                memberData.add(
                    AppManagementDevice.SelectSceneItemBean(
                        bean, false,
                        showCustomSceneTag && todelay
                    )
                )
            }
        }
        // Without todelay, rows are added silently and appear only on a later refresh.
        if (todelay) {
            copySceneItemAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending mesh query so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
