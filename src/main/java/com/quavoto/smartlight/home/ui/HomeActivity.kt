/*
 * Hosts the main screen: a pager of tab fragments kept in step with a bottom bar, a check for a
 * newer app version, and a delayed Bluetooth check. initView fills the fragment list by device
 * type, and initData wraps that list in the pager adapter, so the list must be filled first.
 * Tapping a tab sets the pager page, and the page listener moves the bar back, so both stay on the
 * same index. The update dialogs and the download listener are kept here so that
 * UpdateCheckRequest and HomeFileDownloadListener can drive them.
 */
package com.quavoto.smartlight.home.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.quavoto.lightblesdk.util.BleHelper
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.SmartLightApplication
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.ActivityHomeBinding
import com.quavoto.smartlight.dialog.HintDialog
import com.quavoto.smartlight.dialog.ProgressHintDialog
import com.quavoto.smartlight.home.adapter.ViewPageAdapter
import com.quavoto.smartlight.home.mvp.presenter.HomePresenter
import com.quavoto.smartlight.home.mvp.view.HomeView

/**
 * 主页
 */
class HomeActivity : BaseActivityWithPresenter<HomePresenter, HomeView>(), HomeView {

    /**
     * Rebuilt by initView and read by the pager adapter made in initData.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * Built on first use; UpdateCheckRequest sets its cancel button and cancelability before each
     * show.
     */
    internal val updateDialog: HintDialog by lazy {
        val hintDialog = HintDialog(this)
        hintDialog.getContentTxt()?.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        hintDialog.setSure(getString(R.string.str_update))
        hintDialog
    }

    internal val progressHintDialog: ProgressHintDialog by lazy {
        ProgressHintDialog(this)
    }

    private val binding: ActivityHomeBinding by lazy {
        ActivityHomeBinding.inflate(layoutInflater)
    }


    /**
     * Handed to the in-app download in UpdateCheckRequest.startUpdate, which reports progress into
     * progressHintDialog.
     */
    val fileDownloadListener = HomeFileDownloadListener(this)

    override val layoutId: Int get() = R.layout.activity_home

    override val mContext: Context get() = this


    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
        }

        // Mirrors swipes onto the bottom bar; the tab listener set in initData handles the other
        // direction.
        override fun onPageSelected(position: Int) {
            binding.homeBar.setCurrentIndex(position)
        }

        override fun onPageScrollStateChanged(p0: Int) {
        }
    }


    override fun initData() {
        binding.contentViewPager.adapter = ViewPageAdapter(supportFragmentManager, fragments)
        binding.contentViewPager.addOnPageChangeListener(pageChangeListener)
        // The page limit equals the number of fragments initView adds for each type (4, 3 or 5),
        // so every tab stays alive off screen.
        if ("App" == DeviceType.ELEVEN.type) {
            binding.contentViewPager.offscreenPageLimit = 4
        } else if ("App" == DeviceType.SEVEN.type) {
            binding.contentViewPager.offscreenPageLimit = 3
        } else {
            binding.contentViewPager.offscreenPageLimit = 5
        }

        binding.homeBar.setTabSelectListener { position -> setViewPagerItem(binding, position) }

        //检测app升级版本
        SmartHttp.queryAppFile().subscribe(UpdateCheckRequest(this))
    }


    override fun initView() {
        // Cleared first so that a rerun from onNewIntent does not append a second set of tabs.
        fragments.clear()
        fragments.add(DevicesFragment())
        fragments.add(GroupFragment())
        if ("App" == DeviceType.SEVEN.type) {
            //7键没有
        } else if ("App" == DeviceType.ELEVEN.type) {
            //11键有场景
            fragments.add(SceneFragment())
        } else {
            fragments.add(GoodsHeatFragment())
            fragments.add(SceneFragment())
        }
        fragments.add(MoreFragment())
        //拦截系统返回键（视具体情况取舍）
        onMyBackPressed(true) {
            CHLogUtils.saveAPPLog(TAG, "杀掉进程退出app")
            SmartLightApplication.instance?.activityManager?.AppExit()
        }
    }

    override fun onBackPressed() {
        CHLogUtils.saveAPPLog(TAG, "杀掉进程退出app")
        SmartLightApplication.instance?.activityManager?.AppExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        CHLogUtils.saveAPPLog(TAG, "app版本:1.5.5")
        CHLogUtils.saveAPPLog(TAG, "手机型号:" + Build.MANUFACTURER + " " + Build.MODEL)
        CHLogUtils.saveAPPLog(TAG, "手机系统版本:" + Build.VERSION.RELEASE)

        // Runs once, one second after creation, on the main thread, and asks to turn Bluetooth on
        // only if it is off.
        Handler(Looper.getMainLooper()).postDelayed({ openBleIfClosed() }, 1000)


    }

    override fun onDestroy() {
        super.onDestroy()
        CHLogUtils.saveAPPLog(TAG, "onDestroy")
        // Detaches the listener added in initData.
        binding.contentViewPager.removeOnPageChangeListener(pageChangeListener)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        //切换语言后重新加载页面
        if (intent.getBooleanExtra("changeLanguage", false)) {
            binding.homeBar.refreshLanguage()
            // Rebuilds the tab list before the adapter, because initData reads that list; this
            // also reruns the update check.
            initView()
            initData()
            // Page 2 is the third tab: more for the SEVEN type, scene for ELEVEN, otherwise the
            // goods heat tab.
            binding.contentViewPager.currentItem = 2
        }
    }

    override val createPresenter: () -> HomePresenter = { HomePresenter(this) }

    companion object {
        fun getCallIntent(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            // The caller is finished after this screen starts; the cast throws if context is not
            // an Activity.
            context.startActivity(intent)
            (context as Activity).finish()
        }

    }

    /**
     * 设置视图的显示页面
     */
    private fun setViewPagerItem(binding: ActivityHomeBinding, position: Int) {
        binding.contentViewPager.currentItem = position
    }

    /**
     * 判断后台版本是否高于本地版本，本地版本号需为三段式（如1.5.5）
     *
     * @return true有新版本，false无新版本
     */
    internal fun isHasNewVersion(localVersion: String, serverVersion: String): Boolean {
        // Compares part by part: true if the server major is larger, or the majors are equal and
        // the server minor is larger, or major and minor are equal and the server patch is larger.
        // For example, 1.5.5 against 1.6.0 gives true, against 1.5.5 gives false, and against 2.0
        // gives true. A local version without three parts returns false. A server version missing
        // a part that gets compared, or any non-numeric part, throws, and UpdateCheckRequest
        // catches that.
        val local = localVersion.split(".")
        val server = serverVersion.split(".")
        var isLower = false
        if (local.size == 3) {
            if (Integer.parseInt(local[0]) <= Integer.parseInt(server[0])) {
                // Since && binds tighter than ||, this reads as majors differ OR (minor <= AND
                // (minors differ OR patch smaller)), with the major already known to be <=.
                if (Integer.parseInt(local[0]) != Integer.parseInt(server[0])
                        || Integer.parseInt(local[1]) <= Integer.parseInt(server[1])
                        && (Integer.parseInt(local[1]) != Integer.parseInt(server[1])
                        || Integer.parseInt(local[2]) < Integer.parseInt(server[2]))) {
                    isLower = true
                }
            }
        }
        return isLower
    }

    private fun openBleIfClosed() {
        if (!BleHelper.isBleOpen(mContext)) {
            CHLogUtils.saveAPPLog(this@HomeActivity.TAG, "打开蓝牙")
            BleHelper.openBLE(mContext)
        }
    }
}
