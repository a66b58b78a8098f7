/*
 * Shows a list of stores and sends a tapped store to the matching detail screen. onStart asks
 * MoreGoodsHeatPresenter for the stores, and queryStoreData copies them into itemData, the list
 * MoreGoodsHeatItemAdapter renders. The cross-store comparison entry shows only when there is more
 * than one store. A tap saves the row's id in clickId and requests mesh detail; getMeshDetailData
 * then picks the next activity from the returned role type and passes clickId along. Other buttons
 * open the join-store, cross-store comparison and group control screens.
 */
package com.quavoto.smartlight.goodsheat.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.MeshUser
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityMoreGoodsHeatBinding
import com.quavoto.smartlight.db.UserImpl
import com.quavoto.smartlight.goodsheat.adapter.MoreGoodsHeatItemAdapter
import com.quavoto.smartlight.goodsheat.mvp.presenter.MoreGoodsHeatPresenter
import com.quavoto.smartlight.goodsheat.mvp.view.MoreGoodsHeatView
import com.quavoto.smartlight.more.ui.GroupControlActivity

//商品热力图
class MoreGoodsHeatActivity :
    BaseActivityWithPresenter<MoreGoodsHeatPresenter, MoreGoodsHeatView>(),
    MoreGoodsHeatView {
    /**
     * The getMeshDetail reply carries only a MeshUser, so the tapped row's store id is kept here
     * for getMeshDetailData.
     */
    private var clickId = ""
    override val layoutId: Int get() {
        return R.layout.activity_more_goods_heat
    }

    override val createPresenter: () -> MoreGoodsHeatPresenter = {
        MoreGoodsHeatPresenter(this)
    }

    /**
     * Role types 1002 and 1003 open StoreItemDetailActivity. Any other value, including a null
     * reply, opens AllLampHeatActivity. Both get the id of the last tapped row.
     */
    override fun getMeshDetailData(data: MeshUser?) {
        when (data?.roleType) {
            1002, 1003 -> {
                StoreItemDetailActivity.getCallIntent(mContext, clickId)
            }
            else -> {
                AllLampHeatActivity.getCallIntent(mContext, clickId)
            }
        }
    }

    /**
     * Cleared and refilled only in queryStoreData; the adapter holds this same list.
     */
    private val itemData = mutableListOf<AppManagementDevice.AppQueryReportGridResult>()
    private val itemAdapter: MoreGoodsHeatItemAdapter by lazy {
        MoreGoodsHeatItemAdapter(itemData)
    }
    private val binding: ActivityMoreGoodsHeatBinding by lazy {
        ActivityMoreGoodsHeatBinding.inflate(layoutInflater)
    }

    override val mContext: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener {
                finish()
            }
            crossStoreCompareTv.setOnClickListener {
                CrossStoreCompareActivity.getCallIntent(mContext)
            }
            joinStoreTv.setOnClickListener {
                GoodsHeatJoinStoreActivity.getCallIntent(mContext)

            }
            // Nothing is sent when no user is signed in. clickId is written before the request, so
            // a second tap before the first reply sends that reply to the second store's screen.
            itemAdapter.setOnItemClickListener { _, _, position ->
                if (position >= 0 && position < itemData.size) {
                    val user = UserImpl.getCurrentUser()
                    if (null != user) {
                        clickId = itemData[position].id.toString()
                        presenter.getMeshDetail(itemData[position].id, user.userId.toInt())
                    }
                }
            }
            groupControlTv.setOnClickListener {
                GroupControlActivity.getCallIntent(this@MoreGoodsHeatActivity)

            }
        }
    }

    override fun initView() {
        binding.apply {
            storeRecyclerView.layoutManager = LinearLayoutManager(this@MoreGoodsHeatActivity)
            storeRecyclerView.setAdapter(itemAdapter)
            // "App".equals(x) is true only when x is exactly the string App. The group control
            // button therefore shows when any listed DeviceType has that type, and is hidden
            // otherwise.
            if ("App".equals(DeviceType.ONE.type) || "App".equals(DeviceType.TWO.type)
                || "App".equals(DeviceType.SIX.type) || "App".equals(DeviceType.NINE.type)
                || "App".equals(DeviceType.TEN.type) || "App".equals(DeviceType.TWELVE.type)
                || "App".equals(DeviceType.THIRTEEN.type) || "App".equals(DeviceType.FOURTEEN.type)
                || "App".equals(DeviceType.FIFTEEN.type)
                || "App".equals(DeviceType.SEVENTEEN.type)
            ) {
                groupControlTv.visibility = View.VISIBLE
            } else {
                groupControlTv.visibility = View.GONE
            }
            // Relabels the button only for DeviceType.SIX; other matching types keep the button's
            // current text.
            if ("App".equals(DeviceType.SIX.type)) {
                groupControlTv.text = getString(R.string.str_group_control)
            }
        }
    }

    /**
     * Runs each time the activity becomes visible again, so the list reloads after coming back
     * from any screen opened here.
     */
    override fun onStart() {
        super.onStart()
        presenter.queryStore()
    }

    override fun queryStoreData(list: MutableList<AppManagementDevice.AppQueryReportGridResult>?) {
        binding.apply {
            itemData.clear()
            list?.let { itemData.addAll(it) }
            itemAdapter.notifyDataSetChanged()
            // A null list counts as zero. Zero stores or one store hide the comparison entry; two
            // or more show it.
            if ((list?.size ?: 0) > 1) {
                crossStoreCompareTv.visibility = View.VISIBLE
            } else {
                crossStoreCompareTv.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Starts the activity directly; no extras are needed.
         */
        fun getCallIntent(context: Context) {
            context.startActivity(Intent(context, MoreGoodsHeatActivity::class.java))
        }
    }
}
