package com.galnolor.common.ext

import android.app.Activity
import androidx.fragment.app.Fragment
import com.galnolor.common.utils.event.EventMessage

/**
 * 发送EventBus
 */
fun Activity.switchPage(page:String){
    // 500：切换页面事件
    val msg2 = EventMessage(500,page)
    com.galnolor.common.utils.event.EventBus.post(msg2)
}

/**
 * Same event as the Activity version, code 500 carrying page.
 */
fun Fragment.switchPage(page:String){
    val msg2 = EventMessage(500,page)
    com.galnolor.common.utils.event.EventBus.post(msg2)
}

/**
 * Makes productCode the current product by posting the same page-switch event (500) as
 * switchPage; the device home screen stores it and shows that device ("HOME" shows none).
 */
object DeviceSaver {

    fun save(fragment: Fragment, productCode: String) = fragment.switchPage(productCode)

    fun saveCurrentProduct(activity: Activity, productCode: String) = activity.switchPage(productCode)
}
