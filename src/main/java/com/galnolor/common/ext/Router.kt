/*
 * Opens pages by ARouter path, either as Activity and Fragment extensions or through the Router
 * object, which wraps those same extensions. Some calls can add a Bundle of extras or a request
 * code for a result.
 */
package com.galnolor.common.ext

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter

//---------------------------------------------------路由--------------------------------------------------------------------
fun Activity.navigation(path: String): Any? = ARouter.getInstance().build(path)?.navigation()

/**
 * Returns whatever ARouter's navigation() returns, or null if build returns null.
 */
fun Fragment.navigation(path: String): Any? = ARouter.getInstance().build(path)?.navigation()

/**
 * The Bundle variants return Unit instead of the navigation result.
 */
fun Activity.navigation(path: String, bundle: Bundle) {
    ARouter.getInstance().build(path).with(bundle)?.navigation()
}

fun Fragment.navigation(path: String, bundle: Bundle) {
    ARouter.getInstance().build(path).with(bundle)?.navigation()
}

/**
 * The activity argument, not the receiver, starts the target and receives the result for
 * requestCode.
 */
fun Activity.navigationForResult(activity: Activity, path: String, requestCode: Int) {
    ARouter.getInstance().build(path)
        .navigation(activity, requestCode)
}

fun Activity.navigationForResult(activity: Activity, path: String, bundle: Bundle, requestCode: Int) {
    ARouter.getInstance().build(path).with(bundle)
        .navigation(activity, requestCode)
}

/**
 * Object form of the navigation helpers above, taking the activity or fragment as an argument.
 */
object Router {
    /**
     * Every Router method forwards to one of the extensions above with the same arguments, and
     * several are aliases of each other.
     */
    fun navigate(activity: Activity, path: String): Any? = activity.navigation(path)

    fun navigate(fragment: Fragment, path: String): Any? = fragment.navigation(path)

    fun navigate(activity: Activity, path: String, bundle: Bundle) = activity.navigation(path, bundle)

    fun navigate(fragment: Fragment, path: String, bundle: Bundle) = fragment.navigation(path, bundle)

    fun navigateTo(activity: Activity, path: String): Any? = activity.navigation(path)

    fun navigateTo(fragment: Fragment, path: String): Any? = fragment.navigation(path)

    fun navigateWithBundle(activity: Activity, path: String, bundle: Bundle) = activity.navigation(path, bundle)

    fun navigateWithBundle(fragment: Fragment, path: String, bundle: Bundle) = fragment.navigation(path, bundle)

    fun navigation(activity: Activity, path: String, bundle: Bundle) = activity.navigation(path, bundle)

    fun launch(activity: Activity, path: String): Any? = activity.navigation(path)

    fun openActivity(fragment: Fragment, path: String): Any? = fragment.navigation(path)

    /**
     * from only supplies the receiver, while activity is the one that gets the result.
     */
    fun navigateForResult(from: Activity, activity: Activity, path: String, requestCode: Int) =
        from.navigationForResult(activity, path, requestCode)

    fun navigateForResult(from: Activity, activity: Activity, path: String, bundle: Bundle, requestCode: Int) =
        from.navigationForResult(activity, path, bundle, requestCode)

    /**
     * Same as navigateForResult with a bundle.
     */
    fun go(from: Activity, activity: Activity, path: String, bundle: Bundle, requestCode: Int) =
        from.navigationForResult(activity, path, bundle, requestCode)
}
