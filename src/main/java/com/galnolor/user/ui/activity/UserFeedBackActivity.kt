/*
 * Shows a feedback form with content, email and device fields, and sends it through UserViewModel.
 * initView fills in the device label from a stored product JSON list and the saved device code,
 * sets up the title bar, pre-fills the email and adds text watchers. Each edit calls
 * validateFeedback, and the getEmailValid observer turns the submit text on or off. Tapping the
 * device label opens a chooser with request code 3003, and onActivityResult updates deviceCode and
 * the image. Submitting builds a FeedbackBody, shows a loading dialog, and finishes the screen
 * with a thank-you toast on success.
 */
package com.galnolor.user.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.base.callBackObserver
import com.galnolor.common.constant.DateConstant
import com.galnolor.common.ext.ParameterizedTypeImpl
import com.galnolor.common.ext.navigationForResult as startActivityForResult
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common.utils.SpUtil
import com.galnolor.common.utils.SystemUtil
import com.galnolor.common_func.common.bean.Product
import com.galnolor.common_func.common.utils.CommonJudgeUtils
import com.galnolor.user.R
import com.galnolor.user.databinding.UserFeedbackActivityBinding
import com.galnolor.user.model.request.FeedbackBody
import com.galnolor.user.viewModel.UserViewModel
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

