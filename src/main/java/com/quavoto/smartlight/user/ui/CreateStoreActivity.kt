/*
 * Lets the user create a store: confirmProcess checks the entered name, shows a loading state and
 * passes the name, a business-time mode and a list of opening times to the presenter's createMesh.
 * initView seeds seven default opening-time entries and decides whether the business-time row
 * shows. Tapping that row opens BusinessTimeActivity with the current values, and onActivityResult
 * takes back the edited ones. Only createMeshSuccess or createMeshFail dismiss the loading state.
 */
package com.quavoto.smartlight.user.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityCreateStoreBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.set.ui.BusinessTimeActivity
import com.quavoto.smartlight.user.mvp.presenter.CreateStorePresenter
import com.quavoto.smartlight.user.mvp.view.CreateStoreView
import com.quavoto.smartlight.utils.ToastMaker

import org.greenrobot.eventbus.EventBus

class CreateStoreActivity : BaseActivityWithPresenter<CreateStorePresenter, CreateStoreView>(),
    CreateStoreView {

    companion object {
        fun getCallIntent(context: Context) {
            context.startActivity(Intent(context, CreateStoreActivity::class.java))
        }
    }

    /**
     * Mode sent to createMesh; it stays 1 unless a result from BusinessTimeActivity replaces it.
     */
    private var dayTimeType: Int = 1
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Filled by initView and replaced by the list that onActivityResult receives.
     */
    private var dataList: MutableList<AppManagementDevice.BusinessTimeResult> = mutableListOf()

    override val createPresenter: () -> CreateStorePresenter = { CreateStorePresenter(this) }

    private val binding by lazy { ActivityCreateStoreBinding.inflate(layoutInflater) }

    private val netWorkDetectionDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setSure(resources.getString(R.string.confirm))
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override val mContext: Context get() {
        return this
    }

    override val layoutId: Int get() {
        return R.layout.activity_create_store
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finish()
        }
        binding.llBusinessTime.setOnClickListener {
            // Mode and list travel together, so the edit screen opens on the values this screen
            // holds.
            val data = AppManagementDevice.AppQueryMallInformationResult(dayTimeType = dayTimeType, openingTime = dataList)
            BusinessTimeActivity.getIntentCall(mContext, data)
        }
        binding.confirmBtn.setOnClickListener {
            confirmProcess()
        }
    }


    private fun confirmHeartBeat() {
        val call = SmartHttp.appMobilePhoneConnectionHeartBeat()
        call.subscribe({
            if (it.isSuccess()) {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳成功")
                confirmProcess()
            } else {
                CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败")
                netWorkDetectionDialog.show()
            }
        }, {
            CHLogUtils.saveAPPLog(TAG, "app手机连接心跳失败：".plus(it.message))
            netWorkDetectionDialog.show()
        })
    }

    private fun confirmProcess() {
        // The name is trimmed only for this check, so a blank name is rejected, but the untrimmed
        // text is what gets sent.
        if (TextUtils.isEmpty(binding.storeNameEt.text.toString().trim())) {
            ToastMaker.showMessage(R.string.input_store_name)
            return
        }
        showLoading()
        // When the row is hidden, an empty opening-time list is sent whatever dataList holds;
        // dayTimeType is sent in both cases.
        if (binding.llBusinessTime.visibility == View.GONE) {
            presenter.createMesh(binding.storeNameEt.text.toString(), dayTimeType, listOf())
        } else {
            presenter.createMesh(binding.storeNameEt.text.toString(), dayTimeType, dataList)
        }
    }

    override fun initView() {

        // Clearing first keeps exactly seven identical entries, one for each index from 0 to 6.
        dataList.clear()
        for (i in 0..6) {
            val bean = AppManagementDevice.BusinessTimeResult(9, 0, 21, 0, 1)
            dataList.add(bean)
        }
        // 仅部分设备类型显示营业时间
        if (DeviceType.ONE.type == "App" || DeviceType.TWO.type == "App"
            || DeviceType.FOUR.type == "App" || DeviceType.SIX.type == "App"
            || DeviceType.TEN.type == "App" || DeviceType.TWELVE.type == "App"
            || DeviceType.THIRTEEN.type == "App" || DeviceType.FOURTEEN.type == "App" || DeviceType.FIFTEEN.type == "App" || DeviceType.SIXTEEN.type == "App"
        ) {
            // The row shows only when one of the listed types has type "App" and SEVENTEEN's does
            // not; if none of them is "App", it is hidden.
            if (DeviceType.SEVENTEEN.type == "App") {
                binding.llBusinessTime.visibility = View.GONE
            } else {
                binding.llBusinessTime.visibility = View.VISIBLE
            }
        } else {
            binding.llBusinessTime.visibility = View.GONE
        }
    }

    override fun createMeshSuccess() {
        // Posted at once, before the delay, while the loading state is still shown.
        EventBus.getDefault().post(EventAppBean.MeshAdminChange(-1))
        // The handler runs on the main looper, so after 500 ms the toast, the dismissing and
        // finish all run on the UI thread.
        handler.postDelayed({
            ToastMaker.showMessage(R.string.str_success)
            dismissLoading()
            finish()
        }, 500)
    }

    /**
     * Failure only ends the loading state; the screen stays open and the entered values are kept.
     */
    override fun createMeshFail() {
        dismissLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request or result code leaves the mode, the list and the label unchanged.
        if (resultCode == RESULT_OK && requestCode == 100) {
            val result =
                data?.getSerializableExtra("businessTime") as AppManagementDevice.AppQueryMallInformationResult
            dayTimeType = result.dayTimeType
            dataList = result.openingTime as MutableList<AppManagementDevice.BusinessTimeResult>
            // The label text comes from the separate "week" extra, not from the returned object.
            binding.tvBusinessTime.text = data?.getStringExtra("week")
        }
    }

}
