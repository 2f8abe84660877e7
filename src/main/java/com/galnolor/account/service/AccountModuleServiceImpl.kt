/*
 * Registers the account module service under a router path, and its init does no work with the
 * context.
 */
package com.galnolor.account.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.service.AccountModuleService

@Route(path = "/account/AccountModuleServiceImp")
class AccountModuleServiceImpl : AccountModuleService {
    override fun init(context: Context?) {
        //初始化account组件
    }
}
