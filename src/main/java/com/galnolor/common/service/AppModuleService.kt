package com.galnolor.common.service

import com.galnolor.common.widget.CommonTitleBar

interface AppModuleService : ModuleInitService {

    /**
     * Declared var, so implementations must allow the title bar to be replaced as well as read.
     */
    var titleBar: CommonTitleBar
}
