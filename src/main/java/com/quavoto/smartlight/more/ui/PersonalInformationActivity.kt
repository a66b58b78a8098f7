/*
 * Shows the current user's nickname and lets the user change it through an input dialog. A
 * confirmed name first goes through a connection heartbeat request. Only if that succeeds is the
 * update request sent. Only a successful update changes the stored user, the on-screen label and
 * the dialog's prefilled text. Failures are logged; a failed heartbeat opens a network hint
 * dialog, and some update errors show a toast.
 */
package com.quavoto.smartlight.more.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityPersonalInformationBinding
import com.quavoto.smartlight.db.UserImpl
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.InputDialog
import com.quavoto.smartlight.more.mvp.presenter.PersonalInformationPresenter
import com.quavoto.smartlight.more.mvp.view.PersonalInformationView
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class PersonalInformationActivity : BaseActivityWithPresenter<PersonalInformationPresenter, PersonalInformationView>(), PersonalInformationView {

    companion object {
        /**
         * Starts the activity directly instead of returning an Intent, so the call's value is
         * Unit.
         */
        fun getCallIntent(context: Context) = PersonalInformationActivity::class.java.run { context.startActivity(Intent(context, this)) }
    }

    private val binding: ActivityPersonalInformationBinding by lazy { ActivityPersonalInformationBinding.inflate(layoutInflater) }

    /**
     * Created on first use; initView prefills it with the stored name, and a successful update
     * refreshes that text.
     */
    internal val reNameDialog: InputDialog by lazy {
        InputDialog(this).apply {
            setTitle(getString(R.string.edit_nickname))
        }
    }
    /**
     * Has only a confirm button; reNameHeartBeat shows it whenever the heartbeat fails or errors.
     */
    private val netWorkDetectionDialog: HintDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setCancelVisible(false)
            setSure(resources.getString(R.string.confirm))
        }
    }

    override val layoutId: Int get() = R.layout.activity_personal_information

    override val mContext: Context get() = this

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener { finish() }
            rlName.setOnClickListener { reNameDialog.show() }
        }
    }

    /**
     * If there is no current user, both the label and the dialog input receive null.
     */
    override fun initView() {
        binding.apply {
            tvName.text = UserImpl.getCurrentUser()?.name
            reNameDialog.setInput(UserImpl.getCurrentUser()?.name)
            reNameDialog.setInputDataListener(object :InputDialog.InputDataListener{
                override fun confirm(text: String) {
                    // Only an exactly empty string is rejected here; text made of spaces still
                    // goes on to the heartbeat.
                    if (text.isEmpty()) {
                        ToastMaker.showMessage(R.string.str_input_nick_name)
                        return
                    }
                    reNameHeartBeat(text)
                }
            })
        }
    }

    override val createPresenter: () -> PersonalInformationPresenter = { PersonalInformationPresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Sends the new name under the "nickname" key; local state is touched only when the response
     * reports success.
     */
    private fun appUpdateUserInformation(name :String){
        val map = hashMapOf<String,Any>()
        map["nickname"] = name
        val appUpdateInformation = SmartHttp.appUpdateUserInformation(map)
        appUpdateInformation.subscribe({
            if (it.isSuccess) {
                val currentUser = UserImpl.getCurrentUser()
                currentUser?.name =name
                // The user is saved only when one exists, but the label and dialog still show the
                // new name either way.
                currentUser?.let { it1 -> UserImpl.saveUser(it1) }
                binding.tvName.text = name
                reNameDialog.setInput(name)
                CHLogUtils.saveAPPLog(TAG,"app更新用户个人信息成功")
            }else{
                CHLogUtils.saveAPPLog(TAG,"app更新用户个人信息失败")
            }
        },{
            CHLogUtils.saveAPPLog(TAG,"app更新用户个人信息失败：${it.message}")
            // Only unknown-host and timeout errors produce a toast; any other error is only
            // logged.
            if (it is UnknownHostException){
                ToastMaker.showMessage(R.string.network_not_connected)
            }else if (it is SocketTimeoutException){
                ToastMaker.showMessage(R.string.network_error)
            }
        })
    }

     /**
      * Acts as a gate: the nickname update is sent only after a successful heartbeat, so a failed
      * check never reaches appUpdateUserInformation.
      */
     fun reNameHeartBeat(text :String){
        val appMobilePhoneConnectionHeartBeat = SmartHttp.appMobilePhoneConnectionHeartBeat()
        appMobilePhoneConnectionHeartBeat.subscribe({
            if (it.isSuccess){
              CHLogUtils.saveAPPLog(TAG,"app手机连接心跳成功")
               appUpdateUserInformation(text)
            }else{
                CHLogUtils.saveAPPLog(TAG,"app手机连接心跳失败")
                netWorkDetectionDialog.show()
            }
        },{
            CHLogUtils.saveAPPLog(TAG,"app手机连接心跳失败：${it.message}")
            netWorkDetectionDialog.show()
        })
    }
}
