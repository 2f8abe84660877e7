/*
 * Screen for picking an area from the view model's list, with a search box that feeds each text
 * change into the adapter's filter. The filter passed to the adapter is AreaSpellFilter for a
 * Chinese locale and AreaNameFilter otherwise. Picking a list item or the recommended row opens a
 * confirm dialog, unless that area's abbrName already equals ChangeAreaStore.areaAbbr. Confirming
 * attaches callbacks to policyInfo, then calls setCurrentArea. A returned policy is saved through
 * savePolicyUrls, and the final callback closes the screen. Any touch outside the focused EditText
 * hides the soft keyboard.
 */
package com.galnolor.account.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.account.AccountColorRes
import com.galnolor.account.AccountIdRes
import com.galnolor.account.AccountLayoutRes
import com.galnolor.account.AccountStringRes
import com.galnolor.account.DrawableResources
import com.galnolor.account.adapter.AreaAdapter
import com.galnolor.account.area.filter.AreaNameFilter
import com.galnolor.account.area.filter.AreaSpellFilter
import com.galnolor.account.databinding.AccountChangeAreaActivityBinding
import com.galnolor.account.filter.AreaFilter
import com.galnolor.account.viewmodel.AccountAreaViewModel
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.base.callBackObserver
import com.galnolor.common.model.ChangeAreaDataModel
import com.galnolor.common.ui.fragment.ConfirmDialogFragment
import com.galnolor.common.utils.AccountUtils2
import com.galnolor.common.utils.ChangeAreaStore
import com.galnolor.common.utils.LocaleUtils
import com.galnolor.common.utils.LogUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/account/AccountAreaActivity")
class AccountAreaActivity : BaseVMActivity<AccountChangeAreaActivityBinding>() {

    private val viewModel by viewModel<AccountAreaViewModel>()

    /**
     * Both sources are injected, but only one of them reaches the adapter, chosen by locale in
     * initView.
     */
    private val localDataSource: AreaFilter by inject<AreaSpellFilter>()
    private val remoteDataSource: AreaFilter by inject<AreaNameFilter>()
    /**
     * Assigned by the item click listener just before showSwitchDialog(false), and read only on
     * that non-recommended path.
     */
    private lateinit var model: ChangeAreaDataModel

    override fun onBackClick() {
        finish()
    }

    override fun createBinding(): AccountChangeAreaActivityBinding {
        return AccountChangeAreaActivityBinding.inflate(layoutInflater)
    }

    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(this, AccountColorRes.backgroundColor1)
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    private lateinit var areaAdapter: AreaAdapter

    override fun initView() {
        //title setting
        titleBar?.let {
            it.imgLeft?.run {
                setImageResource(DrawableResources.ic_back)
            }
        }

        areaAdapter = AreaAdapter(
            AccountLayoutRes.account_change_area_item,
            viewModel.getAreaList(),
            if (LocaleUtils.isChinese(context)) localDataSource else remoteDataSource
        )
        //RecyclerView init settings
        mViewBinding.rvArea.run {
            adapter = areaAdapter
            layoutManager = LinearLayoutManager(this@AccountAreaActivity)
            // Posted so it runs after layout, when height is known. The offset is measured from
            // the list's top, so the item's top edge, not its centre, lands at the middle: a
            // height of 1200 puts it at 600px.
            post {
                val manager = layoutManager as LinearLayoutManager
                val anchor = viewModel.selectedIndex
                // 手动计算要让当前item到中心位置的偏移量
                val toCenter: Int = height / 2
                manager.scrollToPositionWithOffset(
                    anchor, toCenter
                )
            }
        }

        //search area listener
        mViewBinding.etArea.addTextChangedListener(searchTextWatcher)
        // Clicking the area that is already stored does nothing, so no dialog appears for a no-op
        // switch.
        areaAdapter.setOnItemClickListener { adapter, _, position ->
            model = adapter.data[position] as ChangeAreaDataModel
            if (ChangeAreaStore.areaAbbr == model.abbrName) {
                return@setOnItemClickListener
            }
            showSwitchDialog(false)
        }

        mViewBinding.ivDeleteArea.setOnClickListener {
            // Clearing the text fires searchTextWatcher, which hides this icon and filters with an
            // empty query.
            mViewBinding.etArea.setText("")
        }

        mViewBinding.tvRecommended.run {
            // A null current area name sets the text to null. A name X shows as "X" followed by a
            // space and the recommend label in parentheses.
            text = viewModel.getCurrentAreaName()?.let {
                val name = it
                val s = String.format(" (%s)", getString(AccountStringRes.region_recommend))
                name + s
            }
        }

        mViewBinding.tvRecommended.setOnClickListener {
            // When currentArea is null, the stored abbreviation is compared with null.
            if (ChangeAreaStore.areaAbbr == viewModel.currentArea?.abbrName) {
                return@setOnClickListener
            }
            showSwitchDialog(true)
        }

    }

