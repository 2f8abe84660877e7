/*
 * Shows the connected devices as pages in a ViewPager2, with a bottom-sheet area below that holds
 * a child fragment for each product and a battery, microphone and reconnect status row. Startup,
 * page selection and the 10000 message all call scheduleDeviceSwitch, which sends a 10001 message
 * to a main-looper Handler. That handler either shows the empty page for an empty or "HOME" code,
 * or finds or creates the product's child fragment, swaps it in, sets the sheet's peek height and
 * restyles the status bar and the shared title bar. Event-bus code 500 reaches the 10000 message
 * after a 300 ms delay, and code 509 removes a page. Status updates from DeviceStatusLiveData are
 * cached per product and drawn only for currentProductCode.
 */
package com.galnolor.device.ui.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.base.BaseVMFragment
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.db.model.ConnectedDeviceModel
import com.galnolor.common.livedata.DeviceStatusLiveData
import com.galnolor.common.model.DeviceStatus
import com.galnolor.common.ext.Router
import com.galnolor.common.service.AppModuleService
import com.galnolor.common.utils.BitmapUtils
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.SPUtil
import com.galnolor.common.utils.StatusBarUtils
import com.galnolor.common.utils.eventbus.EventBusEnabled
import com.galnolor.common.utils.eventbus.EventMessage
import com.galnolor.common_func.common.utils.CommonJudgeUtils
import com.galnolor.device.adapter.DevicePageAdapter
import com.galnolor.device.constant.DeviceConstant
import com.galnolor.device.databinding.DeviceHomeNavigationFragmentBinding
import com.galnolor.device.ui.fragment.a3301.DeviceA3301Fragment
import com.galnolor.device.ui.fragment.a3305.DeviceA3305Fragment
import com.galnolor.device.ui.fragment.a3510.DeviceA3510Fragment
import com.galnolor.device.viewmodel.DevicePageViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.File
import java.util.LinkedList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

