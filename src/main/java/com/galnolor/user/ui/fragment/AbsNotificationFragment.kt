/*
 * A base fragment that shows one kind of notification in an XRecyclerView, with subclasses
 * supplying only the message type. The list is seeded from the database in initView; the first
 * network request waits until the page is both visible and has its view ready. Responses go to the
 * view model. The LoadDataCallback registered in initView updates the list for refresh or
 * load-more and reports which message ids are exposed. An EventBus code 200 or the retry button
 * starts a fresh request, and emptyStatus 3 swaps the list for the no-network view.
 */
package com.galnolor.user.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnolor.common.adapter.BaseXRecycleAdapter
import com.galnolor.common.base.BaseVMFragment
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.base.callBackObserver
import com.galnolor.common.db.model.MessageNoticeModel
import com.galnolor.common.db.model.UrlBean
import com.galnolor.common.event.RedDotEvent
import com.galnolor.common.network.ResponseThrowable
import com.galnolor.common.utils.JumpUtils
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.eventbus.EventBusEnabled
import com.galnolor.common.utils.eventbus.EventMessage
import com.galnolor.user.R
import com.galnolor.user.adapter.NotificationAdapter
import com.galnolor.user.callback.LoadDataCallback
import com.galnolor.user.databinding.UserNotifycationFragmentBinding
import com.galnolor.user.model.response.GetMessageResponse
import com.galnolor.user.viewModel.UserNotificationViewModel
import com.jcodecraeer.xrecyclerview.XRecyclerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 通用消息通知列表 封装了消息列表的内容和基本操作
 */
@EventBusEnabled
abstract class AbsNotificationFragment : BaseVMFragment<UserNotifycationFragmentBinding>() {
    /**
     * Injected through Koin and protected so subclasses can reach it.
     */
    protected val viewModel: UserNotificationViewModel by viewModel()
    /**
     * Null until initView runs, so every use goes through a null-safe call.
     */
    private var adapter: NotificationAdapter? = null

    companion object {
        // 系统通知
        const val TYPE_SYSTEM_NOTIFICATION = 1

        // 顶部消息
        const val TYPE_TOP_NOTIFICATION = 2

        // 默认展示消息
        fun getDefaultType() = TYPE_TOP_NOTIFICATION

        /** Pages of the messages pager (NotificationFragmentAdapter). */
        @JvmField
        val factory = PageFactory
        /**
         * Any unknown type falls back to the top list, so both 0 and 3 give a
         * TopNotificationFragment.
         */
        fun createFragment(type: Int): AbsNotificationFragment {
            return when (type) {
                TYPE_SYSTEM_NOTIFICATION -> SystemNotificationFragment()
                TYPE_TOP_NOTIFICATION -> TopNotificationFragment()
                else -> TopNotificationFragment()
            }
        }
    }

    /** Pager position 0 is the top-messages list, position 1 the system list. */
    object PageFactory {
        /**
         * Must match the positions createFragment handles below.
         */
        fun getFragmentCount() = 2

        /**
         * Only position 1 maps to the system list; 0 and any other value give the top list.
         */
        fun createFragment(position: Int): AbsNotificationFragment =
            AbsNotificationFragment.createFragment(if (position == 1) TYPE_SYSTEM_NOTIFICATION else TYPE_TOP_NOTIFICATION)
    }

    // 延迟加载标记
    private var hasLoadedData = false
    /**
     * Set in onActivityCreated and cleared in onDestroyView; together with hasLoadedData and
     * userVisibleHint it gates the lazy load.
     */
    private var isViewReady = false

    /**
     * Should return one of the TYPE constants. It selects the database read, the request body and
     * which red dot is cleared.
     */
    abstract fun getMessageType(): Int


    /**
     * requireContext throws if the fragment is detached. urlBean.web is passed in two argument
     * slots, and the tag is fixed.
     */
    private fun openLink(urlBean: UrlBean) {
        JumpUtils.jump(requireContext(), urlBean.app, urlBean.web, urlBean.web, "messageTag", null)
        LogUtils.verboseTagged(logTag, "app = ${urlBean.app} \n web = ${urlBean.web}")
    }


