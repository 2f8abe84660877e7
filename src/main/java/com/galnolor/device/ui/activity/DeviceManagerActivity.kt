/*
 * Shows the devices stored by the view model, most recent first, and lets the user open one, or
 * delete one by swiping. initView loads deviceList, reverses it and passes it to
 * ManagerDeviceAdapter. The swipe handler removes rows from deviceList and notifies the adapter at
 * the same index, so the list and the adapter must keep the same order. Event code 507 reports a
 * connection change, which is applied one second later. Deleting a device also posts event 509,
 * asks the server to unbind the device with this phone's UUID, and stores a new current product.
 */
package com.galnolor.device.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.db.model.ConnectedDeviceModel
import com.galnolor.common.ext.DeviceSaver
import com.galnolor.common.ext.Router
import com.galnolor.common.utils.BuildFlavorUtils
import com.galnolor.common.utils.DensityUtil
import com.galnolor.common.utils.PhoneUUIDUtil
import com.galnolor.common.utils.eventbus.EventBusEnabled
import com.galnolor.common.utils.eventbus.EventBusUtil
import com.galnolor.common.utils.eventbus.EventMessage
import com.galnolor.common.widget.LightSpacesItemDecoration
import com.galnolor.device.R
import com.galnolor.device.adapter.ManagerDeviceAdapter
import com.galnolor.device.constant.DeviceConstant
import com.galnolor.device.databinding.DeviceManagerActivityBinding
import com.galnolor.device.model.request.DeviceUnBindModel
import com.galnolor.device.viewmodel.DeviceManagerViewModel
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

@EventBusEnabled
@Route(path = "/device/DeviceManagerActivity")
class DeviceManagerActivity : BaseVMActivity<DeviceManagerActivityBinding>() {

    /**
     * Koin resolves this lazily on first access. getViewModel also hands it to the base class.
     */
    private val viewModel: DeviceManagerViewModel by viewModel()
    private lateinit var managerAdapter: ManagerDeviceAdapter
    /**
     * Holds the rows in display order. A swipe delete changes it in place, and a reported
     * connection replaces it with a fresh reloaded list.
     */
    private var deviceList = ArrayList<ConnectedDeviceModel>()

    override fun getViewModel(): BaseViewModel = viewModel

    override fun createBinding() = DeviceManagerActivityBinding.inflate(layoutInflater)

    override fun initView() {
        val isDebug = DeviceConstant.isDebugMode()
        mViewBinding.apply {
            titleBar.imgLeft.setOnClickListener(View.OnClickListener { finish() })

            // The cast requires the view model to return an ArrayList, or it throws
            // ClassCastException. Reversing in place puts the last stored entry at index 0.
            deviceList = viewModel.getConnectedDevices() as ArrayList<ConnectedDeviceModel>
            deviceList.reverse()
            if (deviceList.size == 0) {
                llEmpty.visibility = View.VISIBLE
            } else {
                llEmpty.visibility = View.GONE
                // Debug mode marks the first row as connected with no real connection. The swipe
                // handler therefore refuses to delete that row.
                if (isDebug) {
                    deviceList[0].isConnected = true
                }
            }
            managerAdapter = ManagerDeviceAdapter(R.layout.device_manager_item, deviceList)
            recyclerView.addItemDecoration(
                LightSpacesItemDecoration(
                    DensityUtil.dip2px(
                        mContext,
                        8f
                    )
                )
            )
            // Every row gets exactly one right-side menu item, the delete icon. That makes its
            // menu index 0, which MenuItemClickListener checks for.
            recyclerView.setSwipeMenuCreator(SwipeMenuCreator { swipeLeftMenu, swipeRightMenu, viewType ->
                val deleteItem = SwipeMenuItem(this@DeviceManagerActivity)
                deleteItem.setImage(R.drawable.ic_delete) // 图标
                deleteItem.setWidth(400)
                deleteItem.setBackgroundColor(Color.WHITE)
                swipeRightMenu.addMenuItem(deleteItem)
            })
            recyclerView.setOnItemMenuClickListener(
                MenuItemClickListener(
                    this,
                    this@DeviceManagerActivity,
                    isDebug
                )
            )
            recyclerView.adapter = managerAdapter
            // The position indexes deviceList, and the row's productCode goes to the connect
            // screen under choose_produce_model_key.
            managerAdapter.setOnItemClickListener { adapter, view, position ->
                val bundle = Bundle()
                bundle.putString(
                    "choose_produce_model_key",
                    deviceList[position].productCode
                )
                Router.navigate(
                    this@DeviceManagerActivity,
                    "/device/DeviceConnectActivity", bundle
                )
            }

            if (!BuildFlavorUtils.instance.isMonkey()) {
                imgAdd.setOnClickListener(View.OnClickListener {})
            }
        }
    }

