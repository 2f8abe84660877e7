package com.galnolor.user.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of POST message/get_message. topCount echoes the top_count of the previous page's
 * response; productCodes is a comma-joined list.
 */
class GetMessageBody {
    var pagination: PaginationBean? = null

    @SerializedName("top_count")
    var topCount: Int = 0

    @SerializedName("message_category")
    var messageCategory: Int = 0

    @SerializedName("product_codes")
    var productCodes: String = ""

    @SerializedName("device_sn")
    var deviceSn: String = ""

    class PaginationBean {
        var offset: Int = 0

        @SerializedName("page_size")
        var pageSize: Int = 10

        override fun toString(): String = "PaginationBean{pageSize=$pageSize, offset=$offset}"
    }
}
