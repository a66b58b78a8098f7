package com.quavoto.smartlight.home.ui

import com.quavoto.smartlight.R
import com.quavoto.smartlight.device.ui.ActivityClickListener
import com.quavoto.smartlight.device.ui.MultiActionListener3
import com.quavoto.smartlight.home.mvp.presenter.DevicesPresenter
import com.quavoto.smartlight.home.mvp.view.DevicesView

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavoto.lightblesdk.Constant.DeviceType
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.lightblesdk.util.Utils
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseFragmentWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.FragmentDeviceBinding
import com.quavoto.smartlight.divider.GridSpaceItemDecoration
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.widgets.popWindow.DeviceMenuItemBean
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DevicesFragment : BaseFragmentWithPresenter<DevicesPresenter, DevicesView>(), DevicesView {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentDeviceBinding? = null
    private var groupPosition: Int = 0
    internal var isRefreshing: Boolean = false
    private var isScrolling: Boolean = false
    var meshUUID: String? = null
    private var needReQuery: Boolean = false
    var optionType: Int = 0
    var previousTime: Long = 0L
    var selectNode: ProvisionedMeshNode? = null
    var storePosition: Int = 0

    override val layoutId: Int

    private var deviceType: DeviceType
    private val handler: Handler
    internal val scannerHandler: Handler
    private val noReplayHandler: Handler
    private val connectTimeOutHandler: Handler
    internal val deviceUiRefreshHandler: Handler
    private val groupList: MutableList<DeviceMenuItemBean>
    var storeName: String
    private var groupName: String
    /**
     * Holds one unique key per device found during the mesh connect scan.
     */
    internal var tempScanResult: MutableSet<String>

    override val mContext: Context
        get() = requireContext()

    /**
     * The result is applied to whichever store index is current in storePosition.
     */
    override fun getSingleMeshInfo(appQueryMallInformationResult: AppManagementDevice.AppQueryMallInformationResult) {
        setSelectStore(storePosition, appQueryMallInformationResult)
    }

    override fun initData() {
        with(binding) {
            // Inside with(binding), this is the binding, passed alongside the fragment.
            confirmBtn.setOnClickListener(DevicesFragmentBindingClickListener(this, this@DevicesFragment))
            heartBeat()
            // Only the first branch whose type equals "App" applies. The chosen branch only shows
            // or hides radio buttons; each keeps its layout default unless a branch sets it.
            if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.ONE.type)
                || "App".equals(
                    com.quavoto.smartlight.constant.DeviceType.NINE.type)
            ) {
                rbDeskLamp.visibility = View.GONE
                rbLineLamp.visibility = View.GONE
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.VISIBLE
                rbCurtain.visibility =
                    View.VISIBLE
                rbAirCondition.visibility =
                    View.VISIBLE
                rbSmartSocket.visibility =
                    View.VISIBLE
                rbMusic.visibility = View.VISIBLE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.TWO.type)
            ) {
                rbPanel.visibility = View.VISIBLE
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.VISIBLE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.THREE.type)
            ) {
                rbPanel.visibility = View.VISIBLE
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.GONE
                rbRelay.visibility = View.VISIBLE
                rbSceneRecognition.visibility = View.GONE
                rbPassengerFlowStatistic.visibility = View.GONE
                rbHotMap.visibility = View.GONE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.TEN.type)
            ) {
                rbPanel.visibility = View.VISIBLE
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.VISIBLE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.SIX.type)
            ) {
                // Removing and re-adding at index 1 moves this button to the second slot in the
                // radio group.
                radioGroup.removeView(rbPassengerFlowStatistic)
                radioGroup.addView(rbPassengerFlowStatistic, 1)
                rbPanel.visibility = View.VISIBLE
                rbLamp.setText(getString(R.string.spotlight_1))
                rbRelay.setText(getString(R.string.relay_1))
                rbPassengerFlowStatistic.visibility =
                    View.VISIBLE
                rbPassengerFlowStatistic.setText(getString(R.string.passenger_flow_statistic_1))
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.GONE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.FOUR.type)
            ) {
                rbMattress.visibility = View.GONE
                rbSceneRecognition.visibility = View.GONE
                rbPassengerFlowStatistic.visibility =
                    View.VISIBLE
                rbHotMap.visibility = View.VISIBLE
                rbSensor.visibility =
                    View.GONE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.FIVE.type)
            ) {
                rbController.visibility = View.GONE
                rbPanel.visibility = View.GONE
                rbMattress.visibility = View.GONE
                rbSceneRecognition.visibility = View.GONE
                rbPassengerFlowStatistic.visibility = View.GONE
                rbHotMap.visibility = View.GONE
                rbRelay.visibility = View.GONE
                rbSensor.visibility =
                    View.GONE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.SEVEN.type)
            ) {
                rbController.visibility = View.GONE
                rbPanel.visibility = View.GONE
                rbMattress.visibility = View.GONE
                rbSceneRecognition.visibility = View.GONE
                rbPassengerFlowStatistic.visibility = View.GONE
                rbHotMap.visibility = View.GONE
                rbRelay.visibility = View.GONE
                rbSensor.visibility =
                    View.GONE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.ELEVEN.type)
            ) {
                rbController.visibility = View.GONE
                rbPanel.visibility = View.GONE
                rbMattress.visibility = View.GONE
                rbSceneRecognition.visibility = View.GONE
                rbPassengerFlowStatistic.visibility = View.GONE
                rbHotMap.visibility = View.GONE
                rbRelay.visibility = View.GONE
                rbSensor.visibility =
                    View.GONE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.TWELVE.type)
            ) {
                rbPanel.visibility = View.VISIBLE
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.VISIBLE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.THIRTEEN.type)
            ) {
                rbPanel.visibility = View.VISIBLE
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.VISIBLE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.FOURTEEN.type)
            ) {
                rbPanel.visibility = View.VISIBLE
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.VISIBLE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.FIFTEEN.type)
            ) {
                rbPanel.visibility = View.VISIBLE
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.VISIBLE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.SIXTEEN.type)
            ) {
                rbPanel.visibility = View.GONE
                rbMattress.visibility = View.GONE
                rbSensor.visibility = View.GONE
                rbController.visibility = View.GONE
                rbSceneRecognition.visibility = View.GONE
                rbPassengerFlowStatistic.visibility = View.GONE
                rbHotMap.visibility = View.GONE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.EIGHT.type)
            ) {
                rbPanel.visibility = View.VISIBLE
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.GONE
                rbSceneRecognition.visibility = View.GONE
                rbPassengerFlowStatistic.visibility = View.GONE
                rbHotMap.visibility = View.GONE
                rbRelay.visibility = View.GONE
                rbCurtain.visibility = View.GONE
            } else if ("App".equals(
                    com.quavoto.smartlight.constant.DeviceType.SEVENTEEN.type)
            ) {
                rbPanel.visibility = View.VISIBLE
                rbMattress.visibility = View.GONE
                rbSensor.visibility =
                    View.VISIBLE
            } else {
                rbPanel.visibility = View.GONE
                rbMattress.visibility = View.GONE
                rbSceneRecognition.visibility = View.GONE
                rbPassengerFlowStatistic.visibility = View.GONE
                rbHotMap.visibility = View.GONE
                rbRelay.visibility = View.GONE
                rbSensor.visibility = View.GONE
                rbCurtain.visibility = View.GONE
                rbAirCondition.visibility = View.GONE
            }
            // Checking a device category radio button is handled by the shared listener with mode
            // 0.
            radioGroup.setOnCheckedChangeListener(PresenterRadioCheckedListener(this@DevicesFragment, 0))
            val meshManager = BleMeshManagerImpl
            // Both callbacks are registered on the shared mesh manager, so they outlive a single
            // view and must be removed when this fragment goes away.
            meshManager.getMeshConnectCallBack().add(connectCallBack)
            meshManager.getMeshProvisioningCallBack().add(provisioningStatusCallbacks)
            searchTv.setOnClickListener (DevicesFragmentClickListener(this@DevicesFragment, 0))
            addDeviceBtn.setOnClickListener(DevicesFragmentActionListener(this@DevicesFragment, 2))
            addImage.setOnClickListener(MultiTargetClickListener(1, this@DevicesFragment))
            ivSort.setOnClickListener(DevicesFragmentClickListener(this@DevicesFragment, 1))
            meshNameTv.setOnClickListener(DevicesFragmentBindingClickListener(this@DevicesFragment, binding))
            groupTv.setOnClickListener(
                ActivityClickListener(
                    12,
                    this@DevicesFragment, binding
                )
            )
            swipeRefreshLayout.setOnRefreshListener(DevicesPopWindowListener(this@DevicesFragment, binding))
            // Marked as refreshing before the sort type query and the delayed runnable start, so
            // those paths can tell a refresh is in progress.
            isRefreshing = true
            presenter.querySortType()
            // Runs 50 ms later on handler; onDestroy clears it if it has not run yet.
            handler.postDelayed(
                DevicesFragmentRunnable(
                    this@DevicesFragment, 1
                ),
                50
            )
            getStorePopupWindow().setMenuItemClickListener(MultiActionListener3(3, this@DevicesFragment, binding))
            getGroupPopupWindow().setMenuItemClickListener(DevicesPopWindowListener(this@DevicesFragment, binding))
            // isScrolling is true while the list is dragged or settling and false only once it is
            // idle.
            deviceRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> isScrolling = false
                        RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> isScrolling =
                            true
                    }
                }
            })
        }
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        with(binding) {
            tvTip.visibility = View.GONE
            testLi.visibility = View.GONE
            // EventBus throws if the same subscriber is registered twice, and initView can run
            // again for the same instance while it stays registered until onDestroy.
            if (!EventBus.getDefault().isRegistered(this@DevicesFragment)) {
                EventBus.getDefault().register(this@DevicesFragment)
            }
            // A middle ellipsis keeps both the start and the end of long mesh and group names
            // visible.
            meshNameTv.ellipsize = TextUtils.TruncateAt.MIDDLE
            groupTv.ellipsize = TextUtils.TruncateAt.MIDDLE
            // Two-column grid of devices.
            val gridLayoutManager = GridLayoutManager(this@DevicesFragment.context, 2)
            deviceRecyclerView.adapter = getDeviceAdapter()
            // 15 dp of spacing between items, converted to pixels for the screen density.
            deviceRecyclerView.addItemDecoration(GridSpaceItemDecoration(ScreenUtils.dp2px(context, 15),
                false).setNoShowSpace(0,0))
            deviceRecyclerView.layoutManager = gridLayoutManager
            getDeviceAdapter().setOnItemChildClickListener(DevicesFragmentListener(this@DevicesFragment))
            getDeviceAdapter().setOnItemClickListener(DevicesFragmentItemListener(this@DevicesFragment))
            getDeviceAdapter().setOnItemLongClickListener(DevicesFragmentListener(this@DevicesFragment))
            // Android 12+ asks for the Bluetooth runtime permissions, older versions for location
            if (Build.VERSION.SDK_INT >= 31) {
                getRxPermissions().b(
                    "android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_CONNECT"
                ).b(ResponseConsumer({ granted ->
                    if (granted) {
                        // Reconnects only when every requested permission was granted.
                        this@DevicesFragment.reConnectDevice()
                    }
                }, 6), DeleteErrorConsumer(DevicesFragmentInitView5, 9))
                // Returns so API 31 and above never reach the location permission request below.
                return
            }
            getRxPermissions().b("android.permission.ACCESS_FINE_LOCATION",
                                        "android.permission.ACCESS_COARSE_LOCATION")
                .b(HeartBeatErrorConsumer({ granted ->
                    if (granted) {
                        // Same rule as above: reconnect only when granted.
                        this@DevicesFragment.reConnectDevice()
                    }
                }, 7),
                    ResponseConsumer(DevicesFragmentInitView7, 7))
        }
    }

    override fun locationRequest() {
        getLocationDialog().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After returning from request 2002 with location still off, the dialog is shown again.
        // The text is the app name in quotes, a space, then the "location switch not open"
        // message.
        if (requestCode == 2002) {
            if (!BleHelper.isLocationOpen(mContext)) {
                val stringBuilder = StringBuilder()
                stringBuilder.append("\"")
                stringBuilder.append(resources.getString(R.string.app_name))
                stringBuilder.append("\"")
                stringBuilder.append(" ")
                stringBuilder.append(resources.getString(R.string.str_location_switch_not_open))
                getLocationDialog().setContent(stringBuilder.toString())
                getLocationDialog().setButtonText(resources.getString(R.string.confirm))
                getLocationDialog().show()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddDeviceSuccess(bindNodeSuccess: EventBusSdkBean.BindNodeSuccess) {
        CHLogUtils.saveAPPLog(TAG, "添加设备成功")
        // For a lamp the current group selection is kept and only its name recorded; for any other
        // type the group filter is reset to the first entry.
        when (deviceType) {
            DeviceType.LAMP -> groupName = binding.groupTv.text.toString()
            else ->  {
                binding.groupTv.text = getString(R.string.all_device)
                groupName = binding.groupTv.text.toString()
                for (item in groupList) {
                    item.isSelected = false
                }
                groupPosition = 0
                // Assumes groupList has at least one item; on an empty list this throws.
                groupList[0].isSelected = true
                getGroupPopupWindow().initData(groupList)
            }
        }
        BleMeshManagerImpl.setSelectedMeshNode(bindNodeSuccess.provisionedMeshNode)
        // Re-queries only when asked to and the fragment is visible. Pending no-reply callbacks
        // are dropped first so they cannot fire against the new query.
        if (needReQuery && isVisible) {
            noReplayHandler.removeCallbacksAndMessages(null)
            presenter.queryAllConfig(bindNodeSuccess.provisionedMeshNode)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectScanDevice(connectScanDevice: EventBusSdkBean.ConnectScanDevice) {
        // The !! throws if getDeviceUnique returns null. Being a set, repeated sightings of one
        // device count once, so size is the number of distinct devices found.
        this.tempScanResult.add(Utils.getDeviceUnique(connectScanDevice.device.scanResult)!!)
        CHLogUtils.saveAPPLog(TAG, "mesh连接发现 count=${this.tempScanResult.size}")
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentDeviceBinding.inflate(layoutInflater, viewGroup, false)
        return binding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteStore(deleteStore: EventAppBean.DeleteStore) {
        // If the current store was deleted, its name is cleared and storeName is read back from
        // the emptied view. The mesh list is reloaded in every case.
        if (deleteStore.storeName == storeName) {
            binding.meshNameTv.text = ""
            storeName = binding.meshNameTv.text.toString()
        }
        presenter.getAllMesh()
    }

    /**
     * Unregisters first so no main-thread event reaches a destroyed fragment, then drops every
     * runnable still queued on the five handlers so none runs afterwards.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        handler.removeCallbacksAndMessages(null)
        deviceUiRefreshHandler.removeCallbacksAndMessages(null)
        scannerHandler.removeCallbacksAndMessages(null)
        noReplayHandler.removeCallbacksAndMessages(null)
        connectTimeOutHandler.removeCallbacksAndMessages(null)
        // The provisioning callback was added to the shared BleMeshManagerImpl in initData;
        // removing it stops the manager calling back into this fragment.
        BleMeshManagerImpl.getMeshProvisioningCallBack().remove(provisioningStatusCallbacks)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView so the fragment holds no views once they are torn
        // down; it is set again only in onCreateView.
        _binding = null
    }

    override fun onDeviceReady(device: BluetoothDevice) {
    }

}
