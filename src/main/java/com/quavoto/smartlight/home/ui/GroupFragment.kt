/*
 * Lists the mesh network's groups in a swipe-to-delete list, opens a settings screen for a tapped
 * group, and counts the network's devices per product type for the all-devices screen. Adding and
 * deleting groups go through the presenter. Loading groups also goes through the presenter, which
 * reports back through the GroupView callbacks addGroupSuccess, addGroupFail and getGroups.
 * getGroups rebuilds both the group list and productMap from the MeshNetwork it receives, and the
 * list keeps the same list instance throughout. Adding or deleting first calls the store heartbeat
 * endpoint and continues only when the returned roleType is 1002 or 1003. The group query runs on
 * every onResume and each time the fragment is shown again after being hidden.
 */
package com.quavoto.smartlight.home.ui

import com.tbruyelle.rxpermissions2.RxPermissions
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.Constant.ProductType
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseFragmentWithPresenter
import com.quavoto.smartlight.databinding.FragmentGroupBinding
import com.quavoto.smartlight.device.adapter.DevicesGroupAdapter
import com.quavoto.smartlight.device.bean.DeviceGroup
import com.quavoto.smartlight.device.ui.GroupSetActivity
import com.quavoto.smartlight.device.ui.HuancaiControllerSettingActivity
import com.quavoto.smartlight.dialog.GroupDialog
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.home.mvp.presenter.GroupPresenter
import com.quavoto.smartlight.home.mvp.view.GroupView
import com.quavoto.smartlight.set.ui.BrightSettingActivity
import com.quavoto.smartlight.set.ui.ColorSelectDaliActivity
import com.quavoto.smartlight.set.ui.ColorSelectTwoToneActivity
import com.quavoto.smartlight.set.ui.ColorSelectTwoToneTwoActivity
import com.quavoto.smartlight.set.ui.ColorSelectTwoToneTwoYunShuActivity
import com.quavoto.smartlight.set.ui.LightSettingActivity
import com.quavoto.smartlight.set.ui.SelectMonochromeActivity
import com.quavoto.smartlight.set.ui.ShelfLightSettingActivity
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker
import java.util.HashMap
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.MeshNetwork

/**
 * 灯具组
 */
class GroupFragment : BaseFragmentWithPresenter<GroupPresenter, GroupView>(), GroupView {

    /**
     * Passes this fragment as the GroupView, so the presenter's results arrive in the overrides
     * below.
     */
    override val createPresenter: () -> GroupPresenter = { GroupPresenter(this) }

    // 灯具数据
    private val deviceGroups: MutableList<DeviceGroup> = mutableListOf()
    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter below reads
     * it.
     */
    private var _binding: FragmentGroupBinding? = null
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * The adapter wraps the same deviceGroups instance, so getGroups changes that list in place
     * and only has to call notifyDataSetChanged.
     */
    private val groupsAdapter by lazy { DevicesGroupAdapter(deviceGroups) }
    private val rxPermissions by lazy { RxPermissions(this) }

    // 删除提示
    private val deleteHintDialog by lazy { HintDialog(requireActivity()) }

    // 数据正加载弹框
    private val progressDialog by lazy { ProgressHintDialog(mContext) }

    // 添加组dialog
    private val groupDialog by lazy { GroupDialog(requireActivity()).also { groupDialog ->
        groupDialog.setTitle(resources.getString(R.string.group))
    } }

    // 网络检测弹窗
    private val netWorkDetectionDialog by lazy { HintDialog(mContext).also {
        // Shows a single confirm button with cancel hidden; both heartbeat checks show it when the
        // call reports failure or throws.
        it.setContent(resources.getString(R.string.network_fail_check))
        it.setCancelVisible(false)
        it.setSure(resources.getString(R.string.confirm))
    } }

    // 各产品类型的设备数量
    var productMap: HashMap<ProductType, Int> = HashMap()

