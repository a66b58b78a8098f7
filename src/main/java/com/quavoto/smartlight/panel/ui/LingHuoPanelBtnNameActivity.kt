/*
 * Lists a device's panel buttons in two sections and lets the user rename any of them through one
 * shared input dialog. Each time the screen resumes it asks the presenter for the button list, and
 * the success callback sorts the result into a local list and a wireless list and refreshes both
 * adapters. Clicking an item stores its remoteButtonId in buttonId and opens the dialog.
 * Confirming sends that id with the new text to the presenter, and a successful rename triggers a
 * fresh query.
 */
package com.quavoto.smartlight.panel.ui

import android.content.Context
import android.os.Bundle
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityPanelLingHuoBtnNameBinding
import com.quavoto.smartlight.device.ui.IntentFactory
import com.quavoto.smartlight.dialog.InputDialog
import com.quavoto.smartlight.panel.adapter.LinggHuoPanelBtnNameAdapter
import com.quavoto.smartlight.panel.presenter.LingHuoPanelBtnNamePresenter
import com.quavoto.smartlight.panel.view.LingHuoPanelBtnNameView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker

class LingHuoPanelBtnNameActivity :
    BaseActivityWithPresenter<LingHuoPanelBtnNamePresenter, LingHuoPanelBtnNameView>(),
    LingHuoPanelBtnNameView {
    /**
     * 设备uuid
     */
    var deviceUUid = ""
    private lateinit var panelBtnAdapterLocal: LinggHuoPanelBtnNameAdapter
    private lateinit var panelBtnAdapterWireless: LinggHuoPanelBtnNameAdapter

    //本地
    private val panelListLocal = ArrayList<AppManagementDevice.AppRemoteButtonResult>()

    //无线
    private val panelListWireless = ArrayList<AppManagementDevice.AppRemoteButtonResult>()
    /**
     * Stays -1 until an item is clicked; both lists write here, and confirm sends whichever id was
     * clicked last.
     */
    var buttonId = -1
    override val createPresenter: () -> LingHuoPanelBtnNamePresenter = { LingHuoPanelBtnNamePresenter(this) }

    override val layoutId: Int
        get() = R.layout.activity_panel_ling_huo_btn_name

    /**
     * Shows loading, which the query success or failure callback dismisses.
     */
    private fun appQueryButtonList() {
        showLoading()
        presenter.appQueryRemoteButtonList(deviceUUid)
    }

    override val mContext: Context
        get() = this

    private val binding: ActivityPanelLingHuoBtnNameBinding by lazy {
        ActivityPanelLingHuoBtnNameBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener { finishView() }
    }

    override fun initView() {
        // A missing extra becomes the string "null" through toString before conversion.
        val rawUuid = intent.getStringExtra(UUID)
        val deviceName = intent.getStringExtra(DEVICE_NAME)
        binding.titleBar.setTitle(deviceName)
        this@LingHuoPanelBtnNameActivity.deviceUUid =
            MeshAppUtils.getTwelveMacByte(rawUuid.toString())
        initRcv()
    }

    /**
     * Querying here rather than in initView reloads the list every time the screen returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        appQueryButtonList()
    }

    private fun initRcv() {
        binding.apply {
            rcv.layoutManager = LinearLayoutManager(mContext)
            panelBtnAdapterLocal = LinggHuoPanelBtnNameAdapter(panelListLocal)
            rcv.adapter = panelBtnAdapterLocal
            // The position indexes panelListLocal, the same list the adapter was built on, so each
            // click maps to its own row.
            panelBtnAdapterLocal.setOnItemClickListener { adapter, view, position ->
                val buttonName = panelListLocal[position].buttonName
                buttonId = panelListLocal[position].remoteButtonId
                // The dialog is reused, so an unnamed button must clear the input or the previous
                // button's name would still show.
                if (buttonName.isNullOrEmpty()) {
                    reNameDialog.setInput("")
                    reNameDialog.setInputHint(getString(R.string.please_enter_name))
                } else {
                    reNameDialog.setInput(buttonName)
                }
                reNameDialog.show()
            }
            rcvWuxian.layoutManager = LinearLayoutManager(mContext)
            panelBtnAdapterWireless = LinggHuoPanelBtnNameAdapter(panelListWireless)
            rcvWuxian.adapter = panelBtnAdapterWireless
            panelBtnAdapterWireless.setOnItemClickListener { adapter, view, position ->
                val buttonName = panelListWireless[position].buttonName
                buttonId = panelListWireless[position].remoteButtonId

                if (buttonName.isNullOrEmpty()) {
                    reNameDialog.setInput("")
                    reNameDialog.setInputHint(getString(R.string.please_enter_name))
                } else {
                    reNameDialog.setInput(buttonName)
                }

                reNameDialog.show()
            }
        }
    }

    /**
     * Built once on first use and shared by both lists.
     */
    private val reNameDialog by lazy {
        val dialog = InputDialog(this)
        dialog.setNeedFilter(true, 0)
        dialog.setTitle(this.resources.getString(R.string.rename))
        dialog.needDismiss(true)

        dialog.setInputDataListener(object : InputDialog.InputDataListener {
            override fun confirm(text: String) {
                // Trimming applies only to this check: "  " is rejected, while " A " is sent
                // unchanged as " A ".
                if (text.trim().isNullOrEmpty()) {
                    ToastMaker.showMessage(R.string.please_enter_name)
                    return
                }
                showLoading()
                presenter.appRenameRemoteButton(deviceUUid, buttonId, text)
            }
        })
        dialog
    }


    override fun appQueryRemoteButtonFail() {
        dismissLoading()
    }

    /**
     * Both lists are cleared first, so each successful query fully replaces their contents rather
     * than adding to them.
     */
    override fun appQueryRemoteButtonSuccess(result: MutableList<AppManagementDevice.AppRemoteButtonResult>) {
        dismissLoading()
        panelListLocal.clear()
        panelListWireless.clear()
        var localIndex = 0
        var wirelessIndex = 0
        result.forEach {
            // Entries with elementType 5 go into neither list, and button types other than 1, 2 or
            // 3 are dropped.
            if (it.elementType != 5 && (it.remoteButtonType == 1 || it.remoteButtonType == 3)) {
                // Numbering restarts per list. For types [1, 2, 3, 2], local entries get btnNum 1
                // and 2, and wireless entries also get 1 and 2.
                localIndex++
                it.btnNum = localIndex
                panelListLocal.add(it)
            } else if (it.elementType != 5 && it.remoteButtonType!! == 2) {
                //无线
                wirelessIndex++
                it.btnNum = wirelessIndex
                panelListWireless.add(it)
            }
        }

        // The whole content of both lists was replaced, so both adapters are told to redraw
        // everything.
        panelBtnAdapterLocal.notifyDataSetChanged()
        panelBtnAdapterWireless.notifyDataSetChanged()
        // Each section's title and list are hidden together when that section has no buttons.
        binding.tvWirelessTitle.isGone = panelListWireless.isEmpty()
        binding.rcvWuxian.isGone = panelListWireless.isEmpty()
        binding.tvLocalTitle.isGone = panelListLocal.isEmpty()
        binding.rcv.isGone = panelListLocal.isEmpty()
    }

    override fun appUpdateRemoteButtonFail() {
        dismissLoading()
    }

    /**
     * Re-querying shows loading again and pulls the names back from the server, so the renamed
     * button shows its new name.
     */
    override fun appUpdateRemoteButtonSuccess() {
        dismissLoading()
        appQueryButtonList()
        ToastMaker.showMessage(R.string.str_success)
    }



    companion object {
        private const val UUID = "uuid"
        private const val DEVICE_NAME = "device_name"
        /**
         * Adds the uuid and device name extras and starts the activity, so callers need neither
         * the extra keys nor the intent.
         */
        fun getCallIntent(context: Context, uuid: String, deviceName: String) {
            IntentFactory.createIntent(
                context,
                LingHuoPanelBtnNameActivity::class.java,
                UUID,
                uuid
            ).apply { putExtra(DEVICE_NAME, deviceName) }
                .also { context.startActivity(it) }
        }
    }
}
