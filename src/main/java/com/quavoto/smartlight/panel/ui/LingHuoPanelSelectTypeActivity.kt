/*
 * Lets the user choose what one button of a panel should control, then passes that choice on.
 * getCallIntent starts the screen with the button's AppRemoteButtonResult, an id string and the
 * panel's button count. initView reads these, stores the id as a uuid, group id or scene id
 * depending on the current elementType, works out the device type from remoteUuid and calls
 * initRcv. initRcv fills typeList with the offered options and preselects the one matching
 * elementType, and a tap leaves exactly one entry selected. On confirm, the handler set in
 * initData either posts an EventBus LingHuoPanelResult and closes, or opens the device, group or
 * scene picker and finishes.
 */
package com.quavoto.smartlight.panel.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.LinghuoPanelSelectTypeBean
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityPanelLingHuoSelectTypeBinding
import com.quavoto.smartlight.panel.adapter.LinggHuoPanelTypeAdapter
import com.quavoto.smartlight.panel.presenter.LingHuoPanelSelectTypePresenter
import com.quavoto.smartlight.panel.view.LingHuoPanelSelectTypeView
import com.quavoto.smartlight.utils.MeshAppUtils
import org.greenrobot.eventbus.EventBus

/*
 * 零火面板类型选择
 */

class LingHuoPanelSelectTypeActivity : BaseActivityWithPresenter<LingHuoPanelSelectTypePresenter, LingHuoPanelSelectTypeView>(), LingHuoPanelSelectTypeView {

    /**
     * Inflated on first access, which is setContentView in onCreate; the lazy delegate then
     * returns that same instance for all later view lookups.
     */
    private val binding: ActivityPanelLingHuoSelectTypeBinding by lazy {
            ActivityPanelLingHuoSelectTypeBinding.inflate(layoutInflater)
    }
    /**
     * Built in initRcv over typeList, so changes to typeList items show once notifyDataSetChanged
     * is called.
     */
    private lateinit var panelTypeAdapter: LinggHuoPanelTypeAdapter
    /**
     * Read from the TOTAL_BTN extra, default 0; a value above 2 adds the colour temperature and
     * brightness step options.
     */
    private  var totalBtn: Int = 0  //总共按钮数
    /**
     * Set only when elementType is 2; otherwise it stays -1 and is sent on as "-1" if the group
     * option is confirmed.
     */
    private  var groupId: Int = -1
    /**
     * Set only when elementType is 4 and passed to the scene picker as SCENE_ID; it stays -1
     * otherwise.
     */
    private  var  scendId: Int? =-1
    /**
     * Holds the id extra when elementType is 1 or 11, and goes to the device picker for both the
     * smart device and other panel options.
     */
    private  var uuid: String? = ""
    private val typeList = mutableListOf<LinghuoPanelSelectTypeBean>()
    /**
     * Set from remoteUuid in initView; XUAN_NIU_PANEL gets the shorter three-option list in
     * initRcv.
     */
    private var deviceType: MeshAppUtils.ZmjDeviceType = MeshAppUtils.ZmjDeviceType.ZMJ_DEVICE_NO
    companion object {
        private const val CONTROL_RESULT = "control_result"
        private const val ID = "id"
        private const val TOTAL_BTN = "total_btn"

        /**
         * Starts the screen directly instead of returning the Intent. result travels as a
         * Serializable extra, and id must be an integer string when result.elementType is 2 or 4,
         * because initView parses it with toInt.
         */
        fun getCallIntent(context: Context, id: String, result: AppManagementDevice.AppRemoteButtonResult, total: Int) {

            val intent = Intent(context, LingHuoPanelSelectTypeActivity::class.java)
            intent.putExtra(CONTROL_RESULT, result)
            intent.putExtra(ID, id)  //uuid 或 Id
            intent.putExtra(TOTAL_BTN, total)  //全空遥  总共按钮数
            context.startActivity(intent)
        }
    }

    /**
     * Its elementType decides which option starts selected. The device, group and other panel
     * branches overwrite elementType before passing this same object to SelectDeviceGroupActivity.
     */
    private var appRemoteButtonResult: AppManagementDevice.AppRemoteButtonResult? = null

