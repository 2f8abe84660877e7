/*
 * Hosts the app's home screen: three tab fragments (device, note, message) swapped inside one
 * container and a user fragment held in a side drawer. Tab clicks go through onClick into
 * selectPage, which adds a fragment on its first visit, hides the other two, shows the chosen one
 * and records its index in curPage. curPage and the fragment references are saved in
 * onSaveInstanceState and read back in initFragments, so a recreated activity reopens the same
 * tab. Login data, avatar text, red-dot badges and language refreshes arrive through view-model
 * observers, EventBus subscribers and onResult.
 */
package com.galnolor.ankerwork

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galnolor.ankerwork.databinding.AppHomeNavigationActivityBinding
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.base.callBackObserver
import com.galnolor.common.base.observeRedDot
import com.galnolor.common.event.EventMessage
import com.galnolor.common.event.RedDotEvent
import com.galnolor.common.ext.Router
import com.galnolor.common.service.AppModuleService
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common.utils.AccountUtils2
import com.galnolor.common.utils.LocaleUtils
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.NetworkUtils
import com.galnolor.common.utils.SpUtil
import com.galnolor.common.utils.StatusBarUtils
import com.galnolor.common.utils.eventbus.EventBusEnabled
import com.galnolor.common.utils.eventbus.MessageEvent
import com.galnolor.common.viewModel.CommonViewModel
import com.galnolor.device.constant.DeviceConstants
import com.galnolor.device.ui.fragment.HomeDeviceNavigationFragment
import com.galnolor.note.ui.fragment.HomeNoteFragment
import com.galnolor.user.ui.fragment.HomeMessageFragment
import com.galnolor.user.ui.fragment.HomeUserFragment
import lib.ui.statusbar.drawer.util.DrawerStatusBarUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * ARouter path under which other modules can open this screen.
 */
@Route(path = "/app/HomeNavigationActivity")
@EventBusEnabled
class HomeNavigationActivity : BaseVMActivity<AppHomeNavigationActivityBinding>(), View.OnClickListener {
    /**
     * Koin-provided view model shared by the user-data and red-dot observers and handed to the
     * base class through getViewModel.
     */
    private val commonViewModel: CommonViewModel by viewModel()
    /**
     * The four fragment references are set in initFragments, either restored from the saved bundle
     * or newly created, and stay null until then.
     */
    private var deviceFragment: HomeDeviceNavigationFragment? = null
    private var noteFragment: HomeNoteFragment? = null
    private var messageFragment: HomeMessageFragment? = null
    private var userFragment: HomeUserFragment? = null
    /**
     * Looked up lazily through ARouter's service navigation on first use, which is initFragments
     * configuring the title bar.
     */
    private val appService by lazy {
        ARouter.getInstance().navigation(AppModuleService::class.java)
    }
    private val mFragmentManager by lazy {
        supportFragmentManager
    }


    /**
     * Returns the same commonViewModel instance that the observers in this class use.
     */
    override fun getViewModel(): BaseViewModel = commonViewModel

    /**
     * Returns the first Unicode code point in upper case, so a name whose first character is a
     * surrogate pair is not cut in half; an empty or null name gives an empty string.
     */
    private fun nickNameInitial(nickName: CharSequence?): String {
        return if (TextUtils.isEmpty(nickName)) ""
        else {
            // offsetByCodePoints(0, 1) is the end index of the first code point: 1 for "anna"
            // (giving "A"), 2 when the name starts with a character outside the basic plane.
            val nickNameInitial = nickName.toString().run {
                subSequence(offsetByCodePoints(0, 0), offsetByCodePoints(0, 1)).toString()
            }
            // Upper-cases with the device's default locale, so the result can differ by language
            // for some letters.
            nickNameInitial.uppercase(Locale.getDefault())
        }
    }