    private fun showSwitchDialog(isRecommend: Boolean) {
        val switchDialog = ConfirmDialogFragment().apply {
            setContent(this@AccountAreaActivity.resources.getString(AccountStringRes.region_confirm_tip))
            setPositiveText(this@AccountAreaActivity.resources.getString(AccountStringRes.region_switch_region))
            setNegativeText(this@AccountAreaActivity.resources.getString(AccountStringRes.common_cancel))
            setClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    when (v?.id) {
                        AccountIdRes.st_positive -> {
                            // The recommended row switches to viewModel.currentArea, and a list
                            // click switches to the clicked model. If the chosen value is null,
                            // only the log line below runs.
                            val currentModel = if (isRecommend) viewModel.currentArea else model
                            currentModel?.let {
                                showLoadingDialog()
                                // The callbacks are attached before setCurrentArea is called.
                                viewModel.policyInfo.callBackObserver(
                                    this@AccountAreaActivity,
                                    { result ->
                                        val policy = result.policy
                                        // A result without a policy saves nothing, but the screen
                                        // still closes through the third callback.
                                        if (policy != null) {
                                            LogUtils.error("<policy>:$result")
                                            viewModel.savePolicyUrls(policy)
                                        }
                                    },
                                    {
                                        LogUtils.error("<policy error>: ")
                                    },
                                    {
                                        dismissLoading()
                                        finish()
                                    }
                                )
                                viewModel.setCurrentArea(it)
                            }
                            LogUtils.error("st_positive:${currentModel?.chineseName}")
                        }
                        AccountIdRes.st_negative -> {
                            dismiss()
                        }
                    }
                }
            })
        }
        switchDialog.show(supportFragmentManager, "")
        // Set after show, so the back key and outside taps leave the dialog open and only its
        // buttons act.
        switchDialog.isCancelable = false
    }

    /**
     * 监听非EditText区域，关闭软键盘
     * */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the start of a gesture is checked. The event is always passed on to super, so
        // normal touch handling continues.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (isTouchOutsideEditText(view, ev)) {
                AccountUtils2.hideSoftInput(view)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns false when nothing has focus or the focus is not an EditText. The bounds are strict,
     * so an EditText at left 100 with width 300 treats x = 400 as outside.
     */
    private fun isTouchOutsideEditText(view: View?, ev: MotionEvent): Boolean {
        if (view != null && view is EditText) {
            val l = intArrayOf(0, 0)
            view.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + view.getHeight()
            val right = left + view.getWidth()
            return !(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
        }
        return false
    }

    private val searchTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            LogUtils.error("onTextChanged:$s")
            // The delete icon shows only while there is text. Every change, including clearing,
            // re-runs the adapter's filter.
            mViewBinding.ivDeleteArea.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
            areaAdapter.filter.filter(s)
        }

        override fun afterTextChanged(s: Editable) {
        }
    }
}