    @Subscribe
    override fun onMessageEvent(messageEvent: EventMessage<*>) {
        when (messageEvent.code) {
            // The payload must be a Pair of the connection flag and the MAC. The update is posted
            // on baseHandler to run 1000 ms later, not at once.
            507 -> {
                val (isConnected, mac) = messageEvent.data as Pair<Boolean, String>
                baseHandler.postDelayed({
                    updateConnectionState(isConnected, mac)
                }, 1000L)
            }
            else -> {
            }
        }
    }

    /**
     * Handles taps on the swipe delete item. It holds the activity to reach its private list,
     * adapter and view model, and the binding to toggle the empty view.
     */
    internal class MenuItemClickListener(
        private val binding: DeviceManagerActivityBinding,
        private val activity: DeviceManagerActivity,
        info: Boolean
    ) :
        OnItemMenuClickListener {
        override fun onItemClick(menuBridge: SwipeMenuBridge, position: Int) {
            // Closing the menu first keeps the row from staying swiped open, whether or not the
            // delete goes ahead.
            menuBridge.closeMenu()
            // menuBridge.position is the item's index inside the swipe menu. The size check skips
            // a row index that no longer exists in deviceList.
            if (menuBridge.position == 0 && activity.deviceList.size > position) {
                val bean: ConnectedDeviceModel = activity.deviceList[position]

                // A row flagged as connected is never removed; the user only sees a warning toast.
                if (!bean.isConnected) {
                    activity.viewModel
                        .removeConnectedDevice(bean)
                    // The row leaves deviceList before the adapter is told, so the adapter sees
                    // the shortened list when it rebinds.
                    activity.deviceList.removeAt(position)
                    EventBusUtil.post(
                        EventMessage(
                            509,
                            bean.productCode
                        )
                    )
                    activity.managerAdapter.notifyItemRemoved(position)
                    // Rebinding from the removed index to the end refreshes the positions of the
                    // rows that shifted up.
                    activity.managerAdapter.notifyItemRangeChanged(
                        position,
                        activity.managerAdapter.itemCount
                    )
                    activity.unbindDevice(bean.macAddress)
                    // The current product falls back to the new first row. For example, deleting
                    // the only device stores "HOME" and shows llEmpty.
                    if (activity.deviceList.size > 0) {
                        DeviceSaver.saveCurrentProduct(
                            activity,
                            activity.deviceList[0].productCode
                        )
                    } else {
                        DeviceSaver.saveCurrentProduct(activity, "HOME")
                    }
                    binding.llEmpty.visibility =
                        if (activity.deviceList.size == 0) View.VISIBLE else View.GONE

                } else {
                    val message = activity.resources
                        .getString(R.string.device_warn_delete_connected_device)
                    activity.showToast(message)
                }
            }
        }
    }

    // region private methods
    private fun updateConnectionState(isConnected: Boolean, mac: String) {
        // Connected: the list is reloaded and reversed, and index 0 is flagged. Whichever entry
        // ends up first after reversing is the one shown as connected.
        if (isConnected) {
            deviceList =
                viewModel.getConnectedDevices() as ArrayList<ConnectedDeviceModel>
            deviceList.reverse()
            deviceList[0].isConnected = true
            managerAdapter.setList(deviceList)
        } else {
            // Disconnected: there is no reload. Every existing row is cleared in place and the
            // whole adapter is redrawn.
            deviceList.forEach {
                it.isConnected = false
            }
            managerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * terminal_id is this phone's UUID, paired with the device MAC in the unbind request.
     */
    private fun unbindDevice(mac: String) {
        val key = PhoneUUIDUtil.getDeviceUUID(this)
        val param = DeviceUnBindModel(device_mac = mac, terminal_id = key)
        viewModel.unBindDevice(param)
    }
    // endregion
}
