/*
 * Activity base that adds view-model state handling and loading helpers on top of BaseActivity.
 * initView runs the parent setup and then subscribes to getViewModel().state with the activity as
 * owner, sending states to the onLoading and onCompleted hooks. The launch helpers can show the
 * loading dialog first and then hand the work to the view model's IO launchers, while
 * runIfNotRapidClick lets a block run only when ClickUtils reports no rapid click.
 */
package com.galnolor.common.base

import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.galnolor.common.utils.ClickUtils
import com.galnolor.common.utils.LogUtils

/**
 * Observes the view model's UiState once initView runs. Loading calls onLoading and CompleteState
 * calls onCompleted, while Idle and ErrorState are ignored.
 */
abstract class BaseVMActivity<VB : ViewBinding> : BaseActivity<VB>() {

    /**
     * Called by initView and by every launch helper, so each call has to return the same instance
     * for launched work to update the state being observed.
     */
    abstract fun getViewModel(): BaseViewModel

    override fun initView() {
        super.initView()
        observeUiState()
    }

    protected open fun onCompleted() {
    }

    protected open fun onLoading() {
    }

    private fun observeUiState() {
        getViewModel().state.observe(this, object : Observer<UiState?> {
            override fun onChanged(uiState: UiState?) {
                when (uiState) {
                    is Idle -> {
                    }

                    is ErrorState -> {
                    }

                    is Loading -> onLoading()

                    is CompleteState -> onCompleted()

                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Prevent double-clicks
     */
    protected fun runIfNotRapidClick(block: () -> Unit) {
        if (ClickUtils.isRapidClick()) {
            // A rapid click is logged and dropped, and block does not run.
            LogUtils.debugTagged(className, "click too fast")
            return
        }
        block()
    }

    /**
     * Coroutine launch status loading pop-up window
     */
    protected fun launchWithDelayDialog(delay: Long, block: suspend () -> Unit) {
        // The dialog is requested before launching, with delay passed on to BaseActivity's
        // showLoadingDialog.
        showLoadingDialog(delay)
        return getViewModel().launchOnIO() {
            block()
        }
    }

    /**
     * Runs block and then the complete callback through the view model
     */
    protected fun launchWithLoading(
        isShow: Boolean,
        block: () -> Unit,
        complete: () -> Unit
    ) {
        // With isShow false the work is launched without any dialog.
        if (isShow)
            showLoadingDialog()
        return getViewModel().launchOnIOWithComplete(block, complete)
    }

    protected fun launchWithDialog(
        isShow: Boolean = true,
        block: suspend () -> Unit
    ) {
        if (isShow)
            showLoadingDialog()
        return getViewModel().launchOnIO {
            block()
        }
    }
}
