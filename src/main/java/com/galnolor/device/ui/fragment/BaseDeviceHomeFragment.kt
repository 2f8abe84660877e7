/*
 * Base home screen for a connected device, built on the SPP fragment base: it restores the link to
 * the device whose MAC is stored in SPUtil, records that device once connected, and forwards
 * connection, battery, charging, mute and volume LiveData to abstract hooks that subclasses
 * implement. Bluetooth connect events arrive through the EventBus, are debounced on connectHandler
 * and either reopen the device controller or go straight to onConnected. A firmware check
 * (requestUpdate) can show an update dialog; cancelling that dialog leads to requestCheckInvite,
 * whose response is scheduled by scheduleInvite and shown by showInviteByType as one of several
 * pop-up kinds. Clicks and dismissals come back through inviteCallback or the EnjoyDialog lambda
 * and are reported to the server by pushPopState, using InviteManager.currentInvite and the
 * productCode field as shared state.
 */
package com.galnolor.device.ui.fragment

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothDevice
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.dialog.CommonDialog
import com.galnolor.ankerwork.deviceExport.model.AnkerWorkDevice
import com.galnolor.ankerwork.deviceExport.model.DeviceInfo
import com.galnolor.ankerwork.deviceExport.model.ProductModel
import com.galnolor.ankerwork.deviceExport.receive.BluetoothReceiver
import com.galnolor.ankerwork.deviceExport.search.SearchCallback
import com.galnolor.ankerwork.deviceExport.util.DeviceFinder
import com.galnolor.common.base.callBackObserver
import com.galnolor.common.m.ListCallback
import com.galnolor.common.constant.DateConstant
import com.galnolor.common.db.model.ConnectedDeviceModel
import com.galnolor.common.ext.DeviceSaver
import com.galnolor.common.ext.Router
import com.galnolor.common.livedata.DeviceStatusLiveData
import com.galnolor.common.model.DeviceStatus
import com.galnolor.common.utils.AppUtil
import com.galnolor.common.utils.LocaleUtils
import com.galnolor.common.utils.LinkUtils
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.SPUtil
import com.galnolor.common.utils.SystemUtil
import com.galnolor.common.utils.event.EventBus
import com.galnolor.common.utils.event.EventMessage
import com.galnolor.device.R
import com.galnolor.device.constant.DeviceConstants
import com.galnolor.device.dialog.EnjoyDialog
import com.galnolor.device.invite.InviteDialogs
import com.galnolor.device.invite.InviteManager
import com.galnolor.device.model.InviteButtonModel
import com.galnolor.device.model.PopUpModel
import com.galnolor.device.model.request.CheckUpdateModel
import com.galnolor.device.model.request.Device
import com.galnolor.device.model.request.DeviceBindModel
import com.galnolor.device.model.request.InviteCommentRequestModel
import com.galnolor.device.model.request.PushPopStateRequestModel
import com.galnolor.device.model.response.CheckUpdateResponse
import com.galnolor.device.model.response.InviteCommentResponse
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses supply the view binding type and the five state hooks at the end of the class;
 * currentProduct must be set before initView for the automatic reconnect to run.
 */
abstract class BaseDeviceHomeFragment<VB : ViewBinding> : BaseDeviceSPPFragment<VB>() {
    private var enjoyDialog: EnjoyDialog? = null
    /**
     * Set from event 504 and read once in connectHandler, which posts event 505 and then clears
     * it.
     */
    private var inviteWaiting = false
    /**
     * Device picked by the search in initView or by connectHandler; onConnected only saves a
     * ConnectedDeviceModel when this is non-null.
     */
    private var boundDevice: AnkerWorkDevice? = null
    var currentProduct: ProductModel? = null
    /**
     * True while a needed firmware update is being offered; cleared when no update is needed, when
     * the check fails, or when event 503 arrives.
     */
    protected var otaChecking = false

    fun isOtaChecking() = otaChecking
    private var deviceRebindNeeded = false
    private var lastInviteTime: Long = 0L

    /**
     * Holds whichever of the pop-up or image invite dialogs was built last, so
     * dismissInviteDialogs can close it.
     */
    private var inviteDialog: Dialog? = null