    /**
     * 尝试触发
     */
    private fun tryLazyLoad() {
        // Called from both onActivityCreated and setUserVisibleHint because either may happen
        // last. The flag is set after loading, so a repeat call with the same view does nothing.
        if (userVisibleHint && isViewReady && !hasLoadedData) {
            lazyLoad()
            hasLoadedData = true
        }
    }

    /**
     * 延迟加载
     */
    private fun lazyLoad() {
        LogUtils.error("onLazyLoad request Net")
        val type = getMessageType()
        // Dismissed by handleSuccess or handleError. Pull-to-refresh, events and retry request
        // without this dialog.
        showLoadingDialog()
        requestMessages(true, type)

    }

    /**
     * 上报消息
     **/
    private fun reportExposure() {
        // The view model picks ids from the adapter data between the first and last visible
        // positions. Only a non-empty result is reported, under the name "Me".
        val recyclerView = mViewBinding.rvUserMessage
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val ids = viewModel.collectPopUpIds(
            data = adapter?.data,
            firstVisible = layoutManager.findFirstVisibleItemPosition(),
            lastVisible = layoutManager.findLastVisibleItemPosition()
        )
        if (ids.isNotEmpty()) {
            onStatist("2", "Me", "MESSAGE_EXPOSURE", ids)
        }

    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onLanguageChanged() {
        adapter?.notifyDataSetChanged()
        view?.findViewById<TextView>(R.id.tvCommonEmpty)?.text =
            resources.getString(R.string.mine_message_empty)
        mViewBinding.icNoNetwork.tvNoNetWorkConnect.text =
            resources.getString(R.string.common_no_network)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): UserNotifycationFragmentBinding {
        return UserNotifycationFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Hands the Koin-injected model to the base class.
     */
    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    @SuppressLint("NotifyDataSetChanged")
    fun requestMessages(refreshLoadingMore: Boolean, type: Int) {
        fun handleSuccess(it: GetMessageResponse) {
            dismissLoadingDialog()
            // Restores the list if an earlier emptyStatus 3 replaced it with the no-network view.
            mViewBinding.rvUserMessage.visibility = View.VISIBLE
            mViewBinding.icNoNetwork.llCommonNoNetwork.visibility = View.GONE
            viewModel.handleMessageSuccess(it.data, type)
            // The red dot state changes only while this page is visible to the user: a loaded page
            // clears its own tab's dot (Loading hides the system dot, Idle the top dot).
            if (userVisibleHint) {
                when (type) {
                    TYPE_SYSTEM_NOTIFICATION -> viewModel.handleViewAction(RedDotEvent.RedDotLoading)
                    TYPE_TOP_NOTIFICATION -> viewModel.handleViewAction(RedDotEvent.RedDotIdle)
                }
            }
        }

        // Only ends loading state. The no-network view appears solely through emptyStatus 3.
        fun handleError(it: ResponseThrowable) {
            dismissLoadingDialog()
            viewModel.notifyLoadFinished()
        }

        // 发起请求
        val observable =
            viewModel.getMessageFromNetWork(viewModel.buildRequestBody(refreshLoadingMore, type))
        callBackObserver(observable, this, ::handleSuccess, ::handleError)
    }


    /**
     * Marks the view ready and loads at once if the page is already visible.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isViewReady = true
        tryLazyLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting both flags makes a recreated view fetch again on its next visible moment.
        hasLoadedData = false
        isViewReady = false
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: EventMessage<*>) {
        LogUtils.error("<onMessageEvent>:$messageEvent-${getMessageType()}")
        // Only code 200 is handled. Every subscribed page instance refreshes with its own type.
        when (messageEvent.code) {
            200 -> {
                requestMessages(true, getMessageType())
            }

        }
    }

    override fun initView() {
        super.initView()
        val type = getMessageType()
        val context = requireContext()
        // Starts with an empty list and shows the empty view until data arrives.
        adapter = NotificationAdapter(
            context,
            mViewBinding.rvUserMessage,
            ArrayList()
        ).apply { setShowEmpty(true) }

        // Cached messages replace the list only when non-empty, so an empty cache keeps the empty
        // state.
        viewModel.getMessageFromDatabase(type) { result ->
            if (result.isNotEmpty()) {
                adapter?.setData(result)
            }
        }
        mViewBinding.rvUserMessage.adapter = adapter
        // Stays off until a refresh returns a non-empty list.
        mViewBinding.rvUserMessage.setLoadingMoreEnabled(false)
        mViewBinding.rvUserMessage.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onLoadMore() {
                requestMessages(false, type)
            }

            override fun onRefresh() {
                requestMessages(true, type)
                // Reports exposure immediately from the current rows, before the refresh response
                // arrives.
                reportExposure()
            }
        })
        mViewBinding.icNoNetwork.llCommonNoNetwork.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.bg_color_pdf)
        )
        mViewBinding.icNoNetwork.btnRetry.setOnClickListener {
            requestMessages(true, type)
        }
        adapter?.setOnItemClickListener(object : BaseXRecycleAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // The bounds check guards against stale positions. Items without a link URL ignore
                // the click and are not counted.
                if (!adapter?.data.isNullOrEmpty() && position < adapter?.data!!.size) {
                    adapter?.data?.let { list ->
                        list[position]?.content?.link?.url?.let { url ->
                            onClickStatist("MESSAGE", "MESSAGE_CLICK", list[position].id.toString())
                            openLink(url)
                        }
                    }
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
        mViewBinding.rvUserMessage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Exposure is reported once scrolling stops, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure()
                }
            }
        })
        viewModel.setListener(object : LoadDataCallback<MessageNoticeModel> {
            override fun onRefreshCallback(isSuccess: Boolean, list: List<MessageNoticeModel>?) {
                LogUtils.error("<onRefreshCallback>:$list")
                // A failed or empty refresh keeps the old rows but disables load-more. The refresh
                // indicator is ended either way.
                if (isSuccess && !list.isNullOrEmpty()) {
                    adapter?.setData(list)
                    mViewBinding.rvUserMessage.setLoadingMoreEnabled(true)
                } else {
                    mViewBinding.rvUserMessage.setLoadingMoreEnabled(false)
                }
                mViewBinding.rvUserMessage.refreshComplete()
                reportExposure()
            }

            override fun onLoadMoreCallback(
                isNoMore: Boolean,
                isSuccess: Boolean,
                list: List<MessageNoticeModel>?
            ) {
                if (isSuccess && !list.isNullOrEmpty()) {
                    // isNoMore ends paging for good; otherwise the footer resets so the next page
                    // can load.
                    if (isNoMore) {
                        mViewBinding.rvUserMessage.setNoMore(true)
                    } else {
                        mViewBinding.rvUserMessage.loadMoreComplete()
                    }
                    // Appends after the current last item rather than replacing the list.
                    adapter?.apply { addData(list, itemCount) }
                    // 上报新加载消息的 id，以逗号分隔
                    val builder = StringBuilder()
                    // Ids 5 and 8 give "5,8,", and substring up to lastIndex drops the trailing
                    // comma to report "5,8".
                    list.map { it.id }.forEach { builder.append("$it,") }
                    if (builder.isNotEmpty()) {
                        onStatist(
                            "2",
                            "MESSAGE",
                            "MESSAGE_EXPOSURE",
                            builder.substring(0, builder.lastIndex)
                        )
                    }
                    LogUtils.verboseTagged(logTag, "mAdapter.getItemCount() ${adapter?.itemCount}")
                } else {
                    // A failed or empty page ends the footer without setNoMore, so the user can
                    // scroll to try again.
                    mViewBinding.rvUserMessage.loadMoreComplete()
                }
                reportExposure()
            }
        })
        // Other statuses are ignored here; the list comes back only through handleSuccess.
        viewModel.emptyStatus.observe(viewLifecycleOwner, Observer { status ->
            // 状态 3 时显示无网络页面
            if (status == 3) {
                mViewBinding.rvUserMessage.visibility = View.GONE
                mViewBinding.icNoNetwork.llCommonNoNetwork.visibility = View.VISIBLE
            }
        })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtils.debug("setUserVisibleHint---$isVisibleToUser")
        // Becoming hidden does nothing. The pager may call this before the view exists, which
        // isViewReady guards.
        if (isVisibleToUser) {
            tryLazyLoad()
        }
    }
}