@EventBusEnabled
class HomeDeviceNavigationFragment :
    BaseVMFragment<DeviceHomeNavigationFragmentBinding>() {

    /**
     * Created in initView with deviceList passed in, so it must exist before any event or handler
     * message touches it.
     */
    private lateinit var mPageAdapter: DevicePageAdapter

    /**
     * Set in the 10001 branch to the helper view's height minus the height of the image as
     * displayed.
     */
    private var peekHeight: Int = 0

    /**
     * Bound to nScrollView in initView; only its peekHeight is changed here.
     */
    private lateinit var behavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * Pager index, set by onPageSelected and stepped by the arrow buttons, which keep it within
     * 0..deviceList.lastIndex.
     */
    private var currentIndex = 0

    /**
     * Set only by the 10000 branch, which then uses it to refresh the arrows after moving the
     * pager.
     */
    private var currentPosition = 0

    /**
     * Incoming DeviceStatus values are drawn only when their product code equals this one.
     */
    private var currentProductCode: String = ""    //当前显示的产品编码

    /**
     * The child fragment shown in flFragment. It is hidden rather than removed when another
     * product is switched in, and it receives language changes, reconnect clicks and settings
     * clicks.
     */
    private var currentFragment: BaseDeviceHomeFragment<*>? = null

    private val mViewModel: DevicePageViewModel by viewModel()

    /**
     * A LinkedList so that the 10000 branch can prepend a device with addFirst.
     */
    private val deviceList = LinkedList<ConnectedDeviceModel>()

    /**
     * Child fragments are added under their product code as tag, which is how findOrCreateFragment
     * and code 509 find them again.
     */
    private val mFragmentManager: FragmentManager by lazy { childFragmentManager }

    /**
     * True selects the empty-page style and false the device style, for both the status bar in
     * applyWindowStyle and the title bar in updateTitleBar.
     */
    private var titleBarDefault = true

    /**
     * Resolved through ARouter and may be null, so every use goes through safe calls.
     */
    private val appService by lazy {
        ARouter.getInstance()
            .navigation(AppModuleService::class.java)
    }

    override fun getViewModel(): BaseViewModel {
        return mViewModel
    }

    /**
     * Stores a per-product flag in preferences under "keyLanguageNeedUpdate" plus the current
     * product code, skipping an empty code, then refreshes the child and this fragment's two
     * button labels.
     */
    override fun onLanguageChanged() {
        super.onLanguageChanged()

        val product = SPUtil.getCurrentProductCode()
        if (!product.isNullOrEmpty())
            SPUtil.putBoolean(
                AnkerWorkApplication.getContext(),
                "keyLanguageNeedUpdate" + product,
                true
            )

        // Forwarded only while the child is attached, because its resources and views are needed.
        currentFragment?.apply {
            if (isAdded)
                onLanguageChanged()
        }

        mViewBinding.abAddDevice.text = resources.getString(com.galnolor.device.R.string.home_add_device)
        mViewBinding.tvReconnect.text = resources.getString(com.galnolor.device.R.string.cnn_reconnect)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): DeviceHomeNavigationFragmentBinding {
        return DeviceHomeNavigationFragmentBinding.inflate(inflater, viewGroup, false)
    }

    /**
     * The default style shows the logo and an add icon on backgroundColor2. The device style shows
     * the selected product name, an add icon and a settings icon that opens the child's device
     * settings, on backgroundColor3.
     */
    fun updateTitleBar() {
        appService?.getTitleBar()?.apply {
            if (titleBarDefault) {
                clRoot.setBackgroundColor(
                    ContextCompat.getColor(
                        AnkerWorkApplication.getContext(),
                        com.galnolor.device.R.color.backgroundColor2
                    )
                )
                tvCenter.visibility = View.GONE
                imgRight.apply {
                    visibility = View.VISIBLE
                    setImageResource(com.galnolor.device.R.drawable.ic_add_t1)
                }
                imgRight2.visibility = View.GONE
                imgCenter.apply {
                    visibility = View.VISIBLE
                    setImageResource(com.galnolor.device.R.drawable.ic_ankerwork_logo)
                }

            } else {
                clRoot.setBackgroundColor(
                    ContextCompat.getColor(
                        AnkerWorkApplication.getContext(),
                        com.galnolor.device.R.color.backgroundColor3
                    )
                )
                tvCenter.apply {
                    visibility = View.VISIBLE
                    text = mViewModel.selectedProductCode.value
                    setTextColor(
                        ContextCompat.getColor(
                            AnkerWorkApplication.getContext(),
                            com.galnolor.device.R.color.button1Color
                        )
                    )
                }

                imgRight.apply {
                    visibility = View.VISIBLE
                    setImageResource(com.galnolor.device.R.drawable.ic_add_btc)
                }

                imgRight2.apply {
                    visibility = View.VISIBLE
                    setImageResource(com.galnolor.device.R.drawable.ic_home_devicesettings)

                    setOnClickListener {
                        currentFragment?.toDeviceSetting()
                    }
                }

                imgCenter.visibility = View.GONE
            }
        }
    }

    /**
     * The selectedProductCode observer skips updates while hidden, so the title text is reapplied
     * when the fragment is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            appService?.getTitleBar()?.tvCenter?.apply {
                text = mViewModel.selectedProductCode.value
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: EventMessage<*>) {
        when (messageEvent.code) {
            // Cancels any pending 10000 message and posts a new one 300 ms later, so in a burst
            // only the last code is applied; events at 0 ms and 100 ms give one switch at 400 ms.
            500 -> {
                val productCode = messageEvent.data as String
                mHandler.removeMessages(UPDATE_POSITION_WHAT)
                val msg = mHandler.obtainMessage().apply {
                    what = UPDATE_POSITION_WHAT
                    obj = productCode
                }
                mHandler.sendMessageDelayed(msg, 300)
            }

            // Removes the product's page, its cached status and its child fragment, found by the
            // product-code tag.
            509 -> {
                val productCode = messageEvent.data as String
                val position = deviceList.indexOfFirst {
                    it.productCode == productCode
                }
                mPageAdapter.removeAt(position)
                mViewModel.deviceStatusMap.remove(productCode)
                mFragmentManager.findFragmentByTag(productCode)?.let {
                    mFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Redraws the cached status for the saved page index. The size check skips this when the list
     * is shorter than the index, for example when it is empty.
     */
    override fun onResume() {
        super.onResume()
        val index = mViewModel.pageIndex.value!!
        if (index < deviceList.size) {
            val product = deviceList[index].productCode
            mViewModel.deviceStatusMap[product]?.apply {
                applyDeviceStatus(this)
            }
        }
    }

    /**
     * Creates the device directory, then schedules the first switch from the saved product code.
     * The handler runs that message on a later loop pass, by which point the adapter and the
     * bottom-sheet behavior below are set.
     */
    override fun initView() {
        File(DeviceConstant.DEVICE_PATH).mkdirs()

        //当前设备产品
        currentProductCode = SPUtil.getCurrentProductCode()
        scheduleDeviceSwitch(currentProductCode)

        //ViewPager2
        mPageAdapter = DevicePageAdapter(
            com.galnolor.device.R.layout.device_page_item,
            deviceList
        )
        mViewBinding.viewPager.adapter = mPageAdapter

        mViewBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Positions outside deviceList are ignored. Otherwise the index, the view-model page
            // index and the current product are updated, and the switch is debounced. The title
            // name is set only when the resource id is greater than 0.
            override fun onPageSelected(position: Int) {
                if (position < deviceList.size) {
                    currentIndex = position
                    mViewModel.pageIndex.value = position
                    currentProductCode = deviceList[position].productCode

                    scheduleDeviceSwitch(currentProductCode)

                    CommonJudgeUtils.instance.getCommonProductRes(deviceList[position].productCode)
                        .takeIf { it > 0 }?.also {
                            mViewModel.selectedProductCode.value = resources.getString(it)
                        }
                    updateArrows(position)
                }
            }
        })

        behavior = BottomSheetBehavior.from(mViewBinding.nScrollView)
        // Posted so that the saved page is restored after the pager has laid out; passing false
        // jumps there without a smooth scroll.
        mViewBinding.viewPager.post(Runnable {
            val index = mViewModel.pageIndex.value!!
            mViewBinding.viewPager.setCurrentItem(index, false)
        })

        //添加设备
        mViewBinding.abAddDevice.setOnClickListener {
            onClickStatist("APP", "APP_ADD_DEVICE_CLICK")
            Router.navigate(this@HomeDeviceNavigationFragment, "/device/DeviceChooseActivity")
        }

        //重连
        mViewBinding.tvReconnect.setOnClickListener {
            currentFragment?.openDeviceConnect()
        }

        // Both arrows move one page within bounds, and onPageSelected then does the rest of the
        // switch.
        mViewBinding.imgPageLeft.setOnClickListener {
            if (currentIndex > 0) {
                currentIndex--
                mViewBinding.viewPager.setCurrentItem(currentIndex)
            }
        }

        mViewBinding.imgPageRight.setOnClickListener {
            if (currentIndex < deviceList.lastIndex) {
                currentIndex++
                mViewBinding.viewPager.setCurrentItem(currentIndex)
            }
        }

        // Every status update is cached so that onResume can replay it, but only the current
        // product's status is drawn.
        DeviceStatusLiveData.instance.observe(
            viewLifecycleOwner,
            Observer { deviceStatus ->
                mViewModel.deviceStatusMap[deviceStatus.productCode] = deviceStatus
                if (deviceStatus.productCode == currentProductCode) {
                    applyDeviceStatus(deviceStatus)
                }
            })

        // While hidden the title is left alone; onHiddenChanged writes the latest value on show.
        mViewModel.selectedProductCode.observe(viewLifecycleOwner, { productCodeName ->
            if (!isHidden) {
                appService?.getTitleBar()?.tvCenter?.text = productCodeName
            }
        })

        // 已连接设备倒序显示
        val sorted = (mViewModel.getConnectedDevices() as ArrayList<ConnectedDeviceModel>).apply { reverse() }
        // getConnectedDevices must return an ArrayList at runtime for the cast; reverse() then
        // flips that list in place before it is handed to the adapter.
        mPageAdapter.setList(sorted)
    }

    /**
     * When connected, shows the battery row and the charging level, and shows the microphone row
     * only if the device has a mic, marking mute through isSelected. When disconnected, it hides
     * the battery row and shows the reconnect button.
     */
    private fun applyDeviceStatus(status: DeviceStatus) {
        LogUtils.d("haha", "changeDeviceStatus ${status.isConnected}")
        if (status.isConnected) {
            mViewBinding.llBattery.visibility = View.VISIBLE
            mViewBinding.tvReconnect.visibility = View.GONE

            mViewBinding.awBattery.apply {
                visibility = View.VISIBLE
                setBattery(status.isCharging, status.battery)
            }

            mViewBinding.llMic.visibility = if (status.hasMic) View.VISIBLE else View.GONE
            mViewBinding.imgMic.isSelected = status.isMicMute
        } else {
            mViewBinding.llBattery.visibility = View.GONE
            mViewBinding.tvReconnect.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing while hidden. Otherwise it colours the status bar to match the title-bar
     * background that updateTitleBar then applies for the same titleBarDefault value.
     */
    private fun applyWindowStyle() {
        if (!isHidden) {
            requireActivity().apply {
                if (titleBarDefault) {
                    StatusBarUtils.setStatusBarColor(
                        window, ContextCompat.getColor(
                            this,
                            com.galnolor.device.R.color.backgroundColor2
                        ), true
                    )
                } else {
                    StatusBarUtils.setStatusBarColor(
                        window, ContextCompat.getColor(
                            this,
                            com.galnolor.device.R.color.backgroundColor3
                        ), false
                    )
                }
            }
            updateTitleBar()
        }
    }

    /**
     * Set to true when a 10001 message is sent at once and cleared by a runnable 200 ms later.
     * While it is true, further requests are delayed by 200 ms.
     */
    private var updatePending = false    // 标记是否有相同的更新请求正在处理中

    /**
     * Runs all its work on the main thread, so the shared fields here are read and written from a
     * single thread.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Saves the product code, then moves to its page if it exists. Otherwise it asks
                // the view model for the device and prepends it. It finishes by refreshing the
                // pager and arrows and debouncing a fragment switch.
                UPDATE_POSITION_WHAT -> {
                    val productCode = msg.obj as String
                    SPUtil.setCurrentProductCode(productCode)
                    currentProductCode = productCode
                    // The "HOME" code also clears the saved device id.
                    if (productCode == "HOME") {
                        SPUtil.setCurrentDeviceId("")
                    }
                    val index = deviceList.indexOfFirst { it.productCode == productCode }
                    if (index >= 0) {
                        mViewBinding.viewPager.setCurrentItem(index)
                        currentPosition = index
                    } else {
                        mViewModel.findFirstDevice(productCode)?.let {
                            deviceList.addFirst(it)
                            // When the pager is already at 0, setCurrentItem(0) would not fire
                            // onPageSelected, so the title name is set directly instead.
                            if (currentIndex != 0) {
                                mViewBinding.viewPager.setCurrentItem(0)
                                currentPosition = 0
                            } else {
                                CommonJudgeUtils.instance.getCommonProductRes(it.productCode)
                                    .takeIf { it > 0 }?.also {
                                        mViewModel.selectedProductCode.value =
                                            resources.getString(it)
                                    }
                            }
                        }
                    }
                    // Needed after addFirst so that the adapter rebuilds its pages against the
                    // changed list.
                    mPageAdapter.notifyDataSetChanged()
                    updateArrows(currentPosition)
                    currentProductCode = productCode
                    // Scheduled even when the pager did not move, so that the shown child fragment
                    // follows the saved code.
                    scheduleDeviceSwitch(currentProductCode)
                }

                // Switches between the empty page and the device layout. An empty or "HOME" code
                // selects the default window style.
                10001 -> {
                    val productCode = msg.obj as String
                    if (productCode.isEmpty() || productCode == "HOME") {
                        mViewBinding.llDevice.visibility = View.GONE
                        mViewBinding.nScrollView.visibility = View.GONE
                        mViewBinding.emptyPage.visibility = View.VISIBLE
                        titleBarDefault = true
                        applyWindowStyle()
                    } else {
                        mViewBinding.llDevice.visibility = View.VISIBLE
                        mViewBinding.nScrollView.visibility = View.VISIBLE
                        mViewBinding.emptyPage.visibility = View.GONE
                        // Posted so that imgPage has been laid out before it is measured; a
                        // helperView 1200 px tall and a displayed image 700 px tall give a peek of
                        // 500 px.
                        mViewBinding.imgPage.post(Runnable {
                            val imageRect = BitmapUtils.getDisplayedImageRect(
                                mViewBinding.imgPage
                            )
                            peekHeight = mViewBinding.helperView.height - imageRect.height()
                            behavior.peekHeight = peekHeight
                        })
                        // For an unknown code this returns null, so the previous fragment and
                        // title style stay as they are.
                        findOrCreateFragment(productCode)?.let {
                            mFragmentManager.beginTransaction().apply {
                                currentFragment?.let { hide(it) }
                                currentFragment = it
                                show(it)
                            }.commitAllowingStateLoss()
                            titleBarDefault = false
                            applyWindowStyle()
                        }
                    }
                }
            }
        }
    }

    /**
     * 使用 Handler 实现防抖逻辑，以确保在快速执行 scheduleDeviceSwitch 方法时不会启动多次倒计时
     */
    private fun scheduleDeviceSwitch(productCode: String) {
        // Drops any queued but unhandled switch, so the latest code wins. With calls at 0, 50 and
        // 150 ms, the first is sent at once, the second is queued for 250 ms, and the third
        // replaces it at 350 ms.
        mHandler.removeMessages(10001)
        if (!updatePending) {
            // 标记为处理中，并发送消息
            updatePending = true
            val msg = mHandler.obtainMessage().apply {
                what = 10001
                obj = productCode
            }
            mHandler.sendMessage(msg)

            // 在一定延时后解除更新标记
            mHandler.postDelayed(Runnable {
                updatePending = false // 解除更新标记
            }, 200)
        } else {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(10001, productCode), 200)
        }
    }


    /**
     * Hides both arrows when there is at most one page. Otherwise it hides the left arrow on the
     * first page and the right arrow on the last. The parameter shadows the field of the same
     * name.
     */
    private fun updateArrows(currentIndex: Int) {
        if (deviceList.size <= 1) {
            mViewBinding.imgPageLeft.visibility = View.GONE
            mViewBinding.imgPageRight.visibility = View.GONE
        } else {
            if (currentIndex == 0) {
                mViewBinding.imgPageLeft.visibility = View.GONE
            } else {
                mViewBinding.imgPageLeft.visibility = View.VISIBLE
            }

            if (currentIndex == deviceList.lastIndex) {
                mViewBinding.imgPageRight.visibility = View.GONE
            } else {
                mViewBinding.imgPageRight.visibility = View.VISIBLE
            }
        }
    }

    //find BaseDeviceHomeFragment
    private fun findOrCreateFragment(tag: String): BaseDeviceHomeFragment<*>? {
        // An existing fragment is reused by tag. A3301 and A3302 share one class, A3510 and A3511
        // share another, and other codes return null without adding anything.
        var fragment: Fragment? = mFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = when (tag) {
                "A3301" -> {
                    DeviceA3301Fragment.newInstance(tag)
                }
                "A3302" -> {
                    DeviceA3301Fragment.newInstance(tag)
                }
                "A3305" -> {
                    DeviceA3305Fragment()
                }
                "A3510" -> {
                    DeviceA3510Fragment.newInstance(tag)
                }
                "A3511" -> {
                    DeviceA3510Fragment.newInstance(tag)
                }
                else -> null
            }
            if (fragment != null) {
                // The add is committed in its own transaction, ahead of the caller's hide/show
                // transaction, under the product code as tag.
                mFragmentManager.beginTransaction()
                    .apply {
                        add(com.galnolor.device.R.id.flFragment, fragment, tag)
                    }.commitAllowingStateLoss()
            }
        }
        // Any fragment found under a product-code tag is assumed to be a BaseDeviceHomeFragment.
        return fragment as BaseDeviceHomeFragment<*>?
    }

    companion object {
        /**
         * Kept distinct from 10001 so that each message type can be removed independently with
         * removeMessages.
         */
        private const val UPDATE_POSITION_WHAT = 10000

        fun newInstance(): HomeDeviceNavigationFragment {
            return HomeDeviceNavigationFragment()
        }
    }
}
