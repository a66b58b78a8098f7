/*
 * Menu screen with no data of its own that routes to two comparison screens: one click opens
 * StoreLampHeatActivity and the other opens GoodsLampHeatActivity. Both targets are started from
 * this activity's context, so they go on top of it in the back stack and pressing back returns
 * here. A presenter is created, but the view interface adds no callbacks, so no data flows back
 * from it.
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
import com.quavoto.smartlight.databinding.ActivityCrossStoreCompareBinding
import com.quavoto.smartlight.goodsheat.mvp.presenter.CrossStoreComparePresenter
import com.quavoto.smartlight.goodsheat.mvp.view.CrossStoreCompareView

//跨店比较界面
class CrossStoreCompareActivity: BaseActivityWithPresenter<CrossStoreComparePresenter,CrossStoreCompareView>(),CrossStoreCompareView {

    companion object {
        /**
         * Puts no extras on the intent; the screen reads nothing from it.
         */
        fun  getCallIntent(context: Context){
            val intent = Intent(context, CrossStoreCompareActivity::class.java)

            context.startActivity(intent)
        }

        private fun onBackClicked(activity: CrossStoreCompareActivity)=activity.finish()
        /**
         * Opens the store comparison screen with this activity as the context; it needs no mesh id
         * or other input.
         */
        private fun onStoreHeatClicked(activity: CrossStoreCompareActivity, view: View)=
            StoreLampHeatActivity.getCallIntent(activity.mContext)
        /**
         * Opens the goods comparison screen, likewise without passing any data.
         */
        private fun onGoodsHeatClicked(activity: CrossStoreCompareActivity, view: View)=
            GoodsLampHeatActivity.getCallIntent(activity.mContext)
    }

    /**
     * Lambda that builds a presenter bound to this activity as its view.
     */
    override val createPresenter: () -> CrossStoreComparePresenter = { CrossStoreComparePresenter(this) }
    override val layoutId: Int get() = R.layout.activity_cross_store_compare
    override val mContext: Context get() = this

    /**
     * Main-thread handler; every pending callback on it is removed in onDestroy.
     */
    private val handler  = Handler(Looper.getMainLooper())

    /**
     * Inflated on first access and attached in onCreate, so the listeners set in initData are on
     * the views the user sees.
     */
    private val binding: ActivityCrossStoreCompareBinding by lazy { ActivityCrossStoreCompareBinding.inflate(layoutInflater)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
    /**
     * There is nothing to read from the intent, so all setup happens in initData.
     */
    override fun initView() {
    }

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener { onBackClicked(this@CrossStoreCompareActivity)}
           goodsHeatTv.setOnClickListener { onGoodsHeatClicked(this@CrossStoreCompareActivity, it) }
            storeHeatTv.setOnClickListener { onStoreHeatClicked(this@CrossStoreCompareActivity, it) }
        }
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
     * Tracks foreground state: true after onResume, false after onPause.
     */
    private var mVisible: Boolean=false
    override fun onDestroy() {
        super.onDestroy()
        // Passing null clears every queued callback and message, so nothing posted to the handler
        // runs after destruction.
        handler.removeCallbacksAndMessages(null)
    }
}
