/*
 * Shows and edits one store's settings: its name, a summary of its business time, its member list,
 * and leaving or deleting the store. The mesh id comes in as an intent extra. StoreSetPresenter
 * then loads the store info and the members, and its callbacks fill meshInfo, meshUsers, roleType
 * and isMeshAdmin, which the click handlers read to decide what the current user may do. Saving
 * the name, leaving and deleting each first send a phone connection heartbeat and reach the
 * presenter only when it succeeds; otherwise a network dialog appears. All subscriptions go into
 * one CompositeDisposable, which onDestroy disposes.
 */
package com.quavoto.smartlight.user.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.gson.Gson
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQueryMallInformationResult
import com.quavoto.smartlight.base.api.model.MeshData
import com.quavoto.smartlight.base.api.model.MeshUser
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityStoreSetBinding
import com.quavoto.smartlight.db.UserImpl
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.set.ui.BusinessTimeActivity
import com.quavoto.smartlight.user.adapter.MeshUsersAdapter
import com.quavoto.smartlight.user.mvp.model.MeshUserBean
import com.quavoto.smartlight.user.mvp.presenter.StoreSetPresenter
import com.quavoto.smartlight.user.mvp.view.StoreSetView
import com.quavoto.smartlight.utils.ToastMaker
import io.reactivex.disposables.CompositeDisposable
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import org.greenrobot.eventbus.EventBus
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Locale

class StoreSetActivity : BaseActivityWithPresenter<StoreSetPresenter, StoreSetView>(), StoreSetView {
    private val binding: ActivityStoreSetBinding by lazy { ActivityStoreSetBinding.inflate(layoutInflater) }
    /**
     * Latest store info, from queryMeshInfo or from the business-time screen's result. It is null
     * until the first query succeeds, and while it is null every action that needs the store id is
     * skipped.
     */
    private var meshInfo: AppQueryMallInformationResult? = null
    /**
     * True only when the current user's own row in the member list has roleType 1002 or 1003. It
     * is set in getMeshDetailData and gates name editing, invite codes and business-time editing.
     */
    private var isMeshAdmin: Boolean = false
    /**
     * Stays -1 until initView reads the intent extra, and is also -1 when the extra is missing.
     */
    private var meshId: Int = -1
    /**
     * The current user's role in this store. Each member refresh resets it to 1000 and overwrites
     * it only if the user is found, so a user missing from the list keeps 1000.
     */
    var roleType: Int = 1000
    private val disposables = CompositeDisposable()
    override fun queryMeshInfoResultSuccess(result: AppQueryMallInformationResult) {
        meshInfo = result
        binding.storeNameEt.setText(meshInfo?.meshName ?: "")
        // Index 0 is Sunday, so when dayTimeType is 2 the openingTime entries are read
        // Sunday-first.
        val week = listOf<String>(
            getString(R.string.sunday),
            getString(R.string.monday),
            getString(R.string.tuesday),
            getString(R.string.wednesday),
            getString(R.string.thursday),
            getString(R.string.friday),
            getString(R.string.saturday)
        )
        val sb = StringBuilder()
        Log.e("营业时间是否自定义", result.dayTimeType.toString())
        // With dayTimeType 2 each enabled day is named; e.g. entries 1 and 3 enabled give
        // "Monday,Wednesday,". Any other type reads only entry 0, as one range that holds every
        // day.
        if (result.dayTimeType==2){
            result.openingTime?.forEachIndexed { index, it ->
                if (it.enable == 1) {
                    sb.append(week[index])
                    sb.append(",")
                }
            }
        }else{
            if (!result.openingTime.isNullOrEmpty()&&result.openingTime?.get(0)?.enable == 1) {
                sb.append(getString(R.string.everyday))
                sb.append("  ")
                val startHours = result.openingTime?.get(0)?.startHour
                val startMin = result.openingTime?.get(0)?.startMinute
                val endHours = result.openingTime?.get(0)?.endHour
                val endMin = result.openingTime?.get(0)?.endMinute
                var time: String
                // Equal start and end mean the whole day, e.g. 00:00 to 00:00 shows the all-day
                // text, while 8:00 to 22:30 shows "08:00-22:30". Locale.ROOT keeps the digits
                // ASCII whatever the device locale.
                if (startHours == endHours && startMin == endMin) {
                    time = getString(R.string.all_day)
                } else {
                    time = String.format(Locale.ROOT, "%02d:%02d", startHours, startMin) +
                            "-" + String.format(Locale.ROOT, "%02d:%02d", endHours, endMin)
                }
                sb.append(time)
                    sb.append(",")
            }
        }
        // A trailing comma means at least one part was added, and the last comma is cut, e.g.
        // "Monday,Wednesday," becomes "Monday,Wednesday". If no part was added, the not-set text
        // shows.
        if (sb.endsWith(",")) {
            binding.tvBusinessTime.text = sb.toString().substring(0, sb.lastIndexOf(","))
        } else {
            binding.tvBusinessTime.text = getString(R.string.no_setting)
        }
    }

