/*
 * Lets the user pick a store group, then one or more stores in it, set a color or a color
 * temperature plus a brightness, and send one combined lighting command to the chosen stores
 * through the gateway API. initView builds the color swatches and seek bar formats. initData loads
 * the group list and wires listeners that keep currentColor, tempProgress, currentTemperature,
 * lightProgress and rgbCheck up to date. Picking a group clears all store state and queries that
 * group's stores, and each store pick rebuilds jsonArray. Saving packs the color state into six
 * bytes, encodes them with MeshCommand and posts them with jsonArray as the target list.
 */
package com.quavoto.smartlight.more.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.HttpRequest
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppGroupResult
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppStoreResult
import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityGroupControlBinding
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.more.mvp.presenter.GroupControlPresenter
import com.quavoto.smartlight.more.mvp.view.GroupControlView
import com.quavoto.smartlight.set.adapter.ColorAdapter
import com.quavoto.smartlight.set.mvp.model.ColorBean
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import com.quavoto.smartlight.widgets.popWindow.StoreMenuItemBean
import com.quavoto.smartlight.widgets.popWindow.StorePopWindow
import kotlin.math.roundToInt
import no.nordicsemi.android.mesh.utils.MeshParserUtils

/**
 * title: GroupControlActivity
 * description: 分组控制
 */
