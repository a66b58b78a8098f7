/*
 * Shows the stores returned by the presenter and lets the user switch their lights on or off, one
 * store at a time or all controllable stores at once. Each onResume asks the presenter for the
 * store list. queryShopControlableSuccess refills the shared shopList, moves the store of the
 * currently selected mesh to the top, and enables or greys out the all-on and all-off buttons.
 * Every switch request goes through controlSwitch, which shows loading and sends the mesh ids, the
 * on/off flag, and whether the selected mesh is among them. Each presenter callback ends by
 * dismissing loading.
 */
package com.quavoto.smartlight.more.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonArray
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQueryShopControllable
import com.quavoto.smartlight.base.api.model.AppManagementDevice.ShopControllable
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityShopControlBinding
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.more.adapter.ShopControlAdapter
import com.quavoto.smartlight.more.mvp.presenter.ShopControlPresenter
import com.quavoto.smartlight.more.mvp.view.ShopControlView

class ShopControlActivity : BaseActivityWithPresenter<ShopControlPresenter, ShopControlView>(),
    ShopControlView {

    companion object {
        /**
         * Starts the activity directly instead of returning the Intent.
         */
        fun getCallIntent(context: Context) {
            Intent(context, ShopControlActivity::class.java).apply {
                context.startActivity(this)
            }
        }
    }

    /**
     * The adapter holds this same list instance, so it must be changed in place with clear and
     * addAll. Assigning a new list after the adapter exists would leave the adapter showing the
     * old one.
     */
    private var shopList: MutableList<ShopControllable> = mutableListOf()
    /**
     * Stays true until the first onPause, so only the first load after opening shows the loading
     * indicator. Later resumes refresh without it.
     */
    private var needShowLoading = true

    /**
     * First built inside initRcv, which binds it to the RecyclerView.
     */
    private val shopControlAdapter by lazy { ShopControlAdapter(shopList) }

    private val binding by lazy { ActivityShopControlBinding.inflate(layoutInflater) }

    override val mContext: Context get() {
        return this
    }

    override val layoutId: Int get() {
        return R.layout.activity_shop_control
    }

    override val createPresenter: () -> ShopControlPresenter = { ShopControlPresenter(this) }

    override fun initView() {
        needShowLoading = true

        initRcv()
    }

    override fun initData() {
        binding.run {
            titleBar.setBackImageClickListener { finish() }

            tvEdit.setOnClickListener {
                EditShopControlActivity.getCallIntent(mContext)
            }

            // Collects the mesh ids of the controllable stores. isSelect becomes true if any of
            // them matches the selected mesh. Example: store A (mesh 1, controllable), store B
            // (mesh 2, not controllable), selected mesh 1. The array is [1] and isSelect is true.
            tvAllOpen.setOnClickListener {
                val controllableMeshList =
                    shopList.filter { shopControllable -> shopControllable.controllable }

                // With no controllable store, no request is sent and no loading is shown. This
                // also guards the case where the button is greyed out but still receives a click.
                if (controllableMeshList.isEmpty()) return@setOnClickListener

                val array = JsonArray()
                var isSelect = false
                controllableMeshList.forEach {
                    if (ModifyMeshManager.selectMesh?.let { mesh -> it.meshId == mesh.id } == true) {
                        isSelect = true
                    }

                    array.add(it.meshId)
                }

                controlSwitch(array, true, isSelect)
            }

            // Same collection as the all-on handler, but sends false to switch the lights off.
            tvAllClose.setOnClickListener {
                val controllableMeshList =
                    shopList.filter { shopControllable -> shopControllable.controllable }

                if (controllableMeshList.isEmpty()) return@setOnClickListener

                val array = JsonArray()
                var isSelect = false
                controllableMeshList.forEach {
                    if (ModifyMeshManager.selectMesh?.let { mesh -> it.meshId == mesh.id } == true) {
                        isSelect = true
                    }

                    array.add(it.meshId)
                }

                controlSwitch(array, false, isSelect)
            }
        }
    }

    private fun initRcv() {
        binding.run {
            rcv.layoutManager = LinearLayoutManager(mContext)

            rcv.adapter = shopControlAdapter

            // These are clicks on the on and off buttons inside a single row. Rows that are not
            // controllable ignore them. Each click sends one mesh id, flagged when that id is the
            // selected mesh.
            shopControlAdapter.setOnItemChildClickListener { _, view, position ->
                if (!shopList[position].controllable) return@setOnItemChildClickListener

                val meshIds = JsonArray()
                meshIds.add(shopList[position].meshId)
                when (view.id) {
                    R.id.tv_all_open -> {
                        controlSwitch(meshIds, true, ModifyMeshManager.selectMesh?.let { mesh -> shopList[position].meshId == mesh.id } == true)
                    }

                    R.id.tv_all_close -> {
                        controlSwitch(meshIds, false, ModifyMeshManager.selectMesh?.let { mesh -> shopList[position].meshId == mesh.id } == true)
                    }
                }
            }
        }
    }

    /**
     * 门店灯控
     */
    private fun controlSwitch(
        meshIds: JsonArray,
        isOpen: Boolean,
        isSelectMeshClick: Boolean
    ) {
        // Loading is dismissed by controlShopSuccess or controlShopFailed. The list is not
        // reloaded after switching.
        showLoading()

        presenter.appControlShopSwitch(this, meshIds, isOpen, isSelectMeshClick)
    }

    private fun getShopControlableShopList() {
        if (needShowLoading) showLoading()

        presenter.queryShopControlable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()

        // Reloads every time the screen becomes visible, for example on returning from
        // EditShopControlActivity, so edits show up.
        getShopControlableShopList()
    }

    override fun onPause() {
        super.onPause()

        needShowLoading = false
    }

    @SuppressLint("SetTextI18n")
    override fun queryShopControlableSuccess(data: AppQueryShopControllable) {
        dismissLoading()

        // A null totalCount is shown as 0 followed by the device-count string.
        binding.tvAllShopLights.text =
            (data.totalCount ?: 0).toString() + getString(R.string.str_devices_number)
        // Cleared even when stores is null or empty, so such a response leaves the list empty.
        shopList.clear()
        data.stores?.let {
            if (it.isNotEmpty()) {
                shopList.addAll(it)

                // Despite its name, this holds the store entry whose meshId equals the selected
                // mesh id, or null when there is no selection or no match.
                val selectMesh = ModifyMeshManager.selectMesh?.let { selectMesh ->
                    shopList.find { shopControllable ->
                        shopControllable.meshId == selectMesh.id
                    }
                }

                // While the BLE mesh is connected, the selected mesh's store is marked
                // controllable locally, whatever the response said.
                if (selectMesh != null && BleMeshManagerImpl.mIsConnected) {
                    selectMesh.controllable = true
                }
                // Found with ==, so it is -1 when selectMesh is null or has no equal in the list.
                val index = shopList.indexOfFirst { shopControllable ->
                    shopControllable == selectMesh
                }
                // Moves the selected store to the top. For example, [A, B, C] with C selected
                // becomes [C, A, B]. A single-item list is left as it is.
                if (shopList.size > 1 && index != -1) {
                    val selectedShop = shopList.removeAt(index)
                    shopList.add(0, selectedShop)
                }
            }
        }

        // Refreshes the whole list, because its order and contents may both have changed.
        shopControlAdapter.notifyDataSetChanged()

        val controllableMeshList =
            shopList.filter { shopControllable -> shopControllable.controllable }

        // Greys out and disables both bulk buttons when no store can be controlled.
        if (controllableMeshList.isNullOrEmpty()) {
            binding.tvAllOpen.isClickable = false
            binding.tvAllClose.isClickable = false

            binding.tvAllOpen.setTextColor(getColor(R.color.color_cccccc))
            binding.tvAllClose.setTextColor(getColor(R.color.color_cccccc))

            binding.tvAllOpen.setBackgroundResource(R.drawable.shape_reactangle_shop_control_click_not_enable)
            binding.tvAllClose.setBackgroundResource(R.drawable.shape_reactangle_shop_control_click_not_enable)

            return
        }

        // Restores the enabled look, since an earlier load may have greyed the buttons out.
        binding.tvAllOpen.isClickable = true
        binding.tvAllClose.isClickable = true

        binding.tvAllOpen.setTextColor(getColor(R.color.color_666666))
        binding.tvAllClose.setTextColor(getColor(R.color.color_666666))

        binding.tvAllOpen.setBackgroundResource(R.drawable.selector_shop_control_click)
        binding.tvAllClose.setBackgroundResource(R.drawable.selector_shop_control_click)
    }

    /**
     * On failure only the loading is dismissed, and the list keeps its previous contents.
     */
    override fun queryShopControlableFailed() {
        dismissLoading()
    }

    override fun controlShopSuccess() {
        dismissLoading()
    }

    override fun controlShopFailed() {
        dismissLoading()
    }
}
