package com.galnolor.common.constant

/**
 * Every field is a var with no synchronisation, so set them before any request reads them.
 */
object ServerConfig {
    //ci环境
    var ciEnabled = false
    var baseUrl = "https://workspace-ci.lifehub.example/v1/"

    var appApiUrl = "https://workspace-app-api-ci.corpnet.example/v1/"

    var logUrl = "https://log-ci.lifehub.example/push_log_hdfs"

    // Log endpoint for the China area (initConfig's fourth URL).
    var extraLogUrl = "https://device-log-ci.corpnet.example/push_log_hdfs"

    // Same setting as extraLogUrl, under the name LogServiceImpl reads.
    var eufyLogUrl: String by ::extraLogUrl

    // Host of the live chat pages (UserLIveChatActivity).
    var liveChatUrl = "https://chat.example/"
}
