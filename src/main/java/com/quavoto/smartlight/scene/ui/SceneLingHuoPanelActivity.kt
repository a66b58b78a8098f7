/*
 * Lets the user choose, for each switch of a panel device, whether a scene turns it on, turns it
 * off or leaves it alone, and writes that choice back into the scene's action data. The scene
 * arrives as an intent extra. dataParse shows its name and asks the presenter for the device's
 * button list. appQueryRemoteButtonSuccess then builds the button labels and decodes the stored
 * action hex into one open row and one close row per button. The rows in data are shared by the
 * adapter, the click handler and the save handler, and their even/odd order pairs each open row
 * with its close row. Saving posts the updated scene on EventBus and closes the screen.
 */
package com.quavoto.smartlight.scene.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppRemoteButtonResult
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneDataResult
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneSingleFireItemBean
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneLingHuoPanelBinding
import com.quavoto.smartlight.scene.adapter.SceneLingHuoPanelAdapter
import com.quavoto.smartlight.scene.presenter.SceneLingHuoPanelPresenter
import com.quavoto.smartlight.scene.view.SceneLingHuoPanelView
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus

class SceneLingHuoPanelActivity : BaseActivityWithPresenter<SceneLingHuoPanelPresenter,SceneLingHuoPanelView>(), SceneLingHuoPanelView  {

    /**
     * Set from the intent in dataParse; its actionData is read to show the current choices and is
     * overwritten on save.
     */
    var sceneDataResult: SceneDataResult?=null
    override val createPresenter: () -> SceneLingHuoPanelPresenter = { SceneLingHuoPanelPresenter(this) }

    private val binding by lazy{
        ActivitySceneLingHuoPanelBinding.inflate(layoutInflater)
    }
    /**
     * Display labels for the counted switches, in response order; its size must equal the number
     * of decoded action bytes for any rows to appear.
     */
    private var btnNameList: MutableList<String> = mutableListOf()

    private var mVisible: Boolean = false

    private val handler = Handler(Looper.getMainLooper())


    override val layoutId: Int
        get() = R.layout.activity_scene_ling_huo_panel

    override val mContext: Context
        get() = this

