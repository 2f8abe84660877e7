/*
 * Debug activity that only inflates its view binding from the layout inflater; initView sets
 * nothing up.
 */
package com.galnolor.account.debug

import com.galnolor.account.databinding.AccountDebugActivityBinding
import com.galnolor.common.base.BaseActivity

class AccountDebugActivity : BaseActivity<AccountDebugActivityBinding>() {
    override fun createBinding(): AccountDebugActivityBinding {
        return AccountDebugActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }
}
