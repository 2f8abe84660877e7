/*
 * Shows the welcome screen and then leaves it through navigateAfterWelcome, either when the policy
 * check finishes or after a 2-second fallback, whichever comes first. onCreate starts both the
 * delayed handler message and the policy request. The policy callback records policyConfirmed and
 * posts an immediate message to the same handler. PolicyHandler reads that state and calls
 * navigate, which sets navigating and clears every pending message so only one navigation normally
 * happens.
 */
package com.galnolor.ankerwork

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.base.callBackObserver
import com.galnolor.common.ext.navigateAfterWelcome
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.SpUtil
import com.galnolor.common.viewModel.CommonViewModel
import com.galnolor.ankerwork.databinding.AppWelcomeActivityBinding
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.androidx.viewmodel.ext.android.viewModel

class WelcomeActivity : BaseVMActivity<AppWelcomeActivityBinding>() {

    /**
     * Written by the policy callback and read by PolicyHandler when it decides the argument for
     * navigate.
     */
    private var policyConfirmed = false
    /**
     * Becomes true on the first navigate and is never reset, so a policy result that arrives later
     * posts no further message.
     */
    private val navigating = AtomicBoolean(false)

    /**
     * Bound to the main looper, so handleMessage and navigate run on the UI thread.
     */
    private val handler = PolicyHandler(Looper.getMainLooper())
    override fun getViewModel(): BaseViewModel {
        return viewModel
    }
    private val viewModel by viewModel<CommonViewModel>()

    override fun createBinding(): AppWelcomeActivityBinding {
        return AppWelcomeActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The existing task was brought to front: close this extra instance.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }

        SpUtil.init("firmware_file", applicationContext)

        // This is the fallback: if the policy request fails (the error branch only logs) or is
        // slow, this message still triggers navigate after 2000 ms.
        handler.sendEmptyMessageDelayed(Int.MAX_VALUE, 2000)
        requestPolicyInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending fallback message so it cannot navigate from a destroyed activity.
        handler.removeCallbacksAndMessages(null)
    }

    private fun navigate(isShowPolicy: Boolean) {
        navigating.set(true)
        handler.removeCallbacksAndMessages(null)  // 防止重复 navigate
        navigateAfterWelcome(this@WelcomeActivity, isShowPolicy)
    }

    private fun requestPolicyInfo() {
        viewModel.getPolicyInfo().callBackObserver(
            this@WelcomeActivity,
            success = { policyInfo ->
                viewModel.comparePolicyDatabase(policyInfo) { isConfirmed ->
                    policyConfirmed = isConfirmed
                    if (policyConfirmed) {
                        // Once the policy is confirmed, the stored keyShowPolicy flag is cleared.
                        // A later read then yields false, and navigate still receives true.
                        SpUtil.putBoolean(applicationContext, "keyShowPolicy", false)
                    }
                    // 政策确认跳转
                    if (!navigating.get()) {
                        handler.sendEmptyMessage(Int.MAX_VALUE)
                    }
                }

            },
            error = { e ->
                LogUtils.error("error requestPolicyInfo:$e")
            },
            complete = {
            }
        )
    }

    private inner class PolicyHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // The default is false when nothing is stored. Example: confirmed=false with a stored
            // flag of true gives navigate(false); every other combination gives navigate(true).
            var policyShow = SpUtil.getBoolean(AnkerWorkApplication.appContext, "keyShowPolicy", false)
            navigate(policyConfirmed || !policyShow)
        }
    }
}
