/*
 * Registers the user module service with ARouter under a route path; its init does nothing.
 */
package com.galnolor.user.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/user/UserModuleServiceImp")
class UserModuleServiceImp : UserModuleService {

    override fun init(context: Context?) {
    }
}
