/*
 * Registers an ARouter AppModuleService that holds one shared title bar reference; init does
 * nothing.
 */
package com.galnolor.ankerwork.appmodule

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.service.AppModuleService
import com.galnolor.common.widget.CommonTitleBar

@Route(path = "/app/appModuleServiceImp")
class AppModuleServiceImpl : AppModuleService {
    /**
     * Null until setTitleBar is called; getTitleBar returns whatever was last set.
     */
    private var titleBar: CommonTitleBar? = null

    override fun init(context: Context?) {

    }

    override fun setTitleBar(titleBar: CommonTitleBar) {
        this.titleBar = titleBar
    }

    override fun getTitleBar(): CommonTitleBar? {
        return titleBar
    }
}
