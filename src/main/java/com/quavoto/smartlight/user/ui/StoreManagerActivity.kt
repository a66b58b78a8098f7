/*
 * Lists the stores returned by the presenter and routes taps to the create, join and per-store
 * settings screens. Each onResume asks the presenter to query stores, and the presenter answers
 * through queryStoreData. That method replaces the contents of meshInfos, the same list the
 * adapter was built on, so a single notify redraws it. Item taps read the tapped entry's id from
 * that list by position.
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
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityStoreManagerBinding
import com.quavoto.smartlight.user.adapter.UserMeshInfoAdapter
import com.quavoto.smartlight.user.mvp.presenter.StoreManagerPresenter
import com.quavoto.smartlight.user.mvp.view.StoreManagerView

class StoreManagerActivity : BaseActivityWithPresenter<StoreManagerPresenter, StoreManagerView>(), StoreManagerView {

    private val binding by lazy { ActivityStoreManagerBinding.inflate(layoutInflater) }
    /**
     * Shared by reference with userMeshAdapter, so it must be changed in place rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    private val meshInfos = arrayListOf<AppManagementDevice.AppQueryMallInformationResult>()
    private val userMeshAdapter by lazy { UserMeshInfoAdapter(meshInfos) }

    override val createPresenter: () -> StoreManagerPresenter = { StoreManagerPresenter(this) }

    override val layoutId: Int
        get() = R.layout.activity_store_manager

    override val mContext: Context
        get() = this

    override fun initData() {
        binding.titleBar.setBackImageClickListener { handleBackClick() }
        binding.createStoreTv.setOnClickListener(::handleCreateStoreClick)
        binding.joinStoreTv.setOnClickListener(::handleJoinStoreClick)
        userMeshAdapter.setOnItemClickListener(::handleMeshItemClick)
    }

    override fun initView() {
        // Orientation 1 is vertical, and false keeps the normal top-to-bottom item order.
        binding.storeRecyclerView.layoutManager = LinearLayoutManager(binding.storeRecyclerView.context, 1, false)
        binding.storeRecyclerView.adapter = userMeshAdapter
    }

    override fun onResume() {
        super.onResume()
        // Queried on every resume rather than only at creation, so the list is fetched again
        // whenever the user returns to this screen, including from the screens launched here.
        presenter.queryStore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    private fun handleBackClick() {
        finish()
    }

    private fun handleCreateStoreClick(view: View) {
        CreateStoreActivity.getCallIntent(mContext)
    }

    private fun handleJoinStoreClick(view: View) {
        JoinStoreActivity.getCallIntent(mContext)
    }

    private fun handleMeshItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Negative positions are ignored, and an entry whose id is null opens nothing.
        if (position>=0){
            val meshId = meshInfos[position].id
            meshId?.let {
                StoreSetActivity.getCallIntent(mContext,it.toInt())
            }
        }
    }

    override fun queryStoreData(list: MutableList<AppManagementDevice.AppQueryMallInformationResult>) {
        // Clear then addAll keeps the same list instance the adapter holds; any duplicates in the
        // incoming list are kept as they are.
        meshInfos.clear()
        meshInfos.addAll(list)
        userMeshAdapter.notifyDataSetChanged()
    }

    companion object {
        fun getCallIntent(context: Context){
            val intent = Intent(context, StoreManagerActivity::class.java)
            context.startActivity(intent)
        }
    }
}
