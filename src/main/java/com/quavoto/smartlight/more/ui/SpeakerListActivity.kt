/*
 * Lists speakers from the presenter, lets the user tick entries, and sends the ticked ones back.
 * initData wires the title bar and starts the query with the loading indicator shown.
 * querySpeakerSuccess refills the list that the adapter draws, and tapping a row flips that
 * entry's selected flag in the same list. The right title-bar button turns the selected entries
 * into a JSON array for the presenter. A successful save posts SonosDevicesNeedRefresh and closes
 * the screen, and every presenter callback dismisses the loading indicator.
 */
package com.quavoto.smartlight.more.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.ActManager
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySpeakerListBinding
import com.quavoto.smartlight.more.adapter.SpeakerListAdapter
import com.quavoto.smartlight.more.mvp.presenter.SpeakerListPresenter
import com.quavoto.smartlight.more.mvp.view.SpeakerListView
import com.quavoto.smartlight.utils.ScreenUtils
import org.greenrobot.eventbus.EventBus

class SpeakerListActivity : BaseActivityWithPresenter<SpeakerListPresenter, SpeakerListView>(), SpeakerListView {

    override val mContext: Context get() = this

    override val layoutId: Int
        get() = R.layout.activity_speaker_list

    override val createPresenter: (() -> SpeakerListPresenter) = { SpeakerListPresenter(this) }


    private val binding by lazy { ActivitySpeakerListBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        binding.apply {
            initRcv()
        }
    }

    /**
     * The adapter holds this same list by reference. Code here changes it in place and then calls
     * a notify method, so replacing the list object would leave the adapter drawing stale data.
     */
    private val list = ArrayList<AppManagementDevice.AppSpeakerListResultInfo>()
    /**
     * First touched in initRcv, which also installs it on the RecyclerView.
     */
    private val adapter: SpeakerListAdapter by lazy {
        SpeakerListAdapter(list)
    }

    private fun initRcv() {
        binding.apply {
            rcv.layoutManager = LinearLayoutManager(mContext)
            rcv.adapter = adapter

            // Inflated against rcv without attaching, so it gets RecyclerView layout params. The
            // retry button is hidden and the message replaced before the adapter shows this view
            // for an empty list.
            val emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_view_empty, rcv, false)
            emptyView.findViewById<Button>(R.id.reSearchBtn)?.visibility = View.GONE
            emptyView.findViewById<TextView>(R.id.messageHintTv)?.text = getString(R.string.no_scene_data)
            adapter.setEmptyView(emptyView)
            // Adds a 60 dp bottom margin, converted to pixels by ScreenUtils, only when the params
            // support margins.
            val params = emptyView.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.bottomMargin = ScreenUtils.dp2px(mContext, 60)
                emptyView.layoutParams = params
            }

            // The lambda's adapter parameter shadows the field. A tap flips selected for that row
            // and redraws only that row; for example, tapping row 2 twice returns it to its first
            // state.
            adapter.setOnItemClickListener { adapter, _, position ->
                list[position].selected = !list[position].selected
                adapter.notifyItemChanged(position)
            }
        }
    }


    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener { finish() }
            titleBar.setRightImageClickListener {
                saveSpeakerList()
            }
            titleBar.setCloseImageViewVisible(true)
            titleBar.setCloseImageClickListener {
                ActManager.getAppManager().finishAllActivityWithOut("HomeActivity")
            }
        }

        querySpeakerList()
    }

    /**
     * Shows the loading indicator first; querySpeakerSuccess or querySpeakerFailed dismisses it.
     */
    private fun querySpeakerList() {
        showLoading()
        presenter.querySpeakerList()
    }

    /**
     * Each selected entry becomes an object holding sonosPlayerId, householdId and name, in list
     * order. The guard checks the whole list, not the selection. With 3 speakers and none ticked,
     * an empty array is still sent. With no speakers, nothing is sent and no loading indicator
     * appears.
     */
    private fun saveSpeakerList() {

        val speakeridLists = JsonArray()

        list.forEach {
            if (it.selected) {
                val speakerId = JsonObject().apply {
                    addProperty("sonosPlayerId", it.sonosPlayerId)
                    addProperty("householdId", it.householdId)
                    addProperty("name", it.name)
                }
                speakeridLists.add(speakerId)
            }
        }

        if (list.isNotEmpty()) {
            showLoading()
            presenter.saveSpeakerList(speakeridLists)
        }

    }


    /**
     * Drops the previous entries along with their selected flags, loads the players, then redraws
     * every row.
     */
    override fun querySpeakerSuccess(data: AppManagementDevice.AppSpeakerListResult) {
        dismissLoading()
        list.clear()
        list.addAll(data.players)
        adapter.notifyDataSetChanged()
    }

    override fun querySpeakerFailed() {
        dismissLoading()
    }

    /**
     * Broadcasts SonosDevicesNeedRefresh before finishing, so subscribers can reload their
     * speakers.
     */
    override fun saveSpeakerSuccess() {
        dismissLoading()
        EventBus.getDefault().post(EventAppBean.SonosDevicesNeedRefresh())
        finish()
    }

    override fun saveSpeakerFailed() {
        dismissLoading()
    }


    companion object {
        /**
         * Starts the screen directly with no extras and returns nothing.
         */
        fun getCallIntent(context: Context) {
            val intent = Intent(context, SpeakerListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