    /**
     * Does nothing when no fragment carries the tag yet, which is the case for a tab that has
     * never been selected.
     */
    private fun hideFragmentByTag(tag: String) {
        val fragments = supportFragmentManager.fragments
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            // commitAllowingStateLoss lets this run even after state has been saved, at the price
            // of the change possibly being lost on restore.
            supportFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
        }
    }

    private fun showFragmentByTag(tag: String) {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
        }
    }

    /**
     * Pops the clicked tab from 90% to full size on both axes together over 100 ms.
     */
    private fun scaleView(view: View?) {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1.0f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1.0f)
        val animatorSet = AnimatorSet()
        animatorSet.play(scaleX).with(scaleY)
        animatorSet.duration = 100
        animatorSet.start()
    }

    /**
     * Tags outside the three tab tags are ignored. Each branch hides only the other two tab
     * fragments, never the drawer's user fragment, and sets curPage to the tag's index in
     * PAGE_LIST.
     */
    private fun selectPage(tag: String) {
        when (tag) {
            PAGE_DEVICE -> {
                // The statistic codes passed here ("1", "4", "2") are not the same as the curPage
                // values 0, 2, 1.
                onClickStatist("APP","APP_TAB_CLICK","1")
                // If the fragment reference is still null, the statistic is still sent but nothing
                // else changes.
                deviceFragment?.let {
                    // Adding only once avoids a second add of the same instance, which
                    // FragmentManager rejects; after that, switching only hides and shows.
                    if (!it.isAdded) {
                        supportFragmentManager.beginTransaction()
                            .add(R.id.flFragment, it, tag)
                            .commitAllowingStateLoss()
                    }
                    hideFragmentByTag(PAGE_NOTE)
                    hideFragmentByTag(PAGE_MESSAGE)
                    showFragmentByTag(PAGE_DEVICE)
                    // Checking the radio button keeps the bar in sync when the tab is chosen in
                    // code rather than by tapping, for example during restore.
                    mViewBinding.homeRadioGroup.check(R.id.rbDevice)
                    curPage = 0
                    // The status bar style depends on the stored last page code: empty or "HOME"
                    // uses the normal background colour with true, anything else uses
                    // backgroundColor3 with false.
                    var pageCode = SpUtil.getLastPageCode()
                    if (pageCode.isEmpty()||pageCode=="HOME") {
                        StatusBarUtils.setStatusBar(window, getBackgroundColor(),true)
                    }else{
                        StatusBarUtils.setStatusBar(
                            window,
                            ContextCompat.getColor(this, R.color.backgroundColor3),
                            false
                        )
                    }
                    it.updateTitleBar()
                }

            }
            PAGE_MESSAGE -> {
                onClickStatist("APP","APP_TAB_CLICK","4")
                messageFragment?.let {
                    if (!it.isAdded) {
                        supportFragmentManager.beginTransaction().add(R.id.flFragment, it, tag)
                            .commitAllowingStateLoss()
                    }
                    hideFragmentByTag(PAGE_DEVICE)
                    hideFragmentByTag(PAGE_NOTE)
                    showFragmentByTag(PAGE_MESSAGE)
                    // The message page is paired with the rbUser button, both here and in onClick.
                    mViewBinding.homeRadioGroup.check(R.id.rbUser)
                    curPage = 2
                    it.refreshContent()
                    StatusBarUtils.setStatusBar(window, getBackgroundColor(),true)
                }
            }
            PAGE_NOTE -> {
                onClickStatist("APP","APP_TAB_CLICK","2")
                noteFragment?.let {
                    if (!it.isAdded) {
                        supportFragmentManager.beginTransaction().add(R.id.flFragment, it, tag)
                            .commitAllowingStateLoss()
                    }
                    hideFragmentByTag(PAGE_DEVICE)
                    hideFragmentByTag(PAGE_MESSAGE)
                    showFragmentByTag(PAGE_NOTE)
                    mViewBinding.homeRadioGroup.check(R.id.rbNote)
                    curPage = 1
                    it.applyTitleBar()
                    StatusBarUtils.setStatusBar(window, getBackgroundColor(),true)
                }
            }
        }
    }

    /**
     * Logged in: the nickname initial drawn on the gradient circle, or an empty string on it when
     * the nickname is empty. Logged out: no text, with the account icon as background.
     */
    private fun updateAvatar() {
        with(mViewBinding.titleBar) {
            if (AccountUtils.isLoggedIn(mContext)) {
                val nickNameInitial = nickNameInitial(
                    AccountUtils.getAccountNickName(
                        mContext
                    )
                )
                tvIcon.text = nickNameInitial
                tvIcon.setBackgroundResource(R.drawable.common_circle_gradient)
            } else {
                tvIcon.text = ""
                tvIcon.setBackgroundResource(R.drawable.account_icon)
            }
        }
    }

    override fun createBinding(): AppHomeNavigationActivityBinding {
        return AppHomeNavigationActivityBinding.inflate(layoutInflater)
    }

    /**
     * Tab buttons animate and then switch page; the avatar toggles the drawer; the right image
     * opens the device chooser.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.rbDevice -> {
                scaleView(view)
                selectPage(PAGE_DEVICE)
            }

            R.id.rbNote -> {
                scaleView(view)
                selectPage(PAGE_NOTE)
            }

            R.id.rbUser -> {
                scaleView(view)
                selectPage(PAGE_MESSAGE)
            }

            R.id.tvIcon -> {
                // The statistic is sent only when the drawer is being opened, not when it is
                // closed.
                if (mViewBinding.drawerLayout.isDrawerVisible(mViewBinding.leftFragment)) mViewBinding.drawerLayout.closeDrawer(mViewBinding.leftFragment)
                else {
                    onClickStatist("APP", "APP_ME_CLICK")
                    mViewBinding.drawerLayout.openDrawer(mViewBinding.leftFragment)
                }
            }

            R.id.imgRight -> {
                onClickStatist("APP","APP_ADD_DEVICE_PLUS_CLICK")
                Router.navigate(this,
                    "/device/DeviceChooseActivity"
                )
            }
        }

    }

    /**
     * Index into PAGE_LIST of the visible tab (0 device, 1 note, 2 message); saved as "cur_page"
     * and used by onResult.
     */
    private var curPage = 0

    /**
     * initFragments runs before loadUserData so userFragment is already set when the observer's
     * complete callback refreshes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initFragments(savedInstanceState)
        loadUserData()
        setClickListeners()
    }

    private fun initFragments(savedInstanceState: Bundle?) {
        with(mViewBinding.titleBar) {
            appService.setTitleBar(this)
            // Fragments that were added at save time come back from the bundle still attached
            // under their tags, so selectPage skips re-adding them; any missing one is created
            // fresh.
            if (savedInstanceState != null) {
                deviceFragment =
                    (mFragmentManager.getFragment(savedInstanceState, PAGE_DEVICE) as HomeDeviceNavigationFragment?)
                noteFragment =
                    (mFragmentManager.getFragment(savedInstanceState, PAGE_NOTE) as HomeNoteFragment?)
                messageFragment =
                    (mFragmentManager.getFragment(savedInstanceState, PAGE_MESSAGE) as HomeMessageFragment?)
                userFragment =
                    (mFragmentManager.getFragment(savedInstanceState, PAGE_USER) as HomeUserFragment?)
                if (deviceFragment == null) deviceFragment = HomeDeviceNavigationFragment.newInstance()
                if (noteFragment == null) noteFragment = HomeNoteFragment.newInstance()
                if (messageFragment == null) messageFragment = HomeMessageFragment()
                if (userFragment == null) userFragment = HomeUserFragment.newInstance()
                curPage = savedInstanceState.getInt("cur_page", 0)
            } else {
                deviceFragment = HomeDeviceNavigationFragment.newInstance()
                noteFragment = HomeNoteFragment.newInstance()
                messageFragment = HomeMessageFragment()
                userFragment = HomeUserFragment.newInstance()
            }
            // Shows the saved tab after recreation, or the device tab (index 0) on a fresh start.
            selectPage(PAGE_LIST[curPage])
            // Deferred with post so the drawer setup and the user fragment's add happen after
            // onCreate returns rather than inside it.
            post {
                DrawerStatusBarUtil.setForDrawer(appCompatActivity, mViewBinding.drawerLayout)
                userFragment?.let {
                    // The restored user fragment is already added; a fresh one goes into the
                    // drawer container under PAGE_USER.
                    if (!it.isAdded) {
                        supportFragmentManager.beginTransaction()
                            .add(R.id.leftFragment, it, PAGE_USER)
                            .commitAllowingStateLoss()
                    }
                    // Looks the fragment up again by tag and shows it, so it is visible even if it
                    // had been restored in a hidden state.
                    supportFragmentManager.findFragmentByTag(PAGE_USER)?.let { fragment ->
                        supportFragmentManager.beginTransaction().show(fragment)
                            .commitAllowingStateLoss()
                    }
                }
            }
            imgLeft.setVisibility(View.GONE)
            tvIcon.visibility = View.VISIBLE
            updateAvatar()
        }
    }

    private fun setClickListeners() {
        mViewBinding.apply {
            rbDevice.setOnClickListener(this@HomeNavigationActivity)
            rbNote.setOnClickListener(this@HomeNavigationActivity)
            rbUser.setOnClickListener(this@HomeNavigationActivity)
            titleBar.apply {
                imgLeft.setOnClickListener(this@HomeNavigationActivity)
                tvIcon.setOnClickListener(this@HomeNavigationActivity)
                imgRight.setOnClickListener(this@HomeNavigationActivity)
            }
        }
    }

    /**
     * The user request is observed only when logged in and online; the open counter and red-dot
     * observer are set up on every call.
     */
    private fun loadUserData() {
        if (AccountUtils.isLoggedIn(this)) {
            if (NetworkUtils.isConnected(this)) {
                callBackObserver(commonViewModel.userMsg, this, success = {
                    AccountUtils2.saveUserMessage(
                        applicationContext,
                        it.data
                    )
                }, error = {
                    when (it.code) {
                        // For any of these three error codes the stored token is replaced with an
                        // empty string and the login screen is opened; other error codes are
                        // ignored.
                        1001,
                        1005,
                        1006
                        -> {
                            AccountUtils2.saveToken(applicationContext, "")
                            Router.navigate(
                                this@HomeNavigationActivity,
                                "/account/AccountLoginActivity"
                            )
                        }
                    }
                }, complete = {
                    userFragment?.let {
                        // The drawer fragment is added inside a posted block, so it may not be
                        // added yet when this completes; the guard skips the refresh in that case.
                        if (it.isAdded){
                            it.updateUserInfo()
                        }
                    }
                })
            }
        }

        // Counts opens in shared preferences: a stored 0 becomes 1. Because this runs from
        // onCreate, activity recreation also increments it.
        val appOpened = SpUtil.getInt(this, DeviceConstants.appOpenKey, 0)
        val appOpenCount = appOpened + 1
        LogUtils.errorTagged("AnkerWorkApp", "app第${appOpenCount}次打开APP")
        SpUtil.putInt(this, DeviceConstants.appOpenKey, appOpenCount);
        requestRedDotData()
    }

    private fun requestRedDotData() {

        // On success the network red-dot message is passed to the view model as a RedDotEvent;
        // failures are only logged.
        observeRedDot(commonViewModel.redDot, this, onSuccess = {
            commonViewModel.handleViewAction(RedDotEvent.HandleNetworkRedDotData(it.data.msg))
        }, onError = {
            LogUtils.error("getRedDot e:$it")
        })
    }

    /**
     * 监听主界面"我的消息"红点主消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun handleMainRedDotMessage(messageEvent: EventMessage) {
        // Only the main message event toggles the small dot on rbUser, shown exactly when the
        // event's visibility equals View.VISIBLE.
        if (messageEvent is EventMessage.MainEventMessage) {
            mViewBinding.rbUser.setShowSmallDot(messageEvent.visible == View.VISIBLE)
        }
    }

    override fun onResult(type: Int, data: Any?) {
        // For result type 10 the language is re-applied and only the currently visible tab's title
        // or content is refreshed, chosen by curPage.
        if (type == 10) {
            LocaleUtils.applyLanguage(this)
            when (curPage) {
                0 -> deviceFragment?.updateTitleBar()
                1 -> noteFragment?.applyTitleBar()
                2 -> messageFragment?.refreshContent()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(messageEvent: MessageEvent<*>) {
        // Codes 501 and 506 refresh the user fragment (if added) and the avatar, and 506 also sets
        // up the red-dot observer again; 510 refreshes only the avatar; other codes are ignored.
        if (messageEvent.code == 501 || messageEvent.code == 506) {
            userFragment?.let {
                if (it.isAdded){
                    it.updateUserInfo()
                }
            }
            updateAvatar()
            if (messageEvent.code == 506) {
                requestRedDotData()
            }
        } else if (messageEvent.code == 510) {
            updateAvatar()
        }
    }

    /**
     * Tab labels are re-read from resources on every resume, so they follow whatever locale the
     * resources currently use.
     */
    override fun onResume() {
        super.onResume()
        with(mViewBinding){
            rbDevice.text = resources.getString(R.string.home_device)
            rbNote.text = resources.getString(R.string.home_note)
            rbUser.text = resources.getString(R.string.mine_messages)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        when {
            // putFragment throws for a fragment not attached to this manager, so each reference is
            // stored only when added; an unsaved one is recreated in initFragments.
            deviceFragment != null && deviceFragment!!.isAdded -> mFragmentManager.putFragment(
                outState,
                PAGE_DEVICE,
                deviceFragment!!
            )
        }
        when {
            noteFragment != null && noteFragment!!.isAdded -> mFragmentManager.putFragment(
                outState,
                PAGE_NOTE,
                noteFragment!!
            )
        }
        when {
            messageFragment != null && messageFragment!!.isAdded -> mFragmentManager.putFragment(
                outState,
                PAGE_MESSAGE,
                messageFragment!!
            )
        }
        when {
            userFragment != null && userFragment!!.isAdded -> mFragmentManager.putFragment(
                outState,
                PAGE_USER,
                userFragment!!
            )
        }
        // Read back as "cur_page" in initFragments with a default of 0.
        outState.putInt("cur_page", curPage)
        super.onSaveInstanceState(outState)
    }

    /**
     * The tag strings serve both as fragment tags and as bundle keys; changing one makes state
     * saved under the old name unreadable after restore.
     */
    companion object {
        private const val PAGE_DEVICE = "device_page"
        private const val PAGE_NOTE = "note_page"
        private const val PAGE_MESSAGE = "messge_page"
        private const val PAGE_USER = "left_user_page" // 左侧我的
        /**
         * The order must match the curPage values set in selectPage; PAGE_USER is left out because
         * the drawer fragment is not a tab.
         */
        private val PAGE_LIST = arrayListOf(PAGE_DEVICE, PAGE_NOTE, PAGE_MESSAGE)
    }
}