    override fun queryMeshInfoResultFail() {

    }

    /**
     * Must run after roleType is final for this refresh. With 1002 the swipe menus on member rows
     * are enabled and the bottom action reads delete; any other role disables them and reads
     * leave.
     */
    private fun changeStatus() {
        if (roleType == 1002) {
            binding.meshUserRecyclerView.setSwipeItemMenuEnabled(true)
            binding.storeProcessTv.setText(R.string.delete_store)
        } else {
            binding.meshUserRecyclerView.setSwipeItemMenuEnabled(false)
            binding.storeProcessTv.setText(R.string.str_exits_store)
        }
    }

    /**
     * Counts nodes of the live Bluetooth mesh only when the given store is the selected one. The
     * phone's own provisioner node is skipped, so 5 nodes including it give 4. Another store, no
     * network, or an exception while reading the nodes all give 0.
     */
    fun getDevices(meshInfo: AppQueryMallInformationResult?): Int {
        val meshId = meshInfo?.id
        val selectMesh = ModifyMeshManager.selectMesh
        if (meshId == selectMesh?.id) {
            val networkApi =
                BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
            val nodes = ArrayList<ProvisionedMeshNode>()
            if (networkApi != null) {
                try {
                    for (meshNode in networkApi.nodes) {
                        //过滤掉自己的设备
                        if (meshNode.uuid == networkApi.selectedProvisioner.provisionerUuid) {
                            continue
                        }
                        nodes.add(meshNode)
                    }
                    return nodes.size
                } catch (e: Exception) {
                    CHLogUtils.saveAPPLog(TAG, "查询设备失败：${e.message.toString()}")
                }
            }
        }

        return 0
    }

    /**
     * The event carries both names so listeners can find the store by its old name. The screen
     * then closes.
     */
    override fun updateMeshNameSuccess(oldName: String,newMeshName: String) {
        ToastMaker.showMessage(R.string.str_success)
        EventBus.getDefault().post(EventAppBean.StoreNameUpdate(oldName,newMeshName))
        finish()
    }

