/*
 * Collects analytics events and posts them in batches, each batch carrying device details cached
 * by init. init must run first: it stores the context and device fields, then reports a launch
 * event with any stored usage time and registers an activity lifecycle callback. Events flagged
 * delay wait in a shared pending list, and the next immediate upload moves them into its own batch
 * on an IO coroutine. When the server answers with res_code 1, the names of the events sent go to
 * the caller's callback on the main thread.
 */
package com.galnolor.common_func.statist

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.constant.ServerConfig
import com.galnolor.common.m.ListCallback
import com.galnolor.common.service.LogService
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common.utils.SystemUtil
import com.galnolor.common.utils.ChangeAreaStore
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.NetworkUtils
import com.galnolor.common.utils.PackageUtils
import com.galnolor.common_func.statist.api.StatistApiImpl
import com.galnolor.common_func.statist.lifecycle.ActivityLifecycleCallback
import com.galnolor.common_func.statist.bean.Events
import com.galnolor.common_func.statist.bean.StatistRequestBean
import com.luck.picture.lib.tools.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/commonfunc/LogService")
class LogServiceImpl : LogService {
    /**
     * Assigned only in init, so before init the safe call in uploadEvents yields null and nothing
     * is posted.
     */
    private var statistApi: StatistApiImpl? = null
    private var context: Context? = null
    private val logTag = "LogServiceImpl"
    private var deviceId: String = ""
    private var country: String = ""
    private var phoneBrand: String = ""
    private var phoneModel: String = ""
    private var phoneName: String = ""
    private var httpUserAgent: String = ""
    private var sysVersion: String = ""
    /**
     * Holds delayed events until the next uploadEvents call takes them; every read and write
     * synchronizes on this list itself.
     */
    private val pendingEvents = ArrayList<Events>();

    fun buildEvent(
        type: String,
        belongTo: String,
        funName: String,
        vauleContent: String = "",
        productCode: String = "",
        sn: String = "",
        mac: String = ""
    ): Events {
        // Empty productCode, sn or mac leave those fields at whatever Events sets by default.
        val events = Events()
        events.type = type
        events.module = belongTo
        events.name = funName
        events.value_string = vauleContent
        if (productCode.isNotEmpty()) {
            events.product_code = productCode
        }
        if (sn.isNotEmpty()) {
            events.sn = sn
        }
        if (mac.isNotEmpty()) {
            events.mac = mac
        }
        // Whole seconds as text, e.g. 12345678 ms becomes "12345".
        events.time = (System.currentTimeMillis() / 1000).toString()
        return events
    }

    private fun reportAppLaunch() {
        val eventList = ArrayList<Events>()
        val sysLangAndCty = SystemUtil.getSysLangAndCty()
        eventList.add(buildEvent("1","Device",  "APP_LAUNCH", sysLangAndCty))
        // Stored usage time is in milliseconds and is sent only above 1000, e.g. 65400 is reported
        // as "65".
        val useTime = SPUtils.getInstance().getLong("STATIC_APP_USE_TIME", 0)
        if (useTime > 1000) {
            eventList.add(buildEvent("2", "Device", "APP_ONE_USE_TIME", "${(useTime / 1000).toInt()}"))
        }
        uploadEvents(eventList,null)
        // The stored time is reset as soon as the upload is launched, before its result is known.
        SPUtils.getInstance().put("STATIC_APP_USE_TIME",0L)
        (context?.applicationContext as Application).registerActivityLifecycleCallbacks(
            ActivityLifecycleCallback()
        )
    }

