package com.galnolor.user.model.response

import com.galnolor.common.db.model.MessageNoticeModel
import com.galnolor.common.model.BaseResponse

/**
 * Result of POST message/get_message: one page of messages plus the counters the next request
 * sends back.
 */
class GetMessageResponse : BaseResponse() {
    var data: DataBean = DataBean()

    class DataBean {
        var items: List<MessageNoticeModel>? = null
        var top_count: Int = 0
        var search_total_count: Int = 0
    }
}
