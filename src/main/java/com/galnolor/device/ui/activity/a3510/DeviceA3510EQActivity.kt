/*
 * Shows the EQ choice screen, made of eight preset curves and one custom row, and sends the chosen
 * curve to the device through the view model. initView builds the preset list, loads the current
 * custom record from the database and wires the clicks, so that each click leaves either one
 * preset or the custom row marked. The custom row opens a separate editor by route path, and the
 * editor's returned string renames the row before the custom record is reloaded. A device-info
 * listener, added in initView and removed in onDestroy, stores the device's reported EQ index and,
 * for the custom index, writes the reported band values into the stored custom record. Going back
 * hands the current EQ name to the caller as the result.
 */
package com.galnolor.device.ui.activity.a3510

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.CommonStrings
import com.galnolor.common.db.model.CustomEQDBModel
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.arouter.ARouterResultCallback
import com.galnolor.device.DrawableIds
import com.galnolor.device.LayoutIds
import com.galnolor.device.adapter.DefaultEQAdapter
import com.galnolor.device.bluetooth.a3510.A3510DeviceInfo
import com.galnolor.device.bluetooth.a3510.A3510EventCallbackAdapter
import com.galnolor.device.bluetooth.a3510.CommandTable
import com.galnolor.device.databinding.DeviceA3510EqActivityBinding
import com.galnolor.device.model.eq.EQInfoWithCustomValues
import com.galnolor.device.model.eq.EQModel
import com.galnolor.device.model.eq.EQWaveValueBean
import com.galnolor.device.ui.activity.BaseDeviceSPPActivity
import com.galnolor.device.viewmodel.BaseDeviceViewModel
import com.galnolor.device.viewmodel.DeviceA3510ViewModel
import com.galnolor.device.viewmodel.DeviceA3510ViewModelFactory

@Route(path = "/device/DeviceA3510EQActivity")
class DeviceA3510EQActivity : BaseDeviceSPPActivity<DeviceA3510EqActivityBinding>() {

	/**
	 * Source of the device manager and of the custom EQ database calls; assigned in beforeInitView
	 * and returned by createViewModel.
	 */
	private lateinit var viewModel: DeviceA3510ViewModel
	private lateinit var adapter: DefaultEQAdapter
	/**
	 * Preset rows in index order, so a row's position equals its eqIndex 0 to 7; the selection
	 * code relies on this when matching the device's eqIndex.
	 */
	private val eqList = ArrayList<EQModel>()
	private var customEq: CustomEQDBModel? = null //自定义EQ数据库模型，包括正在使用的自定义EQ
	/**
	 * Read from the intent in initView, with "A3510" as the fallback; passed to the custom editor
	 * and used when a default custom record is created.
	 */
	private var productKey: String = ""

	override fun createBinding() = DeviceA3510EqActivityBinding.inflate(layoutInflater)

	override fun createViewModel(): BaseDeviceViewModel {
		return viewModel
	}

	override fun beforeInitView() {
		viewModel =
			ViewModelProvider(this, DeviceA3510ViewModelFactory(productKey))[DeviceA3510ViewModel::class.java]
	}

	override fun initView() {
		// Set before the preset list is built, because loadCurrentCustom uses it to create a
		// default custom record.
		productKey =  intent.getStringExtra("product_key")?:"A3510"
		super.initView()
		viewModel.deviceManager.addEventCallback(eventListener)
		initEqPresets()
		binding.apply {
			titleBar.imgLeft.setOnClickListener { onBackPressed() }
			adapter = DefaultEQAdapter(LayoutIds.device_a3510_eq_item, eqList)
			defEqList.adapter = adapter
			// Clears the custom mark, marks only the tapped preset, sends that preset's curve and
			// refreshes the list.
			adapter.setOnItemClickListener { _, _, position ->
				customSelectIcon.isSelected = false
				eqList.forEachIndexed { index, eqModel ->
					eqModel.isSelect = index == position
				}
				//发送选中的EQ
				val selectEQModel = eqList[position]
				viewModel.sendEQValuesCmd(selectEQModel.eqInfo)
				adapter.notifyDataSetChanged()
				onStatistClickEvent("DEVICE_DEFAULT_EQ", selectEQModel.name)
			}

			// A tap while custom is unselected sends the stored custom curve; every tap on the
			// icon then opens the editor.
			customSelectIcon.setOnClickListener {
				if (!customSelectIcon.isSelected) {//选择自定义
					sendCustomEq()
				}
				customSelectIcon.isSelected = true
				//取消默认EQ选中
				eqList.forEach { eqModel ->
					eqModel.isSelect = false
				}
				adapter.notifyDataSetChanged()
				launchCustomEqEditor()
				onStatistClickEvent("DEVICE_CUSTOM_EQ")
			}

			// Unlike the icon, a tap on the row opens the editor only when custom is already
			// selected; otherwise it only selects custom and sends the custom curve.
			customEqLayout.setOnClickListener {
				onStatistClickEvent("DEVICE_CUSTOM_EQ")
				if (customSelectIcon.isSelected) {//自定义所在行被选中
					launchCustomEqEditor()
				} else {//自定义所在行未被选中
					sendCustomEq()
					customSelectIcon.isSelected = true
					//取消默认EQ选中
					eqList.forEach { eqModel ->
						eqModel.isSelect = false
					}
					adapter.notifyDataSetChanged()
				}
			}
		}
	}


