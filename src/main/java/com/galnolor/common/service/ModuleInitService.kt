/*
 * Empty base interface that makes each module service an ARouter provider with IProvider's init
 * hook.
 */
package com.galnolor.common.service

import com.alibaba.android.arouter.facade.template.IProvider

interface ModuleInitService : IProvider {
}
