/*
 * Lets the user pick, for each key of a one-, two- or three-key switch, whether a scene sets it
 * off, on or leaves it unset, starting from the scene's current action hex string. The scene
 * arrives as a serializable intent extra, and `dataParse` (run from `initView`) reads key states
 * from bytes 2 to 4 of the command into `oneStatus`/`twoStatus`/`threeStatus` and fills `data`
 * with one checkbox row per close or open action. Taps go through `onItemClick`, which keeps the
 * close and open rows of one key mutually exclusive and mirrors them into the status fields.
 * `onConfirmClick` asks the presenter for a new command from the three statuses, rewrites
 * `actionData` on the same scene object, posts it on EventBus and closes.
 */
package com.quavoto.smartlight.scene.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.model.AppManagementDevice
import com.quavoto.smartlight.base.api.model.AppManagementDevice.SceneSingleFireItemBean
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.bean.EventAppBean
import com.quavoto.smartlight.databinding.ActivitySceneSingleFireBinding
import com.quavoto.smartlight.scene.adapter.SceneSingleFireItemAdapter
import com.quavoto.smartlight.scene.presenter.SceneSingleFirePresenter
import com.quavoto.smartlight.scene.view.SceneSingleFireView
import com.quavoto.smartlight.utils.MeshAppUtils
import no.nordicsemi.android.mesh.utils.MeshParserUtils
import org.greenrobot.eventbus.EventBus

class SceneSingleFireActivity : BaseActivityWithPresenter<SceneSingleFirePresenter, SceneSingleFireView>(), SceneSingleFireView {
    var sceneDataResult: AppManagementDevice.SceneDataResult? = null
    /**
     * Chooses how many rows are built and which row pairs belong to one key; types other than the
     * three single-fire ones get no rows.
     */
    private var deviceType: MeshAppUtils.ZmjDeviceType = MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_1
    private var mVisible = false
    /**
     * Only used in `onDestroy` to drop anything queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    // 0xFF 表示该按键未选择动作
    private var oneStatus: Int = 0xFF
    private var twoStatus: Int = 0xFF
    private var threeStatus: Int = 0xFF
    /**
     * Row order is all close rows first, then all open rows in the same key order, so a key's two
     * rows sit one key-count apart.
     */
    private val data = mutableListOf<SceneSingleFireItemBean>()
    private val sceneSingleFireItemAdapter: SceneSingleFireItemAdapter by lazy {
        SceneSingleFireItemAdapter(data)
    }
    private val binding by lazy {
        ActivitySceneSingleFireBinding.inflate(layoutInflater)
    }


    override val createPresenter: () -> SceneSingleFirePresenter = { SceneSingleFirePresenter(this) }
    override val mContext: Context
        get() = this

    override val layoutId: Int
        get() = R.layout.activity_scene_single_fire

    override fun initData() {
        binding.titleBar.setBackImageClickListener { onBackClick(this) }
        binding.titleBar.setRightTextClickListener { onConfirmClick(this) }
        sceneSingleFireItemAdapter.setOnItemClickListener { adapter, view, position -> onItemClick(this, adapter, view, position) }
    }

    override fun initView() {
        binding.rv.adapter = sceneSingleFireItemAdapter
        binding.rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rv.addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration(this, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL))
        // The list and the status fields are filled only here, so the adapter attached just above
        // shows whatever `dataParse` added.
        dataParse()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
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

    private fun dataParse() {
        val intent = intent
        // With no extra or a wrong type, `sceneDataResult` stays null, the apply block below is
        // skipped and the list stays empty.
        if (intent.getSerializableExtra(SCENE_DATA_RESULT) is AppManagementDevice.SceneDataResult) {
            sceneDataResult = intent.getSerializableExtra(SCENE_DATA_RESULT) as AppManagementDevice.SceneDataResult
            if (!sceneDataResult!!.deviceName.isNullOrEmpty()) {
                binding.titleBar.setTitle(sceneDataResult!!.deviceName)
            }
            // Checked after the device name, so a scene with both shows the group name.
            if (!sceneDataResult!!.groupName.isNullOrEmpty()) {
                binding.titleBar.setTitle(sceneDataResult!!.groupName)
            }
        }
        deviceType = MeshAppUtils.getSubstringUUidDeviceType(sceneDataResult?.uuid)
        sceneDataResult?.apply {
            CHLogUtils.saveAPPLog(TAG, "actionData $actionData")
            // 跳过前 4 个字符，取出命令部分
            actionData?.drop(4)?.let {
                CHLogUtils.saveAPPLog(TAG, "命令 $it 长度 ${it.length}")
                // Any other command prefix adds no rows, so confirm then does nothing.
                if (it.take(2) == "2C") {
                    var command = ""
                    // A short command gets a fixed eight-character tail so that bytes 2 to 4
                    // exist. The shortest accepted input "2C" becomes ten characters, five bytes.
                    if (it.length < 10){
                        command = it + "2BFFFFFF"
                    }else{
                        command = it
                    }
                    processCommand(command)
                }
            }
        }
    }

