/*
 * Shows the About screen: the version text, links to the terms and privacy pages, and a build-info
 * toast hidden behind the app icon. initView sets this activity as the click listener on four
 * views. The single onClick dispatches by view id, either finishing the activity or navigating by
 * ARouter path. clickCount keeps its value across icon taps and is reset after the toast is shown.
 */
package com.galnolor.user.ui.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.base.BaseVMActivity
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.ext.Router
import com.galnolor.common.utils.BuildFlavorUtils
import com.galnolor.common.utils.PackageUtils
import com.galnolor.user.UserStringRes
import com.galnolor.user.UserViewIds
import com.galnolor.user.databinding.UserAboutActivityBinding
import com.galnolor.user.viewModel.UserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/user/UserAboutActivity")
class UserAboutActivity : BaseVMActivity<UserAboutActivityBinding>(), View.OnClickListener {


    private val viewModel by viewModel<UserViewModel>()

    /**
     * Counts icon taps since the last toast. It starts at 0, taps one to five raise it to 5, and
     * the sixth tap shows the toast and resets it.
     */
    private var clickCount: Int = 0

    override fun getViewModel(): BaseViewModel = viewModel

    override fun createBinding() = UserAboutActivityBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()

        mViewBinding.titleBar.imgLeft.setOnClickListener(this)
        mViewBinding.tvTermsOfUse.setOnClickListener(this)
        mViewBinding.tvPrivacyPolicy.setOnClickListener(this)
        mViewBinding.appIcon.setOnClickListener(this)

        // Fills the format argument of the version string resource with the version name read from
        // the application context.
        mViewBinding.tvVersion.text = String.format(
            getString(UserStringRes.ota_new_version_666),
            PackageUtils.getVersionNameFrom(applicationContext)
        )
    }

    override fun onClick(v: View?) {
        // A null view is ignored. Inside apply, id is the clicked view's id.
        v?.apply {
            when (id) {
                UserViewIds.imgLeft -> {
                    finish()
                }
                UserViewIds.tvAboutTermsOfUse -> {
                    Router.navigate(this@UserAboutActivity, "/user/UserAboutTermsActivity")
                }
                UserViewIds.tvAboutPrivacyPolicy -> {
                    Router.navigate(this@UserAboutActivity, "/user/UserAboutPolicyActivity")
                }
                UserViewIds.ivAppIcon -> {
                    // 点击图标多次后显示版本与环境信息
                    if (clickCount == 5) {
                        // Joins the version name, the environment label, the version code and a
                        // fixed build stamp with hyphens.
                        val version =
                            "${PackageUtils.getVersionName()}-${environmentName}-${PackageUtils.getVersionCode(
                                this@UserAboutActivity
                            )}-20220118173251"
                        showToast(version)
                        clickCount = 0
                    } else clickCount++
                }
            }
        }
    }

    companion object {
        /**
         * Recomputed on every read. It checks online, then dev, then test, and falls back to the
         * Monkey label when none of them match.
         */
        val environmentName: String
            get() {
                val buildFlavorUtils = BuildFlavorUtils
                return if (buildFlavorUtils.isOnline()) {
                    "Online环境"
                } else {
                    if (buildFlavorUtils.isDev()) {
                        "Beta环境"
                    } else {
                        if (buildFlavorUtils.isTest()) {
                            "Test(CI)环境"
                        } else {
                            "Monkey环境"
                        }
                    }
                }
            }
    }
}
