package com.galnolor.user.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.utils.NetworkUtils
import com.galnolor.user.callback.MessageListCallback
import com.galnolor.user.model.MsgUserNotice
import com.galnolor.user.model.request.GetMessageBody
import com.galnolor.user.model.response.GetMessageResponse
import com.galnolor.user.repository.UserNotificationRepository
import com.google.gson.Gson

/**
 * The message list screen's pages of POST message/get_message (all categories), 10 a page.
 * Results reach the [MessageListCallback]; [loadState] tells which view the screen shows:
 * 1 the empty hint, 2 the no-network view, 3 the list.
 */
class UserMessageViewModel(private val repository: UserNotificationRepository) :
    UserViewModel(repository) {
    private var offset = 0
    private var topCount = 0
    private var refresh = false
    private var callback: MessageListCallback<MsgUserNotice>? = null
    val loadState = MutableLiveData<Int>()

    fun setCallback(callback: MessageListCallback<MsgUserNotice>) {
        this.callback = callback
    }

    /** The next request starts again from the first page. */
    fun resetPage() {
        offset = 0
        topCount = 0
    }

    fun buildRequest(isRefresh: Boolean): GetMessageBody {
        refresh = isRefresh
        if (isRefresh) resetPage()
        val device = repository.getDeviceInfo()
        return GetMessageBody().apply {
            pagination = GetMessageBody.PaginationBean().also {
                it.offset = offset
                it.pageSize = PAGE_SIZE
            }
            topCount = this@UserMessageViewModel.topCount
            productCodes = device.first
            deviceSn = device.second
        }
    }

    fun getMessageList(body: GetMessageBody): LiveData<GetMessageResponse> = getMessageFromNetWork(body)

    /** A page shorter than [PAGE_SIZE] is the last one. */
    fun handleMessageData(data: GetMessageResponse.DataBean) {
        val items = data.items.orEmpty()
        // The list screen keeps its own model of the same message JSON.
        val gson = Gson()
        val list = gson.fromJson(gson.toJson(items), Array<MsgUserNotice>::class.java).toMutableList()
        topCount = data.top_count
        offset += list.size
        if (refresh) {
            callback?.onRefreshCallback(true, list)
        } else {
            callback?.onLoadCallback(list.size < PAGE_SIZE, true, list)
        }
    }

    fun handleLoadError() {
        if (refresh) {
            callback?.onRefreshCallback(false, null)
        } else {
            callback?.onLoadCallback(false, false, null)
        }
    }

    /** With rows the list shows; a failed request with no network shows the no-network view. */
    fun updateLoadState(isSuccess: Boolean, itemCount: Int) {
        loadState.value = when {
            itemCount > 0 -> 3
            !isSuccess && !NetworkUtils.isNetworkAvailable(AnkerWorkApplication.appContext) -> 2
            else -> 1
        }
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
