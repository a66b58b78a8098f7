/*
 * Shows a list of language names from a string-array resource and lets the user pick one and apply
 * it. initData builds one LanguageData per array entry and ticks the row that matches
 * MultiLanguageUtil's current language. The field currentSelectLanguage is shared state: initData
 * seeds it with the current language, a row tap overwrites it through setUpLanguage, and the title
 * bar's right-text click reads it. On that click the code is passed to MultiLanguageUtil, and
 * HomeActivity is started as a fresh task. Which row index stands for which language depends on
 * the first DeviceType in an if-chain whose type equals "App".
 */
package com.quavoto.smartlight.more.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.view.BaseActivity
import com.quavoto.smartlight.bean.LanguageData
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityLanguageBinding
import com.quavoto.smartlight.home.ui.HomeActivity
import com.quavoto.smartlight.utils.MultiLanguageUtil

class LanguageActivity : BaseActivity() {
    override val layoutId = R.layout.activity_language
    /**
     * Inflated once, on first access. setContentView in onCreate and the listeners set in initView
     * and initData all use this same instance, so the listeners are attached to the views that are
     * actually on screen.
     */
    private val binding by lazy { ActivityLanguageBinding.inflate(layoutInflater) }
    /**
     * Holds the selected language key, such as "LANGUAGE_ENGLISH". It starts empty, initData sets
     * it to the current language, and setUpLanguage replaces it when a row is tapped. Nothing is
     * applied until the right-text click reads it.
     */
    var currentSelectLanguage = ""
    override fun initView() {
        // Closes the screen without calling MultiLanguageUtil. A row tapped before this only
        // changed currentSelectLanguage, so the app's language stays as it was.
        binding.titleBar.setBackImageClickListener {
            finish()
        }
        // The when below accepts exactly the keys that setUpLanguage can assign. Any other value,
        // including the initial empty string, returns from the lambda before changeLanguage is
        // called. A new language added to setUpLanguage must also be added here, or confirming it
        // does nothing.
        binding.titleBar.setRightTextClickListener {
            // Only switch when a supported language is selected
            when (currentSelectLanguage) {
                "LANGUAGE_FRENCH", "LANGUAGE_GERMAN", "LANGUAGE_JAPANESE", "LANGUAGE_KOREAN",
                "LANGUAGE_NEDERLANDS", "LANGUAGE_SWEDEN", "LANGUAGE_ROMANIAN", "LANGUAGE_GREEK",
                "LANGUAGE_NORSK", "LANGUAGE_SOUMI", "LANGUAGE_SLOVENIAN", "LANGUAGE_DENMARK",
                "LANGUAGE_ITALIAN", "LANGUAGE_SPANISH", "LANGUAGE_PORTUGUESE", "LANGUAGE_ENGLISH",
                "LANGUAGE_CROATIAN", "LANGUAGE_TURKISH", "LANGUAGE_SIMPLE_CHINESE" -> {}
                else -> return@setRightTextClickListener
            }
            // The language is changed before HomeActivity is started, so the new task is built
            // after MultiLanguageUtil has received the new key.
            MultiLanguageUtil.changeLanguage(this, currentSelectLanguage)
            val intent = Intent(this, HomeActivity::class.java)
            // NEW_TASK together with CLEAR_TASK removes every activity in the current task, this
            // one included. The screens are then recreated from HomeActivity, which is why no
            // finish() call is needed here.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // 添加额外的数据
            intent.putExtra("changeLanguage", true)
            // 启动 Activity
            startActivity(intent)
            // Passing zero for both animations makes the restart into HomeActivity happen without
            // a visible transition.
            overridePendingTransition(0, 0)
        }
    }