    /**
     * The non-null assertion throws if the view is read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override val layoutId: Int get() = R.layout.fragment_group

    /**
     * Wires every click and swipe handler; it reads binding, so it needs the view inflated in
     * onCreateView.
     */
    override fun initData() {
        binding.run {
            // Adding a group is gated on the store role check in addImageIsAdminMesh, not opened
            // directly.
            addImage.setOnClickListener {
                addImageIsAdminMesh()
            }
            // 左滑删除菜单
            groupRecyclerView.setSwipeMenuCreator(SwipeMenuCreator { swipeLeftMenu, swipeRightMenu, viewType ->
                val deleteItem = SwipeMenuItem(mContext)
                    .setBackground(resources.getDrawable(R.color.color_f43939))
                    .setText(resources.getString(R.string.delete))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setWidth(ScreenUtils.dp2px(mContext, 80))
                    .setTextSize(14)
                    .setTextColor(resources.getColor(R.color.color_ffffff))
                // The delete item is the only entry in the right-side menu, which opens on a left
                // swipe, so it sits at menu position 0.
                swipeRightMenu.addMenuItem(deleteItem)
            })

            // Closes the menu first, then acts only for menu position 0, the delete item added
            // above.
            groupRecyclerView.setOnItemMenuClickListener { menuBridge, adapterPosition ->
                menuBridge.closeMenu()
                if (menuBridge.position == 0) {
                    // adapterPosition is handed on unchanged and is used as an index into
                    // deviceGroups once the role check passes.
                    itemMenuClickIsAdminMesh(adapterPosition)
                }
            }
            // The adapter is attached before the layout manager; both use the lists and context
            // available when initData runs.
            groupRecyclerView.setAdapter(groupsAdapter)
            groupRecyclerView.setLayoutManager(LinearLayoutManager(context))
            groupsAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                val count = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.getModels(deviceGroups[position].group)?.size ?: 0
                // An empty group, or one whose network is unavailable, stops at a toast and opens
                // no screen.
                if (count == 0) {
                    ToastMaker.showMessage(R.string.no_device)
                    return@setOnItemClickListener
                }
                val group = deviceGroups[position]
                // Group types 1, 2, 4, 5 and 6 always open GroupSetActivity; any other type picks
                // a screen from the product type that MeshAppUtils derives from the group.
                when (group.group.groupType) {
                    1, 2, 4, 5, 6 -> {
                        // Each branch stores the group as the selected mesh group before starting
                        // a screen; the screens opened with PageSource.GROUP receive no group
                        // argument here.
                        BleMeshManagerImpl.setSelectedMeshGroup(group.group)
                        GroupSetActivity.getIntentCall(mContext, group)
                    }
                    else -> when (MeshAppUtils.getProductType(group.group)) {
                        // LAMP and DUAL_TEMPERATURE share one screen, which receives the
                        // DeviceGroup itself.
                        ProductType.LAMP, ProductType.DUAL_TEMPERATURE -> {
                            BleMeshManagerImpl.setSelectedMeshGroup(group.group)
                            LightSettingActivity.getCallIntent(mContext, group)
                        }
                        ProductType.QIE_XIANG -> {
                            BleMeshManagerImpl.setSelectedMeshGroup(group.group)
                            BrightSettingActivity.getCallIntent(mContext, PageSource.GROUP)
                        }
                        // All five RGB load-type products share GroupSetActivity, the same screen
                        // the numbered group types use.
                        ProductType.RGB_CONTROLL_LOADTYPE_1,
                        ProductType.RGB_CONTROLL_LOADTYPE_2,
                        ProductType.RGB_CONTROLL_LOADTYPE_3,
                        ProductType.RGB_CONTROLL_LOADTYPE_4,
                        ProductType.RGB_CONTROLL_LOADTYPE_5 -> {
                            BleMeshManagerImpl.setSelectedMeshGroup(group.group)
                            GroupSetActivity.getIntentCall(mContext, group)
                        }
                        ProductType.DAIL -> {
                            BleMeshManagerImpl.setSelectedMeshGroup(group.group)
                            ColorSelectDaliActivity.getCallIntent(mContext, PageSource.GROUP)
                        }
                        ProductType.MONOCHROME -> {
                            BleMeshManagerImpl.setSelectedMeshGroup(group.group)
                            SelectMonochromeActivity.getCallIntent(mContext, PageSource.GROUP)
                        }
                        ProductType.TWO_TONE -> {
                            BleMeshManagerImpl.setSelectedMeshGroup(group.group)
                            ColorSelectTwoToneActivity.getCallIntent(mContext, PageSource.GROUP)
                        }
                        ProductType.TWO_TONE_TWO -> {
                            BleMeshManagerImpl.setSelectedMeshGroup(group.group)
                            ColorSelectTwoToneTwoActivity.getCallIntent(mContext, PageSource.GROUP)
                        }
                        ProductType.TWO_TONE_TWO_YUN_SHU -> {
                            BleMeshManagerImpl.setSelectedMeshGroup(group.group)
                            ColorSelectTwoToneTwoYunShuActivity.getCallIntent(mContext, PageSource.GROUP)
                        }
                        // The two warm-white product types open GroupSetActivity with the group,
                        // not a colour-select screen.
                        ProductType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA -> {
                            BleMeshManagerImpl.setSelectedMeshGroup(group.group)
                            GroupSetActivity.getIntentCall(mContext, group)
                        }
                        ProductType.ZMJ_DEVICE_WALL_LIGHT_WW -> {
                            BleMeshManagerImpl.setSelectedMeshGroup(group.group)
                            GroupSetActivity.getIntentCall(mContext, group)
                        }
                        // Shelf lights and HUAN_CAI have their own setting screens and receive
                        // only the page source.
                        ProductType.ZMJ_DEVICE_SHELF_LIGHT -> {
                            BleMeshManagerImpl.setSelectedMeshGroup(group.group)
                            ShelfLightSettingActivity.getCallIntent(mContext, PageSource.GROUP)
                        }
                        ProductType.HUAN_CAI -> {
                            BleMeshManagerImpl.setSelectedMeshGroup(group.group)
                            HuancaiControllerSettingActivity.getCallIntent(mContext, PageSource.GROUP)
                        }
                        else -> {}
                    }
                }
            }

            // 群组设置点击
            groupsAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                if (view.id == R.id.deviceSetImg) {
                    // The settings icon opens GroupSetActivity without the device-count check that
                    // the row tap uses, so empty groups can be configured.
                    val group = deviceGroups[position]
                    BleMeshManagerImpl.setSelectedMeshGroup(group.group)
                    GroupSetActivity.getIntentCall(mContext, group)
                }
            }

