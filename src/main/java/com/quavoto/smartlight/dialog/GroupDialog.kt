package com.quavoto.smartlight.dialog

import android.app.Activity
import android.app.Dialog
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.R
import com.quavoto.smartlight.databinding.DialogGroupBinding
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.OneListPopWindow
import com.quavoto.smartlight.widgets.popWindow.StringCheckBean

/**
 * Dialog for a new group: its name and its type (0 = lights of the same type, 1 = lights of
 * different types). With filtering on, a name already used by a node (filterType 0) or a group
 * (other values) is refused. With needDismiss false the dialog stays open after confirm and the
 * listener closes it.
 */
class GroupDialog(private val activity: Activity) : Dialog(activity) {
    private val binding = DialogGroupBinding.inflate(activity.layoutInflater)
    private var groupDataListener: GroupDataListener? = null
    private var selectTypeIndex = 0
    private var filter = false
    private var filterType = 0
    private var needDismiss = true
    private val typeList = mutableListOf(
        StringCheckBean(activity.getString(R.string.only_selected_same_type)),
        StringCheckBean(activity.getString(R.string.different_type))
    )

    interface GroupDataListener {
        fun confirm(groupName: String, type: Int)
    }

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.color.transparent)
        setCanceledOnTouchOutside(false)
        binding.selectTypeContentTv.setOnClickListener {
            OneListPopWindow(activity, binding.selectTypeContentTv, typeList).apply {
                setOneListListener(object : OneListPopWindow.OneListListener {
                    override fun choose(str: String, position: Int) {
                        setSelectTypeIndex(position)
                    }

                    override fun dissmiss() {}
                })
            }.showPopWindow()
        }
        binding.cancelTv.setOnClickListener { dismiss() }
        binding.confirmTv.setOnClickListener {
            val name = binding.groupEt.text.toString()
            if (name.trim().isEmpty()) {
                ToastMaker.showMessage(R.string.please_enter_name)
                return@setOnClickListener
            }
            if (filter && getFilterNames().contains(name)) {
                ToastMaker.showMessage(R.string.str_device_name_exist)
                return@setOnClickListener
            }
            groupDataListener?.confirm(name, selectTypeIndex)
            if (needDismiss) {
                dismiss()
            }
        }
    }

    private fun getFilterNames(): List<String> {
        val meshNetwork = BleMeshManagerImpl.mMeshManagerApi?.getMeshNetwork() ?: return emptyList()
        return if (filterType == 0) {
            meshNetwork.nodes.map { it.nodeName }
        } else {
            meshNetwork.groups.map { it.name }
        }
    }

    fun setTitle(title: String) {
        binding.titleTv.text = title
    }

    fun setSelectTypeIndex(index: Int) {
        selectTypeIndex = index
        typeList.forEachIndexed { i, bean -> bean.isChecked = i == index }
        binding.selectTypeContentTv.text = typeList[index].stringContent
    }

    fun setNeedFilter(filter: Boolean, filterType: Int, needDismiss: Boolean) {
        this.filter = filter
        this.filterType = filterType
        this.needDismiss = needDismiss
    }

    fun setCancelText(text: String) {
        binding.cancelTv.text = text
    }

    fun setConfirmText(text: String) {
        binding.confirmTv.text = text
    }

    fun setGroupDataListener(listener: GroupDataListener) {
        groupDataListener = listener
    }

    override fun show() {
        binding.groupEt.setText("")
        if (activity.isFinishing) return
        super.show()
    }
}
