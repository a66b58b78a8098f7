package com.quavoto.smartlight.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.RadioButton
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.R
import com.quavoto.smartlight.databinding.DialogGroupBinding
import com.quavoto.smartlight.utils.ToastMaker

/**
 * Dialog for a new group: its name and its type, as the group code numbers them (0 = lights of one
 * type, 1 = lights of different types, 2 = scene recognition devices, radars and sockets, 4 =
 * passenger flow counters, 5 = curtains, 6 = air conditioners), the number handed to the
 * listener. With filtering on, a name already used by a node (filterType 0) or a group (other
 * values) is refused. With needDismiss false the dialog stays open after confirm and the listener
 * closes it.
 */
class GroupDialog(private val activity: Activity) : Dialog(activity) {
    private val binding = DialogGroupBinding.inflate(activity.layoutInflater)
    private var groupDataListener: GroupDataListener? = null
    private var selectType = 0
    private var filter = false
    private var filterType = 0
    private var needDismiss = true
    // Each choice's button and the group type it stands for.
    private val typeButtons = mapOf(
        R.id.typeSameRb to 0,
        R.id.typeDifferentRb to 1,
        R.id.typeSceneRb to 2,
        R.id.typePassengerFlowRb to 4,
        R.id.typeCurtainRb to 5,
        R.id.typeAirConditionRb to 6
    )

    interface GroupDataListener {
        fun confirm(groupName: String, type: Int)
    }

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.color.transparent)
        setCanceledOnTouchOutside(false)
        binding.typeGroup.setOnCheckedChangeListener { _, checkedId ->
            typeButtons[checkedId]?.let { type ->
                selectType = type
                binding.selectTypeContentTv.text = binding.typeGroup.findViewById<RadioButton>(checkedId)!!.text
            }
        }
        setSelectType(0)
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
            groupDataListener?.confirm(name, selectType)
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

    /** Checks the choice for group type [type] (0, 1, 2, 4, 5 or 6). */
    fun setSelectType(type: Int) {
        typeButtons.entries.firstOrNull { it.value == type }?.let { binding.typeGroup.check(it.key) }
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