            groupSetImg.setOnClickListener {
                // A store must be selected before the all-devices screen opens; otherwise a toast
                // asks to create one.
                if (ModifyMeshManager.selectMesh == null) {
                    ToastMaker.showMessage(R.string.please_create_store_first_1)
                    return@setOnClickListener
                }
                // productMap is filled only by getGroups, so it stays empty until a query has
                // returned at least one counted node.
                if (productMap.size > 0) {
                    AllDeviceSetActivity.getCallIntent(mContext, productMap)
                } else {
                    ToastMaker.showMessage(R.string.no_device)
                }
            }

            // Same as the settings icon but without the selected-store check.
            allDeviceLayout.setOnClickListener {
                if (productMap.size > 0) {
                    AllDeviceSetActivity.getCallIntent(mContext, productMap)
                } else {
                    ToastMaker.showMessage(R.string.no_device)
                }
            }
        }

    }


    /**
     * 添加图标 是不是管理员店铺
     */
    @SuppressLint("CheckResult")
    private fun addImageIsAdminMesh() {
        // Passes the selected store id, or null when no store is selected, to the heartbeat
        // endpoint. The subscription is not kept, which is why CheckResult is suppressed.
        SmartHttp.appMobilePhoneConnectionStoreHeartBeat(ModifyMeshManager.selectMesh?.id).subscribe(
            {
                // isSuccess false and a thrown error both end at the network-check dialog; only a
                // successful reply reaches the role check.
                if (it.isSuccess) {
                    val roleType = it.data?.roleType
                    // Only role types 1002 and 1003 may add groups; any other value, including a
                    // null data or roleType, shows the no-permission toast.
                    if (roleType == 1002 || roleType == 1003) {
                        // The lazily built dialog instance is reused, so its title, select type,
                        // filter flags and button texts are reset before every show.
                        groupDialog.setTitle(resources.getString(R.string.group))
                        groupDialog.setSelectType(0)
                        groupDialog.setNeedFilter(false, 1, false)
                        groupDialog.setCancelText(resources.getString(R.string.cancel))
                        groupDialog.setConfirmText(resources.getString(R.string.confirm))
                        groupDialog.show()
                    } else {
                        // 显示不是管理员提示
                        ToastMaker.showMessage(R.string.no_permision)
                    }
                    CHLogUtils.saveAPPLog(TAG,"app手机连接店铺心跳成功")
                } else {
                    // 显示连接检测
                    netWorkDetectionDialog.show()
                    CHLogUtils.saveAPPLog(TAG,"app手机连接店铺心跳失败")
                }
            },
            {
                netWorkDetectionDialog.show()
                // The error path also logs the throwable's message, which the isSuccess-false path
                // does not have.
                CHLogUtils.saveAPPLog(TAG,"app手机连接店铺心跳失败：" + it.message)
            }
        )
    }

    /**
     * 添加组
     * @param groupName 组名称
     */
    @SuppressLint("CheckResult")
    private fun createGroupHeartBeat(groupName: String, type: Int) {
        // The progress dialog stays up until the presenter calls addGroupSuccess or addGroupFail.
        progressDialog.showDialog()
        // groupName and type come straight from the GroupDialog confirm callback that initView
        // registers.
        presenter.addMeshGroupSetting(groupName, type)
    }

    /**
     * 按钮菜单点击
     * @param position position
     */
    private fun itemMenuClick(position: Int) {
        // 如果还有设备和模块则不能删除，先删除设备和模块
        val count = BleMeshManagerImpl.mMeshManagerApi?.meshNetwork?.getModels(deviceGroups[position].group)?.size ?: 0
        // A group that still has any bound model cannot be deleted. For example, 2 models gives
        // count 2, so a one-button notice is shown instead.
        if(count > 0) {
            // A fresh HintDialog is built for each blocked attempt, unlike the reused
            // deleteHintDialog.
            HintDialog(mContext).also {
                it.setContent(resources.getString(R.string.delete_store_limit))
                it.setSure(resources.getString(R.string.confirm))
                it.setCancelVisible(false)
                it.show()
            }
        } else {
            // The shared delete dialog is configured and shown, and then gets a new confirm
            // listener on every call, so only the latest position is acted on.
            deleteHintDialog.run {
                setContent(resources.getString(R.string.group_delete_hint))
                setCancel(resources.getString(R.string.cancel))
                setSure(resources.getString(R.string.confirm))
                show()
                setConfirmListener {
                    // The group is looked up by position when confirm is pressed, so it is taken
                    // from whatever deviceGroups holds at that moment.
                    val group = deviceGroups[position].group
                    deleteGroupHeartBeat(group)
                }
            }
        }
    }

    /**
     * item 删除的点击事件
     */
    @SuppressLint("CheckResult")
    private fun itemMenuClickIsAdminMesh(position: Int) {
        // Runs the same heartbeat and role check as addImageIsAdminMesh, then continues to the
        // model-count check in itemMenuClick.
        SmartHttp.appMobilePhoneConnectionStoreHeartBeat(ModifyMeshManager.selectMesh?.id).subscribe(
            {
                if (it.isSuccess) {
                    val roleType = it.data?.roleType
                    // Role types 1002 and 1003 may delete; any other value, including null, shows
                    // the no-permission toast.
                    if (roleType == 1002 || roleType == 1003) {
                        itemMenuClick(position)
                    } else {
                        // 显示无权限提示
                        ToastMaker.showMessage(R.string.no_permision)
                    }
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
                } else {
                    // 显示连接检测
                    netWorkDetectionDialog.show()
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
                }
            },
            {
                netWorkDetectionDialog.show()
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：" + it.message)
            }
        )
    }

    /**
     * 调用删除群组接口
     */
    @SuppressLint("CheckResult")
    private fun deleteGroupHeartBeat(group: Group) {
        // Deletion is fully delegated to the presenter; this fragment shows no progress dialog for
        // it.
        presenter.deleteGroup(group)
    }

    /**
     * 添加组成功
     */
    override fun addGroupSuccess() {
        // On success both the input dialog and the progress dialog close.
        groupDialog.dismiss()
        progressDialog.dismiss()
    }

    /**
     * 添加组失败
     */
    override fun addGroupFail() {
        // On failure only the progress dialog closes, so the group dialog stays open with the
        // user's input.
        progressDialog.dismiss()
    }

    /**
     * 组网络监听操作
     */
    override fun getGroups(network: MeshNetwork?) {
        // Rebuilds all list and count state from the given network; a null network leaves an empty
        // list and an empty productMap.
        groupDialog.dismiss()
        deviceGroups.clear()
        // Shows the node count minus one. For example, 5 nodes display "4" followed by the devices
        // label. With a null network or node list, the text is left unchanged.
        network?.nodes?.size?.run{binding.allDeviceTv.text =  (this - 1).toString() + " " + resources.getString(R.string.str_devices_number)}
        // Replaces the map instead of clearing it, so a map object handed out earlier is not
        // emptied here.
        productMap = HashMap()
        network?.nodes?.forEach { node ->
            CHLogUtils.saveAPPLog(
                TAG,
                "uuid ${node.uuid}"
            )
            // Only nodes whose uuid starts with "DD", ignoring case, are counted per product type;
            // other nodes still count toward the total shown above.
            if (node.uuid.startsWith("DD", true)) {
                // Each branch increments a counter, treating a missing key as 0. For example, two
                // TWO_TONE nodes and one C15_18WWCW node give TWO_TONE = 3.
                when (MeshAppUtils.getDeviceType(node)) {
                    MeshAppUtils.ZmjDeviceType.QIE_XIANG -> {
                        productMap[ProductType.QIE_XIANG] =
                            (productMap[ProductType.QIE_XIANG] ?: 0) + 1
                    }
                    MeshAppUtils.ZmjDeviceType.RGB_CONTROLL, MeshAppUtils.ZmjDeviceType.RGB_CONTROLL_NFC -> {
                        // RGB controller nodes are split by loadType. Values 1 to 5 map to their
                        // own load-type key, and any other value is counted under
                        // RGB_CONTROLL_LOADTYPE_NO.
                        when (node.loadType) {
                            1 -> productMap[ProductType.RGB_CONTROLL_LOADTYPE_1] =
                                (productMap[ProductType.RGB_CONTROLL_LOADTYPE_1] ?: 0) + 1
                            2 -> productMap[ProductType.RGB_CONTROLL_LOADTYPE_2] =
                                (productMap[ProductType.RGB_CONTROLL_LOADTYPE_2] ?: 0) + 1
                            3 -> productMap[ProductType.RGB_CONTROLL_LOADTYPE_3] =
                                (productMap[ProductType.RGB_CONTROLL_LOADTYPE_3] ?: 0) + 1
                            4 -> productMap[ProductType.RGB_CONTROLL_LOADTYPE_4] =
                                (productMap[ProductType.RGB_CONTROLL_LOADTYPE_4] ?: 0) + 1
                            5 -> productMap[ProductType.RGB_CONTROLL_LOADTYPE_5] =
                                (productMap[ProductType.RGB_CONTROLL_LOADTYPE_5] ?: 0) + 1
                            else -> productMap[ProductType.RGB_CONTROLL_LOADTYPE_NO] =
                                (productMap[ProductType.RGB_CONTROLL_LOADTYPE_NO] ?: 0) + 1
                        }
                    }
                    // BULUCE nodes are counted together with load-type-2 RGB controllers, not
                    // under a key of their own.
                    MeshAppUtils.ZmjDeviceType.BULUCE -> {
                        productMap[ProductType.RGB_CONTROLL_LOADTYPE_2] =
                            (productMap[ProductType.RGB_CONTROLL_LOADTYPE_2] ?: 0) + 1
                    }
                    MeshAppUtils.ZmjDeviceType.DAIL -> {
                        productMap[ProductType.DAIL] =
                            (productMap[ProductType.DAIL] ?: 0) + 1
                    }
                    // Three device types fold into TWO_TONE; the two-channel variant is counted
                    // separately below.
                    MeshAppUtils.ZmjDeviceType.TWO_TONE, MeshAppUtils.ZmjDeviceType.C15_18WWCW,MeshAppUtils.ZmjDeviceType.LXX1TW1CHANNEL -> {
                        productMap[ProductType.TWO_TONE] =
                            (productMap[ProductType.TWO_TONE] ?: 0) + 1
                    }
                    MeshAppUtils.ZmjDeviceType.LXX1TW2CHANNEL -> {
                        productMap[ProductType.TWO_TONE_TWO] =
                            (productMap[ProductType.TWO_TONE_TWO] ?: 0) + 1
                    }
                    MeshAppUtils.ZmjDeviceType.YUN_SHU_XIDING -> {
                        productMap[ProductType.TWO_TONE_TWO_YUN_SHU] =
                            (productMap[ProductType.TWO_TONE_TWO_YUN_SHU] ?: 0) + 1
                    }
                    MeshAppUtils.ZmjDeviceType.MONOCHROME -> {
                        productMap[ProductType.MONOCHROME] =
                            (productMap[ProductType.MONOCHROME] ?: 0) + 1
                    }
                    // Each scene panel variant keeps its own counter, so productMap can hold
                    // several panel keys at once.
                    MeshAppUtils.ZmjDeviceType.SCENE_PANEL -> {
                        productMap[ProductType.SCENE_PANEL] =
                            (productMap[ProductType.SCENE_PANEL] ?: 0) + 1
                    }
                    MeshAppUtils.ZmjDeviceType.SCENE_PANEL_1 -> {
                        productMap[ProductType.SCENE_PANEL_1] =
                            (productMap[ProductType.SCENE_PANEL_1] ?: 0) + 1
                    }
                    MeshAppUtils.ZmjDeviceType.SCENE_PANEL_2 -> {
                        productMap[ProductType.SCENE_PANEL_2] =
                            (productMap[ProductType.SCENE_PANEL_2] ?: 0) + 1
                    }
                    MeshAppUtils.ZmjDeviceType.SCENE_PANEL_3 -> {
                        productMap[ProductType.SCENE_PANEL_3] =
                            (productMap[ProductType.SCENE_PANEL_3] ?: 0) + 1
                    }
                    MeshAppUtils.ZmjDeviceType.XUAN_NIU_PANEL -> {
                        productMap[ProductType.XUAN_NIU] =
                            (productMap[ProductType.XUAN_NIU] ?: 0) + 1
                    }
                    MeshAppUtils.ZmjDeviceType.XUAN_NIU_BASE_PANEL -> {
                        productMap[ProductType.XUAN_NIU_BASE] =
                            (productMap[ProductType.XUAN_NIU_BASE] ?: 0) + 1
                    }
                    MeshAppUtils.ZmjDeviceType.LINGHUO_PANEL -> {
                        productMap[ProductType.LING_HUO_PANEL] =
                            (productMap[ProductType.LING_HUO_PANEL] ?: 0) + 1
                    }
                    MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_1 -> {
                        productMap[ProductType.SINGLE_FIRE_1] =
                            (productMap[ProductType.SINGLE_FIRE_1] ?: 0) + 1
                    }
                    MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_2 -> {
                        productMap[ProductType.SINGLE_FIRE_2] =
                            (productMap[ProductType.SINGLE_FIRE_2] ?: 0) + 1
                    }
                    MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_3 -> {
                        productMap[ProductType.SINGLE_FIRE_3] =
                            (productMap[ProductType.SINGLE_FIRE_3] ?: 0) + 1
                    }
                    // These many device types are all counted as DUAL_TEMPERATURE, which the
                    // row-tap handler routes to LightSettingActivity.
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_META_UNI_NO_CAMERA,
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_META_UNI_1_CAMERA,
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_META_UNI_2_CAMERA,
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_AURA_NO_CAMERA,
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_AURA_UNI_1_CAMERA,
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_LUKA_UNI_1_CAMERA,
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_1_CAMERA,
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_2_CAMERA,
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_KANO_UNI_NO_CAMERA,
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_LUNA_WWCW_NO_CAMERA,
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_NO_CAMERA,
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_HALO_META_UNI_2_CAMERA,
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_1_CAMERA,
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_PENDANT_META_UNI_NO_CAMERA,
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_2_CAMERA,
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_ELEPHANT_UNI_NO_CAMERA,
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_DOUBLE,
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_FEI_LONG_UNI_NO_CAMERA,
                    MeshAppUtils.ZmjDeviceType.JIA_JING_DOUBLE,
                    MeshAppUtils.ZmjDeviceType.CI_XI -> {
                        productMap[ProductType.DUAL_TEMPERATURE] =
                            (productMap[ProductType.DUAL_TEMPERATURE] ?: 0) + 1
                    }
                    // The warm-white Luna variant has its own key, unlike the Luna warm/cool
                    // variant counted as DUAL_TEMPERATURE above.
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA-> {
                        productMap[ProductType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA] =
                            (productMap[ProductType.ZMJ_DEVICE_LUNA_WW_NO_CAMERA] ?: 0) + 1
                    }
                    // The old and new shelf light types share one counter.
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT, MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_SHELF_LIGHT_NEW ->{
                        productMap[ProductType.ZMJ_DEVICE_SHELF_LIGHT] =
                            (productMap[ProductType.ZMJ_DEVICE_SHELF_LIGHT] ?: 0) + 1

                    }
                    // Six single-tone device types are counted together as
                    // ZMJ_DEVICE_WALL_LIGHT_WW.
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_HALO_NO_CAMERA_WW,
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_WU_JING_DENG_SINGLE,
                    MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_BIAN_SE_LONG_NO_CAMERA_WW,
                    MeshAppUtils.ZmjDeviceType.LXX1CHANNEL,
                    MeshAppUtils.ZmjDeviceType.C15_20WW,
                    MeshAppUtils.ZmjDeviceType.JIA_JING_SINGLE ->{
                        productMap[ProductType.ZMJ_DEVICE_WALL_LIGHT_WW] =
                            (productMap[ProductType.ZMJ_DEVICE_WALL_LIGHT_WW] ?: 0) + 1

                    }
                    MeshAppUtils.ZmjDeviceType.SMART_CURTAIN->{
                        productMap[ProductType.SMART_CURTAIN] =
                            (productMap[ProductType.SMART_CURTAIN] ?: 0) + 1
                    }
                    MeshAppUtils.ZmjDeviceType.SMART_SOCKET->{
                        productMap[ProductType.SMART_SOCKET] =
                            (productMap[ProductType.SMART_SOCKET] ?: 0) + 1
                    }
                    MeshAppUtils.ZmjDeviceType.HUAN_CAI_CONTROLLER->{
                        productMap[ProductType.HUAN_CAI] =
                            (productMap[ProductType.HUAN_CAI] ?: 0) + 1
                    }
                    MeshAppUtils.ZmjDeviceType.AIR_CONDITION->{
                        productMap[ProductType.AIR_CONDITION] =
                            (productMap[ProductType.AIR_CONDITION] ?: 0) + 1
                    }
                    else -> {
                        // Any device type not matched above is counted as LAMP, so every node with
                        // a "DD" prefix lands in exactly one counter.
                        productMap[ProductType.LAMP] = (productMap[ProductType.LAMP] ?: 0) + 1
                    }
                }
            }
        }
        // Logs each product type with its count after the scan, one entry per key present.
        productMap.forEach { (t, u) ->
            CHLogUtils.saveAPPLog(
                TAG,
                "设备类型 $t 设备数 $u"
            )
        }
        // Wraps every group of the network in a DeviceGroup, in the order the network lists them.
        network?.groups?.forEach {
            val deviceGroup = DeviceGroup(it)
            deviceGroups.add(deviceGroup)
        }
        // A full refresh is used because both the list contents and the device-count text may have
        // changed.
        groupsAdapter.notifyDataSetChanged()
    }

    /**
     * Registers the confirm callback on the shared group dialog; it has to be set before the
     * dialog is first shown for a confirm to create a group.
     */
    override fun initView() {
        groupsAdapter.notifyDataSetChanged()
        groupDialog.setGroupDataListener(object : GroupDialog.GroupDataListener {
            override fun confirm(groupName: String, type: Int) {
                createGroupHeartBeat(groupName,type)
            }
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container, since the returned root is attached by the
        // fragment machinery.
        _binding = FragmentGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * With show/hide navigation onResume does not run again, so becoming visible triggers a fresh
     * group query.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            presenter.queryGroupsData()
        }
    }

    /**
     * Queries groups each time the fragment resumes; results arrive through getGroups.
     */
    override fun onResume() {
        super.onResume()
        presenter.queryGroupsData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not held; the binding getter
        // throws until the next onCreateView.
        _binding = null
    }

    /**
     * requireContext throws when the fragment is detached; the lazily built dialogs keep the
     * context they got when first used.
     */
    override val mContext: Context get() = requireContext()


    override fun onDestroy() {
        super.onDestroy()
    }

}