    /**
     * Clears typeList first, so a repeated call does not duplicate entries. Each entry's third
     * argument compares elementType with that option's code: 1 device, 2 group, 4 scene, 6 to 9
     * steps, 10 plain switch, 11 other panel. Because the codes differ, at most one entry starts
     * selected.
     */
    private fun initRcv() {
        typeList.clear()

        appRemoteButtonResult?.let {
            // Example: a knob panel always gets 3 entries. Any other panel with isLocalSwitch true
            // and totalBtn 4 gets 9 entries, and with isLocalSwitch false and totalBtn 2 it gets
            // 4.
            if (deviceType == MeshAppUtils.ZmjDeviceType.XUAN_NIU_PANEL) {   //旋钮面板
                typeList.add(
                    LinghuoPanelSelectTypeBean(
                        getString(R.string.control_smart_device),
                        getString(R.string.normal_device_des), isSelected = it.elementType == 1
                    )
                )
                typeList.add(
                    LinghuoPanelSelectTypeBean(
                        getString(R.string.control_group),
                        getString(R.string.control_group_des), isSelected = it.elementType == 2
                    )
                )
                typeList.add(
                    LinghuoPanelSelectTypeBean(
                        getString(R.string.control_scene),
                        getString(R.string.control_scene_des), isSelected = it.elementType == 4
                    )
                )
            } else {
                // The plain switch option, code 10, is offered only when the button is a local
                // switch.
                if (it.isLocalSwitch) {
                    typeList.add(
                        LinghuoPanelSelectTypeBean(
                            getString(R.string.normal_device),
                            getString(R.string.normal_device_des), isSelected = it.elementType == 10
                        )
                    )
                }
                typeList.add(
                    LinghuoPanelSelectTypeBean(
                        getString(R.string.control_smart_device),
                        getString(R.string.normal_device_des), isSelected = it.elementType == 1
                    )
                )
                typeList.add(
                    LinghuoPanelSelectTypeBean(
                        getString(R.string.control_group),
                        getString(R.string.control_group_des), isSelected = it.elementType == 2
                    )
                )
                typeList.add(
                    LinghuoPanelSelectTypeBean(
                        getString(R.string.control_scene),
                        getString(R.string.control_scene_des), isSelected = it.elementType == 4
                    )
                )
                typeList.add(
                    LinghuoPanelSelectTypeBean(
                        getString(R.string.control_other_panel),
                        getString(R.string.control_other_panel_des), isSelected = it.elementType == 11
                    )
                )
                // The step options need more than two buttons; totalBtn 2 leaves them out.
                if (totalBtn > 2) {
                    typeList.add(
                        LinghuoPanelSelectTypeBean(
                            getString(R.string.temperature_add),
                            getString(R.string.temperature_add), it.elementType == 6   //色温加
                        )
                    )
                    typeList.add(
                        LinghuoPanelSelectTypeBean(
                            getString(R.string.temperature_minus),
                            getString(R.string.temperature_minus), it.elementType == 7   //色温减
                        )
                    )
                    typeList.add(
                        LinghuoPanelSelectTypeBean(
                            getString(R.string.bright_add),
                            getString(R.string.bright_add_des), it.elementType == 8   //亮度加
                        )
                    )
                    typeList.add(
                        LinghuoPanelSelectTypeBean(
                            getString(R.string.bright_minus),
                            getString(R.string.bright_minus_des), it.elementType == 9   //亮度减
                        )
                    )
                }
            }

            // The adapter wraps the same typeList instance, so the rows always show the current
            // isSelected flags.
            binding.rcv.layoutManager = LinearLayoutManager(mContext)
            panelTypeAdapter = LinggHuoPanelTypeAdapter(typeList)
            binding.rcv.adapter = panelTypeAdapter
        }

        //面板类型rcv
        panelTypeAdapter.setOnItemClickListener { _, _, position ->
            for (item in typeList) {   //选中面板
                // Clearing every entry before setting the tapped one keeps the choice single.
                // notifyDataSetChanged then redraws all rows, since any of them may have changed.
                item.isSelected = false
            }

            typeList[position].isSelected =true
            panelTypeAdapter.notifyDataSetChanged()
        }


    }

