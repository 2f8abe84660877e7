/*
 * Builds paged requests for one message category and caches each non-empty page in the local
 * database. It reports pages to a MessageListener and sets emptyStatus to pick the list or an
 * empty view. Each request comes from buildRequestBody, which fixes the page and the refresh flag,
 * and the response then goes to handleMessageSuccess or notifyLoadFinished. offset and topCount
 * carry over between those calls. Red-dot events become sticky EventBus visibility messages, and
 * collectPopUpIds joins the pop-up ids of visible rows.
 */
package com.galnolor.user.viewModel

import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.db.model.MessageNoticeModel
import com.galnolor.common.event.EventMessage
import com.galnolor.common.event.RedDotEvent
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.NetworkUtils
import com.galnolor.user.listener.MessageListener
import com.galnolor.user.model.request.GetMessageBody
import com.galnolor.user.model.response.GetMessageResponse
import com.galnolor.user.repository.UserNotificationRepository

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class UserNotificationViewModel(rep: UserNotificationRepository) :
    UserViewModel(rep) {
    private val repository: UserNotificationRepository = rep
    private val tag: String = UserNotificationViewModel::class.java.name
    /**
     * Paging state shared by buildRequestBody and handleMessageSuccess: offset counts items
     * received since the first page, topCount echoes the server's last top_count, and refresh
     * picks which listener callback a result goes to.
     */
    private var offset: Int = 0
    private var topCount = 0
    private var pageIndex = 0
    private var refresh = false
    val emptyStatus = MutableLiveData<Int>()
    private var listener: MessageListener<MessageNoticeModel>? = null




    /**
     * hasMore is inverted before onLoadMore, so its first argument is true when no further page
     * exists.
     */
    private fun notifyListenerSuccess(
        hasMore: Boolean, data: List<MessageNoticeModel>?
    ) {
        LogUtils.error("isRefresh:$refresh")
        if (refresh) {
            listener!!.onRefresh(true, data)
        } else {
            listener?.onLoadMore(!hasMore, true, data)
        }
    }

    /**
     * Used when a page arrives empty: it still ends the refresh or load with success true and null
     * data, and for load more it flags the end of the list.
     */
    private fun notifyLoadFailed(size : Int) {
        if (refresh) {
            listener?.onRefresh(true, null)
        } else {
            listener?.onLoadMore(true, true, null)
        }
    }

    private fun saveMessageToDatabase(
        items: List<MessageNoticeModel>,
        messageType: Int
    ) {
        // Saving runs in viewModelScope without being awaited, so the listener may hear of a page
        // before it is stored.
        viewModelScope.launch {
            repository.saveMessageToDatabase(items, messageType)
        }
    }

    /**
     * Empty-state codes are 2 when rows exist, 1 when empty with network and 3 when empty without
     * network.
     */
    private fun updateEmptyStatus(result: List<MessageNoticeModel>) {
        val isNet = NetworkUtils.isNetworkAvailable(AnkerWorkApplication.appContext)
        val isData = result.isNotEmpty()
        if (isData) {
            LogUtils.error("isData")
            emptyStatus.value = 2
        } else {
            if (isNet && !isData) { //有网没数据
                LogUtils.error("isNet && !isData")
                emptyStatus.value = 1
            } else if (!isNet && !isData) { //无网没数据
                LogUtils.error("!isNet && !isData")
                emptyStatus.value = 3
            }
        }
    }

    fun buildRequestBody(
        refresh: Boolean,
        requestType: Int
    ): GetMessageBody {

        val bodyData = GetMessageBody()

        // A refresh restarts at page 1 and resets offset and topCount; otherwise the page advances
        // and offset keeps the count already received, e.g. after two pages of 10 the third
        // request asks from offset 20.
        this.pageIndex = if (refresh) 1 else this.pageIndex + 1

        if (this.pageIndex == 1) {
            this.offset = 0
            this.topCount = 0
        }

        val deviceParams = repository.getDeviceInfo()
        this.refresh = refresh

        val paginationData = GetMessageBody.PaginationBean()
        paginationData.offset = offset
        paginationData.pageSize = 10

        bodyData.pagination = paginationData
        bodyData.topCount = topCount
        bodyData.messageCategory = requestType
        bodyData.productCodes = deviceParams.first
        bodyData.deviceSn = deviceParams.second

        return bodyData
    }

    fun getMessageFromDatabase(
        type: Int, success: (List<MessageNoticeModel>) -> Unit
    ) {
        viewModelScope.launch {
            val result = repository.getMessagesByType(type)
            LogUtils.error("result form db:$result")
            updateEmptyStatus(result)
            success(result)
        }
    }

    fun handleMessageSuccess(
        bean: GetMessageResponse.DataBean, messageType: Int
    ) {
        val dataList = bean.items
        if (!dataList.isNullOrEmpty()) {
            this.topCount = bean.top_count
            val searchTotalCount = bean.search_total_count
            val size = dataList.size
            LogUtils.verbose(
                "UserMessageViewModel",
                "topCount=" + this.topCount + ", search_total_count=" + searchTotalCount + ", size=" + size
            )
            this.offset += size
            // A full page of 10, the size requested in buildRequestBody, means more may follow; 7
            // items mean this was the last page.
            val hasMore = size >= 10
            this.saveMessageToDatabase(dataList, messageType)
            updateEmptyStatus(dataList)
            LogUtils.error("<handleMessageSuccess>:$")
            this.notifyListenerSuccess(hasMore, bean.items)
        } else {
            notifyLoadFailed(0)
        }
    }

    /**
     * This is the failure path, and unlike notifyLoadFailed it reports success false.
     */
    fun notifyLoadFinished() {
        if (this.refresh) {
            this.listener?.onRefresh(false, null)
        } else {
            this.listener?.onLoadMore(false, false, null)
        }
    }

    fun setListener(listener: MessageListener<MessageNoticeModel>) {
        this.listener = listener
    }

    /**
     * Each red-dot state maps to one sticky message: loading hides the toolbar, idle hides the
     * filter, and shown and hidden toggle the tab bar.
     */
    fun handleViewAction(viewAction: RedDotEvent) {
        if (viewAction == RedDotEvent.RedDotLoading) {
            postToolbarVisibility(false)
        } else if (viewAction == RedDotEvent.RedDotIdle) {
            postFilterVisibility(false)
        } else if (viewAction == RedDotEvent.RedDotShown) {
            postTabBarVisibility(true)
        } else if (viewAction == RedDotEvent.RedDotHidden) {
            postTabBarVisibility(false)
        }
    }

    private fun postTabBarVisibility(show: Boolean) {
        val event = EventMessage.MainEventMessage(if (show) View.VISIBLE else View.GONE)
        // Sticky posting keeps the last event, so a subscriber registering later still receives
        // the current visibility.
        EventBus.getDefault().postSticky(event)
    }

    private fun postFilterVisibility(show: Boolean) {
        val event = EventMessage.TopEventMessage(if (show) View.VISIBLE else View.GONE)
        EventBus.getDefault().postSticky(event)
    }

    private fun postToolbarVisibility(show: Boolean) {
        val event = EventMessage.SystemEventMessage(if (show) View.VISIBLE else View.GONE)
        EventBus.getDefault().postSticky(event)
    }

    fun collectPopUpIds(data: List<MessageNoticeModel>?, firstVisible: Int, lastVisible: Int): String {

        val list = data
        if (!list.isNullOrEmpty()) {
            LogUtils.verbose(tag, "firstVisible  $firstVisible lastVisible $lastVisible")
            if (firstVisible != -1 && lastVisible != -1) {
                val size = list.size
                // Adapter positions are shifted down by one to list indices and clamped at 0 and
                // size - 1; e.g. firstVisible 0 and lastVisible 3 on 5 items give indices 0 to 2.
                val start = if (firstVisible < 1) 0 else firstVisible - 1
                val end = if (lastVisible >= size) size - 1 else lastVisible - 1
                val ids = mutableListOf<Int>()

                for (index in start..end) {
                    list[index].content?.pop_up_id?.let {
                        val popUpId = it.toInt()
                        LogUtils.error(tag, "report id = $it")
                        ids.add(popUpId)
                    }
                }

                return if ( ids.isEmpty()) {
                    ""
                } else {
                    val builder = StringBuilder()
                    for (id in ids) {
                        builder.append("$id,")
                    }
                    // Ids are appended with a trailing comma, which this substring drops, giving
                    // e.g. 4,9.
                    builder.substring(0, builder.lastIndex)
                }
            } else {
                return ""
            }
        } else {
            return ""
        }
    }
}
