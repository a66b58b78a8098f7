/*
 * Signs a user in through SmartHttp and, on a successful reply, stores the session and the account
 * locally before telling the LoginView. The reply's token, user id and client UUID go into the
 * application preferences. A User record built from the same reply is then saved through UserImpl.
 * Only after both steps does the view get loginSuccess.
 */
package com.quavoto.smartlight.login.mvp.presenter

import android.annotation.SuppressLint
import com.quavoto.greendao.table.User
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.ConstantModel
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.db.UserImpl
import com.quavoto.smartlight.login.mvp.view.LoginView
import com.quavoto.smartlight.utils.ToastMaker
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class LoginPresenter(val mView: LoginView) : BasePresenter<LoginView>(mView) {

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    fun login(account: String, pwd: String) {
        SmartHttp.loginAccount(account.trim(), pwd.trim())
                .subscribe(
                    { t ->
                        run {
                            // A reply whose isSuccess is false falls through with no preference
                            // write, no saved user and no view callback.
                            if (t.isSuccess) {
                                // The three puts are chained and committed by the single flush at
                                // the end. That places them in storage before loginSuccess runs.
                                SmartLightApplication.instance!!.preferences.putString(
                                    ConstantModel.KEY_TOKEN,
                                    t.data.token
                                )
                                    .putString(
                                        ConstantModel.USER_ID,
                                        t.data.userInfo.id.toString()
                                    )
                                    .putString(
                                        ConstantModel.USER_CLIENT_UUID,
                                        t.data.userInfo.clientUuid
                                    )
                                    .flush()
                                // the untrimmed password is what gets stored locally
                                var user = User()
                                // Every User field comes from the server reply, not from the typed
                                // account, except the password.
                                user.email = t.data.loginAccount
                                user.userName = t.data.userInfo.username
                                user.name = t.data.nickname
                                user.userId = t.data.userInfo.id.toString()
                                user.pwd = pwd
                                UserImpl.saveUser(user)
                                mView.loginSuccess()
                            }
                        }
                    },
                    { t ->
                        run {
                            // Only unknown-host and socket-timeout errors produce a toast; any
                            // other Throwable is dropped with no message and no view callback.
                            if (t is UnknownHostException) {
                                ToastMaker.showMessage(R.string.network_not_connected)
                            } else if (t is SocketTimeoutException) {
                                ToastMaker.showMessage(R.string.network_error)
                            }
                        }
                    }
                )
    }

}
