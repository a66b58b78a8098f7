/*
 * Shows the detail screen for one mesh, whose id arrives as an intent extra and is kept in meshId.
 * initView reads that id and, for English, relabels the heat button. initData wires the back arrow
 * to close the screen and three buttons to open the add-member, member-list and heat screens with
 * the same id. The lazily built binding is one instance, so the view set as content in onCreate is
 * the one the other methods change.
 */
package com.quavoto.smartlight.goodsheat.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityStoreItemDetailBinding
import com.quavoto.smartlight.goodsheat.mvp.presenter.StoreItemDetailPresenter
import com.quavoto.smartlight.goodsheat.mvp.view.StoreItemDetailView
import com.quavoto.smartlight.utils.MultiLanguageUtil

class StoreItemDetailActivity : BaseActivityWithPresenter<StoreItemDetailPresenter, StoreItemDetailView>(),
    StoreItemDetailView {
    companion object {
        private const val CURRENT_MESH_ID = "CURRENT_MESH_ID"
        /**
         * Starts the screen rather than returning an Intent; a null meshId is stored as is, so
         * initView then reads null.
         */
        fun getCallIntent(context: Context, meshId: String?) {
            val intent = Intent(context, StoreItemDetailActivity::class.java)
            intent.putExtra(CURRENT_MESH_ID, meshId)
            context.startActivity(intent)
        }
    }

    private var mVisible = false
    private var meshId: String? = null
    override val createPresenter = {
        StoreItemDetailPresenter(this)
    }

    override val layoutId get() = R.layout.activity_store_item_detail

    override val mContext: Context get() = this

    override fun initData() {
        binding.apply {

            titleBar.setBackImageClickListener {
                finish()
            }
            // Listeners read meshId at click time, so they pass the value initView stored even if
            // they were wired first.
            addMemberTv.setOnClickListener {
                AddMemberActivity.getCallIntent(mContext, meshId)
            }
            memberListTv.setOnClickListener {
                MemberListActivity.getCallIntent(mContext, meshId)
            }
            goodsHeatTv.setOnClickListener {
                AllLampHeatActivity.getCallIntent(mContext, meshId)
            }
        }
    }

    override fun initView() {
        intent.getStringExtra(CURRENT_MESH_ID).also { meshId = it }
        CHLogUtils.saveAPPLog(TAG, "meshId $meshId")
        // Only when the current language maps to the server code "en" is the label replaced; other
        // locales keep the layout text.
        if (MultiLanguageUtil.getCurrentLocalToServer(MultiLanguageUtil.getCurrentLanguage()) == "en") {
                binding.goodsHeatTv.text=getString(R.string.str_view_data)
        }
    }

    private val binding by lazy {
        ActivityStoreItemDetailBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }

    private val handler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // mVisible is true only between onResume and onPause.
        mVisible = false
    }

    override fun onResume() {
        super.onResume()
        mVisible = true
    }
}
