package com.galnolor.common.constant

import com.galnolor.common.utils.ChangeAreaStore

object BaseUrlUtils {
    /**
     * API base URL for the chosen area: the China endpoint (appApiUrl) for CN, else baseUrl.
     * Read on every call, so an area change is seen at once.
     */
    fun getBaseUrl(): String =
        if (ChangeAreaStore.isChinaArea()) ServerConfig.appApiUrl else ServerConfig.baseUrl
}
