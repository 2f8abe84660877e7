package com.galnolor.common.utils.arouter

/**
 * Holds the result callbacks of pages opened for a result, by key. The key travels to the opened
 * page as the extra [KEY_CALLBACK]; the page removes its entry when destroyed.
 */
class ARouterConstant private constructor() {
    companion object {
        const val KEY_CALLBACK = "ARouterConstant_AROUTER_KEY_CALLBACK"

        val instance: ARouterConstant by lazy { ARouterConstant() }
    }

    var callbackMap: MutableMap<String, ARouterResultCallback>? = java.util.concurrent.ConcurrentHashMap()
}
