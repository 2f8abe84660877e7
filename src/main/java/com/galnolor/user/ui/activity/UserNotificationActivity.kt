/*
 * Shows the user's notification messages in an XRecyclerView that supports pull-to-refresh and
 * load-more. The activity implements MessageListCallback and registers itself with
 * UserMessageViewModel.setCallback, so list results arrive in onRefreshCallback and
 * onLoadCallback. Each callback updates the adapter, then passes the new item count to
 * updateLoadState. The loadState value that follows decides whether the empty hint, the no-network
 * view or the list is visible. A main-looper Handler receives a delayed MSG_REPORT_READ_MSG
 * whenever scrolling stops or data arrives.
 */
package com.galnolor.user.ui.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.base.subscribe
import com.galnolor.common.utils.AppLinkUtils
import com.galnolor.common.utils.DensityUtil
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.NetworkUtils
import com.galnolor.common.widget.LightSpacesItemDecoration
import com.galnolor.user.UserDrawables
import com.galnolor.user.UserStrings
import com.galnolor.user.UserViewIds
import com.galnolor.user.adapter.MessageAdapter
import com.galnolor.user.callback.MessageListCallback
import com.galnolor.user.databinding.UserNotificationActivityBinding
import com.galnolor.user.model.MsgUserNotice
import com.galnolor.user.viewModel.UserMessageViewModel
import com.jcodecraeer.xrecyclerview.XRecyclerView

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Message notification
 */
