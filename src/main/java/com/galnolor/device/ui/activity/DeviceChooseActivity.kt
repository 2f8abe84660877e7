/*
 * Lists the device products the user can pick from and opens the connect screen for the chosen
 * one. On start it reads a cached product list and a saved backup list from local JSON, then
 * requests the online products. It shows the online products whose codes also appear in the cached
 * list, sorted, and saves them as the new backup. If that match is empty or the request fails, it
 * shows the backup instead. The click handler and the adapter both read displayedProducts, so that
 * field must always be the list last passed to the adapter.
 */
package com.galnolor.device.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.base.callBackObserver
import com.galnolor.common.ext.ParameterizedTypeImpl
import com.galnolor.common.ext.Router
import com.galnolor.common.utils.SpUtil
import com.galnolor.common_func.common.bean.Product
import com.galnolor.common_func.common.utils.CommonJudgeUtils
import com.galnolor.device.R
import com.galnolor.device.adapter.ChooseDeviceAdapter
import com.galnolor.device.databinding.DeviceChooseDeviceActivityBinding
import com.galnolor.device.viewmodel.a3301.DeviceChooseViewModel
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/device/DeviceChooseActivity")
class DeviceChooseActivity: BaseVMActivity<DeviceChooseDeviceActivityBinding>() {
    private val viewModel: DeviceChooseViewModel by viewModel()
    private lateinit var chooseDeviceAdapter: ChooseDeviceAdapter
    /**
     * Reassigned whenever the adapter gets a new list, so a clicked position indexes the same rows
     * the adapter shows.
     */
    private var displayedProducts = ArrayList<Product>()
    /**
     * Acts only as a filter: online products are kept only when their product_code appears here.
     */
    private var cachedProducts = ArrayList<Product>()
    private var backupProducts = ArrayList<Product>()

    override fun getViewModel(): BaseViewModel = viewModel

    override fun createBinding() = DeviceChooseDeviceActivityBinding.inflate(layoutInflater)

    /**
     * Leaves cachedProducts empty when no JSON is returned, so every online product is filtered
     * out and the backup is shown.
     */
    private fun loadCachedProducts() {
        val cachedJson = CommonJudgeUtils.instanceLazy.getMockProductJson()
        if (!cachedJson.isNullOrEmpty()) {
            cachedProducts = Gson().fromJson<List<Product>>(cachedJson, ParameterizedTypeImpl(Product::class.java)) as ArrayList<Product>
        }
    }

    /**
     * Passes the cached JSON into SpUtil.getProductList and parses whatever string comes back; an
     * empty result keeps backupProducts empty.
     */
    private fun loadBackupProducts() {
        val backupJson = SpUtil.getProductList(CommonJudgeUtils.instanceLazy.getMockProductJson())
        if (!backupJson.isNullOrEmpty()) {
            backupProducts = Gson().fromJson<List<Product>>(backupJson, ParameterizedTypeImpl(Product::class.java)) as ArrayList<Product>
        }
    }

    override fun initView() {
        mViewBinding.apply {
            titleBar.imgLeft.setOnClickListener {
                finish()
            }
            // 初始化 RecyclerView
            chooseDeviceAdapter = ChooseDeviceAdapter(R.layout.device_choose_device_item, displayedProducts)
            recyclerView.adapter = chooseDeviceAdapter

            // 跳转到连接页面页面
            chooseDeviceAdapter.setOnItemClickListener  { adapter, view, position ->
                onClickStatist("APP", "APP_DEVICE_SELECT", displayedProducts[position].product_code)
                val args = Bundle().apply { putString("choose_produce_model_key", displayedProducts[position].product_code) }
                Router.navigateForResult(this@DeviceChooseActivity, this@DeviceChooseActivity, "/device/DeviceConnectActivity", args, REQUEST_CONNECT)
            }

            // Both local lists are read synchronously here, so they are ready before either
            // request callback uses them.
            showLoadingDialog()
            // 加载本地缓存
            loadCachedProducts()

            // 初始化本地备份
            loadBackupProducts()
            // 获取线上产品数据并更新 UI
            viewModel.getAllOnlineProducts()
                .callBackObserver(this@DeviceChooseActivity, { result ->
                    val intersectProducts = ArrayList<Product>()
                    // Keeps the online object, not the cached one. Example: online A, B, C and
                    // cached B, C, D give B, C.
                    for (onlineProduct in result.products) {
                        val cachedProduct = cachedProducts.find { it.product_code == onlineProduct.product_code }
                        if (cachedProduct != null) {
                            intersectProducts.add(onlineProduct)
                        }
                    }
                    if (intersectProducts.isNotEmpty()) {
                        displayedProducts = intersectProducts
                        // The call needs Product to be Comparable; the order therefore comes from
                        // Product's own compareTo.
                        displayedProducts.sort()
                        chooseDeviceAdapter.setList(displayedProducts)

                        // Only a non-empty match is saved, so an empty match never overwrites the
                        // stored backup.
                        val intersectProductsJson = Gson().toJson(displayedProducts)
                        SpUtil.saveProductList(intersectProductsJson)
                    } else {
                        displayedProducts = backupProducts
                        chooseDeviceAdapter.setList(backupProducts)
                    }
                    dismissLoading()
                }, {
                       // On failure the screen falls back to the backup list, which may be empty.
                       displayedProducts = backupProducts
                       chooseDeviceAdapter.setList(backupProducts)
                       dismissLoading()
                })
        }
    }

    /** A device connected from the chooser: back to the device tab, which shows it. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CONNECT && resultCode == Activity.RESULT_OK) finish()
    }

    companion object {
        /**
         * Request code sent with the navigation to the connect screen and checked again in
         * onActivityResult.
         */
        private const val REQUEST_CONNECT = 3003
    }
}
