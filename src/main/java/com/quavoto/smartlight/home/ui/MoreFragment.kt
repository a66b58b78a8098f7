/*
 * Builds the "more" menu screen: it shows the current user's name and email, hides or shows menu
 * rows by comparing the string "App" with several DeviceType type values, switches the app
 * language from a radio group, and sends row taps to other screens. The view binding exists only
 * between onCreateView and onDestroyView. initData and initView both read it, so they must run
 * while the view is alive. initData wires the click listeners, initView sets row visibility and
 * the starting radio selection, and onResume refreshes the user fields.
 */
package com.quavoto.smartlight.home.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.quavoto.smartlight.R
import com.quavoto.smartlight.TestActivity
import com.quavoto.smartlight.base.view.BaseFragmentWithPresenter
import com.quavoto.smartlight.constant.DeviceType
import com.quavoto.smartlight.databinding.FragmentMoreBinding
import com.quavoto.smartlight.db.UserImpl
import com.quavoto.smartlight.goodsheat.ui.MoreGoodsHeatActivity
import com.quavoto.smartlight.home.mvp.presenter.MorePresenter
import com.quavoto.smartlight.home.mvp.view.MoreView
import com.quavoto.smartlight.more.ui.AppUseInstructionActivity
import com.quavoto.smartlight.more.ui.FeedBackActivity
import com.quavoto.smartlight.more.ui.LanguageActivity
import com.quavoto.smartlight.more.ui.PersonalInformationActivity
import com.quavoto.smartlight.more.ui.ShopControlActivity
import com.quavoto.smartlight.more.ui.SpeakerAuthStatusActivity
import com.quavoto.smartlight.more.ui.UpdateActivity
import com.quavoto.smartlight.user.ui.StoreManagerActivity
import com.quavoto.smartlight.user.ui.UserSettingActivity
import com.quavoto.smartlight.utils.MultiLanguageUtil

class MoreFragment : BaseFragmentWithPresenter<MorePresenter, MoreView>(), MoreView {

    /**
     * Backing field for binding. It is null before onCreateView and after onDestroyView.
     */
    private var _binding: FragmentMoreBinding? = null

    /**
     * Throws a NullPointerException if it is read outside the view's lifetime, for example from a
     * callback that fires after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Passes this fragment as the MoreView the presenter talks to.
     */
    override val createPresenter: () -> MorePresenter = { MorePresenter(this) }

    override val layoutId: Int = R.layout.fragment_more

    /**
     * Starts as "LANGUAGE_SYSTEM" and is overwritten by MultiLanguageUtil in initView.
     */
    private var languageType: String = "LANGUAGE_SYSTEM"

    /**
     * requireActivity throws if the fragment is not attached, so every navigation helper below
     * must only run while it is attached.
     */
    override val mContext: Context
        get() = requireActivity()

    override fun initData() {
        // The rows use function references whose (View) signature matches View.OnClickListener,
        // which is why each open method takes a view parameter it never reads.
        binding.radioGroup.setOnCheckedChangeListener(this::onLanguageChecked)
        binding.layoutLanguage.setOnClickListener(::openLanguage)
        binding.layoutUpdate.setOnClickListener(::openUpdate)
        binding.layoutHelp.setOnClickListener(::openFeedBack)
        binding.layoutStore.setOnClickListener(::openStoreManager)
        binding.goodsHeatRl.setOnClickListener(::openGoodsHeat)
        binding.layoutUserSetting.setOnClickListener(::openUserSetting)
        binding.rlMessage.setOnClickListener(::openPersonalInfo)
        binding.useInstructionRl.setOnClickListener(::openUseInstruction)
        binding.rlShopControl.setOnClickListener(::openShopControl)
        binding.rlConnectOther.setOnClickListener(::openSpeakerAuth)
    }