@Route(path = "/user/UserNotificationActivity")
class UserNotificationActivity : BaseVMActivity<UserNotificationActivityBinding>(),
    View.OnClickListener,
    MessageListCallback<MsgUserNotice>,
    MessageAdapter.OnItemMessageListener {

    private var layoutManager: LinearLayoutManager? = null
    private var mAdapter: MessageAdapter? = null
    /**
     * This list starts empty and is given to MessageAdapter when the adapter is created in
     * initView.
     */
    private var mPlaylistArr: ArrayList<MsgUserNotice> = ArrayList()

    /**
     * Koin resolves this lazily, and getViewModel exposes the same instance to the base activity.
     */
    private val actualMessageViewModel: UserMessageViewModel by viewModel()

    override fun getViewModel(): BaseViewModel = actualMessageViewModel

    override fun createBinding(): UserNotificationActivityBinding =
        UserNotificationActivityBinding.inflate(layoutInflater, null, false)

    /**
     * reload list
     */
    private fun reloadMessages(showLoading: Boolean) {
        // Paging is reset before fetchMessages builds its request. The pull-to-refresh path passes
        // false here because its header already shows progress.
        actualMessageViewModel.resetPage()
        if (showLoading) {
            showLoadingDialog()
        }
        fetchMessages(true)
    }

    /**
     * Universal data loading processing logic
     * @param isRefresh Whether to load from the first page
     */
    private fun fetchMessages(isRefresh: Boolean) {
        val viewModel = actualMessageViewModel
        // The loading dialog is dismissed on both outcomes, even when reloadMessages never showed
        // it. The response body goes to handleMessageData, and failures go to handleLoadError.
        viewModel.getMessageList(viewModel.buildRequest(isRefresh)).subscribe(this, onSuccess = {
            dismissLoading()
            viewModel.handleMessageData(it.data)
        }, onError = {
            dismissLoading()
            viewModel.handleLoadError()
        })
    }

    private fun observeViewModelState() {
        val viewModel = actualMessageViewModel
        // The callback is registered here, before initView's first reloadMessages, so the first
        // results can reach this activity.
        viewModel.setCallback(this)

        // Code 1 shows the empty-list hint, 2 shows the no-network view and 3 shows the list; any
        // other value leaves the visibility unchanged.
        viewModel.loadState.observe(this) {
            when (it) {
                1 -> updateViewVisibility(
                    noNetWork = false,
                    showNoMessage = true,
                    showHasData = false
                )

                2 -> updateViewVisibility(
                    noNetWork = true,
                    showNoMessage = false,
                    showHasData = false
                )

                3 -> updateViewVisibility(
                    noNetWork = false,
                    showNoMessage = false,
                    showHasData = true
                )
            }
        }
    }

    private fun setupRecyclerView() {
        // The manager is kept in a field. Inside apply, the name layoutManager refers to the
        // RecyclerView's own property, so the field is reached through
        // this@UserNotificationActivity.
        layoutManager = LinearLayoutManager(this)
        mViewBinding.rvHasMessage.apply {
            layoutManager = this@UserNotificationActivity.layoutManager
            // Converts 20 dp to pixels for the spacing between items.
            addItemDecoration(LightSpacesItemDecoration(spaces = DensityUtil.dp2px(this@UserNotificationActivity, 20f)))
            setRefreshProgressStyle(-1)
            setLoadingMoreProgressStyle(-1)
            // refresh header
            setArrowImageView(UserDrawables.ic_pulltorefresh_arrow)
            defaultRefreshHeaderView.setRefreshTimeVisible(false)
            // load-more footer
            val text = this.resources.getString(UserStrings.xrecycle_loading_empty_string)
            defaultFootView.setLoadingHint(text)
            defaultFootView.setLoadingDoneHint(this.resources.getString(UserStrings.xrecycle_loading_empty_string))
            defaultFootView.setNoMoreHint(this.resources.getString(UserStrings.xrecycle_loading_empty_string))

            setLoadingListener(object : XRecyclerView.LoadingListener {

                /**
                 * Paging loading
                 */
                override fun onLoadMore() {
                    LogUtils.log(TAG, "onLoadMore")
                    // Passing false means the request is not built as a refresh.
                    fetchMessages(false)
                }

                /**
                 * refresh data
                 */
                override fun onRefresh() {
                    LogUtils.log(TAG, "onRefresh")
                    // No loading dialog is shown here, because the pull header is already visible.
                    reloadMessages(false)
                }
            })

            addOnScrollListener(object :
                RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Each idle state drops any pending report and queues a new one 200 ms ahead.
                    // For example, two idle events 100 ms apart produce a single
                    // MSG_REPORT_READ_MSG.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        messageHandler.removeMessages(MSG_REPORT_READ_MSG)
                        messageHandler.sendMessageDelayed(
                            messageHandler.obtainMessage(MSG_REPORT_READ_MSG),
                            200L
                        )
                    }
                }
            })
        }
    }

    private fun updateViewVisibility(
        noNetWork: Boolean,
        showNoMessage: Boolean,
        showHasData: Boolean
    ) {
        mViewBinding.noNetWork.root.visibility = if (noNetWork) View.VISIBLE else View.GONE // no-network view
        mViewBinding.llNoMessage.visibility = if (showNoMessage) View.VISIBLE else View.GONE // empty-list hint
        mViewBinding.rvHasMessage.visibility = if (showHasData) View.VISIBLE else View.GONE // message list
    }

    /**
     * This handler is bound to the main looper, so handleMessage runs on the UI thread. Messages
     * that arrive once the activity is finishing are ignored.
     */
    private val messageHandler: Handler =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (isFinishing) {
                    return
                }

                when (msg.what) {
                    MSG_REPORT_READ_MSG -> LogUtils.log(TAG, "MSG_REPORT_READ_MSG")
                }
            }
        }

    /**
     * Handles an action click on a message.
     */
    override fun onActionClick(view: View?, playlistId: Int, position: Int) {

        showToast("goto playlist id $playlistId")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            UserViewIds.imgLeft -> {
                onBackPressed()
            }

            // When a connection is available, the tap retries with the loading dialog. Otherwise
            // it only shows the no-network toast and leaves the current view in place.
            UserViewIds.noNetWork -> {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    reloadMessages(true)
                } else {
                    val str = resources.getString(UserStrings.common_no_network)
                    showToast(str)
                }

            }
        }
    }

    override fun initView() {
        super.initView()

        // Pass the title's top position once it is laid out
        mViewBinding.tvTitle.post {
            // The top position is read inside post, so it is taken after the title has been laid
            // out; read earlier, it would not yet be measured.
            val titleTop = mViewBinding.tvTitle.top
            setTopOffset(titleTop)
            mViewBinding.titleBar.tvCenter.visibility = View.GONE
        }

        mViewBinding.titleBar.imgLeft.setOnClickListener(this)

        mViewBinding.noNetWork.root.setOnClickListener(this)

        // data display
        setupRecyclerView()

        // The adapter must exist before observeViewModelState and reloadMessages run, because the
        // callbacks dereference mAdapter with !!.
        mAdapter = MessageAdapter(this, mViewBinding.rvHasMessage, mPlaylistArr)
        LogUtils.debug(TAG, "mPlaylistArr ${mPlaylistArr.size}")
        mAdapter?.setItemListener(this)
        mViewBinding.rvHasMessage.adapter = mAdapter
        observeViewModelState()
        //Manually trigger refresh
        reloadMessages(true)

    }

    /**
     * Load-more result
     * @param loadComplete  Whether there is no more data to load
     * @param isSuccess  Whether the request is successful
     * @param data       If the request is successful, there is a list of data
     */
    override fun onLoadCallback(
        loadComplete: Boolean,
        isSuccess: Boolean,
        data: MutableList<MsgUserNotice>?
    ) {
        // A failure or a null list skips the append and only ends the footer's loading state.
        if (isSuccess && data != null) {
            val mRvMessage = mViewBinding.rvHasMessage
            // When loadComplete is true, the footer switches to its no-more state; otherwise it is
            // reset for the next page.
            if (loadComplete) {
                mRvMessage.setNoMore(true)
            } else {
                mRvMessage.loadMoreComplete()
            }
            LogUtils.log(TAG, "mAdapter.getItemCount()11=== ${mAdapter!!.itemCount}")
            mAdapter?.apply {
                // itemCount is read before the insert, so with 20 existing rows the new page is
                // passed along with 20.
                addData(data, itemCount)
            }
            LogUtils.log(TAG, "loadComplete $loadComplete")
            LogUtils.log(TAG, "mAdapter.getItemCount() ${mAdapter!!.itemCount}")
        } else {
            //end loading
            mViewBinding.rvHasMessage.loadMoreComplete()
        }
        mAdapter?.apply {
            val itemCount = this.itemCount
            // The count is taken after the append, so it covers both the old and the new rows.
            actualMessageViewModel.updateLoadState(isSuccess, itemCount)
        }
        // This uses the same debounce as the scroll listener: any pending report is cancelled and
        // a new one is queued 200 ms later.
        messageHandler.removeMessages(
            MSG_REPORT_READ_MSG
        )
        messageHandler.sendMessageDelayed(
            messageHandler.obtainMessage(MSG_REPORT_READ_MSG),
            200
        )
    }

    /**
     * Refresh result
     * @param isSuccess  Whether the request is successful
     * @param data      If the request is successful, there is a list of data
     */
    override fun onRefreshCallback(isSuccess: Boolean, data: MutableList<MsgUserNotice>?) {
        LogUtils.log(TAG, "onRefreshCallback $isSuccess")
        LogUtils.log(TAG, "onRefreshCallback mAdapter.getItemCount()${mAdapter!!.itemCount}")
        if (isSuccess && data != null) {
            // A successful refresh replaces every row. On failure the old rows stay, and their
            // count still goes to updateLoadState.
            mAdapter!!.setData(data)
        }

        LogUtils.log(TAG, "onRefreshCallback mAdapter.getItemCount()${mAdapter!!.itemCount}")
        // stop pull to refresh
        mViewBinding.rvHasMessage.refreshComplete()

        actualMessageViewModel.updateLoadState(isSuccess, mAdapter!!.itemCount)

        // Schedules MSG_REPORT_READ_MSG 200 ms after the refreshed rows are set.
        messageHandler.sendMessageDelayed(
            messageHandler.obtainMessage(MSG_REPORT_READ_MSG),
            200
        )
    }

    /**
     * Handles a click on a message: opens its link, or reports an ended event.
     */

    override fun onItemClick(view: View?, userNotice: MsgUserNotice?, position: Int) {
        userNotice?.apply {
            val endTime = this.end_time
            // end_time is in seconds, so the millisecond clock is divided by 1000 before the
            // comparison.
            val currentTime = System.currentTimeMillis() / 1000

            // An end_time below 1 means there is no end, so 0 always takes the link branch. With
            // end_time 1000 and a current time of 1001, the "event ended" toast is shown instead.
            if (1 <= endTime && currentTime > endTime) {
                val s = this@UserNotificationActivity.resources.getString(
                    UserStrings.mine_messages_event_ended
                )
                showToast(s)
            }else{
                // If any part of content.link.url is null, nothing is opened. app is passed as the
                // package name, and web is passed as both the link and the fallback link.
                userNotice.content?.link?.url?.apply {
                    val aPackageName = this.app
                    val aLink = this.web
                    val oLink = this.web

                    AppLinkUtils.openAppOrWeb(this@UserNotificationActivity, aPackageName, aLink, oLink, openAppTag = "messageTag", content = null)
                    LogUtils.log(TAG, "app = $aPackageName \n web = $aLink")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending message and callback, so no delayed report runs after
        // destruction.
        messageHandler.removeCallbacksAndMessages(null)
        mAdapter?.clear()
    }

    companion object {
        /**
         * Every scheduled report message uses this what code, and handleMessage matches on it.
         */
        private const val MSG_REPORT_READ_MSG = 0x2b
    }
}
