/*
 * Lists the lamp-type groups of the locally held mesh network and opens a chosen group's lamps
 * once the server grants permission. initData fills groupList first and then binds the adapter,
 * which shares that list. Tapping a row stores its position and asks the presenter for the user's
 * permission. The presenter answers through userPermission, which opens GroupLampActivity with the
 * address at the stored position when status is 1.
 */
package com.quavoto.smartlight.goodsheat.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityGroupDataBinding
import com.quavoto.smartlight.goodsheat.adapter.GroupItemAdapter
import com.quavoto.smartlight.goodsheat.mvp.presenter.GroupDataPresenter
import com.quavoto.smartlight.goodsheat.mvp.view.GroupDataView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.DeviceMenuItemBean
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

class GroupDataActivity : BaseActivityWithPresenter<GroupDataPresenter, GroupDataView>(),
    GroupDataView {

    /**
     * Filled once in initGroupData before the adapter is attached. The adapter holds this same
     * list, so adapter positions index directly into it.
     */
    private val groupList = mutableListOf<DeviceMenuItemBean>()
    /**
     * Stays -1 until a row is tapped. userPermission reads groupList at this index.
     */
    private var selectGroup = -1


    private val groupItemAdapter by lazy { GroupItemAdapter(groupList) }

    override val createPresenter: () -> GroupDataPresenter = { GroupDataPresenter(this) }

    private val binding: ActivityGroupDataBinding by lazy { ActivityGroupDataBinding.inflate(layoutInflater) }

    override val layoutId: Int get() = R.layout.activity_group_data

    override val mContext: Context get() = this

    override fun initData() {
        initGroupData()
        showGroupData()
    }

    private fun initGroupData() {
        // If the mesh manager or its network is null, no groups are added and the adapter shows
        // the empty view.
        val meshNetwork = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork
        meshNetwork?.groups?.forEach {
            // A group is kept only if its groupType is 0, it has at least one model, and its
            // product type is LAMP or DUAL_TEMPERATURE. For example, a type-0 lamp group with no
            // models is skipped.
            if (it.groupType == 0) {
                val models = meshNetwork.getModels(it)
                if (models.isNotEmpty()) {
                    if (MeshAppUtils.getProductType(it) ==  ProductType.LAMP||
                        MeshAppUtils.getProductType(it) ==  ProductType.DUAL_TEMPERATURE) {
                        DeviceMenuItemBean(it.name, it.address, false, it.groupType).let { item ->
                            groupList.add(item)
                        }
                    }
                }
            }
        }
        CHLogUtils.saveAPPLog("initGroupData()/groupList:$groupList")
    }

    private fun showGroupData() {
        binding.groupRecyclerView.adapter = groupItemAdapter
        binding.groupRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Inflated without a parent. Its re-search button is hidden and its hint text replaced
        // before it is handed to the adapter.
        val emptyView = layoutInflater.inflate(R.layout.layout_view_empty, null)
        emptyView.findViewById<Button>(R.id.reSearchBtn)!!.visibility =
            View.GONE
        emptyView.findViewById<TextView>(R.id.messageHintTv)!!.text = getString(R.string.no_scene_data)
        groupItemAdapter.setEmptyView(emptyView)
        // The position is stored before the request because the permission answer arrives later in
        // userPermission with no position of its own.
        groupItemAdapter.setOnItemClickListener { _, _, position ->
            selectGroup = position
            presenter.appQueryUserReportGridViewPermission()
        }
    }

    override fun initView() {
        binding.titleBar.setTitle(resources.getString(R.string.group_data))
        binding.titleBar.setBackImageClickListener { closeActivity() }
    }

    /**
     * 是否有权限
     * @param status: 1-有查看权限
     */
    override fun userPermission(status: Int) {
        // Status 1 means the user may view the group. Any other value shows a request to contact
        // the administrator.
        when (status) {
            1 -> {
                val address = groupList[selectGroup].address
                GroupLampActivity.getCallIntent(this, address)
            }
            else -> {
                ToastMaker.showMessage(getString(R.string.contact_administrator_obtain_permission))
            }
        }

    }

    private fun closeActivity() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Required by GroupDataView and does nothing on this screen, like unSubcribeGroupFail below.
     */
    override fun getDevices(nodes: List<ProvisionedMeshNode>) {

    }

    override fun unSubcribeGroupFail() {

    }

}
