/*
 * Base screen that builds its view binding and then wires an optional scrolling title bar, status
 * bar style, language and EventBus registration. onCreate finds the title views by fixed ids and
 * looks up LogService through ARouter. It then reads the result-callback key from the intent and
 * ends by calling initView. The key is later used by aRouterOk to send a result and by onDestroy
 * to drop the registered callback. The remaining helpers wrap ARouter navigation, a reusable
 * loading dialog, toasts and statistics uploads, which do nothing when no LogService was found.
 */
package com.galnolor.common.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.galnolor.common.R
import com.galnolor.common.m.ListCallback
import com.galnolor.common.m.ResultCallback
import com.galnolor.common.loading.LoadingDialog
import com.galnolor.common.service.LogService
import com.galnolor.common.utils.ActivityWeakHandler
import com.galnolor.common.utils.LocaleUtils
import com.galnolor.common.utils.StatusBarUtils
import com.galnolor.common.utils.ToastUtils
import com.galnolor.common.utils.arouter.ARouterConstant
import com.galnolor.common.utils.arouter.ARouterResultCallback
import com.galnolor.common.utils.arouter.ARouterUtils
import com.galnolor.common.utils.event.EventBusEnabled
import com.galnolor.common.utils.event.EventMessage
import com.galnolor.common.widget.ChangeListener
import com.galnolor.common.widget.CommonTitleBar
import com.galnolor.common.widget.TitleNestedScrollView
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity(), ResultCallback {
    /**
     * Simple name of the runtime subclass, not of this base; TAG returns the same value.
     */
    protected val className: String = this.javaClass.simpleName
    protected val TAG: String get() = className
    /**
     * Assigned in onCreate; binding and mViewBinding both return it, and reading either earlier
     * throws.
     */
    private lateinit var _binding: VB
    protected val binding: VB
        get() = _binding
    protected val mViewBinding: VB
        get() = _binding

    // Optional title bar components
    protected var titleBar: CommonTitleBar? = null
        private set
    /**
     * These views are found by id in onCreate and stay null when the layout lacks them.
     */
    private var titleScrollView: TitleNestedScrollView? = null
    private var titleTextView: TextView? = null

    // Custom components
    var loadingDialog: LoadingDialog? = null
        private set
    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    protected lateinit var baseHandler: Handler

    /**
     * mContext, context and appCompatActivity all refer to this same activity.
     */
    protected val mContext: Context by lazy { this }

    protected val context: Context get() = this

    protected val appCompatActivity: AppCompatActivity by lazy { this }

    abstract fun createBinding(): VB
    /**
     * Used only when isImmersiveStatusBar is true, as the status bar colour.
     */
    open fun getBackgroundColor(): Int = ContextCompat.getColor(this, R.color.bg_color_pdf)
    open val isImmersiveStatusBar: Boolean
        get() = true
    open val isLightStatusBar: Boolean
        get() = true

    open fun handleMessage(msg: Message) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setContentView, because its root view becomes the content.
        _binding = createBinding()
        setContentView(binding.root)

        baseHandler = ActivityWeakHandler(this)

        // Initialize language settings
        LocaleUtils.applyLanguage(this)

        // Setup title bar if present
        titleScrollView = findViewById(R.id.titleScrollView)
        titleBar = findViewById(R.id.titleBar)
        titleTextView = findViewById(R.id.tvTitle)

        titleBar?.apply {
            // The scroll listener is attached only when the layout has all three title views.
            titleScrollView?.let { scrollView ->
                titleTextView?.let { textView ->
                    scrollView.setTitleScrollListener(TitleScrollListener(textView, scrollView, this,this@BaseActivity))
                }
            }

            // onBackClick is empty by default, so the title-bar back arrow does nothing unless a
            // subclass overrides it.
            imgLeft.setOnClickListener { onBackClick() }
        }

        // Apply appropriate status bar configuration
        if (isImmersiveStatusBar) {
            StatusBarUtils.applyStatusBar(window, getBackgroundColor(), isLightStatusBar)
        } else {
            StatusBarUtils.applyDefaultStatusBar(window)
        }

        // Register EventBus if enabled
        if (javaClass.isAnnotationPresent(EventBusEnabled::class.java) &&
            !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Obtain LogService
        logService = ARouter.getInstance().navigation(LogService::class.java)

        //这里隐藏的参数 是指 使用 ARouter 页面中使用setresult 返回结果 的key
        callbackKey= intent.getStringExtra("ARouterConstant_AROUTER_KEY_CALLBACK")
        // Runs last, so subclasses find the binding, title views, handler and logService already
        // set.
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only annotated classes, matching the registration in onCreate.
        if (javaClass.isAnnotationPresent(EventBusEnabled::class.java)) {
            EventBus.getDefault().unregister(this)
        }
        // 移除本页面注册的结果回调
        val key = callbackKey
        if (key != null) {
            // Removing the entry stops the map from keeping this page's callback after the page is
            // destroyed.
            val callbackMap = ARouterConstant.instance.callbackMap
            if (callbackMap != null) {
                @Suppress("UNCHECKED_CAST")
                (callbackMap as MutableMap<String, ARouterResultCallback>).remove(key)
            }
        }
    }

    protected open fun initView() {}

    open fun onMessageEvent(messageEvent: EventMessage<*>) {}

    override fun finish() {
        // Nulling the dialog makes the next showLoadingDialog build a new one for the next use.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.finish()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // finishAfterTransition plays a return transition if there is one and then calls finish,
        // which also dismisses the loading dialog.
        finishAfterTransition()
    }

    // Navigation and callback support
    private var callbackKey: String? = null
    private var logService: LogService? = null


    /**
     * 跳转
     */
    fun navigate(postcard: Postcard,navigationCallback: NavigationCallback?,resultCallBack: ARouterResultCallback?){
        // Uses baseContext, not the activity, as the navigation context.
        ARouterUtils.navigate(baseContext,postcard,navigationCallback,resultCallBack)
    }

    /**
     * 跳转
     */
     fun aRouter(path: String, bundle: Bundle? = null,navigationCallback: NavigationCallback? = null,resultCallBack: ARouterResultCallback?=null) {
         // Builds the postcard from the path and the optional bundle before navigating.
         navigate(ARouterUtils.buildPostcard(path,bundle),navigationCallback,resultCallBack)
    }

    /**
     * 处理回调数据
     * @param reslut onResult 返回的数据
     */
    fun aRouterOk(reslut:String="") {
        // Sends the result under the key read from the intent in onCreate; the result defaults to
        // an empty string.
        ARouterUtils.sendResult(baseContext,callbackKey,reslut)
    }

    // ResultCallback implementation
    override fun onResult(type: Int, data: Any?) {}

    // UI helpers
    open fun onBackClick() {}

    /** Where the page's own title sits: scrolled past it, the title bar shows the title instead. */
    fun setTopOffset(top: Int) {
        // Does nothing when the layout has no titleScrollView.
        titleScrollView?.titleHeight = top
    }

    fun showLoadingDialog(delay: Long = 600) {
        if (loadingDialog == null) {
            // Built on first use as non-cancelable and then reused across calls.
            loadingDialog = LoadingDialog(this).apply { setCancelable(false) }
        }

        // A second call while the dialog is already showing is ignored.
        loadingDialog?.takeIf { !it.isShowing }?.showDelayed(delay)
    }

    fun dismissLoading() {
        // Cancels only a showing dialog and keeps the instance for reuse.
        loadingDialog?.takeIf { it.isShowing }?.cancel()
    }

    fun showToast(toastContent: String) {
        ToastUtils.showToast(this, toastContent)
    }

    fun showDefaultError() {
        showToast(resources.getString(R.string.common_error_occurred))
    }

    /**
     * 统计埋点 点击；productCode=产品code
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
        // Does nothing when logService is null.
        logService?.uploadLog(belongTo, funName, vauleContent, productCode, sn, mac, needDelay, callBack)
    }


    fun onStatist(
        type: String = "0" ,
        belongTo: String,
        funName: String,
        vauleContent: String = "",
        productCode: String = "",
        sn: String = "",
        mac: String = "",
        needDelay: Boolean = false,
        callBack: ListCallback? = null
    ) {
        // Same as onClickStatist but passes a type, which defaults to "0".
        logService?.uploadLogWithType(type,belongTo, funName, vauleContent, productCode, sn, mac, needDelay, callBack)
    }

    /**
     * Custom title scroll listener
     */
    class TitleScrollListener(
        private val titleText: TextView,
        titleScroll: TitleNestedScrollView,
        private val titleBarView: CommonTitleBar,
        activity: BaseActivity<*>
    ) : ChangeListener {

        /**
         * When isVisibleTop is true, the bar's centre title shows and the page title becomes
         * INVISIBLE, keeping its space; otherwise the bar title becomes GONE and the page title
         * shows.
         */
        override fun onChanged(isVisibleTop: Boolean, scrollY: Int, oldScrollY: Int) {
            titleBarView.tvCenter.visibility = if (isVisibleTop) View.VISIBLE else View.GONE
            titleText.visibility = if (isVisibleTop) View.INVISIBLE else View.VISIBLE
        }
    }
}
