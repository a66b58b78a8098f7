/*
 * Shows a list of shops whose enabled flag the user toggles, then saves those flags through the
 * presenter. On start, initData asks the presenter for all shops, and the success callback fills
 * both the shown list and a separate snapshot of copies. Tapping a row flips that item's flag in
 * place. Back, from the title bar or the system, compares the list with the snapshot and asks for
 * confirmation if they differ. The title bar's right text sends every shop's meshId and flag as a
 * JSON array, and the screen closes only when the update succeeds.
 */
package com.quavoto.smartlight.more.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityEditShopControlBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.more.adapter.ShoplAdapter
import com.quavoto.smartlight.more.mvp.presenter.EditShopControlPresenter
import com.quavoto.smartlight.more.mvp.view.EditShopControlView

class EditShopControlActivity : BaseActivityWithPresenter<EditShopControlPresenter, EditShopControlView>(), EditShopControlView {
    /**
     * The adapter holds this same list object, so it is only changed in place; assigning a new
     * list here would leave the adapter showing the old one.
     */
    private var shopList: MutableList<AppManagementDevice.AppQueryAllShop> = mutableListOf()
    // Copy of the list as loaded, compared on back to detect unsaved changes
    private var shopInitList: MutableList<AppManagementDevice.AppQueryAllShop> = mutableListOf()

    override val mContext: Context
        get() = this

    override val createPresenter: Function0<EditShopControlPresenter>
        get() = { EditShopControlPresenter(this) }

    private val modifyConfirmDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.str_back_not_save))
            setCancel(getString(R.string.cancel))
            setSure(resources.getString(R.string.str_exist))
            // Confirming leaves without sending anything to the presenter.
            setConfirmListener { finish() }
        }
    }

    private val shoplAdapter: ShoplAdapter by lazy { ShoplAdapter(shopList) }
    private val binding by lazy { ActivityEditShopControlBinding.inflate(layoutInflater) }

    override val layoutId: Int get() = R.layout.activity_edit_shop_control
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener { doBackProcess() }
        binding.titleBar.setRightTextClickListener { updateShopControl(); }
        onMyBackPressed(true) { doBackProcess() }

        getShopList()
    }

    override fun onBackPressed() {
        doBackProcess()
    }

    private fun doBackProcess() {
        // List inequality compares size and then each pair of items with equals, in order.
        if (shopInitList != shopList) {
            modifyConfirmDialog.show()
        } else finish()
    }

    override fun initView() {
        initRcv()
    }

    private fun initRcv() {
        binding.rcv.layoutManager = LinearLayoutManager(mContext)
        binding.rcv.adapter = shoplAdapter
        // Mutates the shared item object; shopInitList stays unchanged only because it holds
        // copies.
        shoplAdapter.setOnItemClickListener { _, _, position ->
            shopList[position].enabled = !shopList[position].enabled
            shoplAdapter.notifyItemChanged(position)
        }
    }

    override fun queryAllShopSuccess(data: MutableList<AppManagementDevice.AppQueryAllShop>) {
        dismissLoading()
        shopList.clear()
        shopInitList.clear()
        if (data.isNotEmpty()) {
            shopList.addAll(data)
            // Copies are needed because row taps mutate the objects in shopList; sharing them
            // would make both lists always equal and skip the confirm dialog.
            shopInitList.addAll(data.map { it.copy() })
        }
        shoplAdapter.notifyDataSetChanged()
    }

    override fun queryAllShopFailed() {
        dismissLoading()
    }

    override fun updateShopSuccess() {
        dismissLoading()
        // Closes only after a successful update; on failure the edits stay on screen and can be
        // sent again.
        finish()
    }

    override fun updateShopFailed() {
        dismissLoading()
    }

    private fun getShopList() {
        showLoading()
        presenter.queryAllShop()
    }

    private fun updateShopControl() {
        showLoading()

        // Builds one object per shop in list order, e.g. meshId plus "enable": true; an empty list
        // sends an empty array.
        JsonArray().apply {
            shopList.forEach {
                add(JsonObject().apply {
                    addProperty("meshId", it.meshId)
                    addProperty("enable", it.enabled)
                })
            }
            presenter.updateShopControl(this)
        }
    }

    companion object {
        /**
         * Starts the screen directly from the given context and returns nothing.
         */
        fun getCallIntent(context: Context) {
            context.startActivity(Intent(context, EditShopControlActivity::class.java))
        }

    }
}