    /**
     * Wires the back button and the confirm button. Confirm acts on the first selected entry and
     * does nothing when none is selected, for example when elementType matched no offered option
     * and the user has not tapped one.
     */
    override fun initData() {

        binding.titleBar.setBackImageClickListener {
            finishView()
        }

        binding.tvSure.setOnClickListener {

            val selectNode = typeList.firstOrNull {
                 it.isSelected
            }

            // Branches by comparing controlType with the same string resources the options are
            // built from, so each title string must stay distinct for the right branch to run.
            selectNode?.let {
                //跳转
                when (it.controlType) {
                    getString(R.string.normal_device) ->{    //普通开关取消远程控制
                        // Code 10 equals the plain switch elementType; the remaining fields are
                        // empty or -1 because this choice has no target.
                        EventBus.getDefault().post(EventBusSdkBean.LingHuoPanelResult(10,"","",-1,"",-1))   //取消远程控制，变为普通按键
                        finishView()
                    }
                    getString(R.string.control_smart_device) ->  {
                        appRemoteButtonResult?.let {
                            // elementType is changed on the shared result object before it is
                            // passed on, so the picker sees the new type; true plus uuid means a
                            // single device.
                            it.elementType = 1
                            SelectDeviceGroupActivity.getCallIntent(mContext, true, uuid.toString(), it) //uuid 控制单个
                            finish()
                        }
                    }
                    getString(R.string.control_group) ->  {
                        appRemoteButtonResult?.let {
                            it.elementType = 2  //分组
                            // false plus groupId means group mode; groupId is -1 unless the screen
                            // was opened for a group.
                            SelectDeviceGroupActivity.getCallIntent(mContext, false, groupId.toString(), it)
                            finish()
                        }
                    }
                    getString(R.string.control_scene) ->{   //选择场景
                        // The scene picker gets the current scene id and a flag marking that it
                        // was opened from this screen.
                        val intent = Intent(mContext, SelectSceneActivity::class.java)
                        intent.putExtra("SCENE_ID", scendId)
                        intent.putExtra("COME_FROM_LINGHUO",true)
                        startActivity(intent)
                        finish()
                    }
                    getString(R.string.temperature_add) -> {
                        // Codes 6 to 9 sent for the step options equal the elementType values used
                        // to preselect them.
                        EventBus.getDefault().post(EventBusSdkBean.LingHuoPanelResult(6,"","",-1,"",-1))
                        finishView()
                    }
                    getString(R.string.temperature_minus) ->  {
                        EventBus.getDefault().post(EventBusSdkBean.LingHuoPanelResult(7,"","",-1,"",-1))
                        finishView()
                    }
                    getString(R.string.bright_add) -> {
                        EventBus.getDefault().post(EventBusSdkBean.LingHuoPanelResult(8,"","",-1,"",-1))
                        finishView()
                    }
                    getString(R.string.bright_minus) ->{
                        EventBus.getDefault().post(EventBusSdkBean.LingHuoPanelResult(9,"","",-1,"",-1))
                        finishView()
                    }
                    getString(R.string.control_other_panel) -> {
                        appRemoteButtonResult?.let {
                            // The other panel option reuses the single device path, with code 11
                            // and the same uuid.
                            it.elementType = 11
                            SelectDeviceGroupActivity.getCallIntent(mContext, true, uuid.toString(), it) //uuid 控制单个
                            finish()
                        }
                    }
                }
            }



        }
    }

    override fun initView() {


        // The as cast is non-null, so a missing or wrongly typed extra throws here.
        appRemoteButtonResult = intent.getSerializableExtra(CONTROL_RESULT) as AppManagementDevice.AppRemoteButtonResult

        val idStr = intent.getStringExtra(ID)
        // A missing TOTAL_BTN gives 0, which hides the step options.
        totalBtn = intent.getIntExtra(TOTAL_BTN, 0)
        appRemoteButtonResult?.let {
            // Only the id kind that matches the current type is stored; for 2 and 4 the extra must
            // be a non-null integer string, or !! or toInt throws.
            when(it.elementType) {
                1 ->{  //ID
                    uuid = idStr
                }
                2 ->{  //ID
                    groupId = idStr!!.toInt()
                }
                4 ->{  //ID
                    scendId = idStr!!.toInt()
                }
                11 ->{   //对方面板  按单个控制
                    uuid = idStr
                }
                else ->{

                }
            }
            // initRcv uses the device type to choose between the knob list and the full list, so
            // it must be set before that call.
            deviceType = MeshAppUtils.getSubstringUUidDeviceType(it.remoteUuid)
        }
        initRcv()
    }

    /**
     * Layout resource id declared for the base class; the view actually shown is binding.root, set
     * in onCreate.
     */
    override val layoutId: Int get() = R.layout.activity_panel_ling_huo_select_type

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Supplies the presenter to the base class, built with this activity as its view.
     */
    override val createPresenter: () -> LingHuoPanelSelectTypePresenter = { LingHuoPanelSelectTypePresenter(this) }

    /**
     * The activity itself is the context for the layout manager and the pickers it starts.
     */
    override val mContext: Context get() = this
}
