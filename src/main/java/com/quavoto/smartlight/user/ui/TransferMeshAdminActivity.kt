/*
 * Lets the admin of one mesh pick another member and hand admin rights to them. The mesh record
 * arrives as a serializable intent extra; initView stores it and asks the presenter for its
 * members. Those come back through getMeshDetailData and fill meshUsers, the list shared with the
 * adapter. A member tap records selectPosition and marks that row, and the save button opens a
 * confirmation dialog whose confirm starts the transfer. The presenter's success or failure
 * callback ends the loading state, and only success closes the screen.
 */
package com.quavoto.smartlight.user.ui

import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.MeshUser
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityTransferMeshAdminBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.user.adapter.MeshInfoMemberAdapter
import com.quavoto.smartlight.user.mvp.model.MeshUserBean
import com.quavoto.smartlight.user.mvp.presenter.TransferMeshAdminPresenter
import com.quavoto.smartlight.user.mvp.view.TransferMeshAdminView

class TransferMeshAdminActivity : BaseActivityWithPresenter<TransferMeshAdminPresenter, TransferMeshAdminView>(),
    TransferMeshAdminView {

    private val binding by lazy { ActivityTransferMeshAdminBinding.inflate(layoutInflater) }
    private var meshInfo: AppManagementDevice.AppQueryMallInformationResult? = null
    private val meshUsers = arrayListOf<MeshUserBean>()
    /**
     * Built lazily on the first save tap that has a selection, then reused; its confirm listener
     * is the only path into confirmTransferAdmin.
     */
    private val hintDialog by lazy {
        HintDialog(this).apply {
            setTitle(resources.getString(R.string.str_trans_admin))
            setContent(resources.getString(R.string.str_trans_admin_message))
            setConfirmListener { confirmTransferAdmin() }
        }
    }
    /**
     * Index into meshUsers, which matches adapter positions; -1 means nothing has been picked yet,
     * and then the save button does nothing.
     */
    private var selectPosition = -1
    private val meshMemberAdapter by lazy { MeshInfoMemberAdapter(meshUsers) }

    override val createPresenter: () -> TransferMeshAdminPresenter = { TransferMeshAdminPresenter(this) }

    override val layoutId: Int = R.layout.activity_transfer_mesh_admin

    override val mContext: Context
        get() = this

    override fun getMeshDetailData(data: List<MeshUser>) {
        meshUsers.clear()
        // Skipped members are never added, so indices in meshUsers count only eligible targets:
        // members [admin, A, B] give meshUsers [A, B], and tapping row 0 selects A. Each added
        // member starts unmarked.
        data.forEachIndexed { _, user ->
            // Role type 1002 and the current admin are not offered as transfer targets
            if (user.roleType == 1002) return@forEachIndexed
            if (user.id == meshInfo?.adminId) return@forEachIndexed
            val bean = MeshUserBean(user, false)
            meshUsers.add(bean)
        }
        meshMemberAdapter.notifyDataSetChanged()
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener { handleBackClick() }
        meshMemberAdapter.setOnItemClickListener { adapter, view, position ->
            handleMemberItemClick(adapter, view, position)
        }
        binding.saveBtn.setOnClickListener(::handleSaveClick)
    }

    override fun initView() {
        // The extra is put by getCallIntent below. meshInfo must be set before getMeshDetailData
        // runs, because its filter reads adminId from it; with meshInfo null, the current admin
        // would not be excluded.
        meshInfo = intent.getSerializableExtra(EXTRA_MESH_INFO) as AppManagementDevice.AppQueryMallInformationResult
        presenter.getMeshDetail(meshInfo?.id)
        binding.meshUserRecyclerView.adapter = meshMemberAdapter
        binding.meshUserRecyclerView.layoutManager = LinearLayoutManager(binding.meshUserRecyclerView.context, 1, false)
        binding.meshUserRecyclerView.addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration(this, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    private fun handleBackClick() {
        finishView()
    }

    private fun handleSaveClick(v: View) {
        // No member has been chosen yet, so there is nothing to confirm.
        if (selectPosition < 0) return
        hintDialog.show()
    }

    private fun handleMemberItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (position >= 0) {
            selectPosition = position
            setSelectUser()
        }
    }

    private fun confirmTransferAdmin() {
        // The loading state stays up until the presenter calls back through transferAdminMeshFail
        // or transferAdminMeshSuccess.
        showLoading()
        presenter.transferAdminMesh(meshInfo, meshUsers[selectPosition])
    }

    override fun transferAdminMeshFail() {
        // On failure the screen stays open, so the user can pick a member and confirm again.
        dismissLoading()
    }

    override fun transferAdminMeshSuccess() {
        dismissLoading()
        finishView()
    }

    private fun setSelectUser() {
        // isAdmin serves here as the row's selection mark: clearing every row and then setting one
        // leaves exactly one marked row, so tapping row 2 after row 0 unmarks row 0 and marks row
        // 2.
        meshUsers.forEach {
            it.isAdmin = false
        }
        meshUsers[selectPosition].isAdmin = true
        meshMemberAdapter.notifyDataSetChanged()
    }

    companion object {
        private const val EXTRA_MESH_INFO = "extra_mesh_info"

        fun getCallIntent(
            context: Context,
            meshInfo: AppManagementDevice.AppQueryMallInformationResult
        ) {
            val intent = Intent(context, TransferMeshAdminActivity::class.java)
            intent.putExtra(EXTRA_MESH_INFO, meshInfo)
            context.startActivity(intent)
        }
    }
}
