/*
 * Runs a firmware update screen for a connected device. It asks the server whether a newer package
 * exists, downloads it with a resumable byte offset, checks the file's MD5, and then hands
 * installation to subclass hooks. One UpgradeStatus LiveData in the view model ties the flow
 * together: download callbacks, charging and battery changes, install callbacks and bus events all
 * post into it, and one observer copies each value into the upgradeStatus field and the views. The
 * verified MD5 and the download offset are kept in SPUtil so a later visit can resume or skip the
 * download. initView must run before any click, because it creates the downloader, seeds power
 * values, registers observers and only then requests the update check.
 */
package com.galnolor.device.ui.activity.ota

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.dialog.CommonDialog
import com.galnolor.ankerwork.deviceExport.model.DeviceInfo
import com.galnolor.ankerwork.deviceExport.model.ProductModel
import com.galnolor.ankerwork.deviceExport.receive.BluetoothReceiver
import com.galnolor.ankerwork.deviceExport.util.DeviceExportHelper
import com.galnolor.common.ActivityTracker
import com.galnolor.common.ext.Router
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.callBackObserver
import com.galnolor.common.ota.UpgradeStatus
import com.galnolor.common.utils.event.EventBus
import com.galnolor.common.utils.event.EventMessage
import com.galnolor.common.utils.BitmapUtils
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.NetworkUtils
import com.galnolor.common.utils.SPUtil
import com.galnolor.common_func.common.utils.CommonJudgeUtils
import com.galnolor.device.R
import com.galnolor.device.constant.DeviceConstant
import com.galnolor.device.databinding.DeviceOtaActivityBinding
import com.galnolor.device.download.cache.DownloadListener
import com.galnolor.device.download.cache.FileDownloader
import com.galnolor.device.model.request.CheckUpdateModel
import com.galnolor.device.model.response.CheckUpdateResponse
import com.galnolor.device.viewmodel.ota.DeviceOtaViewModel
import com.galnolor.libspp.SppCallback
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.security.MessageDigest
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 蓝牙OTA升级
 */
