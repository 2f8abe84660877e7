package com.galnolor.common.utils.arouter

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import java.util.UUID

/**
 * ARouter navigation with an optional result callback: the callback is kept in
 * ARouterConstant's map under a fresh key, which the opened page receives as an extra and hands
 * back to [sendResult].
 */
object ARouterUtils {

    fun buildPostcard(path: String, bundle: Bundle?): Postcard {
        val postcard = ARouter.getInstance().build(path)
        if (bundle != null) {
            postcard.with(bundle)
        }
        return postcard
    }

    fun getPostcard(path: String, bundle: Bundle?): Postcard = buildPostcard(path, bundle)

    fun navigate(
        context: Context?,
        postcard: Postcard,
        navigationCallback: NavigationCallback?,
        resultCallback: ARouterResultCallback?
    ) {
        if (resultCallback != null) {
            val key = UUID.randomUUID().toString()
            ARouterConstant.instance.callbackMap?.put(key, resultCallback)
            postcard.withString(ARouterConstant.KEY_CALLBACK, key)
        }
        postcard.navigation(context, navigationCallback)
    }

    /**
     * Hands [result] to the callback registered under [key]; nothing happens for a null or
     * unknown key.
     */
    fun sendResult(context: Context?, key: String?, result: String) {
        if (key == null) return
        ARouterConstant.instance.callbackMap?.get(key)?.onResult(result)
    }
}
