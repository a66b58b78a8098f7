/*
 * Screen for adding a member to a mesh, either by showing an invite code or by opening the
 * account-based join screen. The mesh id arrives as an intent extra and is read in initView before
 * either click can use it. The invite-code click asks the presenter for a code only when the id is
 * non-null; the code comes back through getInviteCode and is shown in a lazily built dialog. The
 * account click forwards the id unchanged, even when it is null.
 */
package com.quavoto.smartlight.goodsheat.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityAddMemberBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.goodsheat.mvp.presenter.AddMemberPresenter
import com.quavoto.smartlight.goodsheat.mvp.view.AddMemberView

class AddMemberActivity: BaseActivityWithPresenter<AddMemberPresenter,AddMemberView>(),AddMemberView {
    companion object {
        private const val CURRENT_MESH_ID = "CURRENT_MESH_ID"

        /**
         * Starts the screen directly instead of returning an Intent; a null meshId is stored as a
         * null extra.
         */
        fun  getCallIntent(context: Context, meshId: String?){
            val intent = Intent(context, AddMemberActivity::class.java)
            intent.putExtra(CURRENT_MESH_ID, meshId)
            context.startActivity(intent)
        }
        private fun onBackClicked(activity: AddMemberActivity) = activity.finish()
        /**
         * When meshId is null, the let block is skipped, so no request is sent and the result is
         * null.
         */
        private fun onInviteCodeClicked(activity: AddMemberActivity, view: View) =
            activity.meshId?.let { activity.presenter.appGetReportGridInviteCode(it) }
        private fun onAccountClicked(activity: AddMemberActivity, view: View) =
            ByAccountActivity.getCallIntent(activity.mContext, activity.meshId)
    }

    /**
     * Lambda that builds a presenter bound to this activity as its view.
     */
    override val createPresenter: () -> AddMemberPresenter = { AddMemberPresenter(this) }
    override val layoutId: Int get() = R.layout.activity_add_member
    override val mContext: Context get() = this
    /**
     * Main-thread handler; its pending callbacks are dropped in onDestroy.
     */
    private val handler  = Handler(Looper.getMainLooper())

    /**
     * Built the first time a code arrives and reused afterwards; the sure button is hidden,
     * leaving only the cancel button, labelled close.
     */
    private val inviteDialog:HintDialog by lazy {
        HintDialog(this).apply {
            setTitle(this@AddMemberActivity.resources.getString(R.string.hint))
            setSureVisible(false)
            setCancel(getString(R.string.close))
        }
    }
    private var meshId: String?=null
    /**
     * Inflated on first access; setContentView in onCreate attaches this same instance, so the
     * listeners set in initData act on the views on screen.
     */
    private val binding: ActivityAddMemberBinding by lazy { ActivityAddMemberBinding.inflate(layoutInflater)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        meshId=intent.getStringExtra(CURRENT_MESH_ID)
    }

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener { onBackClicked(this@AddMemberActivity)}
            inviteCodeTv.setOnClickListener { onInviteCodeClicked(this@AddMemberActivity, it) }
            accountTv.setOnClickListener { onAccountClicked(this@AddMemberActivity, it) }
        }
    }

    /**
     * Replaces the dialog text on every call, for example the hint string, a newline, then a code
     * such as 1234, and shows the same dialog again.
     */
    override fun getInviteCode(code: String) {
        inviteDialog.setContent("${getString(R.string.invitation_code_hint)}\n$code")
        inviteDialog.show()
    }

    override fun onPause() {
        super.onPause()
        mVisible=false
    }

    override fun onResume() {
        super.onResume()
        mVisible=true
    }
    /**
     * Tracks whether the screen is in the foreground, true between onResume and onPause.
     */
    private var mVisible: Boolean=false
    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message for this handler, so none of
        // them runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
