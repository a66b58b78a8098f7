/*
 * Searches the cached mesh nodes by name and opens the chosen device's detail screen. The node
 * list passed to getDevices is kept in allDevices; each text change filters it into filterDevice
 * for the result adapter, and an empty query shows the saved keyword history instead. Tapping a
 * result stores its name, selects the node, then either opens the RK detail screen at once or
 * queries switch status and waits for a SwitchStatus event, with a 3-second handler timeout as
 * fallback. awaitingSwitchStatus links tap, event and timeout so only a pending tap navigates.
 */
package com.quavoto.smartlight.search.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivitySearchBinding
import com.quavoto.smartlight.db.SearchHistoryImpl
import com.quavoto.smartlight.device.ui.DeviceDetailActivity
import com.quavoto.smartlight.device.ui.RKDeviceDetailActivity
import com.quavoto.smartlight.device.ui.RelayDetailActivity
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.search.adapter.SearchAdapter
import com.quavoto.smartlight.search.mvp.presenter.SearchPresenter
import com.quavoto.smartlight.search.mvp.view.SearchView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.MeshAppUtils.ZmjDeviceType
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.CustomerSearchView
import com.quavoto.smartlight.widgets.search.TagAdapter

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchActivity : BaseActivityWithPresenter<SearchPresenter, SearchView>(), SearchView {

    companion object {

        fun getIntentCall(context: Context) {
            val intent = Intent(context, SearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val binding: ActivitySearchBinding by lazy {
        ActivitySearchBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Shared by reference with the TagAdapter created in initView, so it is refilled in place
     * rather than reassigned.
     */
    private val recordList: MutableList<String> = mutableListOf()
    private var mRecordsAdapter: TagAdapter? = null


    /**
     * 设备缓存里的全部设备
     */
    var allDevices: MutableList<ProvisionedMeshNode> = mutableListOf()

    /**
     * 过滤后的数据
     */
    var filterDevice: MutableList<ProvisionedMeshNode> = mutableListOf()

    /**
     * 过滤后的数据显示的adapter
     */
    private val searchAdapter: SearchAdapter by lazy {
        // Built with the filterDevice list object itself, which is why searchText clears and
        // refills that list instead of replacing it.
        SearchAdapter(
            filterDevice
        )
    }

    private val handler = BaseActivity.MyHandler(this)
    private val cmdTimeOut = 3000L   //命令超时
    /**
     * Set once a status query is sent for a tapped result; cleared by either the reply handler or
     * the timeout, whichever runs first.
     */
    private var awaitingSwitchStatus = false //点击搜索结果后等待开关状态回复再跳转详情页

    /**
     * Reloads the stored keywords into recordList in the order queryAllData returns them; if the
     * tag adapter has not been created yet, the safe call skips the notify.
     */
    private fun getHistorySearchData() {
        val queryAllData = SearchHistoryImpl.queryAllData()
        val records = mutableListOf<String>()
        queryAllData?.forEach {
            records.add(it.keyword)
        }
        recordList.clear()
        recordList.addAll(records)
        mRecordsAdapter?.notifyDataChanged()
    }

    override val createPresenter: () -> SearchPresenter = { SearchPresenter(this) }


    override fun getDevices(devices: MutableList<ProvisionedMeshNode>) {
        allDevices.clear()
        allDevices.addAll(devices)
    }

    override val layoutId: Int get() {
        return R.layout.activity_search
    }

    override val mContext: Context get() {
        return this@SearchActivity
    }

    override fun initData() {
        deleteHistoryDialog.confirmListener = object : HintDialog.ConfirmListener {
            override fun confirm() {
                SearchHistoryImpl.deleteAllData()
                getHistorySearchData()
            }

        }
        binding.clearAllImage.setOnClickListener {
            deleteHistoryDialog.show()
        }

        // position indexes filterDevice, the list the adapter renders.
        searchAdapter.setOnItemClickListener { _, _, position ->
            SearchHistoryImpl.addData(filterDevice[position].nodeName)
            BleMeshManagerImpl.setSelectedMeshNode(filterDevice[position])
            // The device type is read from BleMeshManagerImpl.mProvisionedMeshNode right after the
            // node is selected; RK devices skip the status query and open their detail screen
            // directly.
            if (MeshAppUtils.isRKDevice(
                    MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)
                )
            ) {
                RKDeviceDetailActivity.getCallIntent(
                    this,
                    BleMeshManagerImpl.mProvisionedMeshNode!!
                )
                return@setOnItemClickListener
            }
            showLoading()
            // The timeout is posted before the query so a lost reply still clears the spinner
            // after cmdTimeOut (3000 ms).
            handler.postDelayed(noReplay, cmdTimeOut)
            presenter.querySwitchStatus(filterDevice[position])
            awaitingSwitchStatus = true
        }

        getHistorySearchData()
    }

    override fun initImmersionBar(statusColor: Int, isDark: Boolean) {
        // The passed status colour is ignored and the app's status bar colour is always used;
        // isDark is forwarded unchanged.
        super.initImmersionBar(mContext.resources.getColor(R.color.color_status_bar), isDark)
    }

    override fun initView() {
        binding.apply {
            // Registration here is undone in onDestroy; without it switchStatusConfig would never
            // receive replies.
            EventBus.getDefault().register(this@SearchActivity)
            presenter.getDevices()
            customerSearchView.setFocus()
            flowLayout.setLimit(true)
            mRecordsAdapter = TagAdapter(this@SearchActivity, flowLayout, recordList)
            flowLayout.setAdapter(mRecordsAdapter)
            flowLayout.setOnTagClickListener { view, position, parent ->
                customerSearchView.setEditText(recordList[position])
            }
            flowLayout.setOnLongClickListener { _, position ->
                SearchHistoryImpl.deleteDataByContent(recordList[position])
            }
            filterRecyclerView.adapter = searchAdapter
            filterRecyclerView.layoutManager =
                androidx.recyclerview.widget.GridLayoutManager(this@SearchActivity, 1)
            //搜索框内容监听
            customerSearchView.searchTextListener = object :
                CustomerSearchView.SearchTextListener {
                override fun finish() {
                    this@SearchActivity.finish()
                }

                // Called for each text change; a non-empty query hides the history panel and shows
                // the results, an empty one does the reverse and reloads history.
                override fun searchText(text: String) {
                    if (text.isNotEmpty()) {
                        unSearchLayout.visibility = View.GONE
                        filterRecyclerView.visibility = View.VISIBLE
                        val list = mutableListOf<ProvisionedMeshNode>()
                        allDevices.forEach {
                            // Matching is a case-sensitive substring test on nodeName: with text
                            // "Lamp", a node "Desk Lamp" matches but "lamp 2" does not.
                            if (it.nodeName.contains(text)) {
                                list.add(it)
                            }
                        }
                        CHLogUtils.saveAPPLog(TAG, "设备：$list")
                        filterDevice.clear()
                        filterDevice.addAll(list)
                        searchAdapter.notifyDataSetChanged()
                    } else {
                        unSearchLayout.visibility = View.VISIBLE
                        filterRecyclerView.visibility = View.GONE
                        getHistorySearchData()
                    }
                }

                // Only an explicit search action stores the keyword; typing alone does not add
                // history.
                override fun goSearch(text: String) {
                    SearchHistoryImpl.addData(text)
                }

            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchStatusConfig(switchStatus: EventBusSdkBean.SwitchStatus) {
        // Clears every pending callback on this handler, including the noReplay timeout, so the
        // timeout cannot fire after a reply.
        handler.removeCallbacksAndMessages(null)
        dismissLoading()
        // Status events that arrive without a pending tap only stop the spinner and never
        // navigate.
        if (awaitingSwitchStatus) {
            awaitingSwitchStatus = false
            when (MeshAppUtils.getDeviceType(BleMeshManagerImpl.mProvisionedMeshNode)) {
                ZmjDeviceType.RELAY -> RelayDetailActivity.getCallIntent(
                    this,
                    BleMeshManagerImpl.mProvisionedMeshNode!!
                )
                // Gateways reselect the current node and open the RK detail screen; a null node
                // means nothing is opened.
                ZmjDeviceType.GATEWAY -> {
                    BleMeshManagerImpl.mProvisionedMeshNode?.let {
                        BleMeshManagerImpl.setSelectedMeshNode(it)
                        RKDeviceDetailActivity.getCallIntent(mContext, it)
                    }
                }
                else -> DeviceDetailActivity.getCallIntent(
                    this,
                    BleMeshManagerImpl.mProvisionedMeshNode!!
                )
            }
        }

    }

    /**
     * Timeout fallback: clears the pending flag so a late reply will not navigate, then picks the
     * message from gatewayOnline, device_offline when it is true and ble_not_connect otherwise.
     */
    private val noReplay = Runnable {
        awaitingSwitchStatus = false
        dismissLoading()
        if (BleMeshManagerImpl.gatewayOnline) {
            ToastMaker.showMessage(R.string.device_offline)
        } else {
            ToastMaker.showMessage(R.string.ble_not_connect)
        }
    }
    /**
     * Created on first access in initData, where its confirm listener is attached.
     */
    private val deleteHistoryDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setTitle(resources.getString(R.string.hint))
            setContent(resources.getString(R.string.delete_history_hint))
        }
    }
}