class GroupControlActivity :
    BaseActivityWithPresenter<GroupControlPresenter, GroupControlView>(),
    GroupControlView {
    //页面显示数据
    private var storeGroupCode: String = ""
    /**
     * Stores of the currently chosen group, index-aligned with menuStoreList because both are
     * built from the same response; replaced on every store query and cleared when a group is
     * picked.
     */
    private var storeList: MutableList<AppStoreResult> = mutableListOf()
    /**
     * Target list sent by saveData: one object per selected store, rebuilt from scratch by
     * setStoreListSelect and reset to empty when a group is picked.
     */
    private lateinit var jsonArray: JsonArray

    /**
     * When true, saveData sends 255 in the temperature byte, the temperature seek bar is disabled
     * and the temperature step buttons do nothing.
     */
    private var rgbCheck: Boolean = false
    /**
     * Color int sent on save; written by the picker listener and by swatch clicks.
     */
    private var currentColor: Int = 0
    /**
     * Temperature value derived by getCurrentColorTemperature; it stays 0 until the temperature is
     * changed at least once.
     */
    private var currentTemperature: Float = 0.0f
    /**
     * Brightness percent as a whole number; initData starts it at 100.
     */
    private var lightProgress: Float = 1.0f
    /**
     * Raw Kelvin value of the temperature bar, which the step buttons move in 100 K steps.
     */
    private var tempProgress: Float = MIN_COLOR_VALUE

    /**
     * Swatch models shown by colorAdapter; at most one is marked selected, by setColorSelect.
     */
    private val colorBeanList = mutableListOf<ColorBean>()
    /**
     * Popup rows for groups; each row's id carries the group's storeGroupCode.
     */
    private val menuGroupList = mutableListOf<StoreMenuItemBean>()
    /**
     * Popup rows for stores; each row's id carries the store's meshId, and the row's position
     * indexes storeList.
     */
    private val menuStoreList = mutableListOf<StoreMenuItemBean>()

    override val createPresenter: () -> GroupControlPresenter = { GroupControlPresenter(this) }

    private val binding by lazy { ActivityGroupControlBinding.inflate(layoutInflater) }
    private val colorAdapter by lazy { ColorAdapter(colorBeanList) }
    /**
     * Groups and stores use separate popup instances, so each keeps its own rows and selection.
     */
    private val popGroupWindow by lazy { StorePopWindow(mContext) }
    private val popStoreWindow by lazy { StorePopWindow(mContext) }
    private val progressDialog by lazy { ProgressHintDialog(mContext) }

    companion object {
        //最小色温值
        const val MIN_COLOR_VALUE = 2700f
        /**
         * Starts the screen directly instead of returning an Intent.
         */
        fun getCallIntent(context: Context) {
            val intent = Intent(context, GroupControlActivity::class.java)
            context.startActivity(intent)
        }
    }

    override val layoutId: Int get() = R.layout.activity_group_control

    override val mContext: Context get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        colorBeanList.add(ColorBean(false, R.color.color_ffffff, R.drawable.bg_circle_white, R.drawable.bg_ring_white))
        colorBeanList.add(ColorBean(false,R.color.color_ff0000, R.drawable.bg_circle_ff0000, R.drawable.bg_ring_ff0000))
        colorBeanList.add(ColorBean(false,R.color.color_ffa500, R.drawable.bg_circle_ffa500, R.drawable.bg_ring_ffa500))
        colorBeanList.add(ColorBean(false,R.color.color_ffff00,R.drawable.bg_circle_ffff00, R.drawable.bg_ring_ffff00))
        colorBeanList.add(ColorBean(false,R.color.color_00fff00, R.drawable.bg_circle_00ff00, R.drawable.bg_ring_00fff00))
        colorBeanList.add(ColorBean(false,R.color.color_00ffff, R.drawable.bg_circle_00ffff, R.drawable.bg_ring_00ffff))
        colorBeanList.add(ColorBean(false,R.color.color_0000ff, R.drawable.bg_circle_0000ff,R.drawable.bg_ring_0000ff))
        colorBeanList.add(ColorBean(false,R.color.color_ff00ff,R.drawable.bg_circle_ff00ff, R.drawable.bg_ring_ff00ff))

        binding.colorRecyclerView.adapter = colorAdapter
        binding.colorRecyclerView.layoutManager = LinearLayoutManager(
            binding.colorRecyclerView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // Swatch click moves the picker to that color, and setColorSelect also assigns
        // currentColor from the same resource color.
        colorAdapter.setOnItemClickListener { adapter, view, position ->
            if (position >= 0) {
                binding.colorPickerView.setColor(resources.getColor(colorBeanList[position].color))
                setColorSelect(position)
            }
        }

        //设置指示器的显示格式
        binding.colorTemperatureSeekBar.setIndicatorTextDecimalFormat("0")
        // Indicator shows whole Kelvin values with a K suffix, for example 2700K.
        binding.colorTemperatureSeekBar.setIndicatorTextStringFormat("%sK")

        binding.lightSeekBar.setIndicatorTextDecimalFormat("0")
        // Indicator shows whole percents, for example 50%.
        binding.lightSeekBar.setIndicatorTextStringFormat("%s%%")
    }

    override fun initData() {
        // Groups are loaded once at start; tapping the group label queries again if that list is
        // still empty.
        querryGroupList()

        lightProgress = 100f
        binding.lightSeekBar.setProgress(100f)
        // Seeds currentColor with the picker's initial color, so saving without touching the
        // picker still sends a color.
        currentColor = binding.colorPickerView.color
        binding.colorPickerView.setOnColorPickerChangerListener { color, _, _, _ ->
            currentColor = color
        }

        binding.titleBar.setBackImageClickListener {
            finish()
        }
        //保存
        binding.titleBar.setRightTextClickListener {
            saveData(currentColor, currentTemperature, lightProgress, rgbCheck)
        }

        binding.checkbox.setOnCheckedChangeListener { buttonView, rgbIsChecked ->
            rgbCheck = rgbIsChecked
            // The slider is disabled in RGB mode, but the temperature value it last held is kept.
            binding.colorTemperatureSeekBar.isEnabled = !rgbIsChecked
        }
        //色温减少
        binding.reduceImg.dealClickTooFast {
            if (!rgbCheck) {
                // Steps down 100 K while above the bar's minimum; at or below it, tempProgress
                // snaps to the minimum.
                if (tempProgress > binding.colorTemperatureSeekBar.minProgress) {
                    tempProgress -= 100
                    binding.colorTemperatureSeekBar.setProgress(tempProgress.toFloat())
                } else {
                    tempProgress = binding.colorTemperatureSeekBar.minProgress
                    binding.colorTemperatureSeekBar.setProgress(binding.colorTemperatureSeekBar.minProgress)
                }
                // Recomputed after each step because the sent value comes from currentTemperature,
                // not from the bar.
                getCurrentColorTemperature()
            }
        }

        //色温添加
        binding.addImg.dealClickTooFast {
            if (!rgbCheck) {
                // Steps up 100 K while below the bar's maximum; at or above it, tempProgress snaps
                // to the maximum.
                if (tempProgress < binding.colorTemperatureSeekBar.maxProgress) {
                    tempProgress += 100
                    binding.colorTemperatureSeekBar.setProgress(tempProgress.toFloat())
                } else {
                    tempProgress = binding.colorTemperatureSeekBar.maxProgress
                    binding.colorTemperatureSeekBar.setProgress(binding.colorTemperatureSeekBar.maxProgress)
                }
                getCurrentColorTemperature()
            }
        }
        binding.colorTemperatureSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Rounds to whole Kelvin, for example 3456.6 becomes 3457.0, before deriving the
                // sent value.
                tempProgress = leftValue.roundToInt().toFloat()
                getCurrentColorTemperature()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }
        })

        binding.lightSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Brightness is kept as a whole number, for example 42.7 becomes 43.0.
                lightProgress = leftValue.roundToInt().toFloat()
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {

            }
        })

        binding.lightReduceImg.dealClickTooFast {
            // Steps down by 1; if the result reaches or passes the bar's minimum, lightProgress is
            // set to 1.
            if (lightProgress > binding.lightSeekBar.minProgress) {
                lightProgress -= 1
                if (lightProgress < binding.lightSeekBar.minProgress || lightProgress == binding.lightSeekBar.minProgress) {
                    lightProgress = 1f
                }
                binding.lightSeekBar.setProgress(lightProgress)
            } else {
                binding.lightSeekBar.setProgress(1f)
            }
        }
        binding.lightAddImg.dealClickTooFast {
            // Steps up by 1 while below the bar's maximum.
            if (lightProgress < binding.lightSeekBar.maxProgress) {
                lightProgress += 1
                binding.lightSeekBar.setProgress(lightProgress)
            } else {
                binding.lightSeekBar.setProgress(binding.lightSeekBar.maxProgress)
            }
        }
        binding.cbSelect.setOnClickListener {
            val isCheck = (it as CheckBox).isChecked
            // Select-all is refused until stores are loaded, and the box is unchecked again.
            if (isCheck && storeList.isEmpty()) {
                ToastMaker.showMessage(getString(R.string.str_select_group_first))
                binding.cbSelect.isChecked = false
                return@setOnClickListener
            }
            //点击全选
            if (storeList.isNotEmpty()) {
                // With isItemClick false, every store's flag is set to the checkbox state.
                setStoreListSelect(isCheck, false, 0)
            }
        }

        binding.groupSelectTv.setOnClickListener {
            // Shows the popup if groups are loaded, otherwise retries the query.
            if (menuGroupList.isNotEmpty()) {
                popGroupWindow.showMenu(binding.groupSelectTv)
            } else {
                querryGroupList()
            }
        }

        binding.storeSlectTv.setOnClickListener {
            if (storeList.isEmpty()) {
                ToastMaker.showMessage(getString(R.string.str_select_group_first))
                return@setOnClickListener
            }
            popStoreWindow.showMenu(binding.storeSlectTv)
        }

        // Ignores positions outside the group list.
        popGroupWindow.setMenuItemClickListener { position ->
            if (position >= 0 && position < menuGroupList.size) {
                binding.groupSelectTv.text = menuGroupList[position].menu
                storeGroupCode = menuGroupList[position].id
                setGroupListSelect(position)
                // The previous group's stores and selection are dropped before the query, so
                // saveData returns early until stores of the new group are picked.
                menuStoreList.clear()
                storeList.clear()
                jsonArray = JsonArray()
                binding.storeSlectTv.text = getString(R.string.str_store_select)
                binding.cbSelect.isChecked = false
                querryStoreList()
            }
        }

        // A store click toggles only that row's selection.
        popStoreWindow.setMenuItemClickListener { position ->
            if (position >= 0 && position < menuStoreList.size) {
                setStoreListSelect(false, true, position)
            }
        }

    }

    /**
     * 获取色温百分百数值
     */
    private fun getCurrentColorTemperature() {
        // 减去最小色温值，作为百分比的分子
        currentTemperature = (tempProgress.roundToInt() - MIN_COLOR_VALUE)
        //然后除以数值，100 结果得到百分比
        val colorSet = 100
        // Worked number: tempProgress 4500 gives 4500 - 2700 = 1800, then 1800 / 100 = 18.0, which
        // saveData rounds to the byte 18; at 2700 K the value is 0.
        currentTemperature = currentTemperature * 1.0f / colorSet
    }

    //设置选中了几家店
    private fun setStoreListSelect(isCheck: Boolean, isItemClick: Boolean, position: Int) {
        // Ends as the name of the last selected store, and is shown only when exactly one store of
        // several is selected.
        var selectGroupName = ""
        // Rebuilt from the selection flags on every call, so it always matches what the popup
        // shows.
        jsonArray = JsonArray()
        for (i in 0 until menuStoreList.size) {
            if (isItemClick) {
                if (i == position) {
                    menuStoreList[i].isSelected = !menuStoreList[i].isSelected
                }
            } else {
                menuStoreList[i].isSelected = isCheck
            }

            if (menuStoreList[i].isSelected) {
                // Reads storeList by the menu index, which relies on both lists having been built
                // from the same response.
                val groupData = storeList[i]
                selectGroupName = storeList[i].meshName
                val groupJson = JsonObject()

                groupJson.addProperty("meshId", groupData.meshId)
                groupJson.addProperty("groupId", groupData.groupId)
                groupJson.addProperty("groupControl", 1)
                jsonArray.add(groupJson)
            }
        }
        popStoreWindow.notifiDataSetChanged()
        // Unchecked here and checked again only in the else branch.
        binding.cbSelect.isChecked = false
        when {
            jsonArray.isEmpty() -> {
                binding.storeSlectTv.text = getString(R.string.str_store_select)
            }
            // For example, 1 of 3 selected shows that store's name, while 1 of 1 falls through to
            // the all-stores branch.
            jsonArray.size() == 1 && jsonArray.size() < storeList.size -> {
                binding.storeSlectTv.text = selectGroupName
            }
            // For example, 2 of 3 selected shows the multi-store label.
            jsonArray.size() > 1 && jsonArray.size() < storeList.size -> {
                binding.storeSlectTv.text = getString(R.string.str_multi_store)
            }
            else -> {
                binding.storeSlectTv.text = getString(R.string.str_all_store)
                binding.cbSelect.isChecked = true
            }
        }
    }

    private fun initGroupPop(mutableList: List<AppGroupResult>) {
        menuGroupList.clear()
        if (mutableList.isNotEmpty()) {
            for (item in mutableList) {
                var name = ""
                // A group with code "000000" is labeled with the all_device string instead of its
                // groupName.
                name = if (item.storeGroupCode == "000000") {
                    getString(R.string.all_device)
                } else {
                    item.groupName
                }
                val data = StoreMenuItemBean(name, false, item.storeGroupCode)
                menuGroupList.add(data)
            }
        }
        // The popup gets the rebuilt list even when it is empty.
        popGroupWindow.initData(menuGroupList)
    }

    private fun initStorePop(mutableList: List<AppStoreResult>) {
        menuStoreList.clear()
        if (mutableList.isNotEmpty()) {
            for (item in mutableList) {
                // The meshId is kept as the row id; setStoreListSelect reads ids from storeList
                // instead.
                val data = StoreMenuItemBean(item.meshName, false, item.meshId)
                menuStoreList.add(data)
            }
        }
        popStoreWindow.initData(menuStoreList)
    }

    /**
     * 查询商家分组列表
     */
    @SuppressLint("CheckResult")
    private fun querryGroupList() {
        // The returned subscription is not kept; only success is handled here, and failures are
        // left to HttpRequest.
        SmartHttp.appQueryGroupList().subscribe(object :
            HttpRequest<HttpModel<List<AppGroupResult?>?>>(mContext, true) {
            override fun onSuccess(it: HttpModel<List<AppGroupResult?>?>) {
                // An unsuccessful reply or null data leaves the previous menu as it is.
                if (it.isSuccess && it.data != null) {
                    initGroupPop(it.data as List<AppGroupResult>)
                }
            }
        })
    }

    /**
     * 查询商家列表
     */
    @SuppressLint("CheckResult")
    private fun querryStoreList() {
        // The dialog is shown only if it is not already up, and both callbacks close it.
        if (!progressDialog.isShowing) progressDialog.showDialog()
        SmartHttp.appQueryStoreListByGroup(storeGroupCode)
            .subscribe(object : HttpRequest<HttpModel<List<AppStoreResult?>?>>(mContext, true) {
                override fun onSuccess(it: HttpModel<List<AppStoreResult?>?>) {
                    progressDialog.dismiss()
                    if (it.isSuccess && it.data != null) {
                        // storeList and the store menu come from the same list, which keeps their
                        // indexes aligned.
                        storeList = (it.data as List<AppStoreResult>).toMutableList()
                        initStorePop(it.data as List<AppStoreResult>)
                    }
                }

                override fun onFail() {
                    super.onFail()
                    progressDialog.dismiss()
                }
            })
    }

    /**
     * Single selection: only index i is marked, and currentColor takes that swatch's color.
     */
    private fun setColorSelect(i: Int) {
        for (index in 0 until colorBeanList.size) {
            if (index != i) {
                colorBeanList[index].isSelected = false
            } else {
                colorBeanList[index].isSelected = true
                currentColor = resources.getColor(colorBeanList[index].color)
            }
        }
        colorAdapter.notifyDataSetChanged()
    }

    private fun setGroupListSelect(i: Int) {
        for (index in 0 until menuGroupList.size) {
            menuGroupList[index].isSelected = index == i
        }
        popGroupWindow.notifiDataSetChanged()
        // Closes the popup once a group is chosen.
        popGroupWindow.disMissMenu()
    }

    @SuppressLint("CheckResult")
    fun saveData(color: Int, temperature: Float, bright: Float, rgbCheck: Boolean) {
        // jsonArray is only filled in setStoreListSelect, so saving does nothing, without any
        // message, until at least one store has been picked. It also does nothing while the
        // current selection is empty.
        if (!::jsonArray.isInitialized) return
        if (jsonArray.isEmpty()) return

        // Shown only once there is a non-empty target list.
        if (!progressDialog.isShowing) progressDialog.showDialog()
        CHLogUtils.saveAPPLog(
            TAG,
            "color " + color + " temperature " + temperature + " bright " + bright + " rgbCheck " + rgbCheck
        )
        // The color from MeshAppUtils is converted to bytes, and its first four bytes become
        // params 0 to 3; arraycopy throws if fewer than four bytes come back.
        val controlRgb =
            MeshParserUtils.toByteArray(MeshAppUtils.generateMeta2ColorHS(color))
        // Layout: four color bytes, one temperature byte, one brightness byte.
        val controlParams = ByteArray(1 + 3 + 1 + 1)
        System.arraycopy(controlRgb, 0, controlParams, 0, 4)

        // 255 marks RGB mode; otherwise the temperature value is rounded, for example 18.0 becomes
        // 18.
        if (rgbCheck) controlParams[4] = 255.toByte()
        else controlParams[4] = temperature.roundToInt().toByte()
        // Brightness percent, for example 100 becomes the byte 0x64.
        controlParams[5] = bright.roundToInt().toByte()
        val controlBytes = MeshCommand().getColorMeta2(controlParams)
        // The encoded command as hex; the first two characters, which are one byte, become dpCode
        // and the rest becomes cfgInfo.
        val controlData = Arrays.bytesToHexString(controlBytes)
        val dpCode = controlData.substring(0, 2)
        val controlCode = controlData.substring(2)
        val paramsMap = HashMap<String, Any>()
        // The selected stores' meshId, groupId and groupControl objects.
        paramsMap["controlContent"] = jsonArray
        paramsMap["opCode"] = "DAFF00"    //分组下发指令
        paramsMap["dpCode"] = dpCode                 //操作码
        paramsMap["cfgInfo"] = controlCode  //合控数据
        CHLogUtils.saveAPPLog(
            TAG,
            "分组控制页面数据 " + Gson().toJson(paramsMap)
        )
        // The dialog closes on both outcomes; a reply that is not successful is only logged, with
        // no message to the user.
        SmartHttp.appControlStoreDeviceByGateway(paramsMap)
            .subscribe(object : HttpRequest<HttpModel<Any>>(mContext, true) {
                override fun onSuccess(it: HttpModel<Any>) {
                    progressDialog.dismiss()
                    if (it.isSuccess) {
                        ToastMaker.showMessage(getString(R.string.str_success))
                    } else
                        CHLogUtils.saveAPPLog(TAG, "app分组控制页面数据失败")
                }

                override fun onFail() {
                    super.onFail()
                    progressDialog.dismiss()
                }
            })

    }

}