@Route(path = "/user/UserFeedBackActivity")
class UserFeedBackActivity : BaseVMActivity<UserFeedbackActivityBinding>(),
    View.OnClickListener {

    /**
     * Stays "" when the intent has no extras; parseArgs sets it, falling back to "US" when extras
     * exist but lack the key.
     */
    private var region: String = ""
    /**
     * Comes from SpUtil in initView ("OTHER" when null), is replaced by the chooser result, and
     * goes into the chooser bundle, the image choice and the submitted body.
     */
    private var deviceCode = ""
    /**
     * Replaced by the parsed list in initView and only used there to look up the label for
     * deviceCode.
     */
    private var products: ArrayList<Product> = ArrayList()

    private val userViewModel: UserViewModel by viewModel()

    /**
     * Turns epoch millis into a Date and formats it with the shared DateConstant formatter;
     * submitFeedback uses it to stamp the time of sending.
     */
    private fun formatDateTime(dateMillis: Long): String {
        val date = Date(dateMillis)
        return DateConstant.yyyyMMddHHmmss.format(date)
    }

    private fun parseArgs() {
        intent?.extras?.run {
            region = getString("user_navigation_feedback_region", "US")
        }
    }

    /**
     * Runs parseArgs first, so region is set before the user can submit.
     */
    private fun initObservers() {
        parseArgs()
        // A true emission makes the submit text brand-coloured and clickable; false greys it out
        // and makes it unclickable.
        userViewModel.getEmailValid().observe(this, Observer<Boolean> {
            val tvSubmit = findViewById<TextView>(R.id.tvRight)!!
            tvSubmit.apply {
                if (it) {
                    setTextColor(resources.getColor(R.color.brandColor))
                    isClickable = true
                } else {
                    setTextColor(resources.getColor(R.color.t3Color))
                    isClickable = false
                }
            }
        })
    }

    /**
     * Reads both fields at the moment of sending; the argument order must match FeedbackBody's
     * constructor.
     */
    private fun submitFeedback() {
        val feedbackBody = FeedbackBody(
            mViewBinding.etFeedbackContent.text.toString(),
            mViewBinding.etFeedbackEmail.text.toString(),
            formatDateTime(System.currentTimeMillis()),
            SystemUtil.getSystemModel(),
            SystemUtil.getSystemVersion(),
            SystemUtil.getDeviceBrand(),
            deviceCode,
            SystemUtil.getDeviceId(),
            region
        )
        // onCompleted below dismisses this dialog.
        showLoadingDialog()
        userViewModel.sendFeedback(feedbackBody).callBackObserver(this, {
            showToast(resources.getString(R.string.invite_comment_thanks))
            finish()
        }, {
            showDefaultError()
        })
    }

    /**
     * Maps known codes to product images. "OTHER", an unknown code such as "A9999" and an empty
     * code from the chooser all show ic_help; for example "A3302" gives img_homepage_3302.
     */
    private fun updateDeviceImage() {
        mViewBinding.run {
            ivDeviceFeedback.setImageResource(
                when (deviceCode) {
                    "A3301" -> {
                        R.drawable.img_homepage_3301
                    }
                    "A3302" -> {
                        R.drawable.img_homepage_3302
                    }
                    "A3305" -> {
                        R.drawable.img_homepage_3305
                    }
                    "A3510" -> {
                        R.drawable.img_homepage_3510
                    }
                    "A3511" -> {
                        R.drawable.img_homepage_3511
                    }
                    "OTHER" -> {
                        R.drawable.ic_help
                    }
                    else -> R.drawable.ic_help
                }
            )
        }
    }

    override fun getViewModel(): BaseViewModel = userViewModel

    override fun getBackgroundColor(): Int = ContextCompat.getColor(this, R.color.backgroundColor2)

    override fun onCompleted() {
        super.onCompleted()
        dismissLoading()
    }

    override fun createBinding(): UserFeedbackActivityBinding {
        return UserFeedbackActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        // A null stored code becomes "OTHER", which shows the help icon and the "other" label.
        deviceCode = SpUtil.getDeviceCode() ?: "OTHER"

        val deviceName = mViewBinding.tvFeedbackSelectDevice

        deviceName?.let {
            var matched = false
            val productsJson = CommonJudgeUtils.instance.getProducts()
            if (!productsJson.isNullOrEmpty()) {
                // Gson reads the JSON as a list of Product, using ParameterizedTypeImpl to
                // describe the element type.
                products = Gson().fromJson<List<Product>>(
                    productsJson,
                    ParameterizedTypeImpl(Product::class.java)
                ) as ArrayList<Product>
                // The first product whose product_code equals deviceCode gives the label. For
                // example, a stored code "A3301" shows that product's name; with no match, or with
                // empty JSON, the "other" string is used.
                products.firstOrNull { product -> product.product_code == deviceCode }?.let { product ->
                    it.text = product.name
                    matched = true
                }
            }

            // No stored product matches the current device code
            if (!matched) {
                it.text = resources.getString(R.string.common_other)
            }
        }

        mViewBinding.titleBar.apply {
            imgLeft.setOnClickListener(this@UserFeedBackActivity)
            tvRight.apply {
                setOnClickListener(this@UserFeedBackActivity)
                text = resources.getString(R.string.common_submit)
                visibility = View.VISIBLE
                // The submit text starts grey, and the getEmailValid observer recolours it
                // afterwards.
                setTextColor(ContextCompat.getColor(this@UserFeedBackActivity, R.color.t3Color))
            }
        }
        mViewBinding.tvFeedbackSelectDevice.setOnClickListener(this)
        // The email is pre-filled before the watcher is added, so the pre-fill does not call
        // validateFeedback.
        mViewBinding.etFeedbackEmail.setText(AccountUtils.getAccountEmail(this))
        mViewBinding.etFeedbackEmail.addTextChangedListener(emailWatcher)
        mViewBinding.etFeedbackContent.addTextChangedListener(contentWatcher)
        mViewBinding.etFeedbackContent.requestFocus()
        initObservers()
        updateDeviceImage()
    }

    /**
     * Property initializers run during construction, so this watcher already exists when initView
     * adds it. Each content edit is checked together with the email field's current text.
     */
    private val contentWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            if (charSequence != null) {
                userViewModel.validateFeedback(
                    charSequence.toString(),
                    mViewBinding.etFeedbackEmail.text.toString(),
                )
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Like contentWatcher, but the new email text is checked together with the current content
     * text.
     */
    private val emailWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            if (charSequence != null) {
                userViewModel.validateFeedback(
                    mViewBinding.etFeedbackContent.text.toString(),
                    charSequence.toString()
                )
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Reacts only to the device chooser's OK result with data for request 3003; any other
        // result leaves the selection as it is.
        if (intent != null && resultCode == Activity.RESULT_OK && requestCode == 3003) {
            val code = intent.getStringExtra("USER_HELP_FEEDBACK_DEVICE_BACK_CODE").orEmpty()
            val deviceName: CharSequence =
                intent.getStringExtra("USER_HELP_FEEDBACK_DEVICE_BACK_NAME").orEmpty()
            // An empty name keeps the current selection, but a non-empty name with a missing code
            // sets deviceCode to "" and shows the help icon.
            if (deviceName.isNotEmpty()) {
                mViewBinding.tvFeedbackSelectDevice.let {
                    it.text = deviceName
                    deviceCode = code
                    updateDeviceImage()
                }
            }
        }
    }


    override fun onClick(v: View?) {
        v?.let {
            // Handles the back arrow, the submit text and the device label, which are the three
            // views given this listener in initView.
            when (it.id) {
                R.id.imgLeft -> {
                    onBackPressed()
                }
                R.id.tvRight -> {
                    submitFeedback()
                }
                R.id.tvFeedbackSelectDevice -> {
                    Bundle().run {
                        // Passes the current code so the chooser can show it; 3003 must match the
                        // check in onActivityResult.
                        putString("USER_NAVIGATION_FEEDBACK_CODE", deviceCode)
                        this@UserFeedBackActivity.startActivityForResult(
                            this@UserFeedBackActivity,
                            "/user/UserFbDeviceChooseActivity",
                            this,
                            3003
                        )
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any loading dialog still showing if the screen is destroyed mid-request, and
        // removes both watchers from the fields.
        dismissLoading()
        mViewBinding.etFeedbackContent.removeTextChangedListener(contentWatcher)
        mViewBinding.etFeedbackEmail.removeTextChangedListener(emailWatcher)
    }
}
