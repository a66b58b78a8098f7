/*
 * Joins a user, identified by the account text entered, to the mesh whose id came in the intent.
 * The join button trims the input and shows a toast when nothing is left; otherwise it calls the
 * presenter. The presenter reports back through userJoinSuccess, which toasts and closes the
 * screen. meshId is read in initView, and a null id makes the click send nothing.
 */
package com.quavoto.smartlight.goodsheat.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityByAccountBinding
import com.quavoto.smartlight.goodsheat.mvp.presenter.ByAccountPresenter
import com.quavoto.smartlight.goodsheat.mvp.view.ByAccountView
import com.quavoto.smartlight.utils.ToastMaker

class ByAccountActivity: BaseActivityWithPresenter<ByAccountPresenter,ByAccountView>(),ByAccountView {
    companion object {
        private const val CURRENT_MESH_ID = "CURRENT_MESH_ID"

        /**
         * Starts the screen directly; the meshId extra may be null, which later blocks the join
         * request.
         */
        fun  getCallIntent(context: Context, meshId: String?){
            val intent = Intent(context, ByAccountActivity::class.java)
            intent.putExtra(CURRENT_MESH_ID, meshId)
            context.startActivity(intent)
        }
        private fun onBackClicked(activity: ByAccountActivity) = activity.finish()
        /**
         * The input is trimmed before the check, so "   " counts as empty and " ab " is sent as
         * "ab".
         */
        private fun onJoinClicked(binding: ActivityByAccountBinding, activity: ByAccountActivity,view: View) {
            val userName = binding.joinCodeEt.text.trim().toString()
            if (TextUtils.isEmpty(userName)){
                ToastMaker.showMessage(R.string.enter_account)
            }else{
                // With a null meshId the let block is skipped silently, so the user gets neither a
                // request nor a toast.
                activity.meshId?.let { activity.presenter.userJoin(userName, it) }
            }
        }
    }

    /**
     * Lambda that builds a presenter bound to this activity as its view.
     */
    override val createPresenter: () -> ByAccountPresenter = { ByAccountPresenter(this) }
    override val layoutId: Int get() = R.layout.activity_by_account
    override val mContext: Context get() = this
    private var meshId: String?=null
    /**
     * Inflated on first access and attached in onCreate; the join handler reads the account text
     * from this same instance.
     */
    private val binding: ActivityByAccountBinding by lazy { ActivityByAccountBinding.inflate(layoutInflater)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        meshId=intent.getStringExtra(CURRENT_MESH_ID)
    }

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener { onBackClicked(this@ByAccountActivity)}

            joinBtn.setOnClickListener { onJoinClicked(binding,this@ByAccountActivity, it) }
        }
    }

    /**
     * Finishing right after the toast removes the form, so the same join cannot be submitted again
     * from this screen.
     */
    override fun userJoinSuccess() {
        ToastMaker.showMessage(getString(R.string.str_success))
        finish()
    }
}
