/*
 * Shows a bottom sheet listing AppManagementDevice.AppSonosScenePickItem entries in one column,
 * one of which is selected and passed to a callback on confirm. The selection is stored as an item
 * name in pendingName, not as a position. Tapping a row sets pendingName and redraws every row so
 * PickAdapter can highlight the matches. setData supplies the items, the preselected name and the
 * callback, and must be called before the list has content. Confirm looks up the first item with
 * the pending name and shows a toast instead when none is found or the name is empty.
 */
package com.quavoto.smartlight.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.databinding.DialogSceneSonosPickBinding
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker

class SceneSonosPickDialog(context: Context) : Dialog(context) {

    /**
     * Declared before init, so the binding and adapter already exist when the init block uses
     * them.
     */
    private val binding: DialogSceneSonosPickBinding =
        DialogSceneSonosPickBinding.inflate(layoutInflater)

    private var items: List<AppManagementDevice.AppSonosScenePickItem> = emptyList()
    private var pendingName: String? = null
    private var confirmListener: ((AppManagementDevice.AppSonosScenePickItem) -> Unit)? = null

    private val adapter = PickAdapter()

    init {
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.color.transparent)
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        setCanceledOnTouchOutside(true)

        // A span count of 1 lays the grid out as a single-column list.
        binding.rcv.layoutManager = GridLayoutManager(context, 1)
        binding.rcv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            pendingName = items.getOrNull(position)?.name
            // Every row is refreshed because both the previously selected row and the newly
            // selected row change style.
            adapter.notifyDataSetChanged()
        }
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            // Matching is by name, so with duplicate names the first such item is returned; an
            // item with a null name matches a null pendingName and is then rejected by the check
            // below.
            val selected = items.firstOrNull { it.name == pendingName }
            if (selected == null || selected.name.isNullOrEmpty()) {
                ToastMaker.showMessage(R.string.sonos_please_select)
                return@setOnClickListener
            }
            confirmListener?.invoke(selected)
            dismiss()
        }
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setData(
        data: List<AppManagementDevice.AppSonosScenePickItem>,
        initialName: String?,
        onConfirm: (AppManagementDevice.AppSonosScenePickItem) -> Unit
    ) {
        this.items = data
        this.confirmListener = onConfirm
        // For example, with initialName "A" missing from the data, the first item's name is used;
        // with empty data pendingName becomes null and confirm only toasts.
        this.pendingName = when {
            initialName != null && data.any { it.name == initialName } -> initialName
            else -> data.firstOrNull()?.name
        }
        // 宽度铺满，高度自适应
        ScreenUtils.getScreenHeight(context)
        val panelLp = binding.panelView.layoutParams
        panelLp.width = ViewGroup.LayoutParams.MATCH_PARENT
        panelLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.panelView.layoutParams = panelLp
        // Called after pendingName is set, so the first bind already highlights the preselected
        // row.
        adapter.setList(items)
    }

    inner class PickAdapter :
        BaseQuickAdapter<AppManagementDevice.AppSonosScenePickItem, BaseViewHolder>(
            R.layout.rcv_item_scene_sonos_pick
        ) {
        public override fun convert(holder: BaseViewHolder, item: AppManagementDevice.AppSonosScenePickItem) {
            // Rows whose name equals pendingName get the main color and 18 sp text; every other
            // row gets the grey color and 16 sp text, where TextView.textSize takes scaled pixels.
            val selected = item.name == pendingName
            holder.setText(R.id.tvName, item.name ?: "")
            holder.setTextColor(
                R.id.tvName,
                context.getColor(if (selected) R.color.color_main else R.color.color_666666)
            )
            holder.getView<android.widget.TextView>(R.id.tvName).textSize = if (selected) 18f else 16f
        }
    }
}