    override fun initView() {
        // 添加操作说明
        if ("App" == DeviceType.ONE.type || "App" == DeviceType.TWO.type) {
            binding.useInstructionRl.visibility = View.VISIBLE
            binding.ivDivider8.visibility = View.VISIBLE
        } else {
            binding.useInstructionRl.visibility = View.GONE
            binding.ivDivider8.visibility = View.GONE
        }
        // 货柜灯热点问题
        if ("App" == DeviceType.SEVEN.type || "App" == DeviceType.ELEVEN.type) {
            binding.goodsHeatRl.visibility = View.GONE
            binding.ivDivider7.visibility = View.GONE
        } else {
            binding.goodsHeatRl.visibility = View.VISIBLE
            binding.ivDivider7.visibility = View.VISIBLE
        }
        // 多语言
        if ("App" == DeviceType.ONE.type
            || "App" == DeviceType.THREE.type
            || "App" == DeviceType.NINE.type
            || "App" == DeviceType.SIXTEEN.type
            || "App" == DeviceType.SEVENTEEN.type
        ) {
            binding.layoutLanguage.visibility = View.GONE
            binding.ivDivider1.visibility = View.GONE
        } else {
            binding.layoutLanguage.visibility = View.VISIBLE
            binding.ivDivider1.visibility = View.VISIBLE
        }
        // 操控制类 控制其他品牌
        if ("App" == DeviceType.ONE.type || "App" == DeviceType.TWO.type) {
            binding.rlShopControl.visibility = View.VISIBLE
            binding.ivDividerShopControl.visibility = View.VISIBLE
            binding.rlConnectOther.visibility = View.VISIBLE
            binding.ivDividerConnectOter.visibility = View.VISIBLE
        } else {
            binding.rlShopControl.visibility = View.GONE
            binding.ivDividerShopControl.visibility = View.GONE
            binding.rlConnectOther.visibility = View.GONE
            binding.ivDividerConnectOter.visibility = View.GONE
        }

        // A null user leaves the name and email text views as they are in the layout.
        val currentUser = UserImpl.getCurrentUser()
        if (currentUser != null) {
            binding.userNameTv.text = currentUser.name
            binding.userAccountTv.text = currentUser.email
        }

        languageType = MultiLanguageUtil.getCurrentLanguage()
        // Any value other than simple Chinese checks the English button, so "LANGUAGE_SYSTEM" ends
        // up showing englishRb as selected.
        if (languageType == "LANGUAGE_SIMPLE_CHINESE") {
            binding.radioGroup.check(R.id.chineseRb)
        } else {
            binding.radioGroup.check(R.id.englishRb)
        }
        // Only flips the selected state, which the drawable can use for its look. No other action
        // is tied to it here.
        binding.switchImage.setOnClickListener {
            it.isSelected = !it.isSelected
        }
        binding.testTv.setOnClickListener(::openTest)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment system adds the returned root to the
        // container itself.
        _binding = FragmentMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be released while the fragment instance
        // stays alive.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the user on every resume so changes made while another screen was on top are
        // shown. It repeats the same null check as initView.
        val currentUser = UserImpl.getCurrentUser()
        if (currentUser != null) {
            binding.userNameTv.text = currentUser.name
            binding.userAccountTv.text = currentUser.email
        }
    }

    /**
     * 语言切换触发
     */
    private fun onLanguageChecked(group: RadioGroup, checkedId: Int) {
        // RadioGroup fires this for programmatic check() calls as well as taps. An id that is
        // neither button skips the language change but still relaunches HomeActivity.
        if (checkedId == R.id.chineseRb) {
            MultiLanguageUtil.changeLanguage(mContext, "LANGUAGE_SIMPLE_CHINESE")
        } else if (checkedId == R.id.englishRb) {
            MultiLanguageUtil.changeLanguage(mContext, "LANGUAGE_ENGLISH")
        }
        val intent = Intent(mContext, HomeActivity::class.java)
        // The "changeLanguage" extra tells HomeActivity that it was started by a language switch.
        intent.putExtra("changeLanguage", true)
        startActivity(intent)
    }

    fun openStoreManager(view: View) {
        // Each open method hands mContext to a static helper on the target screen's class. That
        // helper decides how the screen is opened.
        StoreManagerActivity.getCallIntent(mContext)
    }

    private fun openSpeakerAuth(view: View) {
        SpeakerAuthStatusActivity.getCallIntent(mContext)
    }

    fun openPersonalInfo(view: View) {
        PersonalInformationActivity.getCallIntent(mContext)
    }

    private fun openUserSetting(view: View) {
        UserSettingActivity.getCallIntent(mContext)
    }


    fun openTest(view: View) {
        TestActivity.getCallIntent(mContext)
    }

    private fun openShopControl(view: View) {
        ShopControlActivity.getCallIntent(mContext)
    }

    fun openGoodsHeat(view: View) {
        MoreGoodsHeatActivity.getCallIntent(mContext)
    }

    fun openLanguage(view: View) {
        // These screens use a helper named getIntentCall, while the others use getCallIntent.
        LanguageActivity.getIntentCall(mContext)
    }

    fun openUpdate(view: View) {
        UpdateActivity.getIntentCall(mContext)
    }

    fun openUseInstruction(view: View) {
        AppUseInstructionActivity.getIntentCall(mContext)
    }

    private fun openFeedBack(view: View) {
        FeedBackActivity.getIntentCall(mContext)
    }
}
