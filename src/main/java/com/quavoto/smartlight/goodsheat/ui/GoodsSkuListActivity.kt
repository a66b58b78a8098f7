/*
 * Shows the SKU entries tied to one provisioned mesh node, lets the user delete them by swiping,
 * and opens the goods number screen. The node arrives as an intent extra. initData reads it and
 * requests the SKU list, which is copied into skuList, the one list shared with SkuItemAdapter.
 * The first non-empty load builds the RecyclerView with a swipe delete menu, and later resumes
 * reload the same list in place. Deletions are sent to the server first, and skuList changes only
 * after a success response. The title bar's right button checks the user's role through a store
 * heartbeat before navigating.
 */
package com.quavoto.smartlight.goodsheat.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.databinding.ActivityGoodsSkuListBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.goodsheat.adapter.SkuItemAdapter
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ScreenUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.MenuItemBean
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem

/**
 * 功能描述： sku列表界面
 */
class GoodsSkuListActivity : BaseActivity() {
    /**
     * Stays null until showSkuList runs with a non-empty list. updateGoodsSkuList uses that null
     * to choose between a full first load and an in-place refresh.
     */
    private var skuAdapter: SkuItemAdapter? = null
    /**
     * The same list instance is handed to the adapter, so it is only changed in place (clear,
     * addAll, removeAt) and the adapter is notified afterwards.
     */
    private val skuList: MutableList<MenuItemBean> = ArrayList()
    private val binding by lazy {
        ActivityGoodsSkuListBinding.inflate(layoutInflater)
    }

    /**
     * 选中的mesh节点数据
     */
    private var mProvisionedMeshNode: ProvisionedMeshNode? = null
    /**
     * Key made from the node uuid by getTwelveMacByte. It is set on each list request and reused
     * by deleteSku, so deletes target the device of the last load.
     */
    private var mUuid = ""

    /**
     * Cleared once the first list request answers, whether it succeeds or fails. onResume
     * refreshes only after that, so the first resume does not repeat initData's request. If the
     * node has no uuid, no request is made, this stays true, and resumes never refresh.
     */
    @Volatile
    private var isFirstLoad: Boolean = true

    companion object {
        private const val CURRENT_DEVICE = "CURRENT_DEVICE"
        private const val REQUEST_CODE_ADD_SKU = 101
        /**
         * Starts the activity itself and returns nothing. The node goes in as a parcelable extra
         * and may be null, in which case no list is requested.
         */
        fun getCallIntent(context: Context, node: ProvisionedMeshNode?) {
            val intent = Intent(context, GoodsSkuListActivity::class.java)
            intent.putExtra(CURRENT_DEVICE, node)
            context.startActivity(intent)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
    }

    override val layoutId: Int get() {
        return R.layout.activity_goods_sku_list;
    }

    /**
     *  网络检测
     */
    private val netWorkDetectionDialog: HintDialog by lazy {
        // Built on the first heartbeat failure and reused by later failures.
        HintDialog(this).apply {
            this.setContent(this@GoodsSkuListActivity.resources.getString(R.string.network_fail_check))
            this.setSure(this@GoodsSkuListActivity.resources.getString(R.string.confirm))
        }
    }

    override fun initData() {
        // Read back under the same key that getCallIntent writes.
        mProvisionedMeshNode =
            intent.getParcelableExtra(CURRENT_DEVICE)
        CHLogUtils.saveAPPLog(TAG, mProvisionedMeshNode?.uuid.toString())
        getGoodsSkuList()
    }

    override fun initView() {
        binding.apply {
            titleBar.setTitle(resources.getString(R.string.goods_sku_list))
            titleBar.setBackImageClickListener {
                finish()
            }
            titleBar.setRightImageClickListener {
                goodsNumberIsAdminMesh()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Skips the resume that follows creation. Later resumes, such as returning from
        // GoodsNumberActivity, reload the list.
        if (!isFirstLoad) {
            updateGoodsSkuList()
        }
    }

    /**
     * 通过店铺心跳校验角色，有权限时进入商品编号界面
     */
    private fun goodsNumberIsAdminMesh() {
        // A null id, when no mesh is selected, is passed to the request as is.
        val meshId: Int? = ModifyMeshManager.selectMesh?.id
        val heartBeat = SmartHttp.appMobilePhoneConnectionStoreHeartBeat(meshId)
            .subscribe({
                if (it.isSuccess) {
                    // Only role types 1002 and 1003 open the goods number screen, and any other
                    // shows the no-permission toast. The success log is written in both cases.
                    when (it.data!!.roleType) {
                        1002, 1003 -> {
                            GoodsNumberActivity.getCallIntent(
                                this,
                                mProvisionedMeshNode,
                                REQUEST_CODE_ADD_SKU
                            )
                        }

                        else -> {
                            ToastMaker.showMessage(R.string.no_permision);
                        }
                    }
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳成功")
                } else {
                    // A response that is not successful is treated like a network error and shows
                    // the same dialog as a thrown error.
                    netWorkDetectionDialog.show()
                    CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败")
                }
            }, {
                netWorkDetectionDialog.show()
                CHLogUtils.saveAPPLog(TAG, "app手机连接店铺心跳失败：" + it.message)
            })
        // Disposes this heartbeat subscription when the activity is destroyed. Each tap registers
        // its own observer.
        lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) heartBeat.dispose() })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only logs the request code. The list refresh after returning comes from onResume.
        CHLogUtils.saveAPPLog(TAG, "requestCode $requestCode")
    }

