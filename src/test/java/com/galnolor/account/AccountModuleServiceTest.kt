/*
 * Checks that ARouter resolves the account service to one AccountModuleServiceImpl, whether it is
 * looked up by its route path or by its AccountModuleService interface.
 */
package com.galnolor.account

import com.alibaba.android.arouter.launcher.ARouter
import com.galnolor.account.service.AccountModuleServiceImpl
import com.galnolor.common.service.AccountModuleService
import com.galnolor.start.AppDriver
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountModuleServiceTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun theAccountServiceIsFoundByItsPathAndByItsType() {
        // The app is launched first so that the lookups run after the app's own start-up.
        driver.launch()
        val byPath = ARouter.getInstance().build("/account/AccountModuleServiceImp").navigation()
        assertTrue(byPath is AccountModuleServiceImpl)
        // ARouter caches provider instances, so a lookup by type must return the very object the
        // path lookup built.
        assertSame(byPath, ARouter.getInstance().navigation(AccountModuleService::class.java))
    }
}
