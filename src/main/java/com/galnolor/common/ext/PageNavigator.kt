/*
 * Picks the first real page after startup: the GDPR page, the login page or the home page. That
 * choice depends on the policy flag and on needGotoLogin, which may also copy the stored account
 * into AccountUtils2.
 */
package com.galnolor.common.ext

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common.utils.AccountUtils2
import com.galnolor.common.utils.FirebaseLogger
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.Preference

/**
 * 页面路由
 */
fun AppCompatActivity.navigationPage(showPolicy:Boolean){
    // The policy page takes priority over any login check.
    if(showPolicy){
        LogUtils.error("isShowPolicy")
        //显示弹窗
        navigation("/app/GDPRActivity")
    }else{
        if(needGotoLogin()){
            LogUtils.error("needGotoLogin")
            // Collection is only enabled on the paths that skip the policy page.
            FirebaseLogger.instance.enableCollection()
            //可显示登录页面
            navigation("/account/AccountLoginActivity")
        }else{
            LogUtils.error("else")
            FirebaseLogger.instance.enableCollection()
            navigation("/app/HomeNavigationActivity")
        }
    }
    // Closes the current activity whichever page was opened, so back does not return to it.
    finish()
}


/**
 * 是否跳转登录页面
 * true：跳转登录页面
 * false：不跳转 直接返回到主页
 */
fun Activity.needGotoLogin():Boolean{
    val account = AccountUtils.isLoggedIn(this)
    val isSkip = AccountUtils2.isAccountSkipped(this.applicationContext)

    // Reads the stored flag, which is false until something else sets it.
    val newVersionState by Preference("area_new_version_login_state", false)

    // While the flag is false, the old account name is copied into AccountUtils2 under the
    // "account_file_name" file, and the method then returns true without checking login.
    if(!newVersionState){
        //然后本地有老的数据 记录老的数据存到新版中
        val accountName = AccountUtils.getAccountName(this.applicationContext)
        com.galnolor.common.utils.SpUtil.setFileName("account_file_name",this.applicationContext)
        AccountUtils2.saveAccount(this.applicationContext,accountName,"","")
    }else{
        // With the flag set, a logged-in or skipped account goes straight to the home page.
        if(account || isSkip){
            return false
        }
    }
    return true
}

/**
 * Page after the welcome screen: the same decision as [navigationPage].
 */
fun navigateAfterWelcome(activity: AppCompatActivity, showPolicy: Boolean) = activity.navigationPage(showPolicy)
