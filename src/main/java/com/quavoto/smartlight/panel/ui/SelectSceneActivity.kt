/*
 * Lets the user pick one scene of the selected mesh and returns it to the caller. The presenter
 * loads the mesh's scenes and hands them to memberList, which keeps only scenes with usable data
 * and pre-checks the one whose id matches the SCENE_ID extra. Tapping a row makes it the only
 * checked item. Tapping the title bar's right text returns the checked scene's id, name and action
 * data as the activity result. When COME_FROM_LINGHUO is true, it also posts the scene as an
 * EventBus LingHuoPanelResult.
 */
package com.quavoto.smartlight.panel.ui

import androidx.recyclerview.widget.DividerItemDecoration
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQueryPanelKeyMapResult
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SelectSceneItemBean
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivitySelectSceneBinding
import com.quavoto.smartlight.home.ModifyMeshManager
import com.quavoto.smartlight.panel.presenter.SelectScenePresenter
import com.quavoto.smartlight.panel.view.SelectSceneView
import com.quavoto.smartlight.user.adapter.SelectSceneItemAdapter
import org.greenrobot.eventbus.EventBus

class SelectSceneActivity : BaseActivityWithPresenter<SelectScenePresenter, SelectSceneView>(),
    SelectSceneView {
    /**
     * With the default of -1, no row starts checked unless a scene's id is actually -1.
     */
    private var sceneId: Int = -1
    private var isLinghuo: Boolean = false
    private val memberData = mutableListOf<SelectSceneItemBean>()
    /**
     * The adapter wraps memberData itself, so memberList and the click handler edit that list in
     * place and then notify.
     */
    private val selectSceneItemAdapter by lazy { SelectSceneItemAdapter(memberData) }

    override val createPresenter: () -> SelectScenePresenter = { SelectScenePresenter(this) }


    override val layoutId: Int get() = R.layout.activity_select_scene

    private val binding by lazy { ActivitySelectSceneBinding.inflate(layoutInflater) }

    override val mContext: Context get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        sceneId = intent.getIntExtra("SCENE_ID", -1)
        isLinghuo = intent.getBooleanExtra("COME_FROM_LINGHUO", false)
        binding.meshUserRecyclerView.run {
            adapter = selectSceneItemAdapter
            layoutManager = LinearLayoutManager(this@SelectSceneActivity)
            addItemDecoration(DividerItemDecoration(this@SelectSceneActivity, DividerItemDecoration.VERTICAL))
        }
    }

    override fun initData() {
        presenter.appQueryMapList(ModifyMeshManager.selectMesh?.id)
        binding.titleBar.setBackImageClickListener {
            finishView()
        }
        //点击标题栏右侧文字
        binding.titleBar.setRightTextClickListener {
            val intent = Intent()
            val selectItemList = mutableListOf<SelectSceneItemBean>()
            memberData.forEach {
                if (it.isChecked) {
                    selectItemList.add(it)
                }
            }
            //防止用户什么也不选择的情况
            if (selectItemList.isNotEmpty()) {
                intent.putExtra("SCENE_ID", selectItemList[0].data.id)
                intent.putExtra("SCENE_NAME", selectItemList[0].data.sceneName)
                val actionDataList = arrayListOf<String>()
                // Only entries whose elementType is null or not 4 contribute their non-null
                // actionData, e.g. entries of type 4, 1 and null carrying a, b, c give [b, c].
                selectItemList[0].data.sceneData?.forEach { sceneDataResult ->
                    if (sceneDataResult.elementType == null || sceneDataResult.elementType != 4) {
                        sceneDataResult.actionData?.let { actionDataList.add(it) }
                    }
                }
                // The EventBus post and the activity result carry the same actionDataList, and the
                // post happens before the screen finishes.
                if (isLinghuo) {
                    //来自灵活按钮时通过EventBus回传结果
                    EventBus.getDefault().post(
                        EventBusSdkBean.LingHuoPanelResult(
                            4,
                            selectItemList[0].data.id!!,
                            selectItemList[0].data.sceneName,
                            actionDataList
                        )
                    )
                }
                intent.putStringArrayListExtra("ACTION_DATA_LIST", actionDataList)
                setResult(Activity.RESULT_OK, intent)
                finishView()
            }
        }

        //点击选中项
        selectSceneItemAdapter.setOnItemClickListener { _, _, position ->
            if (position >= 0) {
                // Unchecking every item before checking the tapped one keeps at most one item
                // checked after any tap, which is why only selectItemList[0] is used on confirm.
                memberData.forEach {
                    it.isChecked = false
                }
                memberData[position].isChecked = true
                selectSceneItemAdapter.notifyDataSetChanged()
            }
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun memberList(data: List<AppQueryPanelKeyMapResult>) {
        memberData.clear()
        data.forEach { res ->
            var isAll = false
            // A scene is listed when sceneData is null or holds at least one entry whose
            // elementType is not 4. A scene whose entries are all type 4, or whose sceneData list
            // is empty, is left out.
            if (res.sceneData == null) isAll = true
            else {
                run {
                    res.sceneData!!.forEach {
                        if (it.elementType != 4) {
                            //存在元素类型不为4的数据
                            isAll = true
                            // This leaves only the run block at the first qualifying entry,
                            // skipping the rest of this scene's entries, while the outer forEach
                            // moves on to the next scene.
                            return@run
                        }
                    }
                }
            }
            if (isAll) {
                //是否选中上一个场景
                var isSelect = false
                // Reopening the screen with an earlier choice in SCENE_ID shows that scene already
                // checked, so confirming without a tap returns it again.
                if (res.id == sceneId) {
                    isSelect = true
                }
                memberData.add(SelectSceneItemBean(res, isSelect))
            }
        }
        selectSceneItemAdapter.notifyDataSetChanged()
    }
}
