package com.galnolor.user.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.base.BaseVMFragment
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.event.EventMessage
import com.galnolor.common.event.EventMessage.SystemEventMessage
import com.galnolor.common.event.EventMessage.TopEventMessage
import com.galnolor.common.event.RedDotEvent.RedDotHidden
import com.galnolor.common.event.RedDotEvent.RedDotShown
import com.galnolor.common.service.AppModuleService
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.eventbus.EventBusEnabled
import com.galnolor.user.UserColorRes
import com.galnolor.user.UserStringRes
import com.galnolor.user.UserViewIds
import com.galnolor.user.adapter.NotificationFragmentAdapter
import com.galnolor.user.databinding.UserNotificationActivityBinding
import com.galnolor.user.databinding.UserNotificationTabSelectedBinding
import com.galnolor.user.view.NotificationTransformer
import com.galnolor.user.viewModel.UserNotificationViewModel
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *
 * Desc:消息fragment
 *
 */
@EventBusEnabled
class HomeMessageFragment : BaseVMFragment<UserNotificationActivityBinding>() {
    /**
     * Resolved through Koin. It receives the combined red-dot state computed in updateMainRedDot.
     */
    private val viewModel: UserNotificationViewModel by viewModel()

    override fun getViewModel(): BaseViewModel = viewModel
    /**
     * Looked up through ARouter only on first use in refreshContent. The lookup may return null,
     * so every use goes through ?.
     */
    private val appService by lazy {
        ARouter.getInstance().navigation(AppModuleService::class.java)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): UserNotificationActivityBinding = UserNotificationActivityBinding
        .inflate(inflater, viewGroup, false)

    override fun initView() {
        // setupWithViewPager rebuilds the tabs from this adapter, so custom tab views are only
        // assigned after it, in the loop below.
        mViewBinding.vpNotify.adapter = NotificationFragmentAdapter(childFragmentManager)
        mViewBinding.vpNotify.setPageTransformer(false, NotificationTransformer(mViewBinding.tlNotify))
        mViewBinding.tlNotify.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Selecting a tab recolors its title and hides its new-message dot. The main dot
                // is then recomputed from the tabs that still show one.
                tab?.customView?.findViewById<TextView>(UserViewIds.tvSelectedTabTitle)?.apply {
                    setTabTextColor(this, true)
                }
                tab?.customView?.findViewById<ImageView>(UserViewIds.ivNewNotify)?.apply {
                    visibility = View.GONE
                }
                updateMainRedDot()
                // Reported as a 1-based position: the first tab sends "1", and a null tab also
                // sends "1".
                onClickStatist("MESSAGE", "MESSAGE_TAB_CLICK", "${(tab?.position ?: 0) + 1}")
            }

            // Only the text color is reset here; the scale is left untouched.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(UserViewIds.tvSelectedTabTitle)?.apply {
                    setTabTextColor(this, false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        mViewBinding.tlNotify.setupWithViewPager(mViewBinding.vpNotify)
        mViewBinding.tlNotify.apply {
            //设置业务自定义视图
            for (i in 0..tabCount) {
                // Only the first tab starts selected, enlarged and titled message_top. No tab
                // starts with a new-message dot; the dots come from the sticky events.
                getTabAt(i)?.customView = createTabView(i == 0, false, i == 0)
            }
        }
    }

    override fun onLanguageChanged() {
        mViewBinding.tlNotify.apply {
            for (i in 0..tabCount) {
                val customView = getTabAt(i)?.customView
                customView?.findViewById<TextView>(UserViewIds.tvSelectedTabTitle)?.apply {
                    // Index 0 gets message_top and every other index gets message_system, the same
                    // rule createTabView uses.
                    text = this@HomeMessageFragment.resources.getString(if (i == 0)UserStringRes.message_top else UserStringRes.message_system)
                }
            }
        }
    }

    private fun createTabView(isSelected: Boolean, isUnreadMessage: Boolean, isFirstText: Boolean): View {
        // Inflated with no parent; TabLayout supplies the layout params once it becomes a tab's
        // customView.
        val itemBinding = UserNotificationTabSelectedBinding.inflate(layoutInflater)
        itemBinding.ivNewNotify.visibility = if (isUnreadMessage) View.VISIBLE else View.GONE
        itemBinding.tvSelectedTabTitle.apply {
            setTabSelectedStyle(this, isSelected)
        }
        itemBinding.tvSelectedTabTitle.text = resources.getString(if (isFirstText)UserStringRes.message_top else UserStringRes.message_system)
        return itemBinding.root
    }

