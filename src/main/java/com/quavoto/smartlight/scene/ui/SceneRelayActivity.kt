/*
 * Lets the user pick at most one gateway from a list handed in by the caller and returns that
 * choice as an activity result. callForResult packs the list and a starting index into the intent,
 * and initData unpacks them into mutableDataList and marks the starting item. Selection state
 * lives in each item's isSelect flag: both click listeners change it, and SceneRelayAdapter reads
 * it when it rebinds rows. The back arrow and both back handlers call finish, which returns the
 * selected item and its position with RESULT_OK.
 */
package com.quavoto.smartlight.scene.ui

import androidx.recyclerview.widget.LinearLayoutManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQueryGatewayListResult
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.databinding.ActivitySceneRelayBinding
import java.io.Serializable

class SceneRelayActivity : BaseActivity() {

    companion object {
        const val REQUEST_CODE = 1002
        const val TAG_GATEWAY_LIST ="TAG_GATEWAY_LIST"
        const val TAG_GATEWAY_SELECTED_POS ="TAG_GATEWAY_SELECTED_POS"

        /**
         * The context is cast to Activity, so it must be one, and the list must be Serializable at
         * runtime to be stored in the extra.
         */
        fun callForResult(context: Context, gatewayList: List<AppQueryGatewayListResult>, curSelectedIndex: Int) {
            val intent = Intent(context, SceneRelayActivity::class.java)
            intent.putExtra(TAG_GATEWAY_LIST, gatewayList as Serializable)
            intent.putExtra(TAG_GATEWAY_SELECTED_POS, curSelectedIndex)
            (context as Activity).startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private var selectedPosition = 0
    private val binding by lazy { ActivitySceneRelayBinding.inflate(layoutInflater) }
    private val mutableDataList = arrayListOf<AppQueryGatewayListResult>()
    private val adapter by lazy { SceneRelayAdapter(mutableDataList) }

    /**
     * Marks the item at the given index as selected, comparing items with ==, and clears the rest.
     * A negative index, such as the -1 default from initData, leaves the flags as they were
     * received but still refreshes the list.
     */
    private fun selectGateway(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        if (selectedPosition >= 0) {
            val data = adapter.getItem(selectedPosition)
            mutableDataList.forEach {
                it.isSelect = it == data
            }
        }
        adapter.notifyDataSetChanged()
    }

    override val layoutId: Int
        get() = R.layout.activity_scene_relay

    override fun initData() {
        val gatewayList = intent.getSerializableExtra(TAG_GATEWAY_LIST)
        val selectedIndex = intent.getIntExtra(TAG_GATEWAY_SELECTED_POS, -1)
        // When the list extra is missing, nothing is added or selected, so the screen shows an
        // empty list.
        gatewayList?.let {
            mutableDataList.addAll(gatewayList as List<AppQueryGatewayListResult>)
            selectGateway(selectedIndex)
        }
    }

    override fun initView() = binding.run {
        titleBar.setBackImageClickListener {
            finish()
        }
        // Toggle the tapped gateway and clear every other selection
        adapter.setOnItemClickListener { itemAdapter, _, position ->
            selectedPosition = position
            // Because this is a toggle, tapping the row that is already selected clears it. For
            // example, with item 1 selected, a tap on item 1 leaves no item selected while
            // selectedPosition stays 1, and finish then resets it to -1.
            mutableDataList[position].isSelect = !mutableDataList[position].isSelect
            mutableDataList.forEachIndexed { index, item ->
                if (index != position) item.isSelect = false
            }
            itemAdapter.notifyDataSetChanged()
        }
        recyclerRelay.adapter = adapter
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        recyclerRelay.layoutManager = LinearLayoutManager(recyclerRelay.context, 1, false)
        adapter.addChildClickViewIds(R.id.radio_button)
        // Taps on the row's check box are forwarded to the row click listener, so both toggle the
        // selection the same way.
        adapter.setOnItemChildClickListener { itemAdapter, view, position ->
            itemAdapter.getOnItemClickListener()?.onItemClick(itemAdapter, view, position)
        }

        onMyBackPressed(true) {
            finish()
        }
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * The result is taken from the isSelect flags, not from selectedPosition alone, so a cleared
     * selection reports a null item and position -1.
     */
    override fun finish() {
        val data = mutableDataList.firstOrNull { it.isSelect }
        if (data ==null) selectedPosition = -1
        val intent = Intent()
        intent.putExtra(TAG_GATEWAY_LIST, data)
        intent.putExtra(TAG_GATEWAY_SELECTED_POS, selectedPosition)
        setResult(RESULT_OK, intent)
        super.finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Rows are rebound only from item state, which is why every selection change ends with
     * notifyDataSetChanged.
     */
    class SceneRelayAdapter(gatewayList: MutableList<AppQueryGatewayListResult>) : BaseQuickAdapter<AppQueryGatewayListResult, BaseViewHolder>(R.layout.item_scene_gateway, gatewayList) {
        override fun convert(holder: BaseViewHolder, item: AppQueryGatewayListResult) {
            holder.setText(R.id.tv_week_name, item.deviceName)
            holder.getView<CheckBox>(R.id.radio_button).isChecked = item.isSelect
        }
    }
}
