/*
 * Lets the user edit a mall's weekly opening hours, either one range for every day or a separate
 * range per weekday, and hands the edited object back to the caller. getIntentCall passes a
 * serialized info object; initData reads it, fills dataList (seven default entries when its list
 * is empty) and shows the first entry's range in the every-day text. The every-day row and each
 * list item open one shared time dialog, and clickPos tells its confirm and cancel callbacks which
 * target to update. The every-day range is kept only as displayed text, which hasEverydayTime
 * parses back into startHour..endMin. commitData writes dayTimeType and the ranges into the
 * object, builds a comma-separated summary and finishes with RESULT_OK.
 */
package com.quavoto.smartlight.set.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.AppManagementDevice.AppQueryMallInformationResult
import com.quavoto.smartlight.base.api.model.AppManagementDevice.BusinessTimeResult
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.databinding.ActivityBusinessTimeBinding
import com.quavoto.smartlight.dialog.DoubleTimeDialog
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.set.adapter.BusinessTimeAdapter
import com.quavoto.smartlight.set.mvp.presenter.BusinessTimePresenter
import com.quavoto.smartlight.set.mvp.view.BusinessTimeView
import com.quavoto.smartlight.utils.ToastMaker
import spacing.SpacingItemDecoration
import java.util.Arrays
import java.util.Locale

/**
 * Describe：营业时间设置
 */
