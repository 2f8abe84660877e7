package com.galnolor.common.service

import com.galnolor.common.widget.CommonTitleBar

interface AppModuleService : ModuleInitService {

    /**
     * The home screen hands its title bar over here so the module pages can restyle it.
     */
    fun setTitleBar(titleBar: CommonTitleBar)

    /**
     * Null until setTitleBar is called.
     */
    fun getTitleBar(): CommonTitleBar?
}