    override fun initData() {
        // Seeding the field with the active language means that confirming without tapping a row
        // passes the same key back to changeLanguage.
        currentSelectLanguage = MultiLanguageUtil.getCurrentLanguage()
        CHLogUtils.saveAPPLog(TAG, "当前语言 $currentSelectLanguage")
        // Every entry starts unchecked. The order of R.array.language_list must match the indices
        // used in both updateLanguageSelectUI and setUpLanguage for the active DeviceType, because
        // rows are identified only by their position.
        val languageList = resources.getStringArray(R.array.language_list).map { languageName ->
            LanguageData(
                languageName,
                false
            )
        }.toMutableList()

        // The tick is set before the adapter exists, so the first bind already shows the current
        // language without needing a notify call.
        updateLanguageSelectUI(languageList)

        val inflater = LayoutInflater.from(this)
        inflater.inflate(R.layout.layout_menu_recyclerview, null)
        //列表
        binding.rvLanguage.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter receives the same list instance that updateLanguageUI later changes, so
        // isChecked updates show up once the adapter is notified.
        val statusAdapter = LanguageAdapter(languageList)

        binding.rvLanguage.adapter = statusAdapter
        // Only the tapped position is used. The adapter and list are passed through so the tick
        // can be moved and the key chosen in a single call.
        statusAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _, position: Int ->

            updateLanguageUI(statusAdapter, languageList, position)
        }

    }

    /**
     * Ticks at most one row by finding the current language's index for the first matching
     * DeviceType. A language with no case for that type leaves every row unticked. Each index used
     * must exist in the array; for example, the TWO branch reads index 18, so that build's array
     * needs at least 19 entries. Each mapping must mirror the one in setUpLanguage.
     */
    private fun updateLanguageSelectUI(languageList: List<LanguageData>) {
        // For ONE and NINE, only Simplified Chinese at index 0 is recognised. Any other current
        // language leaves the list with no tick.
        if (DeviceType.ONE.type == "App" || DeviceType.NINE.type == "App") {
            when (MultiLanguageUtil.getCurrentLanguage()) {
                "LANGUAGE_SIMPLE_CHINESE" -> languageList[0].isChecked = true
            }
        } else if (DeviceType.TWO.type == "App") {
            // Here Norsk sits at index 6 even though it is listed last. That index matches case 6
            // in setUpLanguage's TWO branch. For example, a current key of "LANGUAGE_NORSK" ticks
            // the seventh row.
            when (MultiLanguageUtil.getCurrentLanguage()) {
                "LANGUAGE_SIMPLE_CHINESE" -> languageList[0].isChecked = true
                "LANGUAGE_ENGLISH" -> languageList[1].isChecked = true
                "LANGUAGE_SPANISH" -> languageList[2].isChecked = true
                "LANGUAGE_NEDERLANDS" -> languageList[3].isChecked = true
                "LANGUAGE_FRENCH" -> languageList[4].isChecked = true
                "LANGUAGE_GERMAN" -> languageList[5].isChecked = true
                "LANGUAGE_TURKISH" -> languageList[7].isChecked = true
                "LANGUAGE_SWEDEN" -> languageList[8].isChecked = true
                "LANGUAGE_DENMARK" -> languageList[9].isChecked = true
                "LANGUAGE_SOUMI" -> languageList[10].isChecked = true
                "LANGUAGE_JAPANESE" -> languageList[11].isChecked = true
                "LANGUAGE_KOREAN" -> languageList[12].isChecked = true
                "LANGUAGE_ITALIAN" -> languageList[13].isChecked = true
                "LANGUAGE_PORTUGUESE" -> languageList[14].isChecked = true
                "LANGUAGE_SLOVENIAN" -> languageList[15].isChecked = true
                "LANGUAGE_CROATIAN" -> languageList[16].isChecked = true
                "LANGUAGE_ROMANIAN" -> languageList[17].isChecked = true
                "LANGUAGE_GREEK" -> languageList[18].isChecked = true
                "LANGUAGE_NORSK" -> languageList[6].isChecked = true
            }
        } else if (DeviceType.TEN.type == "App") {
            // TEN offers five rows, English first. Simplified Chinese has no row here, so it shows
            // no tick.
            when (MultiLanguageUtil.getCurrentLanguage()) {
                "LANGUAGE_ENGLISH" -> languageList[0].isChecked = true
                "LANGUAGE_SPANISH" -> languageList[1].isChecked = true
                "LANGUAGE_NEDERLANDS" -> languageList[2].isChecked = true
                "LANGUAGE_FRENCH" -> languageList[3].isChecked = true
                "LANGUAGE_GERMAN" -> languageList[4].isChecked = true
            }
        } else if (DeviceType.FIVE.type == "App") {
            // FIVE offers four rows, with Turkish at index 3.
            when (MultiLanguageUtil.getCurrentLanguage()) {
                "LANGUAGE_ENGLISH" -> languageList[0].isChecked = true
                "LANGUAGE_FRENCH" -> languageList[1].isChecked = true
                "LANGUAGE_GERMAN" -> languageList[2].isChecked = true
                "LANGUAGE_TURKISH" -> languageList[3].isChecked = true
            }
        } else if (DeviceType.SIX.type == "App") {
            // SIX puts Simplified Chinese last, at index 5, after five European languages.
            when (MultiLanguageUtil.getCurrentLanguage()) {
                "LANGUAGE_ENGLISH" -> languageList[0].isChecked = true
                "LANGUAGE_SPANISH" -> languageList[1].isChecked = true
                "LANGUAGE_NEDERLANDS" -> languageList[2].isChecked = true
                "LANGUAGE_FRENCH" -> languageList[3].isChecked = true
                "LANGUAGE_GERMAN" -> languageList[4].isChecked = true
                "LANGUAGE_SIMPLE_CHINESE" -> languageList[5].isChecked = true
            }
        } else if (DeviceType.SEVEN.type == "App") {
            // SEVEN offers English plus three Nordic languages at indices 1 to 3.
            when (MultiLanguageUtil.getCurrentLanguage()) {
                "LANGUAGE_ENGLISH" -> languageList[0].isChecked = true
                "LANGUAGE_SWEDEN" -> languageList[1].isChecked = true
                "LANGUAGE_DENMARK" -> languageList[2].isChecked = true
                "LANGUAGE_SOUMI" -> languageList[3].isChecked = true
            }
        } else if (DeviceType.EIGHT.type == "App") {
            // EIGHT puts German before French: German is at index 1 and French at index 2.
            when (MultiLanguageUtil.getCurrentLanguage()) {
                "LANGUAGE_ENGLISH" -> languageList[0].isChecked = true
                "LANGUAGE_GERMAN" -> languageList[1].isChecked = true
                "LANGUAGE_FRENCH" -> languageList[2].isChecked = true
                "LANGUAGE_ITALIAN" -> languageList[3].isChecked = true
            }
        } else if (DeviceType.ELEVEN.type == "App") {
            // ELEVEN offers eight rows, with Slovenian and Croatian at 1 and 2 and Nederlands last
            // at 7.
            when (MultiLanguageUtil.getCurrentLanguage()) {
                "LANGUAGE_ENGLISH" -> languageList[0].isChecked = true
                "LANGUAGE_SLOVENIAN" -> languageList[1].isChecked = true
                "LANGUAGE_CROATIAN" -> languageList[2].isChecked = true
                "LANGUAGE_ITALIAN" -> languageList[3].isChecked = true
                "LANGUAGE_FRENCH" -> languageList[4].isChecked = true
                "LANGUAGE_SPANISH" -> languageList[5].isChecked = true
                "LANGUAGE_GERMAN" -> languageList[6].isChecked = true
                "LANGUAGE_NEDERLANDS" -> languageList[7].isChecked = true
            }
        } else if (DeviceType.TWELVE.type == "App") {
            // TWELVE offers four rows, with Portuguese at index 1.
            when (MultiLanguageUtil.getCurrentLanguage()) {
                "LANGUAGE_ENGLISH" -> languageList[0].isChecked = true
                "LANGUAGE_PORTUGUESE" -> languageList[1].isChecked = true
                "LANGUAGE_FRENCH" -> languageList[2].isChecked = true
                "LANGUAGE_SPANISH" -> languageList[3].isChecked = true
            }
        } else if (DeviceType.THIRTEEN.type == "App") {
            // THIRTEEN offers only two rows, English and Spanish.
            when (MultiLanguageUtil.getCurrentLanguage()) {
                "LANGUAGE_ENGLISH" -> languageList[0].isChecked = true
                "LANGUAGE_SPANISH" -> languageList[1].isChecked = true
            }
        } else if (DeviceType.FOURTEEN.type == "App") {
            // FOURTEEN uses its own order: English 0, Romanian 1, Simplified Chinese 2, and so on
            // up to Croatian 17. Greek has no case here, so a current key of "LANGUAGE_GREEK"
            // leaves every row unticked.
            when (MultiLanguageUtil.getCurrentLanguage()) {
                "LANGUAGE_SIMPLE_CHINESE" -> languageList[2].isChecked = true
                "LANGUAGE_JAPANESE" -> languageList[12].isChecked = true
                "LANGUAGE_KOREAN" -> languageList[13].isChecked = true
                "LANGUAGE_ENGLISH" -> languageList[0].isChecked = true
                "LANGUAGE_SPANISH" -> languageList[3].isChecked = true
                "LANGUAGE_NEDERLANDS" -> languageList[4].isChecked = true
                "LANGUAGE_FRENCH" -> languageList[5].isChecked = true
                "LANGUAGE_GERMAN" -> languageList[6].isChecked = true
                "LANGUAGE_NORSK" -> languageList[7].isChecked = true
                "LANGUAGE_TURKISH" -> languageList[8].isChecked = true
                "LANGUAGE_SWEDEN" -> languageList[9].isChecked = true
                "LANGUAGE_DENMARK" -> languageList[10].isChecked = true
                "LANGUAGE_SOUMI" -> languageList[11].isChecked = true
                "LANGUAGE_ITALIAN" -> languageList[14].isChecked = true
                "LANGUAGE_PORTUGUESE" -> languageList[15].isChecked = true
                "LANGUAGE_SLOVENIAN" -> languageList[16].isChecked = true
                "LANGUAGE_CROATIAN" -> languageList[17].isChecked = true
                "LANGUAGE_ROMANIAN" -> languageList[1].isChecked = true
            }
        } else if (DeviceType.FIFTEEN.type == "App") {
            // FIFTEEN offers English followed by Norsk, Swedish, Finnish and Danish, in that
            // order.
            when (MultiLanguageUtil.getCurrentLanguage()) {
                "LANGUAGE_ENGLISH" -> languageList[0].isChecked = true
                "LANGUAGE_NORSK" -> languageList[1].isChecked = true
                "LANGUAGE_SWEDEN" -> languageList[2].isChecked = true
                "LANGUAGE_SOUMI" -> languageList[3].isChecked = true
                "LANGUAGE_DENMARK" -> languageList[4].isChecked = true
            }
        } else if (DeviceType.FOUR.type == "App") {
            // FOUR offers four rows: English, Nederlands, French and German.
            when (MultiLanguageUtil.getCurrentLanguage()) {
                "LANGUAGE_ENGLISH" -> languageList[0].isChecked = true
                "LANGUAGE_NEDERLANDS" -> languageList[1].isChecked = true
                "LANGUAGE_FRENCH" -> languageList[2].isChecked = true
                "LANGUAGE_GERMAN" -> languageList[3].isChecked = true
            }
        } else {
            // The fallback recognises only English at index 0.
            when (MultiLanguageUtil.getCurrentLanguage()) {
                "LANGUAGE_ENGLISH" -> languageList[0].isChecked = true
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding.root is the view tree the initView and initData listeners are attached to, so it
        // must be the one set as content.
        setContentView(binding.root)
    }

    /**
     * Called for each row tap. It makes the tapped row the only ticked one, then records the
     * matching language key. Nothing is applied until the right-text click.
     */
    private fun updateLanguageUI(
        statusAdapter: LanguageAdapter,
        statuses: List<LanguageData>,
        position: Int
    ) {
        // Every row is rewritten, not just two, so exactly one stays ticked. For example, after
        // tapping 1 and then 3, only index 3 is true.
        statuses.forEachIndexed { index, languageData ->
            languageData.isChecked = position == index
        }
        // A full refresh is used because both the previously ticked row and the new one change.
        statusAdapter.notifyDataSetChanged() // 通知 RecyclerView 更新 UI

        // This only updates currentSelectLanguage. If the position has no case for the active
        // DeviceType, the earlier key is kept.
        setUpLanguage(position)
    }

    /**
     * This is the reverse of updateLanguageSelectUI: the same DeviceType chain in the same order,
     * mapping a row index to a key. Any change to an index here must also be made in that method
     * and in the confirm whitelist.
     */
    private fun setUpLanguage(position: Int) {
        if (DeviceType.ONE.type == "App" || DeviceType.NINE.type == "App") {
            when (position) {
                0//简体中文
                -> currentSelectLanguage = "LANGUAGE_SIMPLE_CHINESE"

            }
        } else if (DeviceType.TWO.type == "App") {
            when (position) {
                0//简体中文
                -> currentSelectLanguage = "LANGUAGE_SIMPLE_CHINESE"

                1//英语
                -> currentSelectLanguage = "LANGUAGE_ENGLISH"

                2//西班牙语
                -> currentSelectLanguage = "LANGUAGE_SPANISH"

                3//荷兰语
                -> currentSelectLanguage = "LANGUAGE_NEDERLANDS"

                4//法语
                -> currentSelectLanguage = "LANGUAGE_FRENCH"

                5//德语
                -> currentSelectLanguage = "LANGUAGE_GERMAN"

                // Index 6 is Norsk for TWO, matching the index 6 that updateLanguageSelectUI ticks
                // for "LANGUAGE_NORSK".
                6 -> currentSelectLanguage = "LANGUAGE_NORSK"

                7//土耳其语
                -> currentSelectLanguage = "LANGUAGE_TURKISH"

                8//瑞典语
                -> currentSelectLanguage = "LANGUAGE_SWEDEN"

                9//丹麦语
                -> currentSelectLanguage = "LANGUAGE_DENMARK"

                10//芬兰语
                -> currentSelectLanguage = "LANGUAGE_SOUMI"

                // Indices 11 to 18 of TWO have no inline language label. The assigned keys are
                // what define them.
                11 -> currentSelectLanguage = "LANGUAGE_JAPANESE"

                12 -> currentSelectLanguage = "LANGUAGE_KOREAN"

                13 -> currentSelectLanguage = "LANGUAGE_ITALIAN"

                14 -> currentSelectLanguage = "LANGUAGE_PORTUGUESE"

                15-> currentSelectLanguage = "LANGUAGE_SLOVENIAN"

                16-> currentSelectLanguage = "LANGUAGE_CROATIAN"

                17-> currentSelectLanguage = "LANGUAGE_ROMANIAN"

                18 -> currentSelectLanguage = "LANGUAGE_GREEK"

            }
        } else if (DeviceType.TEN.type == "App") {
            when (position) {
                0//英语
                -> currentSelectLanguage = "LANGUAGE_ENGLISH"

                1//西班牙语
                -> currentSelectLanguage = "LANGUAGE_SPANISH"

                2//荷兰语
                -> currentSelectLanguage = "LANGUAGE_NEDERLANDS"

                3//法语
                -> currentSelectLanguage = "LANGUAGE_FRENCH"

                4//德语
                -> currentSelectLanguage = "LANGUAGE_GERMAN"

            }
        } else if (DeviceType.FIVE.type == "App") {
            when (position) {
                0//英语
                -> currentSelectLanguage = "LANGUAGE_ENGLISH"

                1//法语
                -> currentSelectLanguage = "LANGUAGE_FRENCH"

                2//德语
                -> currentSelectLanguage = "LANGUAGE_GERMAN"

                // FIVE ends at index 3, so its array needs exactly four rows for every row to map
                // to a key.
                3 //土耳其语
                -> currentSelectLanguage = "LANGUAGE_TURKISH"
            }
        }else if (DeviceType.SIX.type=="App"){
            when (position) {

                0//英语
                -> currentSelectLanguage = "LANGUAGE_ENGLISH"

                1//西班牙语
                -> currentSelectLanguage = "LANGUAGE_SPANISH"

                2//荷兰语
                -> currentSelectLanguage = "LANGUAGE_NEDERLANDS"

                3//法语
                -> currentSelectLanguage = "LANGUAGE_FRENCH"

                4//德语
                -> currentSelectLanguage = "LANGUAGE_GERMAN"

                // Simplified Chinese is index 5 in SIX, matching the last case in
                // updateLanguageSelectUI's SIX branch.
                5 -> currentSelectLanguage = "LANGUAGE_SIMPLE_CHINESE"


            }
        }else if (DeviceType.SEVEN.type=="App"){
            when (position) {
                0//英语
                -> currentSelectLanguage = "LANGUAGE_ENGLISH"

                // SEVEN's indices 1 to 3 must stay in step with the SEVEN branch of
                // updateLanguageSelectUI.
                1 ->  currentSelectLanguage = "LANGUAGE_SWEDEN"

                2->currentSelectLanguage = "LANGUAGE_DENMARK"

                3->currentSelectLanguage = "LANGUAGE_SOUMI"
            }

        }else if (DeviceType.EIGHT.type == "App") {
            when (position) {
                0//英语
                -> currentSelectLanguage = "LANGUAGE_ENGLISH"

                // German is 1 and French is 2 here, the reverse of the FIVE and FOUR layouts.
                1->currentSelectLanguage = "LANGUAGE_GERMAN"
                2 ->currentSelectLanguage = "LANGUAGE_FRENCH"

                3->currentSelectLanguage = "LANGUAGE_ITALIAN"
            }

        }else if (DeviceType.ELEVEN.type== "App") {
            when (position) {
               // ELEVEN's eight cases, 0 to 7, mirror its branch in updateLanguageSelectUI one for
               // one.
               0->currentSelectLanguage = "LANGUAGE_ENGLISH"

                1 ->  currentSelectLanguage = "LANGUAGE_SLOVENIAN"

               2 ->  currentSelectLanguage = "LANGUAGE_CROATIAN"

                3->currentSelectLanguage = "LANGUAGE_ITALIAN"

                4 ->currentSelectLanguage = "LANGUAGE_FRENCH"
                5 ->currentSelectLanguage = "LANGUAGE_SPANISH"
                6 ->currentSelectLanguage = "LANGUAGE_GERMAN"
                7 ->currentSelectLanguage = "LANGUAGE_NEDERLANDS"
            }

        }else if (DeviceType.TWELVE.type== "App") {
            when (position) {
                // TWELVE maps Portuguese to 1 and Spanish to 3.
                0->currentSelectLanguage = "LANGUAGE_ENGLISH"

                1 ->  currentSelectLanguage = "LANGUAGE_PORTUGUESE"

                2 ->  currentSelectLanguage = "LANGUAGE_FRENCH"

                3->currentSelectLanguage = "LANGUAGE_SPANISH"

            }

        }else if (DeviceType.THIRTEEN.type== "App") {
            when (position) {
                // THIRTEEN has only two cases. A tap on any other row keeps the earlier key.
                0->currentSelectLanguage = "LANGUAGE_ENGLISH"

                1 ->  currentSelectLanguage = "LANGUAGE_SPANISH"

            }
        }else if (DeviceType.FOURTEEN.type== "App") {
            when (position) {
                0//英语
                -> currentSelectLanguage = "LANGUAGE_ENGLISH"
                // Romanian is index 1 for FOURTEEN, and Simplified Chinese moves to index 2.
                // updateLanguageSelectUI uses the same pairs.
                1->currentSelectLanguage="LANGUAGE_ROMANIAN"
                2//简体中文
                -> currentSelectLanguage = "LANGUAGE_SIMPLE_CHINESE"

                3//西班牙语
                -> currentSelectLanguage = "LANGUAGE_SPANISH"

                4//荷兰语
                -> currentSelectLanguage = "LANGUAGE_NEDERLANDS"

                5//法语
                -> currentSelectLanguage = "LANGUAGE_FRENCH"

                6//德语
                -> currentSelectLanguage = "LANGUAGE_GERMAN"

                7->currentSelectLanguage="LANGUAGE_NORSK"

                8//土耳其语
                -> currentSelectLanguage = "LANGUAGE_TURKISH"

                9//瑞典语
                -> currentSelectLanguage = "LANGUAGE_SWEDEN"

                10//丹麦语
                -> currentSelectLanguage = "LANGUAGE_DENMARK"

                11//芬兰语
                -> currentSelectLanguage = "LANGUAGE_SOUMI"

                // Japanese at 12 and Korean at 13 appear after the Nordic languages in FOURTEEN's
                // order.
                12 -> currentSelectLanguage = "LANGUAGE_JAPANESE"

                13 -> currentSelectLanguage = "LANGUAGE_KOREAN"
                14->currentSelectLanguage="LANGUAGE_ITALIAN"

                15->currentSelectLanguage="LANGUAGE_PORTUGUESE"

                16->currentSelectLanguage="LANGUAGE_SLOVENIAN"
                17->currentSelectLanguage="LANGUAGE_CROATIAN"

            }
        }else  if (DeviceType.FIFTEEN.type== "App") {
            when (position) {
                // FIFTEEN's five cases match the five-row branch in updateLanguageSelectUI.
                0 -> currentSelectLanguage = "LANGUAGE_ENGLISH"
                1 ->currentSelectLanguage="LANGUAGE_NORSK"
                2 ->currentSelectLanguage="LANGUAGE_SWEDEN"
                3 ->currentSelectLanguage="LANGUAGE_SOUMI"
                4 ->currentSelectLanguage="LANGUAGE_DENMARK"
            }
        }else if (DeviceType.FOUR.type=="App"){
            when (position) {
                // FOUR: 0 is English, 1 Nederlands, 2 French, 3 German.
                0//英语
                -> currentSelectLanguage = "LANGUAGE_ENGLISH"

                1//荷兰语
                -> currentSelectLanguage = "LANGUAGE_NEDERLANDS"

                2//法语
                -> currentSelectLanguage = "LANGUAGE_FRENCH"

                3//德语
                -> currentSelectLanguage = "LANGUAGE_GERMAN"
            }

        } else {
            // In the fallback, only index 0 maps to a key. Any other row leaves the earlier
            // selection in place.
            when (position) {
                0//英文
                -> currentSelectLanguage = "LANGUAGE_ENGLISH"
            }
        }

    }








    /**
     * Displays the shared LanguageData list. It only reads isChecked and never changes it; ticks
     * are changed in updateLanguageUI.
     */
    class LanguageAdapter(private val languageDataList: MutableList<LanguageData>) :
        BaseQuickAdapter<LanguageData, BaseViewHolder>(R.layout.item_language, languageDataList) {

        /**
         * The tick uses INVISIBLE rather than GONE, so the icon keeps its space and rows line up
         * the same whether or not they are ticked.
         */
        override fun convert(holder: BaseViewHolder, item: LanguageData) {
            // 设置数据到视图中
            holder.setText(R.id.tv_language_name, item.languageName)

            // 根据状态显示或隐藏图标
            holder.getView<View>(R.id.iv_language_checked).visibility =
                if (item.isChecked) View.VISIBLE else View.INVISIBLE
        }
    }


    companion object {
        /**
         * Opens this screen with no extras. The screen always starts from the language that
         * MultiLanguageUtil currently reports.
         */
        fun getIntentCall(context: Context) {
            val intent = Intent(context,LanguageActivity::class.java)
            context.startActivity(intent)
        }


    }
}
