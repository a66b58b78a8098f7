/*
 * Lists the members of the mesh whose id arrives in the launching intent and lets the user delete
 * them with a swipe. initView reads that id and asks MemberListPresenter for the members. The
 * presenter answers through memberList, which filters them into memberData, the list
 * MemberListAdapter renders. The swipe menu's delete item opens a confirm dialog, and confirming
 * sends the chosen member to the presenter. deleteSuccess drops that member once the presenter
 * reports back. Without a mesh id, neither the load nor any delete request is made.
 */
package com.quavoto.smartlight.goodsheat.ui

import com.yanzhenjie.recyclerview.SwipeMenuItem
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityMemberListBinding
import com.quavoto.smartlight.db.UserImpl
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.goodsheat.adapter.MemberListAdapter
import com.quavoto.smartlight.goodsheat.mvp.presenter.MemberListPresenter
import com.quavoto.smartlight.goodsheat.mvp.view.MemberListView
import com.quavoto.smartlight.utils.ScreenUtils

class MemberListActivity :
    BaseActivityWithPresenter<MemberListPresenter, MemberListView>(),
    MemberListView {

    private var mVisible: Boolean = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Read once from the intent in initView. A null value leaves the list empty and makes
     * confirmed deletes do nothing.
     */
    private var meshId: String? = null
    override val layoutId: Int get() {
        return R.layout.activity_member_list
    }
    /**
     * One dialog instance, created on the first delete tap and reused for every later one.
     */
    private val deleteHintDialog: HintDialog by lazy {
        HintDialog(mContext)
    }

    override val createPresenter: () -> MemberListPresenter = {
        MemberListPresenter(this)
    }

    /**
     * Removes the entry equal to the reported member, if one is present, then redraws the whole
     * list.
     */
    override fun deleteSuccess(data: AppManagementDevice.AppQueryReportGridAllUserResult?) {
        memberData.remove(data)
        memberListAdapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds memberData from scratch, skipping the signed-in user and any entry whose isAdmin is
     * true; a null isAdmin counts as not admin. For example, ids 5 (current user), 7 (admin) and 9
     * leave only 9. A null list just empties the screen.
     */
    override fun memberList(data: List<AppManagementDevice.AppQueryReportGridAllUserResult>?) {
        memberData.clear()
        val user = UserImpl.getCurrentUser()
        val currentUserId = user?.userId.orEmpty()
        data?.forEach {
            if (currentUserId != it.id.toString() && it.isAdmin != true) {
                memberData.add(it)
            }
        }
        memberListAdapter.notifyDataSetChanged()
    }

    /**
     * The adapter holds this same list, so each change here needs a notify call before it shows.
     */
    private val memberData = mutableListOf<AppManagementDevice.AppQueryReportGridAllUserResult>()
    private val memberListAdapter: MemberListAdapter by lazy {
        MemberListAdapter(memberData)
    }
    private val binding: ActivityMemberListBinding by lazy {
        ActivityMemberListBinding.inflate(layoutInflater)
    }

    override val mContext: Context
        get() = this

    override fun initData() {
        binding.apply {
            titleBar.setBackImageClickListener {
                finish()
            }
            // Gives every row the same single delete item, 80 dp wide and as tall as the row.
            memberListSr.setSwipeMenuCreator { _, rightMenu, index ->
                val width = ScreenUtils.dp2px(mContext, 80)
                // 添加右侧的，如果不添加，则右侧不会出现菜单
                val deleteItem = SwipeMenuItem(mContext).apply {
                    setBackground(resources.getDrawable(R.color.color_f43939))
                    setText(resources.getString(R.string.delete))
                    setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    setWidth(width)
                    setTextSize(14)
                    setTextColor(resources.getColor(R.color.color_ffffff))
                }
                rightMenu.addMenuItem(deleteItem)
            }
            // The confirm listener is replaced on every menu click, so the dialog acts on the most
            // recently tapped position.
            memberListSr.setOnItemMenuClickListener{ menuBridge, adapterPosition ->
                menuBridge.closeMenu()
                deleteHintDialog.setContent(resources.getString(R.string.delete_member))
                deleteHintDialog.setCancel(resources.getString(R.string.cancel))
                deleteHintDialog.setSure(resources.getString(R.string.confirm))
                deleteHintDialog.show()
                deleteHintDialog.setConfirmListener {
                    // The position is rechecked on confirm because a presenter reply may have
                    // shrunk the list while the dialog was open.
                    if (adapterPosition >= 0 && adapterPosition < memberData.size) {
                        meshId?.let {
                            presenter.appDeleteReportGridMember(
                                memberData[adapterPosition],
                                it
                            )
                        }
                    }
                }
            }
            memberListSr.setAdapter(memberListAdapter)
            memberListSr.setLayoutManager(LinearLayoutManager(mContext))
        }

    }

    override fun initView() {
        meshId = intent.getStringExtra(CURRENT_MESH_ID)
        meshId?.let {
            presenter.appQueryReportGridAllUser(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    companion object {
        private const val CURRENT_MESH_ID = "CURRENT_MESH_ID"
        /**
         * Starts the activity itself instead of returning an Intent; the mesh id travels as the
         * CURRENT_MESH_ID extra.
         */
        fun getCallIntent(context: Context, meshId: String?) {
            val intent = Intent(context, MemberListActivity::class.java)
            intent.putExtra(CURRENT_MESH_ID, meshId)
            context.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        mVisible = true
    }

    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }
}