	/**
	 * Returns the position of the record with the largest selected_time; for example, times 5, 9,
	 * 7 give 1. An empty list gives a null maximum, and indexOf then returns -1.
	 */
	private fun findLatestCustomIndex(list: List<CustomEQDBModel>): Int {
		val latest = list.maxByOrNull { it.selected_time }
		return list.indexOf(latest)
	}

	/**
	 * Loads the saved custom records through a callback. With none, it inserts a flat record named
	 * by the default string; otherwise it picks the most recently selected record. In both cases
	 * it shows the record's name.
	 */
	private fun loadCurrentCustom() {
		viewModel.getCustomEQsFromDB {
			if (it.isNullOrEmpty()) { //为空，则新建
				//设置一个默认的自定义
				val eqName = AnkerWorkApplication.context.resources.getString(CommonStrings.eq_custom_default)
				// Eight bands all at zero, which makes a flat curve.
				val eqValues = arrayListOf(0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F)
				val eqModel = CustomEQDBModel.createEQModel(AnkerWorkApplication.context, productKey, eqName, eqValues)
				viewModel.insertCustomEQModel(eqModel)
				customEq = eqModel
				binding.editText.text = customEq?.name
			} else { //有数据，显示选中的自定义
				customEq = it[findLatestCustomIndex(it)]
				binding.editText.text = customEq?.name
			}
		}
	}

	/**
	 * Builds the eight presets in fixed order, then marks the one whose position matches the
	 * device's stored eqIndex.
	 */
	private fun initEqPresets() {
		loadCurrentCustom()
		EQInfoWithCustomValues().apply {
			eqIndex = 0
			customValues = EQWaveValueBean(CommandTable.flatEqValues)
			eqList.add(
				EQModel(
					DeviceEqHelp.instance.getEqName(0, context),
					DrawableIds.bg_eq_ankerwork,
					false,
					this
				)
			)
		}
		EQInfoWithCustomValues().apply {
			eqIndex = 1
			customValues = EQWaveValueBean(CommandTable.eqPresetBass)
			eqList.add(
				EQModel(
					DeviceEqHelp.instance.getEqName(1, context),
					DrawableIds.bg_eq_acoustic,
					false,
					this
				)
			)
		}
		EQInfoWithCustomValues().apply {
			eqIndex = 2
			customValues = EQWaveValueBean(CommandTable.eqPresetVocal)
			eqList.add(
				EQModel(
					DeviceEqHelp.instance.getEqName(2, context),
					DrawableIds.bg_eq_bass,
					false,
					this
				)
			)
		}
		EQInfoWithCustomValues().apply {
			eqIndex = 3
			customValues = EQWaveValueBean(CommandTable.eqPresetTreble)
			eqList.add(
				EQModel(
					DeviceEqHelp.instance.getEqName(3, context),
					DrawableIds.bg_eq_speech,
					false,
					this
				)
			)
		}
		EQInfoWithCustomValues().apply {
			eqIndex = 4
			customValues = EQWaveValueBean(CommandTable.eqPresetPop)
			eqList.add(
				EQModel(
					DeviceEqHelp.instance.getEqName(4, context),
					DrawableIds.bg_eq_rb,
					false,
					this
				)
			)
		}
		EQInfoWithCustomValues().apply {
			eqIndex = 5
			customValues = EQWaveValueBean(CommandTable.eqPresetRock)
			eqList.add(
				EQModel(
					DeviceEqHelp.instance.getEqName(5, context),
					DrawableIds.bg_eq_rock,
					false,
					this
				)
			)
		}
		EQInfoWithCustomValues().apply {
			eqIndex = 6
			customValues = EQWaveValueBean(CommandTable.eqPresetJazz)
			eqList.add(
				EQModel(
					DeviceEqHelp.instance.getEqName(6, context),
					DrawableIds.bg_eq_electronic,
					false,
					this
				)
			)
		}
		EQInfoWithCustomValues().apply {
			eqIndex = 7
			customValues = EQWaveValueBean(CommandTable.eqPresetClassical)
			eqList.add(
				EQModel(
					DeviceEqHelp.instance.getEqName(7, context),
					DrawableIds.bg_eq_classical,
					false,
					this
				)
			)
		}
		//设置已选状态
		val deviceEqIndex = viewModel.deviceManager.deviceInfo.eqIndex
		// 65278 is the index this screen sends for the custom curve, so the custom row is marked
		// instead of a preset; any other index outside 0 to 7 leaves nothing marked.
		if (deviceEqIndex == 65278) {
			binding.customSelectIcon.isSelected = true
		} else {
			eqList.forEachIndexed { index, eqModel -> eqModel.isSelect = index == deviceEqIndex }
		}
	}