    /**
     * Example: "2C01000100" becomes bytes 2C 01 00 01 00, giving oneValue 0, twoValue 1,
     * threeValue 0. On a three-key switch that checks close-left, open-middle and close-right. A
     * value other than 0 or 1, such as 0xFF, leaves both rows of that key unchecked.
     */
    private fun processCommand(command: String) {
        CHLogUtils.saveAPPLog(TAG, "command $command")
        val commandByte = MeshParserUtils.toByteArray(command)
        val oneValue = MeshParserUtils.unsignedByteToInt(commandByte[2])
        val twoValue = MeshParserUtils.unsignedByteToInt(commandByte[3])
        val threeValue = MeshParserUtils.unsignedByteToInt(commandByte[4])
        when (deviceType) {
            MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_1 -> {
                oneStatus = oneValue
                data.add(SceneSingleFireItemBean(getString(R.string.close_key), oneStatus == 0))
                data.add(SceneSingleFireItemBean(getString(R.string.open_key), oneStatus == 1))
            }

            MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_2 -> {
                oneStatus = oneValue
                twoStatus = twoValue
                data.add(SceneSingleFireItemBean("${getString(R.string.close_key)}${getString(R.string.left_key)}", oneStatus == 0))
                data.add(SceneSingleFireItemBean("${getString(R.string.close_key)}${getString(R.string.right_key)}", twoStatus == 0))
                data.add(SceneSingleFireItemBean("${getString(R.string.open_key)}${getString(R.string.left_key)}", oneStatus == 1))
                data.add(SceneSingleFireItemBean("${getString(R.string.open_key)}${getString(R.string.right_key)}", twoStatus == 1))
            }
            MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_3 -> {
                oneStatus = oneValue
                twoStatus = twoValue
                threeStatus = threeValue
                data.add(SceneSingleFireItemBean("${getString(R.string.close_key)}${getString(R.string.left_key)}", oneStatus == 0))
                data.add(SceneSingleFireItemBean("${getString(R.string.close_key)}${getString(R.string.middle_key)}", twoStatus == 0))
                data.add(SceneSingleFireItemBean("${getString(R.string.close_key)}${getString(R.string.right_key)}", threeStatus == 0))
                data.add(SceneSingleFireItemBean("${getString(R.string.open_key)}${getString(R.string.left_key)}", oneStatus == 1))
                data.add(SceneSingleFireItemBean("${getString(R.string.open_key)}${getString(R.string.middle_key)}", twoStatus == 1))
                data.add(SceneSingleFireItemBean("${getString(R.string.open_key)}${getString(R.string.right_key)}", threeStatus == 1))
            }

            else -> {

            }
        }

    }


