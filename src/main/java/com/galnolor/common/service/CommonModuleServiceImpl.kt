/*
 * Registers the common module service with ARouter under a fixed path, so callers can look it up;
 * its init does nothing.
 */
package com.galnolor.common.service

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/common/CommonModuleServiceImp")
class CommonModuleServiceImpl : CommonModuleService {

    override fun init(context: Context) {
    }
}