class BusinessTimeActivity : BaseActivityWithPresenter<BusinessTimePresenter,BusinessTimeView>(),
    BusinessTimeView, RadioGroup.OnCheckedChangeListener {
    companion object {
        private const val MESH_INFO = "mesh_info"

        /**
         * The context must be an Activity or the cast throws; the caller gets the result in
         * onActivityResult with request code 100, holding the edited object under "businessTime"
         * and a summary under "week".
         */
        fun getIntentCall(context: Context, meshInfo: AppQueryMallInformationResult) {
            val intent = Intent(context, BusinessTimeActivity::class.java)
            intent.putExtra(MESH_INFO, meshInfo)
            (context as Activity).startActivityForResult(intent,100)
        }
    }

    //MeshInfo
    private var result:AppQueryMallInformationResult? = null

    //点击的选项
    var clickPos = -1

    //每天的开始时间
    var startHour = 0
    /**
     * Filled by hasEverydayTime from the displayed every-day text, then used to preset the dialog
     * and, in commitData, to copy one range onto every day.
     */
    var startMin = 0

    //每天的结束时间
    var endHour = 0
    var endMin = 0

    //周列表
    private var weekList:List<String>? = null
    private val binding by lazy { ActivityBusinessTimeBinding.inflate(layoutInflater) }

    //列表数据源
    val dataList = arrayListOf<BusinessTimeResult>()
    /**
     * Building the adapter also sets weekList as a side effect, in Sunday-first order so index 0
     * matches the first openingTime entry; commitData reads weekList and relies on initView having
     * touched the adapter first.
     */
    private val adapter by lazy {
        weekList = Arrays.asList(getString(R.string.sunday),
            getString(R.string.monday),
            getString(R.string.tuesday),
            getString(R.string.wednesday),
            getString(R.string.thursday),
            getString(R.string.friday),
            getString(R.string.saturday)
        )
        BusinessTimeAdapter(dataList, weekList as MutableList<String>)
    }

    override val createPresenter: () -> BusinessTimePresenter = { BusinessTimePresenter(this) }

    //时间设置弹窗
    private val doubleTimeDialog by lazy {
        DoubleTimeDialog(this)
            .apply {
                setCancelVisible(true)
                setEnableDismiss(false)
                // The cancel button is labelled as clearing the setting, so the cancel callback
                // resets the target instead of only closing.
                setCancelText(getString(R.string.clear_setting))
                setConfirmColor(resources.getColor(R.color.color_text_cancel))
                setDataListener(object : DoubleTimeDialog.DataListener {
                    override fun confirm(h1: Int, m1: Int, h2: Int, m2: Int) {
                        // Equal start and end is accepted only at 00:00, because
                        // 00:00-00:00 is how "all day" is entered; any later start is rejected.
                        if (h1 > h2 || (h1 == h2 && m1 > m2) || (h1 == h2 && m1 == m2 && (h1 != 0 || m1 != 0))) {
                            ToastMaker.showMessage(R.string.starttime_greater_endtime)
                            return
                        }
                        // For example formatTime(9, 0, 21, 30) gives "09:00-21:30".
                        val timeRange = formatTime(h1, m1, h2, m2)
                        // A negative clickPos means the every-day row opened the dialog, so only
                        // its text changes.
                        if (clickPos < 0) {//每天设置弹窗
                            // 00:00-00:00 is shown as the all-day string, which hasEverydayTime
                            // later maps back to zeros.
                            if (h1 == h2 && m1 == m2 && h1 == 0 && m1 == 0) {//全天
                                binding.tvEverydayTime.text = getString(R.string.all_day)
                            } else {
                                binding.tvEverydayTime.text = timeRange
                            }
                        } else {
                            // Entries in dataList are the same objects held in the result's
                            // openingTime, so this edit reaches the object returned by commitData.
                            dataList[clickPos].apply {
                                enable = 1
                                startHour = h1
                                startMinute = m1
                                endHour = h2
                                endMinute = m2
                            }
                            adapter.notifyItemChanged(clickPos)
                        }
                        // Reached only for a valid range; rejected input returns early and leaves
                        // the dialog open.
                        dismiss()
                    }
                })
                setCancelListener(object : DoubleTimeDialog.CancelListener {
                    override fun cancel() {
                        if (clickPos < 0) {//每天设置弹窗
                            binding.tvEverydayTime.text = getString(R.string.no_setting)
                        } else {
                            // Cancelling a day only disables it and keeps its stored hours, so
                            // reopening the dialog still shows them.
                            dataList[clickPos].enable = 0
                            adapter.notifyItemChanged(clickPos)
                        }
                    }

                })
            }
    }

    //网络错误重试弹窗
    private val netWorkDetectionDialog by lazy {
        HintDialog(this).apply {
            setContent(resources.getString(R.string.network_fail_check))
            setCancelable(false)
            setSure(getString(R.string.confirm))
        }
    }

    //时间格式化
    internal fun formatTime(h1: Int, m1: Int, h2: Int, m2: Int): String {
        // Locale.ROOT gives ASCII digits, which hasEverydayTime needs to parse the text back with
        // toInt.
        val start = String.format(Locale.ROOT, "%02d:%02d", h1, m1)
        val end = String.format(Locale.ROOT, "%02d:%02d", h2, m2)
        return "$start-$end"
    }

    override val layoutId: Int get() = R.layout.activity_business_time
    override fun initView() {
        binding.rg.setOnCheckedChangeListener(this)
        binding.rcv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val color = resources.getColor(R.color.color_888888) //设置分割线的颜色
        binding.rcv.addItemDecoration(SpacingItemDecoration(color))
        binding.rcv.adapter = adapter
        // clickPos is set before show so the callbacks update this row; the dialog is preset with
        // the stored range even for a disabled day.
        adapter.setOnItemClickListener { _, _, pos ->
            clickPos = pos
            doubleTimeDialog.setTime(dataList[pos].startHour,dataList[pos].startMinute,
                dataList[pos].endHour,dataList[pos].endMinute)
            doubleTimeDialog.show()
        }
    }

    override fun initData() {
        binding.titleBar.setBackImageClickListener {
            finishView()
        }
        binding.llEverydayTime.setOnClickListener {
            // Resetting clickPos to -1 routes the dialog's result to the every-day text rather
            // than a list row.
            clickPos = -1
            // The dialog is preset only when the current text parses as a range; otherwise it
            // keeps whatever time it last held.
            if (hasEverydayTime()){
                doubleTimeDialog.setTime(startHour, startMin, endHour, endMin)
            }
            doubleTimeDialog.show()
        }
        binding.btnSure.setOnClickListener {
            commitData()
        }
        // The cast is non-null, so starting this screen without the extra throws here.
        result = intent.getSerializableExtra(MESH_INFO) as AppQueryMallInformationResult
        dataList.clear()
        var time = getString(R.string.no_setting)
        //设置开始数据
        result?.openingTime?.let { openingTime ->
            if (openingTime.isEmpty()){
                // An empty list gets seven disabled 09:00-21:00 entries, one per weekday, and
                // openingTime is pointed at dataList so later edits land in the result.
                repeat(7){
                    val result = BusinessTimeResult(9, 0, 21, 0, 0)
                    dataList.add(result)
                }
                result?.openingTime = dataList
            }else{
                dataList.addAll(openingTime)
                // The every-day text comes from the first (Sunday) entry only when it is enabled;
                // equal start and end shows as all-day, otherwise e.g. 08:30-22:00 shows as
                // "08:30-22:00".
                if (dataList.isNotEmpty() && dataList[0].enable == 1) {
                    //将每天默认的时间同步
                    time = if (dataList[0].startHour == dataList[0].endHour &&
                        dataList[0].startMinute == dataList[0].endMinute) {
                        getString(R.string.all_day)
                    } else {
                        formatTime(dataList[0].startHour,dataList[0].startMinute,
                            dataList[0].endHour,dataList[0].endMinute)
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
        binding.tvEverydayTime.text = time
        //设置按钮按钮
        if (result?.dayTimeType == 1 || result?.dayTimeType == 0) {
            binding.rbEveryDay.isChecked = true
            binding.rbCustom.isChecked = false
        }else if (result?.dayTimeType == 2) {
            binding.rbEveryDay.isChecked = false
            binding.rbCustom.isChecked = true
        }
    }

    /**
     * 是否已设置过每天的时间了
     */
    private fun hasEverydayTime():Boolean{
        // The all-day text maps to 00:00-00:00 before any parsing.
        if (binding.tvEverydayTime.text.toString() == getString(R.string.all_day)){
            startHour = 0
            endHour = 0
            startMin = 0
            endMin = 0
            return true
        }
        // Spaces are removed, then "09:00-21:30" splits into start 9:00 and end 21:30; any text
        // without a hyphen returns false, and a side without a colon keeps its previous fields.
        val dayTime = binding.tvEverydayTime.text.toString().replace(" ", "")
        when {
            dayTime.contains("-") -> {
                val start = dayTime.split("-")
                if (start[0].contains(":")) {
                    val hm = start[0].split(":")
                    startHour = hm[0].toInt()
                    startMin = hm[1].toInt()
                }
                if (start[1].contains(":")) {
                    val hm = start[1].split(":")
                    endHour = hm[0].toInt()
                    endMin = hm[1].toInt()
                }
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * RadioButton选项
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Shows the matching editor, hides the other and moves the check drawable onto the
        // selected button.
        when (checkedId) {
            R.id.rb_every_day -> {
                binding.llEveryday.visibility = View.VISIBLE
                binding.rcv.visibility = View.GONE
                val drawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_checked_img)
                binding.rbEveryDay.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,null)
                binding.rbCustom.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
            }
            R.id.rb_custom -> {
                binding.llEveryday.visibility = View.GONE
                binding.rcv.visibility = View.VISIBLE
                val drawable = AppCompatResources.getDrawable(mContext, R.drawable.ic_checked_img)
                binding.rbCustom.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,null)
                binding.rbEveryDay.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
            }
        }
    }

    /**
     * 确定：返回设置结果
     */
    private fun commitData(){
        var week = ""
        result?.let { meshInfo ->
            if (binding.rbEveryDay.isChecked){
                meshInfo.dayTimeType = 1
                // In every-day mode a parsed range is copied onto every entry and all are enabled;
                // if the text does not parse, every entry is disabled instead.
                if (hasEverydayTime()){
                    meshInfo.openingTime?.forEach {
                        it.enable = 1
                        it.startHour = startHour
                        it.startMinute = startMin
                        it.endHour = endHour
                        it.endMinute = endMin
                    }
                    // The summary becomes the every-day label plus e.g. "  09:00-21:30,", or the
                    // all-day string when start equals end.
                    val startTime = if (startHour == endHour && startMin == endMin) {
                        getString(R.string.all_day)
                    }else{
                        formatTime(startHour, startMin, endHour, endMin)
                    }
                    week += getString(R.string.everyday)+"  ${startTime},"
                }else{
                    meshInfo.openingTime?.forEach {
                        it.enable = 0
                    }
                    week += getString(R.string.no_setting)+","
                }
            }else{
                meshInfo.dayTimeType = 2
                // In custom mode the summary lists the weekList names of enabled entries by index,
                // e.g. entries 1 and 5 give the names at indexes 1 and 5, each followed by a
                // comma.
                meshInfo.openingTime?.forEachIndexed {index, result ->
                    if (result.enable == 1){
                        week += weekList!![index]+","
                    }
                }
                // With no enabled day, the summary falls back to the no-setting string.
                if (week.isEmpty()){
                    week += getString(R.string.no_setting) + ","
                }
            }
            Log.e("周",week)
            val intent = Intent()
            intent.putExtra("businessTime", meshInfo)
            // Every branch above ends the summary with a comma, so this strips the last one and
            // always adds the "week" extra.
            if (week.endsWith(",")){
                week = week.substring(0, week.lastIndexOf(","))
                intent.putExtra("week",week)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override val mContext: Context get() = this

    /**
     * The content view is the lazily inflated binding root, so the views that initView and
     * initData configure are the ones on screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    //重置心跳包
    @SuppressLint("CheckResult")
    private fun resetHeartBeat() {
        // Sends a connection heartbeat; an unsuccessful result or an error is logged and shows the
        // network-failure dialog, while success is only logged.
        SmartHttp.appMobilePhoneConnectionHeartBeat()
            .subscribe({ result ->
                if (result.isSuccess) {
                    CHLogUtils.saveAPPLog(TAG,"app手机连接心跳成功")
                } else {
                    CHLogUtils.saveAPPLog(TAG,"app手机连接心跳失败")
                    netWorkDetectionDialog.show()
                }
            }) { t ->
                CHLogUtils.saveAPPLog(TAG,"app手机连接心跳失败："+t.message)
                netWorkDetectionDialog.show()
            }
    }
}