    override fun uploadLogWithType(type:String,belongTo: String, funName: String, vauleContent: String,productCode: String,sn: String,mac: String, delay: Boolean, callBack: ListCallback?) {
        LogUtils.errorTagged(logTag, "onStatist:::${type},${belongTo},${funName},${vauleContent},是否延迟上传：${delay}\n${vauleContent}")
        // A delayed event is only queued: the callback is not used and nothing is sent until a
        // later non-delayed call.
        if (delay){
            //put to list
            val event = buildEvent(type,belongTo,funName,vauleContent,productCode,sn,mac)
            synchronized(pendingEvents) {
                pendingEvents.add(event)
            }
            return
        }
        val eventList = ArrayList<Events>()
        val event = buildEvent(type,belongTo,funName,vauleContent,productCode,sn,mac)
        eventList.add(event)
        // uploadEvents adds the queued delayed events to this batch.
        uploadEvents(eventList, callBack)
    }

    override fun uploadLog(
        belongTo: String,
        funName: String,
        vauleContent: String,
        productCode: String,
        sn: String,
        mac: String,
        delay: Boolean,
        callBack: ListCallback?
    ) {
        // uploadLog is uploadLogWithType with the type fixed to "0".
        uploadLogWithType("0",belongTo,funName,vauleContent,productCode,sn,mac,delay,callBack)
    }

    override fun init(context: Context?) {
        statistApi = StatistApiImpl
        this.context = context
        deviceId = SystemUtil.getDeviceId()
        country = SystemUtil.getSysCountry()
        phoneBrand = SystemUtil.getDeviceBrand()
        phoneModel = SystemUtil.getSystemModel()
        phoneName = SystemUtil.getPhoneName(context)
        httpUserAgent =
            "${PackageUtils.getAppName(context)}-Android-${PackageUtils.getVersionName()}"
        sysVersion = SystemUtil.getSystemVersion()
        LogUtils.errorTagged(logTag, "LogServiceImpl:::init")
        // Must stay last, because the launch report reads the context and device fields set above.
        reportAppLaunch()
    }

    fun uploadEvents(eventList: ArrayList<Events>,callBack: ListCallback?) {
        LogUtils.errorTagged(logTag, "uploadStatist:::")
        // Returns at once. The request is built and sent on an IO coroutine, so callers never wait
        // on it.
        GlobalScope.launch(Dispatchers.IO) {
            val build = StatistRequestBean()
            build.user_id = AccountUtils.getAccountUid(context)
            build.uuid = deviceId
            build.country = country
            build.phone_brand = phoneBrand
            build.phone_model = phoneModel
            build.phone_name = phoneName
            build.http_user_agent = httpUserAgent
            build.sys_version = sysVersion
            // The pending list is emptied under its lock while it is copied, so each queued event
            // is put into exactly one batch.
            synchronized(pendingEvents) {
                if (pendingEvents.size>0) {
                    eventList.addAll(pendingEvents)
                    pendingEvents.clear()
                }
            }
            build.events = eventList
            // With a null context or no connection the coroutine ends here, so nothing is posted
            // and the callback is not invoked.
            val isNetworkConnected = context?.let { NetworkUtils.isNetworkConnected(it) }
            if (isNetworkConnected != true) return@launch
            try {
                // The endpoint is ServerConfig.eufyLogUrl when ChangeAreaStore reports the China
                // area, otherwise ServerConfig.logUrl.
                val result = statistApi?.postStatist(
                    if (ChangeAreaStore.isChinaArea()) ServerConfig.eufyLogUrl else ServerConfig.logUrl,
                    build)
                if (result != null) {
                    LogUtils.debugTagged(logTag, "result:${result.res_code}")
                    // The key list also covers any pending events moved into this batch. Events
                    // whose name is null are skipped.
                    if (callBack!= null && result.res_code == 1){
                        // 成功，回调，并带回来上传的数据
                        val keylist = ArrayList<String>()
                        eventList.forEach {
                            if (it.name != null) {
                                keylist.add(it.name!!)
                            }
                        }
                        withContext(Dispatchers.Main){
                            callBack.onList(keylist)
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception from the post is printed and absorbed, and the callback is not
                // invoked.
                e.printStackTrace()
            }
        }
    }
}
