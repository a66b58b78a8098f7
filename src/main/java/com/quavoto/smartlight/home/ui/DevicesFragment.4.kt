/*
 * Wires the device screen's top bar, pull-to-refresh and the store and group pop-up menus, and
 * builds the group list those menus show. A store switch restarts a 3000 ms connection timeout,
 * resets the group filter to all devices and asks the presenter for that one mesh. A group switch
 * only re-filters devices already loaded and pushes them to the adapter. Opening either menu
 * highlights its own tab and dims the other, and the menu's dismiss listener puts both tabs back
 * to the same neutral look.
 */
package com.quavoto.smartlight.home.ui

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.widget.PopupWindow
import com.quavoto.lightblesdk.bean.ExtendedBluetoothDevice
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.scan.ScanManager
import com.quavoto.lightblesdk.util.MMKVUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.base.view.BaseFragmentWithPresenter
import com.quavoto.smartlight.databinding.FragmentDeviceBinding
import com.quavoto.smartlight.home.bean.DeviceOnLineBean
import com.quavoto.smartlight.home.mvp.presenter.DevicesPresenter
import com.quavoto.smartlight.home.mvp.view.DevicesView
import com.quavoto.smartlight.utils.NetworkUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.DeviceMenuItemBean
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.MeshManagerApi
import no.nordicsemi.android.mesh.MeshNetwork

// This file holds part of the DevicesFragment class: the click and dismiss handlers of the
// store, group and sort menus, the refresh actions, and the setup of the group list.
// Members declared in other parts and used here:
// private fun changeDeviceLayout()
// val binding: FragmentDeviceBinding
// private val deviceAdapter: DeviceAdapter
// private val groupPopupWindow: DevicePopWindow
// private val sortDialog: SortDialog
// private val storePopupWindow: DevicePopWindow
// private fun invalidateDeviceFilterCache()
// private fun scheduleDeviceUiRefresh(refreshAdapter: Boolean)
// fun startSwipeRefreshTimeout(timeoutMillis: Long), with a default value
// private fun turnToAddDevice()
// fun changeDeviceData()
// val mContext: Context
class DevicesFragment : BaseFragmentWithPresenter<DevicesPresenter, DevicesView>(), DevicesView {

    /**
     * Entries for the group pop-up menu; initGroupData rebuilds it, and the group callback treats
     * groupPosition as an index into it.
     */
    private val groupList: MutableList<DeviceMenuItemBean> = ArrayList()//小组数据集合
    /**
     * Stores shown in the store menu; the store-switch callback reads the id at storePosition from
     * it without a bounds check.
     */
    private val storeList: MutableList<DeviceMenuItemBean> = ArrayList()
    /**
     * Pull-to-refresh drops every pending callback and message on this handler before reloading.
     */
    private val handler = Handler(Looper.getMainLooper())//用于下拉刷新的Handler
    internal var isRefreshing = false//控制下拉刷新多次点击,连接时停止使用下拉刷新
    private var mIsSortByName = false//用于记录当前排序模式  名称true 百合码false
    /**
     * Set to true on every store switch.
     */
    private var updatePhoneUUID = false
    private var storePosition = 0
    private var meshUUID: String? = null
    private var isScrolling = false
    /**
     * Delay in milliseconds before connectTimeOut runs after a store switch.
     */
    private val ConnectOutTime = 3000L
    private var groupPosition = 0

    /**
     * Must be assigned before the first pull-to-refresh, which clears it.
     */
    internal lateinit var tempScanResult: MutableSet<String>
    private  var groupName:String?=null
    internal val recentScanDeviceCache = HashMap<String, ExtendedBluetoothDevice>()

    /**
     * Kept apart from handler so that a store switch can cancel only pending timeouts with
     * removeCallbacksAndMessages(null).
     */
    private val connectTimeOutHandler = Handler(Looper.getMainLooper())
    /**
     * Must be set before any store switch, which posts it.
     */
    private lateinit var connectTimeOut: Runnable

    /**
     * Pull-to-refresh sets this back to 2.
     */
    private var forceRefreshSelectModel = 2
    /**
     * The same list instance goes to deviceAdapter.asyncUpdate after a group switch.
     */
    private val changedeviceNodes: MutableList<DeviceOnLineBean> = ArrayList()




