/*
 * Base fragment that inflates a view binding through the subclass's inflateBinding, then in
 * onViewCreated sets up shared behaviour before handing off to initView. That setup is EventBus
 * registration for classes annotated EventBusEnabled, a title-swap scroll listener on the host
 * activity's title views, a LogService for statistics uploads, the callback key from the activity
 * intent, and a language-change observer tied to the view lifecycle. One lazily created,
 * non-cancelable LoadingDialog is shared by the show, delayed-show and dismiss helpers. Subclasses
 * must call super in onCreateView and onViewCreated, because the binding and the initView call
 * depend on them.
 */
package com.galnolor.common.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.galnolor.common.R
import com.galnolor.common.m.ListCallback
import com.galnolor.common.livedata.LanguageConfig
import com.galnolor.common.livedata.LanguageConfigState
import com.galnolor.common.livedata.LanguageStatus
import com.galnolor.common.loading.LoadingDialog
import com.galnolor.common.service.LogService
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.ToastUtils
import com.galnolor.common.utils.arouter.ARouterResultCallback
import com.galnolor.common.utils.arouter.ARouterUtils
import com.galnolor.common.utils.eventbus.EventBusEnabled
import com.galnolor.common.widget.ChangeListener
import com.galnolor.common.widget.CommonTitleBar
import com.galnolor.common.widget.TitleNestedScrollView
import org.greenrobot.eventbus.EventBus