abstract class BaseDeviceOTAActivity : BaseVMActivity<DeviceOtaActivityBinding>(), SppCallback,
    View.OnClickListener, DownloadListener {
    /**
     * 产品型号
     */
    open var productName: String = ""
    /**
     * ota传输数据是否已完成
     */
    var isTransferComplete = false
    /**
     * 蓝牙广播回调
     */
    private lateinit var receive: BluetoothReceiver
    /**
     * Built lazily by the subclass's createViewModel; initView is the first place that touches it.
     */
    protected val mViewModel: DeviceOtaViewModel by lazy { createViewModel() }

    /**
     * 是否强制更新，true：强制，false：非强制
     */
    private var forceUpdate = false
    /**
     * 升级状态
     */
    protected var upgradeStatus = UpgradeStatus.IS_UP_TO_DATE
    /**
     * Holds the latest value of the view model's charging LiveData, not the link state; canUpgrade
     * treats true as enough to install whatever the battery level.
     */
    private var isConnected = true
    /**
     * 电池电量值
     */
    private var batteryValue = 5
    /**
     * 最小电量值
     */
    protected open fun getMinBatteryLevel(): Int = 3
    /**
     * 低电量提示
     */
    protected open fun getLowBatteryText(): String = resources.getString(
            R.string.ota_low_battery_notify)
    /**
     * When true, the download goes to the zip path and start() works out upgradeType from the
     * version numbers. initView reads it when it picks the downloader file, so a subclass must set
     * it before that point, for example in onPrepareViews or setupExtra.
     */
    protected var forcedCheckVersionInfo = false
    /**
     * Read only by start(), where it decides whether a long upgrade time first needs confirmation
     * in a dialog.
     */
    protected var isVoiceUpgrade = false
    /**
     * 升级时长超过该值时，先弹出提示框
     */
    private val largeFileUpgradeTime = 10
    /**
     * Looked up on first use with a non-null assertion, so the inflated layout must contain this
     * id.
     */
    private val ivNetRefresh: ImageView by lazy { findViewById<ImageView>(R.id.ivNetRefresh)!! }
    /**
     * 正在安装
     */
    private var isInStalling = false
    /**
     * 版本信息
     */
    protected lateinit var updateModel: CheckUpdateResponse
    /**
     * Assigned near the end of initView, after initDownloader and setupExtra have run, so those
     * hooks cannot use it yet.
     */
    private lateinit var downloader: FileDownloader
    /**
     * 已下载的数据长度
     */
    private var downloadSum: Long = 0
    /**
     * skip range 参数
     */
    private var skipRange = 0L
    /**
     * 下载文件的存储地址
     */
    protected val mDownloadPath: String by lazy {
        // Fixed the first time it is read; productName is set at the start of initView, so it must
        // not be read earlier. With productName "X" this is devicePath/X.ota.
        DeviceConstant.devicePath + "/" + productName + ".ota"
    }
    /**
     * 下载文件的存储地址 ZIP 结尾的
     */
    protected val mDownloadZipPath: String by lazy {
        // Used instead of mDownloadPath whenever forcedCheckVersionInfo is set, both for the
        // downloader and for the MD5 check.
        DeviceConstant.devicePath + "/" + productName + ".zip"
    }
    /**
     * start() reads this file's length when the major version rises.
     */
    protected val mDownloadRKPath: String by lazy {
        DeviceConstant.devicePath + "/" + productName + "/soc.bin"
    }
    /**
     * start() reads this file's length when the second version number rises.
     */
    protected val mDownloadBTPath: String by lazy {
        DeviceConstant.devicePath + "/" + productName + "/bt.bin"
    }
    /**
     * 三种升级类型的文件长度
     */
    var curRKFileSize = 0L
        /**
         * Written only by start(); set to 0 when this image is not part of the chosen upgrade.
         */
        private set
    var curBTFileSize = 0L
        private set
    /**
     * Sum of curRKFileSize and curBTFileSize as start() last set them.
     */
    var downloadSize = 0L
        private set
    /**
     * 文件下载总长度
     */
    private var downloadFileSize: Long = 0
    /**
     * 升级类型
     */
    protected var upgradeType = 0
        /**
         * Set only in start(): 1 for a major rise only, 2 for a sub-version rise only, 3 for both.
         * It keeps its old value when neither rises.
         */
        private set
    /**
     * 是否断开连接
     */
    protected var isBtDisconnect = false
    /**
     * Cleared together with isInStalling in resetIsInStalling.
     */
    protected var isInstallInProgress = false
    /**
     * 下载开始时间
     */
    private var downloadStartTime = 0L
    /**
     * ota 连接开始时间
     */
    private var startInstallTime = 0L

    /**
     * 进度回调到的数据
     */
    protected val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so updateProgress can be called from download threads and the
        // progress view still changes only on the UI thread.
        override fun handleMessage(msg: Message) {
            // 100 is the only what value sent here, by updateProgress, and obj is then always a
            // Float between 0 and 1.
            if (msg.what == 100) {
                val progress = msg.obj as Float
                mViewBinding.upgradeProgress.progress = progress
            }
        }
    }

    /**处理更新检查响应
     * @param model 检查更新的响应实体
     */
    private fun handleUpdateResponse(model: CheckUpdateResponse) {
        // Sets the first status after a successful check and fills in the version, size and change
        // log from the newest package.
        if (model.needUpdate) {
            val lastPackage = model.lastPackage
            forceUpdate = lastPackage.is_forced
            //显示新的版本
            mViewBinding.tvVersion.text =
                resources.getString(R.string.ota_new_version_666, lastPackage.version)
            //显示最新版本的大小
            mViewBinding.tvVersionTips.text =
                resources.getString(R.string.ota_new_version_size_666, formatSize(lastPackage.size))
            //显示版本信息
            mViewBinding.tvNew.text = lastPackage.change_log
            /*每次跟新状态的时候，都需要取出MD5分析当前文件校验状态
             *如果校验出现错误或者故障，重新下载整包*/
            val fileMd5 = SPUtil.getString(
                applicationContext,
                "keyMD5Ota", null)
            // The saved hash is written only after a downloaded file passes its MD5 check, so an
            // empty value means no verified package is on disk.
            if (fileMd5.isNullOrEmpty()) {
                //md5不存在或文件被删除，状态置为：初始状态
                LogUtils.print("download file, md5 empty or file not exit")
                mViewModel.upgradeStatus.value = UpgradeStatus.INITIAL
            } else {
                // An equal hash means the verified file for this exact package is already stored,
                // so the download is skipped and resetIsInStalling picks INSTALL_INITIAL or
                // LOW_BATTERY.
                if (fileMd5 == lastPackage.md5) {
                    LogUtils.print("start ota, md5 equal")
                    resetIsInStalling()
                } else {
                    //MD5校验失败
                    LogUtils.print("clear data, and then download")
                    // A different package is on the server; the stale hash is wiped and the user
                    // must download again. startDownload separately drops the saved offset,
                    // because its own stored hash differs too.
                    mViewModel.upgradeStatus.value = UpgradeStatus.INITIAL
                    SPUtil.putString(applicationContext, "keyMD5Ota", "")
                }
            }
        } else {
            mViewModel.upgradeStatus.value = UpgradeStatus.IS_UP_TO_DATE
        }
    }

    /**
     * Wires every LiveData to the views and state. It runs after the charging and battery seeds in
     * initView, so those observers fire at once with the seeded values.
     */
    private fun observeViewModel(){
        //无网状态
        mViewModel.noNetLive.observe(this, Observer {
            if (it) {
                mViewBinding.layoutNoNet.root.visibility = View.VISIBLE
                mViewBinding.rlUpdate.visibility = View.GONE
            } else {
                mViewBinding.layoutNoNet.root.visibility = View.GONE
                mViewBinding.rlUpdate.visibility = View.VISIBLE
            }
        })
        //升级状态
        mViewModel.upgradeStatus.observe(this, Observer {
            // Saved before the field is overwritten so the DOWNLOADING branch can spot the first
            // entry. onProgress posts DOWNLOADING on every chunk, and without this check the start
            // time and event would repeat each time.
            val previousStatus = upgradeStatus
            upgradeStatus = it
            mViewBinding.upgradeProgress.upgradeStatus = it
            // Relies on the level order of UpgradeStatus: lower levels show the release notes, the
            // rest show the install tips.
            if (it.level < UpgradeStatus.INSTALL_INITIAL.level) {
                mViewBinding.llNew.visibility = View.VISIBLE
                mViewBinding.tvInstallTips.visibility = View.GONE
            } else {
                mViewBinding.llNew.visibility = View.GONE
                mViewBinding.tvInstallTips.visibility = View.VISIBLE
            }

            if (it == UpgradeStatus.DOWNLOADING || it == UpgradeStatus.INSTALLING) {
                mViewBinding.tvUpgradeTips.visibility = View.VISIBLE
            } else {
                mViewBinding.tvUpgradeTips.visibility = View.INVISIBLE
            }
            // Once shown, the progress view is never hidden again by this observer.
            if (it != UpgradeStatus.IS_UP_TO_DATE) {
                mViewBinding.upgradeProgress.visibility = View.VISIBLE
            }
            // Matches onBackPressed, so the back arrow and the back key are blocked in the same
            // cases.
            if (forceUpdate || it == UpgradeStatus.INSTALLING || it == UpgradeStatus.INSTALL_SUCCESS) {
                mViewBinding.titleBar.imgLeft.visibility = View.GONE
            } else {
                mViewBinding.titleBar.imgLeft.visibility = View.VISIBLE
            }
            if (it != UpgradeStatus.LOW_BATTERY) {
                mViewBinding.tvInstallTips.setTextColor(ContextCompat.getColor(this,
                    R.color.t3Color))
            } else {
                mViewBinding.tvInstallTips.setTextColor(ContextCompat.getColor(this,
                    R.color.warningColor))
            }
            when (it) {
                UpgradeStatus.IS_UP_TO_DATE -> {
                    // 当前版本是最新的
                    mViewBinding.llNew.visibility = View.GONE
                    mViewBinding.tvInstallTips.visibility = View.GONE
                    mViewBinding.tvUpgradeTips.visibility = View.INVISIBLE

                    // On this branch the version line shows the device's current firmware instead
                    // of a new one.
                    mViewBinding.tvVersion.text = resources.getString(
                        R.string.ota_new_version_666,
                        getDeviceInfo().firmwareVersion
                    )
                    mViewBinding.tvVersionTips.text =
                        resources.getString(R.string.ota_latest_version)
                }
                UpgradeStatus.DOWNLOADING -> {
                    // The start time recorded here is used later for the download duration and for
                    // the SUCCESS timing.
                    if (previousStatus != UpgradeStatus.DOWNLOADING) {
                        downloadStartTime = System.currentTimeMillis()
                        onStatistClickOtaEvent("OTA_DOWNLOAD")
                    }
                    mViewBinding.tvUpgradeTips.text =
                        resources.getString(R.string.ota_downloading)
                }
                UpgradeStatus.INSTALL_INITIAL -> {
                    LogUtils.log(TAG, "可安装")
                    mViewBinding.tvInstallTips.text =
                        resources.getString(R.string.ota_downloading_notify)
                }
                UpgradeStatus.LOW_BATTERY -> {
                    mViewBinding.tvInstallTips.text = getLowBatteryText()
                }
                UpgradeStatus.INSTALLING -> {
                    mViewBinding.tvInstallTips.text =
                        resources.getString(R.string.ota_downloading_notify)
                    // Guarded because INSTALLING could arrive before a check has filled
                    // updateModel; a missing ext shows "0" minutes.
                    if (::updateModel.isInitialized) {
                        mViewBinding.tvUpgradeTips.text = resources.getString(
                            R.string.ota_installing_take_about_666_min,
                            if (updateModel.lastPackage.ext == null) "0"
                            else updateModel.lastPackage.ext.android_upgrade_time.toString()
                        )
                    }
                }
                UpgradeStatus.SUCCESS -> {
                    LogUtils.log(TAG, "ota传输数据完成")
                    // startInstallTime is set only by the install tap, so 0 means the transfer was
                    // not started from this screen and the event is skipped.
                    if (startInstallTime > 0) {
                        onStatistClickOtaEvent("OTA_TRANSLATE_SUC", "${System.currentTimeMillis() - startInstallTime}")
                    }
                    // Measures from the download start if one happened in this session, otherwise
                    // from the install tap. Example: download at 1,000 ms and success at 61,000 ms
                    // gives 60000.
                    val connectSucTime = if (downloadStartTime == 0L) {
                        System.currentTimeMillis() - startInstallTime
                    } else {
                        System.currentTimeMillis() - downloadStartTime
                    }
                    onStatistClickOtaEvent("OTA_INSTALL_CONNECT_SUC_TIME", connectSucTime.toString())
                    isTransferComplete = true
                    // Fills the bar, since transfer progress may stop short of 1.
                    updateProgress(1f)
                    mViewBinding.tvInstallTips.text =
                        resources.getString(R.string.ota_install_complete_warm_tips)
                }
                UpgradeStatus.INSTALL_SUCCESS -> {
                    mViewBinding.tvInstallTips.text =
                        resources.getString(R.string.ota_install_complete)
                    // Bus code 503 with true is posted for other listeners, and the saved hash is
                    // wiped so a later visit does not treat the old file as ready.
                    EventBus.post(EventMessage(503, true))
                    SPUtil.putString(applicationContext, "keyMD5Ota", "")
                }
                else -> {}
            }
        })
        //连接状态
        mViewModel.charging.observe(this, Observer {
            // The check below only acts when the level is strictly between DOWNLOADING and
            // INSTALLING, that is after the download and before any install. If the user already
            // tapped install, the power check runs again; otherwise only INSTALL_INITIAL or
            // LOW_BATTERY is recomputed.
            isConnected = it
            //下载完成、尚未开始安装时，重新判断是否可以安装
            if (upgradeStatus.level < UpgradeStatus.INSTALLING.level
                && upgradeStatus.level > UpgradeStatus.DOWNLOADING.level
            ) {
                if (isInStalling) {
                    handlePowerStateChange(true)
                } else {
                    resetIsInStalling()
                }
            }
        })
        //电量
        mViewModel.battery.observe(this, Observer {
            // Same window as the charging observer, but the battery path passes false, so it never
            // asks for a charger. It can only go to LOW_BATTERY or start.
            batteryValue = it
            if (upgradeStatus.level < UpgradeStatus.INSTALLING.level
                && upgradeStatus.level > UpgradeStatus.DOWNLOADING.level
            ) {
                if (isInStalling) {
                    handlePowerStateChange(false)
                } else {
                    resetIsInStalling()
                }
            }
        })
        //错误提示
        mViewModel.unzipResult.observe(this, Observer {
            // Sending the status back to INITIAL and wiping the hash makes the next tap download
            // the package again.
            if (!it) {
                onStatistClickOtaEvent("OTA_FAIL", "{\"4\":\"文件解压失败\"}")
                showDefaultError()
                mViewModel.upgradeStatus.value = UpgradeStatus.INITIAL
                //清除SP中存储的固件MD5
                SPUtil.putString(applicationContext, "keyMD5Ota", "")
            }
        })
    }

    /**
     * OTA埋点上报
     */
    protected fun onStatistClickOtaEvent(
        funcName: String,
        vauleContent: String = "",
        sn: String = getDeviceInfo().serialNumber
    ){
        // sn defaults to the serial number read when the call is made, and product name and the
        // MAC from SPUtil are added to every event.
        onClickStatist(
            "OTA",
            funcName,
            vauleContent,
            productName,
            sn,
            SPUtil.getCurrentMacAddress()
        )
    }

    /**
     * 检查是否需要更新
     */
    private fun requestUpdate() {
        // Checks the server for a newer package, or marks the device up to date when it has no
        // serial number.
        val device = getDeviceInfo()
        val snNo = device.serialNumber
        // With an empty serial number no request is sent and the screen goes straight to up to
        // date.
        if (snNo.isNotEmpty()) {
            val model = CheckUpdateModel(
                productName, "", device.serialNumber, device.firmwareVersion
            )
            mViewModel.noNetLive.value = false
            showLoadingDialog()
            // The three lambdas handle success, failure and completion. The last one closes the
            // loading dialog shown just above.
            mViewModel.checkUpdate(productName, model).callBackObserver(
                this,
                {
                    //更新的回调
                    mViewModel.noNetLive.value = false
                    // For this product code, firmware that parses as a number below 26.48 forces
                    // the update. "26.47" is forced, "26.5" (26.5) is not, and a version that does
                    // not parse keeps the server's flag.
                    if (productName == "A3301") {
                        val version = device.firmwareVersion
                        //固件版本特殊判断
                        LogUtils.log(TAG, "A3301,固件版本特殊判断")
                        try {
                            if (version.toDouble() < 26.48) {
                                it.lastPackage.is_forced = true
                            }
                        } catch (e: java.lang.Exception) {
                        }
                    }
                    // Assigned before handleUpdateResponse; start, startDownload, onProgress and
                    // the "more" link read this lateinit field, so they depend on a successful
                    // check first.
                    updateModel = it
                    handleUpdateResponse(it)
                },
                {
                    // 请求失败
                    mViewModel.noNetLive.value = true
                },
                {
                    dismissLoading()
                }
            )
        } else {
            mViewModel.upgradeStatus.value = UpgradeStatus.IS_UP_TO_DATE
        }
    }

    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.backgroundColor1)
    }

    /**
     * Charging alone is enough. Otherwise the battery must reach the minimum: with battery 2,
     * minimum 3 and no charging this is false, which gives LOW_BATTERY.
     */
    protected open fun canUpgrade(): Boolean {
        return isConnected || batteryValue >= getMinBatteryLevel()
    }

    override fun createBinding(): DeviceOtaActivityBinding {
        return DeviceOtaActivityBinding.inflate(layoutInflater)
    }

    /**
     * The toast goes through runOnUiThread, and resetIsInStalling uses postValue, so this may be
     * called from a callback thread.
     */
    protected fun onInstallError() {
        LogUtils.log(TAG, "ontError")
        runOnUiThread {
            showToast(resources.getString(R.string.ota_install_error_occurred))
        }
        resetIsInStalling()
    }

    /**
     * Sends the value to mHandler rather than the view, so callers need not be on the main thread.
     */
    protected fun updateProgress(progress: Float) {
        val msg = Message.obtain()
        msg.what = 100
        msg.obj = progress
        mHandler.sendMessage(msg)
    }

    /** The device's link reports "disconnected" through onStatus. */
    override fun onStatus(macAddress: String?) {
        LogUtils.log(
            TAG,
            "OnSppDisconnected,$isBtDisconnect,${upgradeStatus.level},${UpgradeStatus.INSTALL_SUCCESS.level}"
        )
        if (!isBtDisconnect && upgradeStatus.level < UpgradeStatus.INSTALL_SUCCESS.level) {
            runOnUiThread {
                showDisConnectDialog()
                resetIsInStalling()
            }
        }
    }

    /**
     * Link errors are only logged; the status does not change.
     */
    override fun onError(macAddress: String?) {
        LogUtils.logError(TAG, "ota OnSppCnnError")
    }

    /**
     * The dialog cannot be dismissed by cancel, so its only exit is OK, which dismisses it and
     * calls ActivityTracker.handleDeviceDisconnected.
     */
    protected fun showDisConnectDialog() {
        val dialog = CommonDialog(context)
        dialog.allowCancel(false)
        dialog.setTitleText(resources.getString(R.string.device_disconnected))
        dialog.setSingleButtonMode(true)
        dialog.setSingleText(resources.getString(R.string.common_ok))
        dialog.setSingleClickListener {
            it.dismiss()
            ActivityTracker.handleDeviceDisconnected()
        }
        dialog.show()
    }

    /**
     * Runs after the power checks pass and leads into the subclass's startInstall.
     */
    protected fun start() {
        //OTA升级模式判断
        if (forcedCheckVersionInfo) {
            // Both version strings need at least two dot-separated integer parts, or split
            // indexing or toInt throws.
            val version = getDeviceInfo().firmwareVersion.split(".")
            val currentMajorVersionNo = version[0].toInt()
            val currentSubVersionNo = version[1].toInt()
            val upgradeVersion = updateModel.lastPackage.version.split(".")
            val upgradeMajorVersionNo = upgradeVersion[0].toInt()
            val upgradeSubVersionNo = upgradeVersion[1].toInt()
            // Examples: "1.2" to "2.3" raises both parts, giving type 3; "1.5" to "1.6" gives type
            // 2, BT only; "1.9" to "2.1" gives type 1, because the sub-version does not rise.
            if (currentMajorVersionNo < upgradeMajorVersionNo
                && currentSubVersionNo < upgradeSubVersionNo
            ) {
                upgradeType = 3
                curRKFileSize = File(mDownloadRKPath).length()
                curBTFileSize = File(mDownloadBTPath).length()
            } else if (currentSubVersionNo < upgradeSubVersionNo) {
                upgradeType = 2
                curRKFileSize = 0L
                curBTFileSize = File(mDownloadBTPath).length()
            } else if (currentMajorVersionNo < upgradeMajorVersionNo) {
                upgradeType = 1
                curRKFileSize = File(mDownloadRKPath).length()
                curBTFileSize = 0L
            }
            downloadSize = curRKFileSize + curBTFileSize
            LogUtils.logError(TAG, "upgradeMode === $upgradeType")
        }
        // A missing ext counts as 0 minutes, so it never triggers the dialog.
        val otaTime = updateModel.lastPackage.ext?.android_upgrade_time ?: 0
        // Only voice upgrades longer than largeFileUpgradeTime (10) ask first; cancelling leaves
        // the status as it was.
        if (isVoiceUpgrade && otaTime > largeFileUpgradeTime) {
            showLargeFileDialog(otaTime) { startInstall() }
        } else {
            startInstall()
        }
    }

    override fun initView() {
        // Set first, because the lazy file paths, the icon lookup and every event read
        // productName.
        productName = getDeviceConfig().productCode
        onPrepareViews()
        mViewBinding.titleBar.imgLeft.setOnClickListener {
            finish()
        }
        // Products in the list get a blurred copy of their icon; others use the plain resource.
        if (CommonJudgeUtils.instanceLazy.isInProductList(productName)) {
            mViewBinding.imgIcon.setImageDrawable(BitmapUtils.loadBlurredDrawable(this, getDeviceConfig().productIcon))
        } else {
            mViewBinding.imgIcon.setImageResource(getDeviceConfig().productIcon)
        }
        // Makes this activity the SppCallback; onDestroy removes it again.
        mViewModel.getDeviceController().addListener(this)
        // The receiver is kept so onDestroy can unregister the same instance.
        receive = DeviceExportHelper.registerBluetoothReceiver(this)
        //初始化下载对象
        initDownloader()
        //初始化其他额外的内容
        setupExtra()
        mViewBinding.upgradeProgress.setOnClickListener(this)
        ivNetRefresh.setOnClickListener(this)
        // Runs on every layout pass and shows "more" only when the last visible line of the change
        // log is cut off.
        mViewBinding.tvNew.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val layout = mViewBinding.tvNew.layout
                if (layout != null) {
                    val ellipsisCount = layout.getEllipsisCount(layout.getLineCount() - 1)
                    if (ellipsisCount > 0) {
                        mViewBinding.tvMore.setVisibility(View.VISIBLE)
                    } else {
                        mViewBinding.tvMore.setVisibility(View.GONE)
                    }
                }
            }
        })
        mViewBinding.tvMore.setOnClickListener {
            // Reads the lateinit updateModel, so this needs a completed update check.
            val response = updateModel
            val remarkLang = response?.lastPackage?.change_log ?: ""
            val bundle = Bundle()
            bundle.putString("OTA_NEW_TEXT_KEY", remarkLang)
            Router.navigate(
                this,
                "/device/DeviceOTANewContentActivity", bundle)
        }
        // The file chosen here must match the one onProgress hashes, which uses the same flag.
        downloader = if (!forcedCheckVersionInfo) {
            FileDownloader(File(mDownloadPath), this)
        } else {
            FileDownloader(File(mDownloadZipPath), this)
        }
        val device = getDeviceInfo()
        // Seeded before observeViewModel, so its observers get these values as soon as they
        // attach.
        mViewModel.charging.value = device.isChanging
        mViewModel.battery.value = device.batteryLevel
        observeViewModel()
        // Last, so every observer is in place before the response sets the status.
        requestUpdate()
    }
    /**
     * Called lazily on first access to mViewModel, which happens during initView.
     */
    abstract fun createViewModel(): DeviceOtaViewModel
    /**
     * Called in initView after the device listener and receiver are registered, and before
     * downloader is assigned.
     */
    abstract fun initDownloader()
    open fun setupExtra() {}

    /**
     * Called right after productName is set and before any other setup in initView.
     */
    protected open fun onPrepareViews() {}

    /**
     * Download failure: the status returns to INITIAL so the next tap retries. The saved offset is
     * kept unless the MD5 path zeroed it first, so a retry resumes.
     */
    override fun onError(e: Exception) {
        LogUtils.printError(e.message)
        runOnUiThread { showToast(resources.getString(R.string.ota_download_error_occurred)) }
        mViewModel.upgradeStatus.postValue(UpgradeStatus.INITIAL)
    }

    /**
     * Both flags are cleared at once. The status is posted, so observers and the upgradeStatus
     * field change a little later on the main thread.
     */
    protected fun resetIsInStalling() {
        isInstallInProgress = false
        isInStalling = false
        mViewModel.upgradeStatus.postValue(
            if (canUpgrade()) UpgradeStatus.INSTALL_INITIAL else UpgradeStatus.LOW_BATTERY
        )
    }

    override fun onConnected(address: String?, name: String?) {}
    /**
     * The server reports only the remaining bytes after the skip. Example: 4 MB saved plus 6 MB
     * remaining gives 10 MB total.
     */
    override fun onLength(contentLength: Long) {
        downloadFileSize = skipRange + contentLength
    }

    /**
     * progress counts bytes from this request only, so skipRange is added to get the position in
     * the whole file.
     */
    override fun onProgress(progress: Long, done: Boolean) {
        downloadSum = skipRange + progress
        mViewModel.upgradeStatus.postValue(UpgradeStatus.DOWNLOADING)
        //设置跟新进度
        val bg = BigDecimal(downloadSum / downloadFileSize.toDouble())
        val currentProgress = bg.setScale(2, BigDecimal.ROUND_DOWN).toFloat()
        updateProgress(currentProgress)
        // Saved on every chunk so an interrupted download can resume from here.
        SPUtil.putLong(this, "sp_key_download_length", downloadSum)
        if (done) {
            //下载完成
            LogUtils.log(TAG, "下载完成")
            if (downloadStartTime > 0) {
                onStatistClickOtaEvent("OTA_DOWNLOAD_TIME",
                    "${System.currentTimeMillis() - downloadStartTime}")
            }
            val downloadFile = File(if (forcedCheckVersionInfo) mDownloadZipPath else mDownloadPath)
            // If the file cannot be read, the result is null and is treated as a mismatch.
            val actualMd5 = runCatching { fileMd5(downloadFile) }.getOrNull()
            // The comparison ignores case because fileMd5 always returns lowercase hex.
            if (actualMd5 == null || !actualMd5.equals(updateModel.lastPackage.md5, ignoreCase = true)) {
                LogUtils.print("download file md5 mismatch")
                SPUtil.putString(this, "keyMD5Ota", "")
                SPUtil.putLong(this, "sp_key_download_length", 0L)
                // The file is deleted and the offset reset, so the retry starts from byte 0.
                downloadFile.delete()
                updateProgress(0f)
                onError(IOException("download file md5 mismatch"))
                return
            }
            // The hook runs before the hash is saved, so if it throws, the package is not recorded
            // as ready.
            onDownloadFinished()
            // This is the value handleUpdateResponse compares on later visits to skip the
            // download.
            SPUtil.putString(this, "keyMD5Ota", updateModel.lastPackage.md5)
            SPUtil.putLong(this, "sp_key_download_length", 0L)
            updateProgress(0f)
            resetIsInStalling()
        }
    }

    /**
     * Streams the file in 8 KB chunks and returns 32 lowercase hex characters.
     */
    private fun fileMd5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read != -1) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        return digest.digest().joinToString("") { String.format(Locale.ENGLISH, "%02x", it) }
    }

    /**
     * Uses 1024-based megabytes: 5,242,880 bytes gives "5.00MB".
     */
    fun formatSize(size: Int): String {
        return String.format(Locale.ENGLISH, "%.2fMB", size / 1024.0 / 1024)
    }

    /**
     * 强制更新或在进行升级的时候不能点按back键
     */
    override fun onBackPressed() {
        // Same rule as the back arrow's visibility in the status observer.
        if (!forceUpdate && upgradeStatus != UpgradeStatus.INSTALLING && upgradeStatus != UpgradeStatus.INSTALL_SUCCESS) {
            super.onBackPressed()
        }
    }

    protected open fun onDownloadFinished() {}
    /**
     * The progress view acts as the main button, and its action depends on the current status;
     * other statuses ignore the tap.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            R.id.upgradeProgress -> {
                when (upgradeStatus) {
                    UpgradeStatus.INITIAL -> {
                        if (NetworkUtils.isNetworkAvailable(this)) {
                            startDownload()
                        } else {
                            showToast(resources.getString(R.string.common_no_network))
                            onStatistClickOtaEvent("OTA_FAIL", "{\"1\":\"" + resources.getString(R.string.common_no_network) + "\"}")
                        }
                    }
                    // Needs the device link to be up. isInStalling marks a pending install so
                    // later power changes re-run the check.
                    UpgradeStatus.INSTALL_INITIAL -> {
                        if (mViewModel.getDeviceController().isLinkConnected()) {
                            LogUtils.log(TAG, "开始安装")
                            startInstallTime = System.currentTimeMillis()
                            onStatistClickOtaEvent("OTA_INSTALL_START")
                            isInStalling = true
                            // The charging and battery checks run first; start() installs.
                            startInstallProcess()
                        } else {
                            onStatistClickOtaEvent("OTA_FAIL", "{\"2\":\"蓝牙断开连接\"}")
                            showDefaultError()
                        }
                    }
                    // Reports "1" if the link is still up and "2" if not, then closes the screen.
                    UpgradeStatus.INSTALL_SUCCESS -> {
                        if (mViewModel.getDeviceController().isLinkConnected()) {
                            onStatistClickOtaEvent("OTA_INSTALL_CONNECT_SUC", "1")
                        } else {
                            onStatistClickOtaEvent("OTA_INSTALL_CONNECT_SUC", "2")
                        }
                        finish()
                    }
                    else -> {}
                }
            }
            R.id.ivNetRefresh -> {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    requestUpdate()
                } else {
                    val string = resources.getString(R.string.common_no_network)
                    showToast(string)
                }
            }
            else -> {}
        }
    }

    /**
     * Example: battery 2, minimum 3, not charging, and a battery change gives LOW_BATTERY and
     * clears the pending install, so the user must tap again. When charging or charged enough,
     * start() runs.
     */
    private fun handlePowerStateChange(chargingChange: Boolean) {
        // Only the charging path asks for a charger, and only while not charging.
        if (chargingChange && !isConnected) {
            showChargeRequired()
        } else if (!isConnected && batteryValue < getMinBatteryLevel()) {
            isInStalling = false
            mViewModel.upgradeStatus.value = UpgradeStatus.LOW_BATTERY
        } else {
            isInStalling = false
            start()
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun showLargeFileDialog(upgradeTime: Int, block: () -> Unit) {
        val dialog = CommonDialog(context).apply {
            allowCancel(false)
            var msg = resources.getString(
                R.string.device_ota_long_dialog_title_666, upgradeTime)
            setTitleText(msg)
            setContent(resources.getString(R.string.device_ota_long_dialog_msg))
            setRightText(resources.getString(R.string.common_yes))
            setLeftText(resources.getString(R.string.common_cancel))
            setRightClickListener {
                it.dismiss()
                block.invoke()
            }
            setLeftClickListener {
                it.dismiss()
            }
        }
        dialog.show()
    }

    private fun startDownload() {
        // The saved offset is both sent to the downloader and kept in skipRange, so onLength and
        // onProgress can add it back.
        // An offset saved for another package is not resumed.
        val packageMd5 = updateModel.lastPackage.md5
        // The package hash is stored under its own key, so an offset saved for an older package is
        // reset before being read back below.
        val savedMd5 = SPUtil.getString(this, "sp_key_download_md5", null)
        if (savedMd5 != null && savedMd5 != packageMd5) {
            SPUtil.putLong(this, "sp_key_download_length", 0L)
        }
        SPUtil.putString(this, "sp_key_download_md5", packageMd5)
        skipRange = SPUtil.getLong(this, "sp_key_download_length", 0L)
        downloader.startDownload(updateModel.lastPackage.url, skipRange)
        // Posted at once, so the observer records the download start before the first chunk
        // arrives.
        mViewModel.upgradeStatus.postValue(UpgradeStatus.DOWNLOADING)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the screen stays on for the whole download and install.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
    }

    /**
     * Undoes the registrations made in initView. Pending progress messages are dropped so no view
     * is updated after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.getDeviceController().removeListener(this)
        DeviceExportHelper.unregisterBluetoothReceiver(
            this, receive)
        mHandler.removeCallbacksAndMessages(null)
        releaseResources()
    }

    /**
     * Delivered on the main thread, so setting value directly is allowed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(messageEvent: EventMessage<*>) {
        super.onMessageEvent(messageEvent)
        when (messageEvent.code) {
            // ota 数据传输结束
            505 -> {
                // Leads to the SUCCESS branch, which marks the transfer complete and fills the
                // bar.
                mViewModel.upgradeStatus.value = UpgradeStatus.SUCCESS
            }
            // 蓝牙断开广播
            1005 -> {
                // The broadcast is ignored while the controller still reports the link as up, and
                // after SUCCESS no dialog appears.
                if (mViewModel.getDeviceController().isLinkConnected()) return
                LogUtils.log(TAG, "ota 收到蓝牙断开广播")
                if (upgradeStatus != UpgradeStatus.SUCCESS) {
                    showDisConnectDialog()
                }
            }
            1006 -> {
                // Event 1006 would turn off automatic reconnect on the SPP manager; the link here
                // never reconnects by itself (the device screens reconnect on 1005), so nothing to do.
            }
        }
    }

    abstract fun getDeviceConfig(): ProductModel

    /**
     * Called by start(), either directly or after the long-upgrade dialog is confirmed.
     */
    abstract fun startInstall()

    /**
     * Called when a charger change arrives during a pending install while the device is not
     * charging.
     */
    abstract fun showChargeRequired()

    /**
     * Called by the install tap after the link check; the existing note says start() follows the
     * power checks.
     */
    abstract fun startInstallProcess()

    /**
     * 释放资源
     */
    abstract fun releaseResources()

    /**
     * Supplies serial number, firmware version, charging flag and battery level; it is read fresh
     * on each call.
     */
    abstract fun getDeviceInfo(): DeviceInfo
}