    /**
     * 设置添加设备、排序、门店和小组菜单以及下拉刷新的监听
     */
    override fun initData(): Unit = with(binding) {
        addDeviceTv.setOnClickListener { turnToAddDevice() }

        sortTv.setOnClickListener {
            // The dialog opens with the current mode preselected, and a new confirm listener
            // replaces the old one on each tap.
            sortDialog.setSortType(mIsSortByName)
            //是否进行排序
            sortDialog.setConfirmListener {
                // When the confirmed mode equals the current one, nothing is sent to the presenter
                // and no refresh is scheduled.
                if (mIsSortByName == it) {
                    //没有改变
                } else {
                    mIsSortByName = it
                    presenter.updateSortType(mIsSortByName)
                    // The filtered list depends on sort order, so the cache is cleared before the
                    // adapter refresh is queued.
                    invalidateDeviceFilterCache()
                    scheduleDeviceUiRefresh(refreshAdapter = true)
                }
            }
            sortDialog.show()
        }
        meshNameTv.setOnClickListener {
            //展开门店列表
            if (!NetworkUtils.isConnected(mContext)) {
                ToastMaker.showMessage(R.string.network_not_connected)
                return@setOnClickListener
            }
            // An empty store list means the tap changes nothing, even while online.
            if (storeList.isNotEmpty()) {
                storePopupWindow.showMenu(meshNameTv)
                // The store tab turns bold and dark while the group tab goes grey and regular,
                // which shows which menu is open.
                meshNameTv.setTextColor(resources.getColor(R.color.color_202020))
                meshNameTv.setTypeface(null, Typeface.BOLD)
                groupTv.setTextColor(resources.getColor(R.color.color_999999))
                groupTv.setTypeface(null, Typeface.NORMAL)

                // Bounds come from the drawable's minimum size because setCompoundDrawables,
                // unlike the intrinsic-bounds variant, draws nothing without bounds.
                var drawable = resources.getDrawable(R.drawable.ic_up)
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth,
                    drawable.minimumHeight
                )
                meshNameTv.setCompoundDrawables(null, null, drawable, null)
                drawable = resources.getDrawable(R.drawable.ic_down_new_grey)
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth,
                    drawable.minimumHeight
                )
                groupTv.setCompoundDrawables(null, null, drawable, null)
                //消失监听
                storePopupWindow.setOnDismissListener {
                    meshNameTv.setTextColor(resources.getColor(R.color.color_text_one))
                    groupTv.setTextColor(resources.getColor(R.color.color_text_one))
                    meshNameTv.setTypeface(null, Typeface.NORMAL)
                    groupTv.setTypeface(null, Typeface.NORMAL)

                    // The same drawable instance is set on both tabs.
                    val drawable = resources.getDrawable(R.drawable.ic_down_new)
                    drawable.setBounds(
                        0,
                        0,
                        drawable.minimumWidth,
                        drawable.minimumHeight
                    )
                    meshNameTv.setCompoundDrawables(null, null, drawable, null)
                    groupTv.setCompoundDrawables(null, null, drawable, null)
                }
            }
        }
        //选择当前小组
        groupTv.setOnClickListener {
            // Unlike the store tab, this tab does no network check before opening.
            if (groupList.isNotEmpty()) {
                groupPopupWindow.showMenu(groupTv)
                groupTv.setTextColor(resources.getColor(R.color.color_202020))
                groupTv.setTypeface(null, Typeface.BOLD)
                meshNameTv.setTextColor(resources.getColor(R.color.color_999999))
                meshNameTv.setTypeface(null, Typeface.NORMAL)

                var drawable = resources.getDrawable(R.drawable.ic_up)
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth,
                    drawable.minimumHeight
                )
                groupTv.setCompoundDrawables(null, null, drawable, null)
                drawable = resources.getDrawable(R.drawable.ic_down_new_grey)
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth,
                    drawable.minimumHeight
                )
                meshNameTv.setCompoundDrawables(null, null, drawable, null)
                //消失监听
                groupPopupWindow.onDismissListener =
                    PopupWindow.OnDismissListener {
                        meshNameTv.setTextColor(resources.getColor(R.color.color_text_one))
                        groupTv.setTextColor(resources.getColor(R.color.color_text_one))
                        meshNameTv.setTypeface(null, Typeface.NORMAL)
                        groupTv.setTypeface(null, Typeface.NORMAL)

                        val drawable =
                            resources.getDrawable(R.drawable.ic_down_new)
                        drawable.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                        meshNameTv.setCompoundDrawables(null, null, drawable, null)
                        groupTv.setCompoundDrawables(null, null, drawable, null)
                    }
            }
        }
        //下拉刷新
        refreshView.setOnRefreshListener {
            // Qualified with the fragment, so this sets the fragment's flag and not a property on
            // the binding receiver.
            this@DevicesFragment.isRefreshing = true
            // The stored user UUID is emptied before getAllMesh reloads the store data.
            MMKVUtils.put(ConstantModel.MESH_USER_UUID_NEW, "")
            // Both scan collections are emptied and scanning stopped, so results from the previous
            // scan are not mixed into the reload.
            tempScanResult.clear()
            recentScanDeviceCache.clear()
            ScanManager.stopScan(0)
            handler.removeCallbacksAndMessages(null)
            forceRefreshSelectModel = 2
            presenter.getAllMesh()
            // Runs with its default timeout, so the spinner has a time limit even if getAllMesh
            // never returns.
            startSwipeRefreshTimeout()
            binding.showTv.text = "序列号: ${MMKVUtils.get(meshUUID, 0)}"
        }
        // The store menu can ask for a full reload through this callback without going through
        // pull-to-refresh.
        storePopupWindow.addIntData {
            //重新请求所有网络数据
            presenter.getAllMesh()
        }
        storePopupWindow.setUpdateData {
            //切换门店,重新开始连接超时计时
            isRefreshing = true
            ScanManager.stopScan(0)
            // Cancelling first keeps only one timeout pending; two switches 1000 ms apart leave a
            // single run 3000 ms after the second.
            connectTimeOutHandler.removeCallbacksAndMessages(null)
            connectTimeOutHandler.postDelayed(connectTimeOut, ConnectOutTime)

            // A new store may not have the old groups, so the filter falls back to all devices at
            // position 0.
            groupTv.text = getString(R.string.all_device)
            groupName = groupTv.text.toString()
            groupPosition = 0

            this@DevicesFragment.storePosition = it
            updatePhoneUUID = true
            // storePosition is stored before the request, so it still names this store when the
            // result comes back.
            presenter.getSingleMesh(storeList[storePosition].id)
        }
        //切换小组更新
        groupPopupWindow.setUpdateData {
            // Every entry is cleared first, so at most one entry ends up selected.
            for (i in groupList.indices) {
                groupList[i].isSelected = false
            }
            // The popup index maps straight onto groupList; with two mesh groups, index 3 is the
            // second of them, since 0 and 1 are the fixed entries.
            if ( it in 0 until  groupList.size) {
                groupTv.text = groupList[it].menu
                groupPosition = it
                groupName = groupTv.text.toString()
                groupList[it].isSelected = true
                // The popup gets the list again so that its highlight follows the new isSelected
                // flags.
                groupPopupWindow.initData(groupList)
                // Only loaded devices are re-filtered here; nothing is sent to the presenter and
                // no scan is started.
                changeDeviceData()
                deviceAdapter.asyncUpdate(changedeviceNodes, isScrolling)
                changeDeviceLayout()
            }
        }

    }


    /**
     * Rebuilds the group menu from the current mesh network and keeps the chosen group when its
     * position still exists in the new list.
     */
    private fun initGroupData() {
        val binding = this.binding
        groupList.clear()
        //存入所有设备
        groupList.add(
            DeviceMenuItemBean(
                getString(R.string.all_device),
                -2, false
            )
        )
        groupList.add(
            DeviceMenuItemBean(
                getString(R.string.no_group),
                -1, false
            )
        )

        // With no mesh manager or network, the list holds only the two fixed entries.
        val mMeshManagerApi: MeshManagerApi? = BleMeshManagerImpl.mMeshManagerApi
        val meshNetwork: MeshNetwork? = mMeshManagerApi?.meshNetwork
        meshNetwork?.let { network ->
            //小组
            val groups: List<Group>? = network.groups
            groups?.forEach { group ->
                if (group.groupType < 2) {
                    groupList.add(
                        DeviceMenuItemBean(
                            group.name,
                            group.address, false
                        )
                    )
                }

            }
        }
        // Entries 0 and 1 always exist, so the position 0 set on a store switch always lands on
        // the all-devices entry. A groupPosition past the end of the rebuilt list falls back to 0.
        if (groupPosition !in groupList.indices) {
            groupPosition = 0
        }
        groupList[groupPosition]?.isSelected = true
        // The tab label and groupName are taken from the entry kept selected.
        binding.groupTv.text = groupList[groupPosition].menu
        groupName = binding.groupTv.text.toString()

    }

}
