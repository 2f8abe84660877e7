/*
 * On construction, asks ARouter to inject its autowired fields into this instance.
 */
package com.galnolor.common.service

import com.alibaba.android.arouter.launcher.ARouter

class ServiceInjector {

    init {
        ARouter.getInstance().inject(this)
    }
}