    companion object {
        private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"
        /**
         * Starts the activity itself rather than returning an intent; the scene is read back later
         * with getSerializableExtra.
         */
        fun getCallIntent(
            context: Context,
            sceneDataResult: SceneDataResult?=null
        ) {
            val intent = Intent(context, SceneLingHuoPanelActivity::class.java)
            intent.putExtra(SCENE_DATA_RESULT, sceneDataResult)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initData() {
        binding?.run {
            titleBar.setBackImageClickListener {
                finish()
            }
            titleBar.setRightTextClickListener {
                //校验数据
                val mDatas = data.filter { it.isChecked }
                // With nothing selected, saving does nothing and the screen stays open.
                if (mDatas.isEmpty()){
                    return@setRightTextClickListener
                }

                // Encodes one byte per button after the 2B marker: 01 if its open row is checked,
                // 00 if its close row is checked, FF if neither. For two buttons with only the
                // first opened, this gives 2B01FF.
                val command = StringBuilder()
                command.append("2B")
                data.forEachIndexed { index, sceneSingleFireItemBean ->
                    if(index%2==0){
                        if(data[index].isChecked){
                            command.append("01")
                        }
                        if (data[index+1].isChecked){
                            command.append("00")
                        }
                        if (!data[index].isChecked&&!data[index+1].isChecked){
                            command.append("FF")
                        }

                    }
                }

                val actionData = StringBuilder()
                // Keeps the first six characters of the old actionData, which on load are the four
                // skipped characters plus the 2C marker, and replaces everything after them with
                // the new command.
                sceneDataResult?.actionData = actionData.append(sceneDataResult?.actionData?.take(6) ?: "").append(command).toString()


                CHLogUtils.saveAPPLog(TAG, "command $command actionData ${sceneDataResult?.actionData}")
                EventBus.getDefault().post(EventAppBean.SceneDeviceResult(sceneDataResult))
                finish()
            }

            // Open and close rows for the same button exclude each other: checking one clears its
            // partner. Tapping a checked row only unchecks it, so the button reverts to FF on
            // save.
            sceneSingleFireItemAdapter.setOnItemClickListener { adapter, view, position ->
                if (position >= 0) {
                    val isChecked = data!![position].isChecked
                    if(position%2==0){//开
                        if (isChecked){
                            data!![position].isChecked = false
                        }else{
                            data!![position].isChecked = true
                            data!![position+1].isChecked = false
                        }
                    }else{//关
                        if (isChecked) {
                            data!![position].isChecked = false
                        } else {
                            data!![position].isChecked = true
                            data!![position-1].isChecked = false
                        }
                    }
                    sceneSingleFireItemAdapter.notifyDataSetChanged()
                }
            }

        }
    }

    /**
     * Two rows per button: the even index is the open choice and the following odd index is the
     * close choice for the same button.
     */
    private val data: MutableList<SceneSingleFireItemBean> = mutableListOf()

    /**
     * 遥控器按键
     */
    private val sceneSingleFireItemAdapter: SceneLingHuoPanelAdapter by lazy {
        SceneLingHuoPanelAdapter(data)
    }



    override fun initView() {
        binding?.run {
            rv.adapter = sceneSingleFireItemAdapter
            // A one-column grid, so the rows stack as a single list.
            rv.layoutManager = androidx.recyclerview.widget.GridLayoutManager(rv.context, 1)
            // 单灯、组、群组、场景数据获取
            dataParse()
        }
    }

    /**
     * 单灯、组、群组、场景数据获取
     */
    private fun dataParse() {
        binding?.run {
            // When the extra is missing or of another type, nothing is loaded and the list stays
            // empty.
            if (intent.getSerializableExtra(SCENE_DATA_RESULT) is SceneDataResult) {
                val result = intent.getSerializableExtra(SCENE_DATA_RESULT) as SceneDataResult
                sceneDataResult = result
                // When both names are set, the group name is applied last and is the one shown.
                if (!result.deviceName.isNullOrEmpty()) {
                    titleBar.setTitle(result.deviceName)
                }
                if (!result.groupName.isNullOrEmpty()) {
                    titleBar.setTitle(result.groupName)
                }
                showLoading()
                presenter.appQueryRemoteButtonList(result.uuid!!)
            }
        }
    }


    override fun appQueryRemoteButtonSuccess(result: List<AppRemoteButtonResult>) {
        dismissLoading()
        btnNameList.clear()
        // Numbering counts only switch-type buttons, so labels run Switch1, Switch2 and so on even
        // when other entries sit between them.
        var switchNum = 0
        result.forEach { result->
            when {
                // Element type 5 entries are skipped before the button type is checked, so they
                // are never counted.
                result.elementType == 5 -> { //类型为5的元素不计入
                }
                // Type 3 buttons also get the wireless-transfer label; any other type is left out
                // of the list entirely.
                result.remoteButtonType == 1 || result.remoteButtonType == 3 -> {
                    switchNum++
                    if (!result.buttonName.isNullOrEmpty()) {
                        if (result.remoteButtonType == 3) {
                            btnNameList.add(getString(R.string.panel_switch) + switchNum + " (" + result.buttonName + "," + getString(R.string.str_transfered_wireless) + ")")
                        } else {
                            btnNameList.add(getString(R.string.panel_switch) + switchNum + " (" + result.buttonName + ")")
                        }
                    } else {
                        if (result.remoteButtonType == 3) {
                            btnNameList.add(getString(R.string.panel_switch) + switchNum + "(" + getString(R.string.str_transfered_wireless) + ")")
                        } else {
                            btnNameList.add(getString(R.string.panel_switch) + switchNum)
                        }
                    }
                }
            }
        }

        //解析命令
        sceneDataResult?.let {
            val actionData = it.actionData
            CHLogUtils.saveAPPLog(TAG,"actionData ${actionData}")
            // The first four characters are skipped. Only data whose remainder starts with 2C is
            // decoded; otherwise the list stays empty.
            val command = actionData?.drop(4)
            command?.run {
                CHLogUtils.saveAPPLog(TAG,"命令 ${command} 长度 ${command.length}")
                if (command.take(2) == "2C"){
                    val longCommand = StringBuilder()
                    // Data that is too short for the button count is padded with 2B and one FF per
                    // button, so every button shows as unset. For example, "2C" with two buttons
                    // becomes "2C2BFFFF".
                    if (command.length < (4+2*btnNameList.size)){
                        longCommand.append(command)
                        longCommand.append("2B")
                        btnNameList.forEach {
                            longCommand.append("FF")
                        }
                    }else{
                        longCommand.append(command)
                    }

                    processCommand(longCommand.toString())
                }
            }

        }
    }

    override fun appQueryRemoteButtonFail() {
        dismissLoading()
    }
    /**
     * 自定义命令解析
     */
    private fun processCommand(commandStr: String) {
        CHLogUtils.saveAPPLog(TAG, "command $commandStr")
        //移除状态信息
        val actionStr = commandStr.substring(4)
        val actionBytes = MeshParserUtils.toByteArray(actionStr)
        // When the byte count disagrees with the button list, no rows are added at all.
        if (actionBytes.size == btnNameList.size) {
            // A byte value of 1 checks the open row and 0 checks the close row; any other value,
            // such as FF, leaves both unchecked.
            actionBytes.forEachIndexed { index, actionByte ->
                data.add(
                    SceneSingleFireItemBean(getString(R.string.open_key) + btnNameList[index]
                        , MeshParserUtils.unsignedByteToInt(actionByte) == 1)
                )
                data.add(
                    SceneSingleFireItemBean(getString(R.string.close_key) + btnNameList[index]
                        , MeshParserUtils.unsignedByteToInt(actionByte) == 0)
                )
            }
        }

        sceneSingleFireItemAdapter.notifyDataSetChanged()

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
        // Clears any pending callbacks on the main-looper handler so none run after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
    }





}