    /**
     * Message code used to find and replace the pending delayed connect message on connectHandler.
     */
    private val bluetoothConnectedWhat = 800
    /**
     * Product code sent with pushPopState; it holds the code passed to the last requestCheckInvite
     * rather than the currentProduct code, and stays empty until that call.
     */
    protected var productCode = ""

    /**
     * Created on first access through deviceStatus, so every read returns the same DeviceStatus
     * instance.
     */
    private val deviceStatusLazy = lazy { DeviceStatus() }

    /**
     * Carries delayed invite runnables; onDestroyView clears it so a pending invite does not fire
     * after the view is gone.
     */
    private val inviteHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Processes the debounced Bluetooth connect event on the main thread; msg.obj is the
     * BluetoothDevice taken from the event data.
     */
    private val connectHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == bluetoothConnectedWhat) {
                val isConnected = baseViewModel.getDeviceController().isLinkConnected()
                val device = msg.obj as BluetoothDevice
                Log.e(logTag,               "EventCode.TYPE_BLUETOOTH_CONNECTED  " +
                        "isConnected === " + isConnected)
                // If the controller has no link yet, the connected Bluetooth device is matched
                // against currentProduct and, when DeviceFinder returns a device, the controller
                // is opened with the product UUID and code before connecting by MAC; otherwise the
                // link is already up and onConnected runs directly.
                if (!isConnected) {
                    currentProduct?.let { product ->
                        DeviceFinder.instance.getSoundCoreDevice(mContext, product, device)
                            ?.let {
                                boundDevice = it
                                baseViewModel.getDeviceController()
                                    .open(product.getUuid(), product.productCode)
                                baseViewModel.connectDevice(it.macAddress)
                            }
                    }
                    // A waiting invite request is released by posting event 505 only on this
                    // not-yet-linked path, and the flag is cleared so it fires once.
                    if (inviteWaiting) {
                        EventBus.post(EventMessage(505, true))
                        inviteWaiting = false
                    }
                } else {
                    onConnected(device.address, device.name)
                }
            }
        }
    }

    abstract fun toDeviceSetting()

    /**
     * Receives clicks and dismissals from invite dialogs built with a string tag; every non-null
     * tag is reported with reportInviteResult before any navigation happens.
     */
    private val inviteCallback: InviteDialogs.ImageInviteListener =
        object : InviteDialogs.ImageInviteListener {
            override fun onInviteClick(s: String?) {
                if (s != null) {
                    reportInviteResult(s, true)
                    // The image tag opens the invite target link; the other tag records the click
                    // time and hands the activity to InviteManager with a listener whose methods
                    // do nothing. Any other tag is only reported.
                    when (s) {
                        "img_tag" -> openInviteTarget()
                        "invite_amazon_tag" -> {
                            lastInviteTime = System.currentTimeMillis()
                            InviteManager.bindTagCallback(
                                activity,
                                object : LinkUtils.LinkCallback {
                                    override fun onInviteShown(s: String?) {
                                    }

                                    override fun onInviteDismissed(s: String?) {
                                    }
                                })
                        }
                    }
                }
            }

            override fun onInviteDismiss(s: String?) {
                if (s != null) {
                    reportInviteResult(s, false)
                }
            }
        }

    /**
     * The dialog is created and stored first, but it is bound and shown only when there is exactly
     * one pop-up with exactly two buttons; the first button labels cancel and the second labels
     * go.
     */
    private fun showAmazonInviteDialog(inviteCommentModel: InviteCommentResponse) {
        val dialog = Dialog(mContext, R.style.Dialog11)
        inviteDialog = dialog

        val popUps = inviteCommentModel.content.pop_ups
        if (popUps.size == 1) {
            val title = popUps[0].title
            val content = popUps[0].content
            val buttons = popUps[0].buttons
            if (buttons.size == 2) {
                val cancelBtn = buttons[0].button_name
                val goBtn = buttons[1].button_name
                InviteDialogs.bindAmazonDialog(
                    dialog,
                    mContext,
                    activity?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content),
                    title,
                    content,
                    cancelBtn,
                    goBtn,
                    "invite_amazon_tag",
                    inviteCallback
                )
                // Not cancellable, so the dialog closes only through its buttons and the result
                // always reaches inviteCallback.
                dialog.setCancelable(false)
                dialog.show()
            }
        }
    }

    /**
     * A show event is logged before validation, so it is recorded even when no dialog appears.
     */
    private fun showEnjoyAppDialog(inviteCommentModel: InviteCommentResponse) {
        onStatist(
            "2", "Device",
            "INVITE_COMMENT_SHOW"
        )
        val popUps = inviteCommentModel.content.pop_ups
        val state = inviteCommentModel.content.state
        // Only pop-ups whose state equals the response state are used, and the first match is
        // shown; a null or empty result, or empty content, shows nothing.
        val filter = popUps?.filter { it.state == state } as? ArrayList<PopUpModel>
        if (filter != null && filter.isNotEmpty()) {
            val item = filter[0]
            val content = item.content
            if (!content.isNullOrEmpty()) {
                enjoyDialog = EnjoyDialog(
                    mContext,
                    inviteCommentModel,
                    item
                ) { firstInviteButtonModel, index ->
                    when (firstInviteButtonModel.button_type) {
                        "enjoy" -> {
                            onClickStatist(
                                "APP",
                                "INVITE_COMMENT_LIKE"
                            )
                            requestAppReview()
                        }
                        "not_enjoy" -> {
                            onClickStatist(
                                "APP",
                                "INVITE_COMMENT_DISLIKE"
                            )
                        }
                        "feedback" -> {
                            onClickStatist(
                                "APP",
                                "INVITE_COMMENT_FEEDBACK_YES"
                            )
                            Router.navigateTo(this, "/user/UserFeedBackActivity")
                        }
                        "close" -> {
                            if (index == 1) {
                                onClickStatist(
                                    "APP",
                                    "INVITE_COMMENT_FEEDBACK_NO"
                                )
                            } else {
                                onClickStatist(
                                    "APP",
                                    "INVITE_COMMENT_CLOSE"
                                )
                            }
                        }
                    }
                    // Runs after every button type, including unknown ones; a null button_value
                    // skips the server report.
                    pushPopStateIfPresent(
                        inviteCommentModel.id,
                        firstInviteButtonModel.button_value
                    )
                }
                enjoyDialog?.show()
            }
        }
    }

    /**
     * A forced package gives a non-cancellable single-button dialog with no cancel text; otherwise
     * two buttons are shown and cancelling can trigger the invite check.
     */
    private fun showUpdateDialog(
        updateModel: CheckUpdateResponse,
        success: () -> Unit,
        clickFinsih: () -> Unit,
        updateProductCode: String
    ) {
        // Statistic values: "1" when shown, "3" when the update is accepted, "2" when the cancel
        // button is pressed.
        onStatistClickEvent("OTA_DIALOG_SHOW", "1")
        val isForced = updateModel.lastPackage.is_forced
        val commonDialog = CommonDialog(mContext).apply {
            allowCancel(!isForced)
            setTitleText(resources.getString(R.string.ota_update_firmware))
            setSingleButtonMode(isForced)
            setRightText(resources.getString(R.string.ota_show_more))
            setLeftText(if (isForced) "" else resources.getString(R.string.common_cancel))
            setSingleText(if (isForced) resources.getString(R.string.ota_show_more) else "")
            // The right button and the single button do the same thing, so accepting works in both
            // layouts.
            setRightClickListener {
                it.dismiss()
                success()
                onStatistClickEvent("OTA_DIALOG_SHOW", "3")
            }
            setSingleClickListener {
                it.dismiss()
                success()
                onStatistClickEvent("OTA_DIALOG_SHOW", "3")
            }
            setLeftClickListener {
                it.dismiss()
                onStatistClickEvent("OTA_DIALOG_SHOW", "2")
                clickFinsih()
            }
            setCustomContent(R.layout.common_dialog_update_firmware) {
                val tvContent: TextView = findViewById(R.id.tv_content)!!
                tvContent.text = updateModel.lastPackage.change_log
            }
            // Only a cancel, such as back or an outside touch, reaches this listener; the left
            // button only dismisses and calls clickFinsih without starting the invite check.
            setOnCancelListener {
                if (!isForced) {
                    requestCheckInvite(updateProductCode)
                }
            }
        }
        commonDialog.show()
    }

    /**
     * Closes both kinds of invite dialog and drops the references; it is called before showing a
     * new invite, on disconnect and on view destruction.
     */
    private fun dismissInviteDialogs() {
        inviteDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        inviteDialog = null
        enjoyDialog?.dismiss()
        enjoyDialog = null
    }

    /**
     * is_need arrives as a string, so only the literal "false" skips the invite; any other value,
     * including null, schedules it.
     */
    private fun scheduleInvite(inviteCommentModel: InviteCommentResponse) {
        if (inviteCommentModel.is_need == "false") {
            LogUtils.verboseTagged(logTag,  "dealWhenGetInviteInfo_inviteCommentModel isNeed is false!")
        } else {
            // The delay comes in seconds and is turned into milliseconds, e.g. 5 becomes 5000 ms.
            val delay: Long = inviteCommentModel.content.delay * 1000L
            LogUtils.verboseTagged(logTag, 
                "dealWhenGetInviteInfo_will " + "go to show invite " + "dialog on after time : $delay ms"
            )
            // inviteHandler runs on the main looper, so the invite is shown on the main thread
            // after the delay.
            inviteHandler.postDelayed({ showInviteByType(inviteCommentModel) }, delay)
        }
    }

    /**
     * Stores the response in InviteManager.currentInvite so that openInviteTarget and
     * reportInviteResult can read it later, then replaces any open invite dialog.
     */
    private fun showInviteByType(inviteCommentModel: InviteCommentResponse) {
        LogUtils.verboseTagged(logTag,  "checkShowInvite")
        InviteManager.currentInvite = inviteCommentModel
        LogUtils.verboseTagged(logTag, 
            "checkShowInvite canShowInviteDialog " + "with type is " + inviteCommentModel.type
        )
        dismissInviteDialogs()
        // "floating_window" and any unknown type show nothing, but currentInvite is still
        // replaced.
        when (inviteCommentModel.type) {
            "img" -> showImageInvite(inviteCommentModel)
            "floating_window" -> {
            }
            "app_invite" -> showEnjoyAppDialog(inviteCommentModel)
            "amazon_invite" -> showAmazonInviteDialog(inviteCommentModel)
        }
    }

    /**
     * Needs exactly one pop-up; its image size is captured before the asynchronous load so the
     * dialog gets the server-given dimensions.
     */
    private fun showImageInvite(t: InviteCommentResponse) {
        val popUps = t.content.pop_ups
        if (popUps.size != 1) {
            return
        }
        val img = popUps[0].img
        val width = img.width
        val height = img.height

        val listener: SimpleTarget<Drawable> =
            object : SimpleTarget<Drawable>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    LogUtils.errorTagged(logTag,  "onLoadFailed------")
                }

                // The dialog is built only once Glide delivers the drawable; on a failed load only
                // an error is logged and inviteDialog is left unchanged.
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    inviteDialog = InviteDialogs.createImageDialog(
                        mContext,
                        resource,
                        width,
                        height,
                        "img_tag",
                        inviteCallback
                    )
                }
            }
        Glide.with(mContext).load(img.url).into(listener)
    }

    /**
     * Returns true when the app URL was handled in-app, and false for an empty URL, a different
     * prefix or an unknown action, letting the caller fall back to a generic link.
     */
    private fun openSoundcoreUrl(activity: Activity, appUrl: String?): Boolean {
        if (TextUtils.isEmpty(appUrl)) {
            return false
        }
        LogUtils.debugTagged(logTag,  "goSoundcoreApp")
        if (appUrl!!.startsWith("com.oceanwing.soundcore://")) {
            // 26 is the length of the prefix checked just above, so subStr is the action that
            // follows it; the action names are compared without regard to case.
            val subStr = appUrl.substring(26)
            LogUtils.verboseTagged(logTag,  "subStr $subStr")
            if ("action_into_message".equals(
                    subStr,
                    ignoreCase = true
                )
            ) {
                Router.navigateTo(this, "/user/UserNotificationActivity")
                return true
            } else if ("action_into_promocode".equals(
                    subStr,
                    ignoreCase = true
                )
            ) {
                // This action only shows a toast, but it still counts as handled.
                showToast("当前暂无优惠券功能")
                return true
            } else if ("action_into_shop".equals(
                    subStr,
                    ignoreCase = true
                )
            ) {
                LinkUtils.openUrl(mContext, "https://shop.example/store/")
                return true
            }
        }
        return false
    }

    /**
     * When Play Services is available the in-app review flow is used; otherwise the store page is
     * opened through LinkUtils.
     */
    private fun requestAppReview() {
        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS   //可用
        ) {
            val manager: ReviewManager = ReviewManagerFactory.create(mContext)
            val request: Task<ReviewInfo> = manager.requestReviewFlow()
            request.addOnCompleteListener(object : OnCompleteListener<ReviewInfo> {
                override fun onComplete(task: Task<ReviewInfo>) {
                    if (task.isSuccessful) {
                        val reviewInfo = task.result
                        // Launching needs an attached activity; if the fragment is detached, flow
                        // is null and nothing more happens.
                        val flow: Task<Void>? =
                            activity?.let { manager.launchReviewFlow(it, reviewInfo) }
                        if (flow != null) {
                            flow.addOnCompleteListener(object : OnCompleteListener<Void> {
                                override fun onComplete(result: Task<Void>) {
                                    LogUtils.errorTagged(logTag,  "-----" + result)
                                }

                            })
                        }
                    } else {
                        LogUtils.errorTagged(logTag,  "-----request---fail")
                    }
                }

            })
            return
        }
        LinkUtils.openMarket(activity)
    }

    /**
     * Called only for the image tag, after showInviteByType has set currentInvite; the in-app URL
     * handler is tried first and the app and web URLs are the fallback.
     */
    private fun openInviteTarget() {
        val currentInvite = InviteManager.currentInvite
        currentInvite!!.id
        val url = currentInvite.url
        val app = url.app
        val activity = requireActivity()
        if (openSoundcoreUrl(activity, app)) {
            return
        }
        LinkUtils.openAppOrWeb(
            mContext,
            app,
            url.web,
            null,
            "eventTagGotoImgUrl",
            null
        )
    }

    override fun onDisconnected(macAddress: String?) {
        super.onDisconnected(macAddress)
        dismissInviteDialogs()
    }

    /**
     * Builds a bind request for a single device from the stored MAC, the reported serial and
     * firmware, the time in Unix seconds and the current product code, then logs link state "02".
     */
    protected fun bindDeviceInfo(deviceInfo: DeviceInfo) {
        val mac = SPUtil.getCurrentMacAddress()
        val productCode = (currentProduct?.productCode ?: "")
        val nowTime = System.currentTimeMillis() / 1000
        val devices = arrayListOf(
            Device(
                mac, deviceInfo.serialNumber, deviceInfo.firmwareVersion, nowTime, productCode
            )
        )
        val model = DeviceBindModel(devices, SystemUtil.getDeviceId())
        baseViewModel.bindDevices(model)

        onClickStatist(
            "Device", "DEVICE_LINK_STATE", "02",
            productCode, deviceInfo.serialNumber, mac
        )
    }

    /**
     * Saves connection history only when boundDevice was set by a search or the connect handler,
     * but always records the product code when a product is set, then starts SPP.
     */
    override fun onConnected(macAddress: String?, deviceName: String?) {
        super.onConnected(macAddress, deviceName)
        LogUtils.errorTagged(logTag,  "deviceName----$deviceName")
        currentProduct?.let { product ->
            boundDevice?.let { device ->
                baseViewModel.saveConnectedDevice(
                    ConnectedDeviceModel(
                        device.macAddress,
                        device.deviceName,
                        device.productIcon,
                        product.productCode,
                        DateConstant.HHmmyyyyMMdd.format(Date()),
                        (System.currentTimeMillis() / 1000).toInt()
                    )
                )
            }
            DeviceSaver.save(this, product.productCode)
        }
        initSpp()
    }

    /**
     * Runs block and returns true only when connected is true; a null value returns false with no
     * dialog, and false shows a dialog offering to go to the connect screen for the current
     * product.
     */
    protected fun runIfConnected(block: () -> Unit): Boolean {
        val isConnected = baseViewModel.connected.value ?: return false
        if (isConnected) {
            block()
            return true
        }

        CommonDialog(mContext).apply {
            allowCancel(false)
            setTitleText(resources.getString(R.string.home_alert_device_unconnect))
            setRightText(resources.getString(R.string.common_yes))
            setLeftText(resources.getString(R.string.common_no))
            setRightClickListener {
                it.dismiss()
                val bundle = Bundle()
                bundle.putString("choose_produce_model_key", currentProduct?.productCode)
                Router.navigateWithBundle(
                    this@BaseDeviceHomeFragment,
                    "/device/DeviceConnectActivity",
                    bundle
                )
            }
            setLeftClickListener { it.dismiss() }
        }.show()
        return false
    }

    /**
     * Observers are registered before the reconnect attempt so the first connection change reaches
     * the subclass; connected must already hold a value, since it is read with a non-null
     * assertion.
     */
    override fun initView() {
        super.initView()
        observeViewModel()
        if (!baseViewModel.connected.value!!) {
            currentProduct?.let { product ->
                val macAddress = SPUtil.getCurrentMacAddress()
                // Without a stored MAC there is nothing to reconnect to, so no search starts.
                if (macAddress.isNullOrEmpty()) return
                // Both search callbacks accept only devices whose MAC equals the stored one, then
                // open the controller and connect.
                baseViewModel.openDeviceSearch(mContext, product, object : SearchCallback {
                    override fun onDeviceFound(device: AnkerWorkDevice) {
                        if (device.macAddress == macAddress) {
                            boundDevice = device
                            baseViewModel.getDeviceController().open(
                                product.getUuid(),
                                product.productCode
                            )
                            baseViewModel.connectDevice(macAddress)
                        }
                    }

                    override fun onDevicesFound(devices: List<AnkerWorkDevice>) {
                        for (device in devices) {
                            if (device.macAddress == macAddress) {
                                boundDevice = device
                                baseViewModel.getDeviceController().open(
                                    product.getUuid(),
                                    product.productCode
                                )
                                baseViewModel.connectDevice(macAddress)
                            }
                        }
                    }

                    override fun onSearchFinished(hasDevice: Boolean) {
                    }
                })
            }
        }
    }

    private fun observeViewModel() {
        baseViewModel.connected.observe(viewLifecycleOwner, Observer {
            onConnectionChanged(it)
        })
        baseViewModel.battery.observe(viewLifecycleOwner, Observer {
            onBatteryChanged(it)
        })
        baseViewModel.charging.observe(viewLifecycleOwner, Observer {
            onChargingChanged(it)
        })
        baseViewModel.mute.observe(viewLifecycleOwner, Observer {
            onMuteChanged(it)
        })
        baseViewModel.volume.observe(viewLifecycleOwner, Observer {
            onVolumeChanged(it)
        })
    }

    /**
     * Pushes the shared DeviceStatus instance to the app-wide status LiveData; onHiddenChanged
     * calls it whenever the fragment becomes visible again.
     */
    fun onDeviceStatusChanged() {
        LogUtils.debugTagged("haha",  "onDeviceStatusChanged ${currentProduct?.productCode}")
        DeviceStatusLiveData.getInstanceHolder().updateStatus(deviceStatus)
    }

    /**
     * Product code, serial number and MAC are sent only while connected; when disconnected all
     * three are empty strings.
     */
    fun onStatistClickEvent(
        funcName: String, vauleContent: String = "", staticUpLogCallback: ListCallback? = null
    ) {
        val isConnected = baseViewModel.connected.value!!
        var productCode = ""
        var deviceSN = ""
        var mac = ""
        if (isConnected) {
            currentProduct?.productCode?.let {
                productCode = it
            }
            deviceSN = baseViewModel.getDeviceModel()?.serialNumber ?: ""
            mac = SPUtil.getCurrentMacAddress()
        }
        onClickStatist(
            "Device", funcName, vauleContent, productCode, deviceSN,
            mac, false, staticUpLogCallback
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        inviteHandler.removeCallbacksAndMessages(null)
        dismissInviteDialogs()
    }

    /**
     * Only the change to visible republishes the status.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onDeviceStatusChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(messageEvent: EventMessage<*>) {
        // The numeric codes are matched as they are; 502 carries a product code and drops the
        // controller link when it differs from currentProduct, 503 clears otaChecking and 504
        // carries a Boolean for inviteWaiting.
        when (messageEvent.code) {
            502 -> {
                val productCode = messageEvent.data as String
                if (currentProduct?.productCode != productCode) {
                    baseViewModel.getDeviceController().setConnected(false)
                }
            }
            503 -> otaChecking = false
            504 -> inviteWaiting = messageEvent.data as Boolean
            BluetoothReceiver.TYPE_BLUETOOTH_OFF -> {
                Log.e(logTag,               "DeviceHomeEventBus  " +
                        "TYPE_BLUETOOTH_OFF")
                // postValue is used for connected, so observers see false on a later main-loop
                // pass, while the controller flag changes at once.
                baseViewModel.connected.postValue(false)
                baseViewModel.getDeviceController().setConnected(false)
            }
            BluetoothReceiver.TYPE_BLUETOOTH_CONNECTED -> {
                Log.e(logTag,               "DeviceHomeEventBus  " +
                        "CONNECTED")
                // Debounces connect events: a pending message is removed before a new one is sent
                // 200 ms later, so a burst of events within 200 ms gives one handleMessage with
                // the last device.
                connectHandler.removeMessages(bluetoothConnectedWhat)
                val msg = connectHandler.obtainMessage()
                msg.what = bluetoothConnectedWhat
                msg.obj = messageEvent.data
                connectHandler.sendMessageDelayed(msg, 200)
            }
            BluetoothReceiver.TYPE_BLUETOOTH_DISCONNECTED -> {
                baseViewModel.connected.postValue(false)
                baseViewModel.getDeviceController().setConnected(false)
            }
        }
    }

    /**
     * Checks the pop-up count for each invite type: three for "app_invite", one for
     * "amazon_invite" and at least one for "img"; when the check fails, nothing is reported.
     */
    private fun reportInviteResult(action: String, isOk: Boolean) {
        val currentInvite = InviteManager.currentInvite
        currentInvite?.let { inviteCommentModel ->
            val popUps = inviteCommentModel.content.pop_ups
            val size = popUps.size
            if (inviteCommentModel.type == "app_invite" && size != 3) {
                return
            }
            if (inviteCommentModel.type == "amazon_invite" && size != 1) {
                return
            }
            if (inviteCommentModel.type == "img" && size < 1) {
                return
            }
            val popId = inviteCommentModel.id
            var buttonModel = ArrayList<InviteButtonModel>()
            // Only these two tags take buttons from the first pop-up; any other tag leaves the
            // list empty and the report is dropped below.
            when (action) {
                "enjoy_tag", "invite_amazon_tag" -> {
                    buttonModel = popUps[0].buttons
                }
            }

            // For the image tag fixed event names are sent; otherwise exactly two buttons are
            // needed, and a click sends the first button's value while a dismissal sends the
            // second's.
            val b = if ("img_tag" == action) {
                if (isOk) {
                    "comomon_popup_image_event"
                } else {
                    "common_popup_image_close"
                }
            } else {
                if (buttonModel.size != 2) {
                    return
                }
                if (isOk) buttonModel[0].button_value else buttonModel[1].button_value
            }
            pushPopState(popId, b)
        }
    }

    private fun pushPopStateIfPresent(popId: Int, btnValue: String?) {
        btnValue?.let { pushPopState(popId, it) }
    }

    /**
     * @param popUpId     弹窗id
     * @param buttonValue action
     */
    private fun pushPopState(popUpId: Int, buttonValue: String) {
        LogUtils.verboseTagged(logTag,  "pushPopState with popId=$popUpId, buttonValue=$buttonValue")
        // requireContext throws if the fragment is detached, e.g. when a late dialog callback
        // arrives after onDetach.
        val context = requireContext()
        val shortVersionName = AppUtil.getVersionNameSubString(context.applicationContext)

        val model = PushPopStateRequestModel(
            shortVersionName, popUpId, buttonValue, "", productCode, SystemUtil.getDeviceId()
        )
        baseViewModel.pushPopState(model)
    }

    fun openDeviceConnect() {
        val bundle = Bundle()
        bundle.putString("choose_produce_model_key", currentProduct?.productCode)
        Router.navigateWithBundle(
            this,
            "/device/DeviceConnectActivity",
            bundle
        )
    }

    protected val deviceStatus: DeviceStatus
        get() = deviceStatusLazy.value

    protected val mDeviceStatus: DeviceStatus
        get() = deviceStatus

    /**
     * Reads the stored invite show count and returns early for counts of 0, 1 or 2, so a request
     * is sent only once the count is 3 or more.
     */
    protected fun requestCheckInvite(productCode: String) {
        val inviteDialogCount = SPUtil.getInt(
            context, DeviceConstants.inviteShowCountKey, 0
        )
        LogUtils.errorTagged(
            logTag,
            "requestCheckInvite,app第" + inviteDialogCount + "次弹出"
        )
        if (inviteDialogCount <= 2) {
            return
        }
        // Stores the product code in the field so that later pushPopState reports use the same
        // code as this request.
        this.productCode = productCode
        val shortVersionName = AppUtil.getVersionNameSubString(mContext)
        val country = SystemUtil.getSysCountry()
        val setting = LocaleUtils.getLanguageSetting(mContext)
        val inviteRequestModel = InviteCommentRequestModel(
            shortVersionName,
            country,
            "",
            setting,
            productCode,
            SystemUtil.getDeviceId()
        )
        LogUtils.errorTagged(logTag,  "requestCheckInvite,请求 user:" + SystemUtil.getDeviceId())
        // A successful response is handed to scheduleInvite, which may show a pop-up after its
        // delay; a failure is only logged.
        callBackObserver(baseViewModel.checkInvite(inviteRequestModel),
            this,
            { inviteCommentModel: InviteCommentResponse -> scheduleInvite(inviteCommentModel) },
            {
                LogUtils.errorTagged(
                    logTag,
                    "requestCheckInvite,请求失败,code:" + it.code + ",,,," + it.errMsg
                )
            })
    }

    /**
     * Does nothing unless the serial number is non-empty and currentProduct is set; in every other
     * branch exactly one of hasFinsih or the dialog path runs.
     */
    protected fun requestUpdate(
        checkUpdateModel: CheckUpdateModel, success: () -> Unit, hasFinsih: () -> Unit
    ) {
        if (checkUpdateModel.sn.length > 0 && currentProduct != null) {
            val product = currentProduct ?: return
            callBackObserver(baseViewModel.checkUpdate(
                product.productCode,
                checkUpdateModel
            ),
                this,
                {
                    if (it.needUpdate) {
                        otaChecking = true
                        // A Boolean stored under the product code marks that the update dialog has
                        // already been offered, so the dialog appears only once per product code
                        // and later checks go straight to hasFinsih.
                        val checkDeviceVersion: Boolean =
                            SPUtil.getBoolean(requireContext().applicationContext, product.productCode)
                        deviceRebindNeeded = !checkDeviceVersion
                        // For this one product code the firmware version is parsed as a number,
                        // and a value below 26.48 forces the update, e.g. "26.10" becomes 26.1 and
                        // is forced; a version that does not parse leaves is_forced unchanged.
                        if (product.productCode == "A3301") {
                            val version = createViewModel().getDeviceModel()?.firmwareVersion ?: ""
                            LogUtils.errorTagged(logTag, "A3301,固件版本特殊判断")
                            try {
                                if (version.toDouble() < 26.48) {
                                    it.lastPackage.is_forced = true
                                }
                            } catch (e: Exception) {
                            }
                        }
                        if (!checkDeviceVersion) {
                            SPUtil.putBoolean(
                                requireContext().applicationContext,
                                product.productCode,
                                true
                            )
                            showUpdateDialog(it, success, hasFinsih, product.productCode)
                        } else {
                            hasFinsih()
                        }
                    } else {
                        otaChecking = false
                        hasFinsih()
                    }

                },
                {
                    otaChecking = false
                    hasFinsih()
                    LogUtils.errorTagged(
                        logTag,  "requestUpdate:::" + it.errMsg
                    )
                })
        }
    }

    /**
     * The five hooks are called from the observers set in observeViewModel, once with each value
     * the matching LiveData emits while the view is alive.
     */
    abstract fun onConnectionChanged(isConnected: Boolean)

    abstract fun onBatteryChanged(battery: Int)
    abstract fun onChargingChanged(isCharging: Boolean)
    abstract fun onVolumeChanged(volume: Int)
    abstract fun onMuteChanged(isMute: Boolean)
}
