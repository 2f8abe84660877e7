/*
 * Fragment counterpart of BaseVMActivity: initView subscribes to the view model state with
 * viewLifecycleOwner, so the observer is removed with each destroyed view and added again when the
 * view is recreated. launchWithDialog can start the delayed loading dialog and then runs a
 * non-suspending block through the view model's IO launcher.
 */
package com.galnolor.common.base

import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

/**
 * Same state mapping as BaseVMActivity: Loading calls onLoading.
 */
abstract class BaseVMFragment<VB : ViewBinding> : BaseFragment<VB>() {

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
        // Using viewLifecycleOwner rather than the fragment keeps a recreated view from stacking a
        // second observer on the same fragment.
        getViewModel().state.observe(viewLifecycleOwner, object : Observer<UiState?> {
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

    protected fun launchWithDialog(
        isShow: Boolean = true,
        block: () -> Unit
    ) {
        if (isShow)
            // Uses the delayed dialog with its default 600 delay, as the activity version's
            // showLoadingDialog does.
            delayShowLoadingDialog()
        return getViewModel().launchOnIO {
            block()
        }
    }
}
