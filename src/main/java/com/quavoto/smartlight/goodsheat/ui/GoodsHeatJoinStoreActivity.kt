/*
 * Joins a mesh using an invite code typed into the screen. The join button rejects an empty field
 * with a toast; otherwise the code is uppercased and passed to the presenter. On success the
 * presenter calls joinMeshSuccess, which shows a toast and closes the screen. Unlike the account
 * screen, the text is not trimmed, so a field of only spaces passes the empty check and is sent as
 * typed.
 */
package com.quavoto.smartlight.goodsheat.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityGoodsHeatJoinStoreBinding
import com.quavoto.smartlight.goodsheat.mvp.presenter.GoodsHeatJoinStorePresenter
import com.quavoto.smartlight.goodsheat.mvp.view.GoodsHeatJoinStoreView
import com.quavoto.smartlight.utils.ToastMaker
import java.util.Locale

//商品加盟商界面
class GoodsHeatJoinStoreActivity : BaseActivityWithPresenter<GoodsHeatJoinStorePresenter, GoodsHeatJoinStoreView>(),
    GoodsHeatJoinStoreView {
    companion object {
        /**
         * Expression body returning Unit: callers only start the screen and get no Intent back; no
         * extras are added.
         */
        fun getCallIntent(context: Context) =
            context.startActivity(
                Intent(
                    context,
                    GoodsHeatJoinStoreActivity::class.java
                )
            )

        private fun onBackClicked(activity: GoodsHeatJoinStoreActivity) = activity.finish()
        private fun onJoinClicked(
            binding: ActivityGoodsHeatJoinStoreBinding,
            activity: GoodsHeatJoinStoreActivity,
            view: View
        ) {
            // Read without trimming, so surrounding spaces stay part of the code sent to the
            // presenter.
            val inviteCode = binding.joinCodeEt.text.toString()
            if (inviteCode.isEmpty()) {
                ToastMaker.showMessage(R.string.invite_code_empty)
            } else {
                // Uppercased independently of the device locale, e.g. "ab12" becomes "AB12".
                activity.presenter.joinMesh(inviteCode.uppercase(Locale.ROOT))
            }
        }
    }

    override val layoutId: Int get() = R.layout.activity_goods_heat_join_store
    override val mContext: Context get() = this
    /**
     * Lambda that builds a presenter bound to this activity as its view.
     */
    override val createPresenter: () -> GoodsHeatJoinStorePresenter = { GoodsHeatJoinStorePresenter(this) }
    /**
     * Inflated on first access and attached in onCreate; the join handler reads the code from this
     * same instance.
     */
    private val binding: ActivityGoodsHeatJoinStoreBinding by lazy { ActivityGoodsHeatJoinStoreBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {

    }

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener { onBackClicked(this@GoodsHeatJoinStoreActivity) }
            joinBtn.setOnClickListener { onJoinClicked(binding, this@GoodsHeatJoinStoreActivity, it) }
        }
    }

    /**
     * Finishing after the toast removes the form once the presenter confirms, so the same code
     * cannot be submitted again from this screen.
     */
    override fun joinMeshSuccess() {
        ToastMaker.showMessage(R.string.str_success)
        finish()
    }

}