    companion object {
        private const val SCENE_DATA_RESULT = "SCENE_DATA_RESULT"

        /**
         * Starts the screen directly. With a null scene, `dataParse` finds no extra and the list
         * stays empty.
         */
        fun getCallIntent(context: Context, sceneDataResult: AppManagementDevice.SceneDataResult? = null) {
            val intent = Intent(context, SceneSingleFireActivity::class.java)
            intent.putExtra(SCENE_DATA_RESULT, sceneDataResult)
            context.startActivity(intent)
        }


        /**
         * 点击回退按钮
         * */
        @JvmStatic
        fun onBackClick(activity: SceneSingleFireActivity) = with(activity) {
            finish()
        }


        /**
         * 选择功能项目
         * */
        @JvmStatic
        fun onItemClick(activity: SceneSingleFireActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) = with(activity) {
            // RecyclerView reports -1 for a row that is no longer bound, and that index would fail
            // on `data`.
            if (position < 0) return@with
            val checked = data[position].isChecked
            when (deviceType) {
                MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_1 -> {
                    when (position) {
                        0 -> {
                            if (checked) {
                                data[0].isChecked = false
                                oneStatus = 0xFF
                            } else {
                                data[0].isChecked = true
                                data[1].isChecked = false
                                oneStatus = 0
                            }
                        }

                        1 -> {
                            if (checked) {
                                data[1].isChecked = false
                                oneStatus = 0xFF
                            } else {
                                data[1].isChecked = true
                                data[0].isChecked = false
                                oneStatus = 1
                            }
                        }
                    }
                }

                MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_2 -> {
                    when (position) {
                        0 -> {
                            if (checked) {
                                data[0].isChecked = false
                                oneStatus = 0xFF
                            } else {
                                data[0].isChecked = true
                                data[2].isChecked = false
                                oneStatus = 0
                            }
                        }

                        1 -> {
                            if (checked) {
                                data[1].isChecked = false
                                twoStatus = 0xFF
                            } else {
                                data[1].isChecked = true
                                data[3].isChecked = false
                                twoStatus = 0
                            }
                        }

                        2 -> {
                            if (checked) {
                                data[2].isChecked = false
                                oneStatus = 0xFF
                            } else {
                                data[2].isChecked = true
                                data[0].isChecked = false
                                oneStatus = 1
                            }
                        }

                        3 -> {
                            if (checked) {
                                data[3].isChecked = false
                                twoStatus = 0xFF
                            } else {
                                data[3].isChecked = true
                                data[1].isChecked = false
                                twoStatus = 1
                            }
                        }
                    }

                }

                MeshAppUtils.ZmjDeviceType.SINGLE_FIRE_3 -> {
                    when (position) {
                        0 -> {
                            if (checked) {
                                data[0].isChecked = false
                                oneStatus = 0xFF
                            } else {
                                data[0].isChecked = true
                                data[3].isChecked = false
                                oneStatus = 0
                            }
                        }

                        1 -> {
                            if (checked) {
                                data[1].isChecked = false
                                twoStatus = 0xFF
                            } else {
                                data[1].isChecked = true
                                data[4].isChecked = false
                                twoStatus = 0
                            }
                        }

                        2 -> {
                            if (checked) {
                                data[2].isChecked = false
                                threeStatus = 0xFF
                            } else {
                                data[2].isChecked = true
                                data[5].isChecked = false
                                threeStatus = 0
                            }

                        }

                        3 -> {
                            if (checked) {
                                data[3].isChecked = false
                                oneStatus = 0xFF
                            } else {
                                data[3].isChecked = true
                                data[0].isChecked = false
                                oneStatus = 1
                            }

                        }

                        4 -> {
                            if (checked) {
                                data[4].isChecked = false
                                twoStatus = 0xFF
                            } else {
                                data[4].isChecked = true
                                data[1].isChecked = false
                                twoStatus = 1
                            }

                        }

                        5 -> {
                            if (checked) {
                                data[5].isChecked = false
                                threeStatus = 0xFF
                            } else {
                                data[5].isChecked = true
                                data[2].isChecked = false
                                threeStatus = 1
                            }

                        }
                    }
                }

                else -> {

                }
            }
            // Up to two rows can change in one tap, so the whole list is redrawn.
            sceneSingleFireItemAdapter.notifyDataSetChanged()

        }


        /**
         * 点击确认按钮
         * */
        @JvmStatic
        fun onConfirmClick(activity: SceneSingleFireActivity) = with(activity) {
            val result = data.filter {
                it.isChecked
            }

            if (result.isEmpty()) return@with
            // 0xFF goes through for every key without a checked row, so the presenter receives
            // unset keys as 0xFF.
            val command = presenter.getCommandString(oneStatus, twoStatus, threeStatus)
            val sb = StringBuilder()
            // The scene object is changed in place and that same object is posted. The first six
            // characters of the old `actionData` are kept and the new command is appended. If
            // `actionData` is null, the result is the command alone.
            sceneDataResult?.apply {
                sb.append(actionData?.take(6) ?: "")
                sb.append(command)
                actionData = sb.toString()
            }
            CHLogUtils.saveAPPLog(TAG, "command $command actionData ${sceneDataResult?.actionData}")
            // A listener subscribed to `SceneDeviceResult` receives the updated scene after this
            // screen closes.
            EventBus.getDefault().post(EventAppBean.SceneDeviceResult(sceneDataResult))
            finish()
        }
    }

}