    /**
     * 获取商品sku列表
     */
    private fun getGoodsSkuList() {
        val uuid = mProvisionedMeshNode?.uuid
        // Without a uuid nothing is requested and the screen stays as inflated.
        uuid?.let {
            CHLogUtils.saveAPPLog(TAG, "getGoodsSkuList: $it")
            mUuid = MeshAppUtils.getTwelveMacByte(it)
            SmartHttp.appProductSkuList(mUuid)
                .subscribe({
                    isFirstLoad = false
                    if (it.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "app查询设备sku列表成功")
                        skuList.clear()
                        // Null data counts as an empty list, and each entry is asserted non-null.
                        val data = it.data ?: emptyList()
                        val list = data.map { result -> MenuItemBean(
                            result!!.productSku,
                            result!!.meshId,
                            true,
                            result!!.currentSku,
                            false,
                        )
                        }
                        skuList.addAll(list)
                        showSkuList()
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "app查询设备sku列表失败")
                        skuList.clear()
                    }
                }, {
                    // Only these two exception types show a toast. Any other error is just logged.
                    isFirstLoad = false
                    CHLogUtils.saveAPPLog(TAG, "app查询设备sku列表失败：${it.message}")
                    when (it) {
                        is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                        is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
                    }
                })
        }
    }


    /**
     * 显示sku列表
     */
    private fun showSkuList() {
        binding.apply {
            // An empty result only shows tvEmpty and leaves skuAdapter null, so the next resume
            // takes the full-load path again.
            if (skuList.isNotEmpty()) {
                //创建item菜单
                skuListRecyclerView.setSwipeMenuCreator { leftMenu: SwipeMenu, rightMenu: SwipeMenu, viewType: Int ->
                    createSwipeMenu(leftMenu, rightMenu)
                }

                //设置菜单监听
                skuListRecyclerView.setOnItemMenuClickListener { menu: SwipeMenuBridge, adapterPosition: Int ->
                    handleMenuItemClick(menu, adapterPosition)
                }
                // The adapter wraps skuList itself, so later in-place changes to the list show up
                // after a notify call.
                skuAdapter = SkuItemAdapter(skuList)
                skuListRecyclerView.adapter = skuAdapter
                skuListRecyclerView.layoutManager = LinearLayoutManager(this@GoodsSkuListActivity, LinearLayoutManager.VERTICAL, false)
                //设置分割线
                skuListRecyclerView.addItemDecoration(DividerItemDecoration(this@GoodsSkuListActivity, DividerItemDecoration.VERTICAL))
                tvEmpty.visibility = View.GONE
            } else {
                tvEmpty.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun deleteSku(position: Int) {
        showLoading()
        // The item is read before the request, using the adapter position from the swipe. A
        // position outside skuList throws here.
        val menu = skuList[position].menu
        val meshId: Int? = ModifyMeshManager.selectMesh?.id
        SmartHttp.appDeleteSku(meshId, mUuid, menu!!)
            .subscribe({
                if (it.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG, "app删除sku成功")
                    dismissLoading()
                    // The row is removed only after the server confirms.
                    skuList.removeAt(position)
                    skuAdapter?.notifyItemRemoved(position)
                    // Rebinds the rows after the removed one so their positions match the
                    // shortened list.
                    skuAdapter?.notifyItemRangeChanged(position, skuList.size)
                    // Deleting the last row switches to the empty view.
                    binding.tvEmpty.visibility = if (skuList.isEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    CHLogUtils.saveAPPLog(TAG, "app删除sku失败")
                    dismissLoading()
                }
            }, {
                CHLogUtils.saveAPPLog(TAG, "app删除sku失败：" + it.message)
                when (it) {
                    is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                    is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
                }
                dismissLoading()
            })
    }

    /**
     * 创建侧滑菜单
     * @param leftMenu SwipeMenu
     * @param rightMenu SwipeMenu
     */
    private fun createSwipeMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu) {
        // This is the only menu item, added on the right. That makes it index 0 in
        // handleMenuItemClick.
        val item = SwipeMenuItem(this)
        item.setBackground(resources.getDrawable(R.color.color_f43939))
        item.setText(resources.getString(R.string.delete))
        item.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        item.setWidth(ScreenUtils.dp2px(this, 80))
        item.setTextSize(14)
        item.setTextColor(resources.getColor(R.color.color_ffffff))
        rightMenu.addMenuItem(item)
    }

    /**
     * 设置侧滑菜单监听
     */
    private fun handleMenuItemClick(menu: SwipeMenuBridge, adapterPosition: Int) {
        // The menu is closed before acting, so the row slides back even if the delete fails.
        menu.closeMenu()

        val menuPosition: Int = menu.position
        CHLogUtils.saveAPPLog(TAG, "menuPosition: $menuPosition")
        // Index 0 is the delete item created in createSwipeMenu. Any other index does nothing.
        when (menuPosition) {
            0 -> {
                //删除
                CHLogUtils.saveAPPLog(TAG, "删除sku")
                deleteSku(adapterPosition)
            }
        }
    }

    /**
     * 更新SKU列表
     */
    private fun updateGoodsSkuList() {
        // No adapter yet means the list was never shown, so the first-load path builds the views
        // instead.
        if (skuAdapter == null){
            getGoodsSkuList()
            return
        }

        val uuid = mProvisionedMeshNode?.uuid
        uuid?.let {
            CHLogUtils.saveAPPLog(TAG, "getGoodsSkuList: $it")
            mUuid = MeshAppUtils.getTwelveMacByte(it)
            SmartHttp.appProductSkuList(mUuid)
                .subscribe({
                    // A failed response keeps the current list, unlike getGoodsSkuList, which
                    // clears it.
                    if (it.isSuccess) {
                        CHLogUtils.saveAPPLog(TAG, "app查询设备sku列表成功")
                        skuList.clear()
                        val data = it.data ?: emptyList()
                        val list = data.map { result -> MenuItemBean(
                            result!!.productSku,
                            result!!.meshId,
                            true,
                            result!!.currentSku,
                            false,
                        )
                        }
                        skuList.addAll(list)
                        // The empty view is updated here because showSkuList is not called again
                        // on this path.
                        binding.tvEmpty.visibility = if (skuList.isEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        // The whole list may have changed, so every row is rebound.
                        skuAdapter?.notifyDataSetChanged()
                    } else {
                        CHLogUtils.saveAPPLog(TAG, "app查询设备sku列表失败")
                    }
                }, {
                    CHLogUtils.saveAPPLog(TAG, "app查询设备sku列表失败：" + it.message)
                    when (it) {
                        is UnknownHostException -> ToastMaker.showMessage(R.string.network_not_connected)
                        is SocketTimeoutException -> ToastMaker.showMessage(R.string.network_error)
                    }
                })
        }
    }
}
