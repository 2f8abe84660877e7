/*
 * Shows a list of products for the user to pick one for feedback, and returns the pick's name and
 * product_code to the caller as a RESULT_OK result. The list starts from mock JSON when present
 * and is replaced by the view model's online products when that call succeeds. After each fill, a
 * synthetic "Other" entry is put at index 0. selectInitialProduct marks the entry matching the
 * code passed in the intent, or "Other" when no code was given. Back returns empty strings, and
 * onDestroy strips index 0 and caches the rest as JSON.
 */
package com.galnolor.user.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.base.callBackObserver
import com.galnolor.common.ext.ParameterizedTypeImpl
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.SpUtil
import com.galnolor.common.widget.LinearItemDecoration
import com.galnolor.common_func.common.bean.Product
import com.galnolor.common_func.common.utils.CommonJudgeUtils
import com.galnolor.user.LayoutIds
import com.galnolor.user.UserColorRes
import com.galnolor.user.UserStringRes
import com.galnolor.user.adapter.FbChooseDeviceAdapter
import com.galnolor.user.databinding.UserFbDeviceActBinding
import com.galnolor.user.viewModel.UserViewModel
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/user/UserFbDeviceChooseActivity")
class UserFbDeviceChooseActivity : BaseVMActivity<UserFbDeviceActBinding>() {

    private val viewModel by viewModel<UserViewModel>()

    /**
     * Shared by the click handler, selectInitialProduct and onDestroy; after initView, index 0 is
     * always firstProduct, so adapter positions equal list indices.
     */
    private var deviceList: ArrayList<Product> = arrayListOf()

    private var deviceAdapter: FbChooseDeviceAdapter? = null

    /**
     * The currently marked entry; its flag is cleared when another item is clicked.
     */
    private var selectedProduct: Product? = null
    /**
     * Assigned in initView before any use and re-inserted when the online list arrives.
     */
    private lateinit var firstProduct: Product
    /**
     * An empty code makes selectInitialProduct mark the "Other" entry instead of searching.
     */
    private var feedbackCode: String = ""

    override fun getBackgroundColor() = ContextCompat.getColor(this, UserColorRes.backgroundColor1)

    override fun getViewModel(): BaseViewModel = viewModel

    override fun createBinding() = UserFbDeviceActBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        mViewBinding.titleBar.imgLeft.setOnClickListener {
            onBackPressed()
        }

        val json = CommonJudgeUtils.instanceLazy.getMockProductJson()
        if (!json.isNullOrEmpty()) {
            // When the mock JSON is null or empty the list starts empty and ends up holding only
            // the "Other" entry.
            deviceList = Gson().fromJson<List<Product>>(json, ParameterizedTypeImpl(Product::class.java)) as ArrayList<Product>
        }
        // The caller must supply this extra, since the cast to String fails when it is missing.
        feedbackCode = intent.getStringExtra("USER_NAVIGATION_FEEDBACK_CODE") as String
        // "Other" entry always shown at the top of the list
        firstProduct = Product("", "0", 3000, resources.getString(UserStringRes.common_other), "", "OTHER")

        deviceList.add(0, firstProduct)

        // Runs before the adapter is built so the initial selection flags are rendered on first
        // display.
        selectInitialProduct()

        deviceAdapter = FbChooseDeviceAdapter(LayoutIds.user_fb_device_item, deviceList)
        mViewBinding.recyclerView.layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        mViewBinding.recyclerView.addItemDecoration(
            LinearItemDecoration(
                this,
                ContextCompat.getColor(this, UserColorRes.t4Color)
            )
        )
        mViewBinding.recyclerView.adapter = deviceAdapter
        deviceAdapter?.setOnItemClickListener { adapter, view, position ->
            LogUtils.error("点击第${position}个")
            // Ignores positions past the end of the list, so no index error is raised.
            if (position >= deviceList.size) return@setOnItemClickListener
            val product = deviceList[position]
            product.isselected = true
            // Clears the previous selection's flag, resends the list, then finishes with the
            // clicked item's name and code.
            selectedProduct?.isselected = false
            deviceAdapter?.setList(deviceList)
            finishWithResult(product.name, product.product_code)
        }

        // On success the server list replaces deviceList, firstProduct goes back to index 0 and
        // the selection is reapplied to the new objects.
        viewModel.getAllOnlineProducts().callBackObserver(
            this,
            success = {
                deviceList = it.products as ArrayList<Product>
                deviceList.add(0, firstProduct)
                selectInitialProduct()
                deviceAdapter?.setList(deviceList)
            }
        )
    }

    /**
     * Returns on the first product whose code matches, so among duplicates only the first is
     * marked; if nothing matches, no entry is marked and selectedProduct keeps its old value.
     */
    fun selectInitialProduct() {
        if (deviceList.size > 0) {
            when {
                feedbackCode.isNotEmpty() -> {
                    for (product in deviceList) {
                        if (product.product_code == feedbackCode) {
                            product.isselected = true
                            selectedProduct = product
                            return
                        }
                    }
                }
                else -> {
                    firstProduct.isselected = true
                    selectedProduct = firstProduct
                }
            }
        }
    }

    /**
     * Back still sets RESULT_OK, with empty name and code, rather than cancelling.
     */
    override fun onBackPressed() {
        finishWithResult("", "")
    }

    override fun onDestroy() {
        // Index 0 holds firstProduct, so removing it caches only real products; with only "Other"
        // present the saved JSON is an empty array.
        if (deviceList.size > 0) {
            // Drop the "Other" entry before caching the product list
            deviceList.removeAt(0)
            val productList = Gson().toJson(deviceList)
            SpUtil.saveProductList(productList)
        }
        super.onDestroy()
    }

    /**
     * Click and back share these extra keys, so the caller reads both results the same way.
     */
    private fun finishWithResult(deviceName: String, code: String) {
        val intent = Intent()
        intent.putExtra("USER_HELP_FEEDBACK_DEVICE_BACK_CODE", code)
        intent.putExtra("USER_HELP_FEEDBACK_DEVICE_BACK_NAME", deviceName)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