	/**
	 * Does nothing until loadCurrentCustom has set customEq; otherwise sends that record's stored
	 * band values under the custom index.
	 */
	private fun sendCustomEq() {
		if (customEq != null) {
			EQInfoWithCustomValues().apply {
				eqIndex = 65278
				customValues = EQWaveValueBean(customEq?.eq?.toFloatArray())
				viewModel.sendEQValuesCmd(this)
			}
		}
	}

	/**
	 * Opens the editor with the product key. Its returned string becomes the current EQ name and
	 * the row text, and then the custom record is reloaded from the database.
	 */
	private fun launchCustomEqEditor() {
		val bundle = Bundle().apply {
			putString("product_key", productKey)
		}
		aRouter(
			path = "/device/DeviceA3510ECustomQActivity" ,
			bundle = bundle,
			resultCallBack = object : ARouterResultCallback {
				override fun onResult(result: String) {
					DeviceEqHelp.currentEqName = result
					binding.editText.text = result
					loadCurrentCustom()
				} } )
	}

	/**
	 * Looks up the name for the device's current eqIndex and returns it as the route result before
	 * the screen closes.
	 */
	override fun onBackPressed() {
		val deviceEqIndex = viewModel.deviceManager.deviceInfo.eqIndex
		val currentName = DeviceEqHelp.instance.getEqName(deviceEqIndex, context)
		LogUtils.errorTagged(className, "返回:$deviceEqIndex,$currentName")
		aRouterOk(currentName)
		super.onBackPressed()
	}

	private val eventListener = object : A3510EventCallbackAdapter() {
		override fun onError(errorCode: Int, tag: String) {

		}

		override fun onData(data: ByteArray?) {

		}

		override fun onDeviceInfoResponse(success: Boolean, deviceInfo: A3510DeviceInfo) {
			// Reports are ignored unless they succeeded and the screen is at least started.
			if (success && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
				viewModel.deviceManager.deviceInfo.eqIndex = deviceInfo.eqIndex
				LogUtils.errorTagged(className, "setEQCallback:${deviceInfo.eqIndex}")
				// When the device reports the custom index, the stored custom record takes the
				// reported band values and a new update time, and is saved.
				if (deviceInfo.eqIndex == 65278 && customEq != null) {
					DeviceEqHelp.currentEqName = customEq!!.name
					customEq?.updated_time = System.currentTimeMillis()
					customEq?.eq = deviceInfo.eqInfoWithCustomValues?.customValues?.postions?.toMutableList() as ArrayList<Float>
					viewModel.updateCustomEQModel(customEq!!){}
				}
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Removes the listener that initView added, so the device manager no longer calls back
		// into this screen after it is destroyed.
		viewModel.deviceManager.removeEventCallback(eventListener)
	}
}