    // Enlarges the selected tab title and applies the matching text color
    private fun setTabSelectedStyle(tvSelectedTabTitle: TextView, isSelected: Boolean) {
        if (!isSelected) {
            tvSelectedTabTitle.scaleX = 1f
            tvSelectedTabTitle.scaleY = 1f
        } else {
            tvSelectedTabTitle.scaleX = 1.5f
            tvSelectedTabTitle.scaleY = 1.5f
        }
        setTabTextColor(tvSelectedTabTitle, isSelected)
    }

    private fun setTabTextColor(tvSelectedTabTitle: TextView, isSelected: Boolean) {
        tvSelectedTabTitle.setTextColor(
            if (isSelected) ContextCompat.getColor(requireContext(), UserColorRes.t1_color) else
                ContextCompat.getColor(requireContext(), UserColorRes.t2_color)
        )
    }

    /**
     * Sticky delivery hands over the last posted EventMessage on registration, so dots reflect
     * state sent before this fragment existed. MAIN keeps view access on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun handleRedDotMessage(messageEvent: EventMessage) {
        when (messageEvent) {
            is TopEventMessage -> {
                // Top events map to tab 0 and system events map to tab 1, matching the tab title
                // order.
                updateTabRedDot(messageEvent.visible == View.VISIBLE, 0)
            }
            is SystemEventMessage -> {
                updateTabRedDot(messageEvent.visible == View.VISIBLE, 1)
            }
            else -> {}
        }
    }

    private fun updateTabRedDot(visible: Boolean, tabIndex: Int) {
        // A "shown" event for the page currently on screen never turns that tab's dot on. Only the
        // main dot is recomputed.
        if (visible && mViewBinding.vpNotify.currentItem == tabIndex) {
            // Posted to run after the current message. Nothing runs at all when rootView is null.
            view?.post {
                updateMainRedDot()
            }
            return
        }
        view?.post {
            val tab = mViewBinding.tlNotify.getTabAt(tabIndex)
            tab?.customView?.findViewById<ImageView>(UserViewIds.ivNewNotify)?.apply {
                this.visibility = if (visible) View.VISIBLE else View.GONE
            }
            updateMainRedDot()
        }
    }

    private fun updateMainRedDot() {
        // Any tab with a visible new-message dot turns the main dot on. For example, tab 0 GONE
        // and tab 1 VISIBLE gives a count of 1, so RedDotShown is sent.
        val count = mViewBinding.tlNotify.tabCount
        var visibleCount = 0
        for (i in 0..count) {
            val tab = mViewBinding.tlNotify.getTabAt(i)
            tab?.customView?.findViewById<ImageView>(UserViewIds.ivNewNotify)?.apply {
                if (this.visibility == View.VISIBLE) {
                    visibleCount++
                }
            }
        }
        LogUtils.logError("<dispatch updateMainRedDotIfNeed>:$visibleCount")
        if (visibleCount > 0) {
            viewModel.handleViewAction(RedDotShown)
        } else {
            viewModel.handleViewAction(RedDotHidden)
        }
    }

    fun refreshContent() {
        // The title bar belongs to the app module. Here it gets the background color and centered
        // title, and the center and both right images are hidden.
        appService?.getTitleBar()?.apply {
            this.clRoot.run {
                setBackgroundColor(
                    ContextCompat.getColor(
                        AnkerWorkApplication.context,
                        UserColorRes.backgroundColor2
                    )
                )
            }
            tvCenter.run {
                this.visibility = View.VISIBLE
                setTextColor(
                    ContextCompat.getColor(
                        AnkerWorkApplication.context,
                        UserColorRes.t1Color
                    )
                )
                text = resources.getString(UserStringRes.mine_messages)
            }
            imgCenter.visibility = View.GONE
            imgRight.visibility = View.GONE
            imgRight2.visibility = View.GONE
        }
    }
}
