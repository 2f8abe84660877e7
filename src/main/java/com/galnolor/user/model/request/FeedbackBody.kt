/*
 * Body for sendFeedback, with every field a non-null String, so callers must supply values, even
 * empty ones, for all nine.
 */
package com.galnolor.user.model.request

data class FeedbackBody(
    var comment: String,
    var email: String,
    var local_time: String,
    var phone_model: String,
    var phone_os: String,
    var phone_type: String,
    var product_code: String,
    var sn: String,
    var user_region: String,
)