/**
 * VB is the type inflateBinding returns; mViewBinding and binding both read the same _binding
 * field.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    /**
     * Taken from the runtime class, so each subclass logs under its own name rather than
     * BaseFragment.
     */
    protected val logTag: String = javaClass.simpleName
    private lateinit var _binding: VB
    protected val mViewBinding: VB
        get() = _binding
    /**
     * Set in onCreateView to the binding's root; it is lateinit, so reading it before then throws.
     */
    lateinit var mRootView: View

    /**
     * requireContext runs on first access, so touching mContext before the fragment is attached
     * throws IllegalStateException; after that the first context is cached for the fragment's
     * lifetime.
     */
    protected val mContext: Context by lazy { requireContext() }

    private val mActivity: FragmentActivity by lazy { requireActivity() }

    /**
     * Creates the shared dialog on first use, so this method and showLoadingDialog reuse one
     * instance and dismissLoadingDialog closes whichever one started it.
     */
    fun delayShowLoadingDialog(time: Long = 600) {
        loadingDialog = loadingDialog ?: LoadingDialog(requireContext()).apply {
            setCancelable(false)
        }
        // The isShowing check stops repeated calls from showing the dialog again. time defaults to
        // 600 and is passed to showDelayed.
        loadingDialog?.let { if (!it.isShowing) it.showDelayed(time) }
    }

    /**
     * Forwards to ARouterUtils with the fragment's cached context; either callback may be null.
     */
    fun navigate(
        postcard: Postcard,
        navigationCallback: NavigationCallback?,
        resultCallBack: ARouterResultCallback?
    ) {
        ARouterUtils.navigate(mContext, postcard, navigationCallback, resultCallBack)
    }

    fun aRouter(
        path: String,
        bundle: Bundle? = null,
        navigationCallback: NavigationCallback? = null,
        resultCallBack: ARouterResultCallback? = null
    ) {
        // Builds the postcard from path and the optional bundle, so aRouter(path) alone navigates
        // with no extras and no callbacks.
        navigate(ARouterUtils.getPostcard(path, bundle), navigationCallback, resultCallBack)
    }

    /**
     * Host-activity views looked up in onViewCreated; each stays null when the activity layout has
     * no view with the matching id.
     */
    private var titleScrollView: TitleNestedScrollView? = null
    private var titleBar: CommonTitleBar? = null
    private var titleText: TextView? = null

    /**
     * Null until showLoadingDialog or delayShowLoadingDialog first runs, then kept and reused by
     * both.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Bound to the main looper, so a message handled here dismisses the dialog on the UI thread
     * whichever thread sent it; any what other than 9000 is ignored.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                9000 -> {
                    dismissLoadingDialog()
                }
            }
        }
    }

    /**
     * Log service obtained through ARouter, used for statistics
     */
    private var logService: LogService? = null

    /**
     * Data retrieved through ARouter transmission
     */
    private var callbackKey: String? = null

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // _binding is lateinit, so reading binding before this line throws
        // UninitializedPropertyAccessException.
        _binding = inflateBinding(inflater, container)
        // Kept so subclasses can reach the root view without going through the binding.
        mRootView = _binding.root
        return mRootView
    }

    /**
     * Pairs with the registration in onViewCreated per view, so a fragment whose view is recreated
     * registers again on the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (javaClass.isAnnotationPresent(EventBusEnabled::class.java)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered check keeps a second onViewCreated on the same instance from
        // registering twice, which EventBus rejects with an exception.
        if (javaClass.isAnnotationPresent(EventBusEnabled::class.java) && !EventBus.getDefault()
                .isRegistered(this)
        ) {
            EventBus.getDefault().register(this)
        }
        // Looked up on the host activity, not the fragment's own view, so these are the activity's
        // shared title views.
        titleScrollView = activity?.findViewById(R.id.titleScrollView)
        titleBar = activity?.findViewById(R.id.titleBar)
        titleText = activity?.findViewById(R.id.tvTitle)
        if (titleBar != null && titleScrollView != null && titleText != null) {
            // The listener is attached only when all three views exist, which is what makes the !!
            // casts below hold.
            titleScrollView?.setTitleScrollListener(
                TitleScrollHandler(
                    titleText!!,
                    titleScrollView!!,
                    titleBar!!,
                    this
                )
            )
        }
        //Record click events
        logService = ARouter.getInstance().navigation(LogService::class.java)
        // Get pass value
        callbackKey = activity?.intent?.getStringExtra("ARouterConstant_AROUTER_KEY_CALLBACK")
        // Refresh when the language configuration changes
        LanguageConfigState.getInstanceHolder().observe(viewLifecycleOwner, object : Observer<LanguageStatus?> {
            // Registered on viewLifecycleOwner, so callbacks stop after onDestroyView. Only a
            // LanguageConfig calls onLanguageChanged; every other status, null included, is only
            // logged.
            override fun onChanged(changed: LanguageStatus?) {
                when (changed) {
                    is LanguageConfig -> {
                        onLanguageChanged()
                    }

                    else -> {
                        LogUtils.log("<Other change>:${changed.toString()}")
                    }
                }
            }
        })
        // Runs last, after the title listener, log service, callback key and language observer are
        // set, so overrides can rely on them.
        initView()
    }

    /**
     * Called from each onCreateView; the container can be null.
     */
    abstract fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): VB

    protected open fun initView() {}

    /**
     * Switches which of the two titles is shown as the scroll view reports changes.
     */
    private class TitleScrollHandler : ChangeListener {
        private var titleText: TextView
        private var titleBar: CommonTitleBar
        private var scrollView: TitleNestedScrollView
        private var fragment: BaseFragment<*>

        constructor(
            titleText: TextView,
            scrollView: TitleNestedScrollView,
            titleBar: CommonTitleBar,
            fragment: BaseFragment<*>
        ) {
            this.titleText = titleText
            this.titleBar = titleBar
            this.scrollView = scrollView
            this.fragment = fragment
        }

        /**
         * visible true shows the title bar's centre text and hides titleText while keeping its
         * layout space; false does the reverse, so exactly one title is on screen.
         */
        override fun onChanged(visible: Boolean, scrollY: Int, oldScrollY: Int) {
            titleBar.getTvCenter().isVisible = visible
            titleText.isInvisible = visible
        }
    }

    /**
     * Record common click behavior
     */
    fun onClickStatist(
        belongTo: String,
        funName: String,
        vauleContent: String = "",
        productCode: String = "",
        sn: String = "",
        mac: String = "",
        needDelay: Boolean = false,
        callBack: ListCallback? = null
    ) {
        // Does nothing when called before onViewCreated or when ARouter returned no LogService;
        // the optional fields default to empty strings.
        logService?.uploadLog(
            belongTo,
            funName,
            vauleContent,
            productCode,
            sn,
            mac,
            needDelay,
            callBack
        )
    }

    fun onStatist(
        type: String = "0",
        belongTo: String,
        funName: String,
        vauleContent: String = "",
        productCode: String = "",
        sn: String = "",
        mac: String = "",
        needDelay: Boolean = false,
        callBack: ListCallback? = null
    ) {
        // Same upload as onClickStatist with a leading type, which defaults to the string "0".
        logService?.uploadLogWithType(
            type,
            belongTo,
            funName,
            vauleContent,
            productCode,
            sn,
            mac,
            needDelay,
            callBack
        )
    }


    /**
     * Shows at once, unlike delayShowLoadingDialog; a dialog that is already showing is left as it
     * is, so repeated calls don't stack.
     */
    fun showLoadingDialog() {
        loadingDialog = loadingDialog ?: LoadingDialog(requireContext()).apply {
            setCancelable(false)
        }
        loadingDialog?.let { if (!it.isShowing) it.show() }
    }

    fun dismissLoadingDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        loadingDialog?.let { if (it.isShowing) it.cancel() }
    }

    /**
     * Hook called from the language observer on each LanguageConfig change; the default does
     * nothing.
     */
    open fun onLanguageChanged() {}

    fun showCommonError() {
        // Reading resources needs an attached fragment, and the text follows the current locale.
        val commonError = resources.getString(R.string.common_error_occurred)
        showToast(commonError)
    }

    fun showToast(toastContent: String) {
        // Uses the lazily cached mContext, so the first call must happen after attach.
        ToastUtils.showToast(mContext, toastContent)
    }

    /**
     * Throws if read before onCreateView has assigned the binding.
     */
    protected val binding: VB
        get() = _binding
}
