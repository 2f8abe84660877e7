/*
 * The states callBackObserver switches on to pick the success, error or complete callback.
 */
package com.galnolor.common.base

enum class ResponseState {
    SUCCESS, ERROR, COMPLETE
}