    /**
     * Deletion goes to the presenter only after a successful heartbeat. A failed response or an
     * error shows the network dialog, and nothing is deleted.
     */
    internal fun deleteMeshHeartBeat() {
        val request = SmartHttp.appMobilePhoneConnectionHeartBeat().subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
                presenter.deleteMesh(meshInfo)
            } else {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
                netWorkDetectionDialog.show()
            }
        }, {
            CHLogUtils.saveAPPLog(TAG,"app手机连接心跳失败：${it.message.toString()}")
            netWorkDetectionDialog.show()
        })
        disposables.add(request)
    }
    /**
     * Same guard as deleteMeshHeartBeat, but it leads to exitsStore.
     */
    private fun exitsStoreHeartBeat() {
        val request = SmartHttp.appMobilePhoneConnectionHeartBeat().subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
                presenter.exitsStore(meshInfo)
            } else {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
                netWorkDetectionDialog.show()
            }
        }, {
            CHLogUtils.saveAPPLog(TAG,"app手机连接心跳失败：${it.message.toString()}")
            netWorkDetectionDialog.show()
        })
        disposables.add(request)
    }
    /**
     * Built on first use and shared by all three heartbeat guards. It offers only a confirm
     * button.
     */
    private val netWorkDetectionDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setCancelVisible(false)
            setSure(resources.getString(R.string.confirm))
        }
    }

    /**
     * If the store just left is the selected one, the Bluetooth mesh network is reset and the
     * selection cleared, so the app no longer works on a network it has left.
     */
    override fun exitsStoreSuccess() {
        val meshId = meshInfo?.id
        val selectMesh = ModifyMeshManager.selectMesh
        if (meshId == selectMesh?.id)
        {//解散或退出当前门店，蓝牙网络连接清空
            BleMeshManagerImpl.resetMeshNetwork()
            ModifyMeshManager.selectMesh = null
        }
        ToastMaker.showMessage(R.string.str_success)
        finishView()

    }

    override fun deleteMeshSuccess() {
        ToastMaker.showMessage(R.string.str_success)
        finishView()
    }
    /**
     * Path of the confirm button: the name is saved only after a successful heartbeat.
     */
    private fun finishHeartBeat() {
        val request = SmartHttp.appMobilePhoneConnectionHeartBeat().subscribe({
            if (it.isSuccess) {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
                finishProcess()
            } else {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
                netWorkDetectionDialog.show()
            }
        }, {
            CHLogUtils.saveAPPLog(TAG,"app手机连接心跳失败：${it.message.toString()}")
            netWorkDetectionDialog.show()
        })
        disposables.add(request)
    }

    /**
     * Only users with isMeshAdmin may save. An empty name or a null meshInfo sends no request and
     * shows no message.
     */
    private fun finishProcess() {
        binding.apply {
            if (isMeshAdmin) {
                Log.e("提交营业时间是否自定义", meshInfo?.dayTimeType.toString())
                if (!TextUtils.isEmpty(binding.storeNameEt.text.toString())) {
                    meshInfo?.let { presenter.updateMeshName(binding.storeNameEt.text.toString(), it) }
                }
            } else {
                ToastMaker.showMessage(R.string.no_permision)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Disposing first stops pending heartbeat and query callbacks from touching the views after
     * the activity is gone.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * The member list is reloaded and rebuilt each time the screen comes to the front. It relies
     * on meshId having been read from the intent already.
     */
    override fun onResume() {
        super.onResume()
        presenter.getMeshDetail(meshId)
    }

    private val inviteDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setTitle(resources.getString(R.string.hint))
            setSureVisible(false)
            setCancel(resources.getString(R.string.close))
        }
    }

    /**
     * Queries the store info once and wires the buttons; their handlers read meshInfo, isMeshAdmin
     * and roleType when clicked, not now.
     */
    override fun initData() {
        binding.apply {
            presenter.queryMeshInfo(meshId)
            titleBar.setBackImageClickListener {
                finish()
            }
            confirmBtn.setOnClickListener {
                finishHeartBeat()
            }
            addMemberCodeTv.setOnClickListener {
                if (isMeshAdmin) {
                    meshInfo?.let {
                        // A null store id sends an empty string as the id.
                        presenter.getInviteCode(it.id?.toString() ?: "")
                    }
                } else {
                    ToastMaker.showMessage(R.string.no_permision)
                }
            }
            tvBusinessTime.setOnClickListener {
                if (isMeshAdmin) {
                    meshInfo?.let {
                        BusinessTimeActivity.getIntentCall(mContext, it)
                    }
                } else {
                    ToastMaker.showMessage(R.string.no_permision)
                }
            }
            rightPermissionTv.setOnClickListener {
                RightPermissionActivity.getIntentCall(this@StoreSetActivity)
            }
            // roleType 1002 leads to deletion after a fresh server check; every other role gets
            // the leave confirmation directly.
            storeProcessTv.setOnClickListener {
                if (roleType == 1002) {
                    if (ModifyMeshManager.selectMesh != null) {
                        // Queries the server again instead of using the cached meshInfo, so the
                        // node count is current when deletion is decided.
                        val request = SmartHttp.appQueryMallInformation(meshInfo?.id).subscribe({ model ->
                            if (model.isSuccess) {
                                val config = Gson().fromJson(
                                    model.data?.meshConfiguration,
                                    MeshData.MeshConfig::class.java
                                )
                                CHLogUtils.saveAPPLog(TAG, "设备个数 ${config.nodes.size - 1}")
                                //门店内还有设备时不能删除
                                if (config.nodes.size - 1 > 0) {
                                    ToastMaker.showMessage(getString(R.string.delete_or_reset_all_devices_in_the_mall))
                                } else {
                                    leaveOrDeleteDialog.setTitle(getString(R.string.sure_delete_this_store))
                                    leaveOrDeleteDialog.setContent(getString(R.string.removed_this_store_action_can_t_be_reversed))
                                    leaveOrDeleteDialog.show()
                                    // The listener is set each time, so confirming runs the action
                                    // chosen by the last click.
                                    leaveOrDeleteDialog.setConfirmListener {
                                        deleteMeshHeartBeat()
                                    }
                                }
                            } else {
                                CHLogUtils.saveAPPLog(TAG, "app查询商场信息失败")
                            }
                        }, { e ->
                            CHLogUtils.saveAPPLog(TAG, "app查询商场信息失败：${e.message.toString()}")
                            // Only unknown-host and timeout errors show a toast; other errors are
                            // only logged.
                            if (e is UnknownHostException) {
                                ToastMaker.showMessage(R.string.network_not_connected)
                            } else if (e is SocketTimeoutException) {
                                ToastMaker.showMessage(R.string.network_error)
                            }
                        })
                        disposables.add(request)
                    } else {
                        // With no selected mesh the delete request is not sent; only a log line is
                        // written.
                        CHLogUtils.saveAPPLog(TAG, "selectMesh " + ModifyMeshManager.selectMesh)
                    }
                } else {
                    leaveOrDeleteDialog.setTitle(getString(R.string.sure_leave_this_store))
                    leaveOrDeleteDialog.setContent(getString(R.string.action_can_t_be_reversed))
                    leaveOrDeleteDialog.show()
                    leaveOrDeleteDialog.setConfirmListener {
                        exitsStoreHeartBeat()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 100 returns the edited business time, which replaces meshInfo
        // and the displayed week text without a new query.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                meshInfo = data?.getSerializableExtra("businessTime") as AppQueryMallInformationResult
                binding.tvBusinessTime.text = data?.getStringExtra("week")
            }
        }
    }

    /**
     * Decides which rows are visible and sets up the member list. meshId is read here, before
     * initData and onResume use it.
     */
    override fun initView() {
        binding.apply {
            //判断灯类型，决定是否展示权限管理
            if ("App" == DeviceType.SEVEN.type)
                // The permissions row shows only when "App" equals the type of DeviceType.SEVEN.
                rightPermissionTv.visibility = View.VISIBLE
            else
                rightPermissionTv.visibility = View.GONE
            //灯具是否有营业时段
            var isShowBusinessTime =
                "App" == DeviceType.ONE.type || "App" == DeviceType.TWO.type
                ||
                "App" == DeviceType.FOUR.type || "App" == DeviceType.SIX.type
                ||
                "App" == DeviceType.TEN.type || "App" == DeviceType.TWELVE.type
                ||
                "App" == DeviceType.THIRTEEN.type || "App" == DeviceType.FOURTEEN.type
                ||
                "App" == DeviceType.FIFTEEN.type||"App" == DeviceType.SIXTEEN.type
                ||
                "App" == DeviceType.SEVENTEEN.type
            // The business-time row shows when "App" equals the type of any of the listed
            // DeviceType entries.
            if (isShowBusinessTime) {
                llBusinessTime.visibility = View.VISIBLE
            } else {
                llBusinessTime.visibility = View.GONE
            }
            meshId = intent.getIntExtra(EXTRA_MESH_ID, -1)
            meshUserRecyclerView.addItemDecoration(DividerItemDecoration(this@StoreSetActivity, DividerItemDecoration.VERTICAL))
            // Tapping your own row does nothing. Users with roleType 1002 or 1003 may open the
            // permission screen for members whose roleType is not 1002, and only once meshInfo has
            // an id.
            meshUserRecyclerView.setOnItemClickListener { _, position ->
                val userId = UserImpl.getCurrentUser()?.userId ?: ""
                val selectUserId = meshUsers[position].meshUser.id
                CHLogUtils.saveAPPLog(TAG, "currentUserId $userId selectUserId $selectUserId roleType $roleType")
                //管理员和子管理员可修改非管理员的权限
                if (userId != selectUserId.toString()) {
                    if ((roleType == 1002 || roleType == 1003) && 1002 != meshUsers[position].meshUser.roleType) {
                        meshInfo?.id?.let {
                            PermissionProcessActivity.getCallIntent(
                                mContext, it, roleType, meshUsers[position].meshUser
                            )
                        }
                    }
                }
            }
            meshUserRecyclerView.setAdapter(meshUsersAdapter)
            meshUserRecyclerView.setLayoutManager(LinearLayoutManager(this@StoreSetActivity))
        }
    }


    /**
     * One dialog serves both leave and delete. Title, content and confirm listener are set again
     * before each show, so stale text from the other action does not remain.
     */
    internal val leaveOrDeleteDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setCancelColor(resources.getColor(R.color.color_0000ff))
            setConfirmColor(resources.getColor(R.color.color_0000ff))
            setSure(resources.getString(R.string.confirm))
        }
    }

    /**
     * Rebuilds meshUsers from scratch. isMeshAdmin and roleType are reset first, so a user absent
     * from the data ends with no admin rights and role 1000.
     */
    override fun getMeshDetailData(data: List<MeshUser>) {
        binding.apply {
            this@StoreSetActivity.meshUsers.clear()
            isMeshAdmin = false
            this@StoreSetActivity.roleType = 1000
            var meshUserID = UserImpl.getCurrentUser()?.userId ?: ""
            // A row is marked admin only if meshInfo has arrived; a member list loaded before the
            // store info marks no admin row.
            data.forEachIndexed { index, it ->
                val meshUserBean = MeshUserBean(
                    it,
                    if (meshInfo == null) false else it.id == meshInfo?.adminId?.toInt()
                )
                this@StoreSetActivity.meshUsers.add(meshUserBean)
                if (meshInfo != null && it.id == meshInfo?.adminId?.toInt()) {
                    // The admin's row gets no swipe menu; the list keeps each index once, so
                    // repeated refreshes from onResume do not stack duplicates.
                    binding.meshUserRecyclerView.setSwipeItemMenuEnabled(index, false)
                }
                // User ids are compared as strings, because the current user's id is a string and
                // the member id is converted with toString.
                if (meshUserID == it.id.toString()) {
                    this@StoreSetActivity.roleType = it.roleType
                    isMeshAdmin = it.roleType == 1002 || it.roleType == 1003
                    // The store name is editable only for users with isMeshAdmin.
                    binding.storeNameEt.isEnabled = isMeshAdmin
                }
            }
        }
        // Called after the loop so the swipe menus and the action text follow the final roleType.
        changeStatus()
        meshUsersAdapter.notifyDataSetChanged()
    }


    override val createPresenter: () -> StoreSetPresenter = { StoreSetPresenter(this) }


    override val mContext: Context
        get() = this

    override val layoutId: Int get() {
        return R.layout.activity_store_set
    }

    /**
     * The adapter holds this same list object, so it is only cleared, added to or removed from,
     * each time followed by notifyDataSetChanged.
     */
    private val meshUsers: MutableList<MeshUserBean> = mutableListOf()
    private val meshUsersAdapter: MeshUsersAdapter by lazy {
        MeshUsersAdapter(meshUsers)
    }

    companion object {
        private val EXTRA_MESH_ID: String = "extra_mesh_id"
        /**
         * Starts the screen for one store id; without the extra the screen works with -1.
         */
        fun getCallIntent(context: Context, id: Int) {
            context.startActivity(Intent(context, StoreSetActivity::class.java).apply {
                putExtra(EXTRA_MESH_ID, id)
            })
        }
    }

    private val deleteFirstDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setTitle(resources.getString(R.string.delete_store))
            setContent(resources.getString(R.string.delete_store_limit_hint))
            setCancel(resources.getString(R.string.cancel))
            setSure(resources.getString(R.string.delete))
        }
    }

    /**
     * The code follows the invite hint on a new line in a dialog that offers only a close button.
     */
    override fun getInviteCode(code: String) {
        inviteDialog.setContent(resources.getString(R.string.str_invite_hint) + "\n" + code)
        inviteDialog.show()
    }

    /**
     * Removes the member by equality from the shared list, so the row disappears without reloading
     * the members.
     */
    override fun deleteMemberSuccess(meshUserBean: MeshUserBean) {
        ToastMaker.showMessage(R.string.str_success)
        meshUsers.remove(meshUserBean)
        meshUsersAdapter.notifyDataSetChanged()
    }
}
