/*
 * Shows the help page from the server in a WebView, with title-bar, feedback, live chat and phone
 * shortcuts that go to other routed screens. The base class loads the page from getWebUrl into
 * getWebView and calls back into showError and onPageLoaded, and those callbacks drive the error
 * text, title and right-hand button. Messages posted through EventBus carry FAQ results; some of
 * them open a dialog that offers feedback. A fullscreen video mode swaps the WebView for the
 * flVideo container, and the back press checks this mode first.
 */
package com.galnolor.user.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.webkit.WebView
import app.dialog.CommonDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.base.BaseWebVMActivity
import com.galnolor.common.constant.ServerConfig
import com.galnolor.common.ext.Router
import com.galnolor.common.utils.JsonUtil
import com.galnolor.common.utils.LocaleUtils as LanguageUtil
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.StatusBarUtils
import com.galnolor.common.utils.event.EventBusEnabled
import com.galnolor.common.utils.event.EventMessage
import com.galnolor.user.R
import com.galnolor.user.databinding.UserHelpActivityBinding
import com.galnolor.user.model.FaqStatus
import com.galnolor.user.viewModel.UserViewModel
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

@EventBusEnabled
@Route(path = "/user/UserHelpActivity")
class UserHelpActivity : BaseWebVMActivity<UserHelpActivityBinding>(), View.OnClickListener {

  private val viewModel by viewModel<UserViewModel>()

  override fun getViewModel(): BaseViewModel {
    return viewModel
  }

  override fun createBinding(): UserHelpActivityBinding =
      UserHelpActivityBinding.inflate(layoutInflater)

  override fun getWebUrl() = helpUrl

  override fun getWebView() = mViewBinding.userHelpWebview

  override fun initView() {
    super.initView()
    mViewBinding.titleBar.let {
      it.imgLeft.setOnClickListener(this)
      it.tvRight.let { view ->
        view.setOnClickListener(this)
        view.text = view.resources.getString(R.string.gdpr_user_manual)
      }
    }

    // The live chat entry and its divider are shown or hidden together, according to the stored
    // language setting compared case-insensitively.
    if (LanguageUtil.getLanguageSetting(context).equals("", true)) {
      mViewBinding.tvHelpLiveChat.visibility = View.VISIBLE
      mViewBinding.helpLiveChatDivider.visibility = View.VISIBLE
    } else {
      mViewBinding.tvHelpLiveChat.visibility = View.GONE
      mViewBinding.helpLiveChatDivider.visibility = View.GONE
    }

    mViewBinding.tvHelpFeedback.setOnClickListener(this)
    mViewBinding.tvHelpLiveChat.setOnClickListener(this)
    mViewBinding.tvHelpPhone.setOnClickListener(this)
    mViewBinding.webviewError.setOnClickListener(this)
  }

  /**
   * Swaps the WebView for a tappable error text; tapping it (webview_error in onClick) reverses
   * the swap and reloads.
   */
  override fun showError(errorContent: String) {
    mViewBinding.webviewError.text = errorContent
    mViewBinding.webviewError.visibility = View.VISIBLE
    mViewBinding.userHelpWebview.visibility = View.GONE
  }

  /**
   * While a video fills flVideo, back leaves fullscreen video and stays on this screen, and only
   * otherwise does the default back handling.
   */
  override fun onBackPressed() {
    if (mViewBinding.flVideo.visibility == View.VISIBLE) {
      toggleVideoFullscreen(false, null)
    } else {
      super.onBackPressed()
    }
  }

  override fun onClick(v: View?) {
    v?.let {
      when (it.id) {
        R.id.imgLeft -> {
          onBackPressed()
        }
        R.id.tvRight -> {
          openUrlByBrowser(LanguageUtil.getUserManualByProduct())
        }
        // Undoes showError before reloading, so the reloaded page is visible.
        R.id.webview_error -> {
          v.visibility = View.GONE
          mViewBinding.userHelpWebview.visibility = View.VISIBLE
          reload()
        }
        R.id.tvHelpFeedback -> {
          onClickStatist("", "ME_HELP_FEEDBACK")
          Router.navigate(this, "/user/UserFeedBackActivity")
        }
        R.id.tvHelpLiveChat -> {
          onClickStatist("", "ME_HELP_LIVECHAT")
          Router.navigate(this, "/user/UserLiveChatActivity")
        }
        R.id.tvHelpPhone -> {
          onClickStatist("", "ME_HELP_PHONE")
          Router.navigate(this, "/user/UserPhoneActivity")
        }
      }
    }
  }

  /**
   * Handles only code 800, whose data is cast unchecked to a pair of message type and JSON
   * content; other codes and types are ignored.
   */
  @Subscribe
  override fun onMessageEvent(messageEvent: EventMessage<*>) {
    if (messageEvent.code == 800) {
      val pair = messageEvent.data as Pair<String, String>
      val msgType = pair.first
      val msgContent = pair.second
      if ("FaqStatus" == msgType) {
        val faqStatus = JsonUtil.fromJsonToObject(msgContent, FaqStatus::class.java)
        LogUtils.error("" + faqStatus)
        // The result of the when is only logged, apart from event 2 with click set, which also
        // opens the feedback dialog and logs an empty string.
        LogUtils.error(
            when (faqStatus.event) {
              1 -> if (faqStatus.click) {
                "yes"
              } else {
                "yes_cancel"
              }
              2 -> if (faqStatus.click) {
                // For event 2 with click set, product must be non-null, since the non-null
                // assertion throws otherwise.
                faqStatus.product!!.let {
                  showConfirmDialog()
                  ""
                }
              } else {
                "no_cancel"
              }
              else -> "yes"
            })
      }
    }
  }

  /**
   * The right-hand manual button appears only when the loaded URL has a product_code parameter.
   */
  override fun onPageLoaded(view: WebView, url: String) {
    val uri = Uri.parse(url)
    uri?.let {
      mViewBinding.titleBar.tvRight.visibility =
          if (uri.getQueryParameter("product_code") == null) View.GONE else View.VISIBLE
      // A product_name parameter becomes the title; without it the help title shows only when the
      // URL equals helpUrl exactly, and any other page gets a blank title.
      uri.getQueryParameter("product_name")?.let { productName ->
        setTitle(productName)
      } ?: let {
        if (helpUrl == url) {
          setTitle(resources.getString(R.string.mine_help))
        } else {
          setTitle("")
        }
      }
    }
  }

  private fun setTitle(title: String) {
    mViewBinding.titleBar.tvCenter.text = title
  }

  /**
   * The dialog cannot be dismissed by cancelling, so the user must choose; the right button closes
   * it and opens the feedback screen, and the left one only closes it.
   */
  private fun showConfirmDialog() {
    onClickStatist("", "ME_FAQ_TO_FEEDBACK")
    val commonDialog = CommonDialog(context)
    commonDialog.allowCancel(false)
    commonDialog.setTitleText(getString(R.string.mine_help_alert_msg))
    commonDialog.setRightText(getString(R.string.mine_help_sumbit))
    commonDialog.setLeftText(getString(R.string.mine_help_cancel))
    commonDialog.setRightClickListener { view ->
      view.dismiss()
      Router.navigate(this, "/user/UserFeedBackActivity")
    }
    commonDialog.setLeftClickListener { view -> view.dismiss() }
    commonDialog.show()
  }

  /**
   * Entering clears flVideo before adding the given view, so only one video view is held; leaving
   * clears it again.
   */
  private fun toggleVideoFullscreen(isShow: Boolean, view: View?) {
    // Orientation flips from whatever it currently is, independent of isShow.
    toggleOrientation()
    // The inverted flag means entering video (isShow true) takes the fullscreen branch that hides
    // the status bar, while leaving restores the stable layout and status bar colour.
    setFullscreenUi(!isShow)
    if (isShow) {
      mViewBinding.userHelpWebview.visibility = View.GONE
      mViewBinding.flVideo.visibility = View.VISIBLE
      mViewBinding.flVideo.removeAllViews()
      mViewBinding.flVideo.addView(view)
    } else {
      mViewBinding.userHelpWebview.visibility = View.VISIBLE
      mViewBinding.flVideo.visibility = View.GONE
      mViewBinding.flVideo.removeAllViews()
    }
  }

  private fun toggleOrientation() {
    requestedOrientation = if (resources.configuration.orientation == Configuration
            .ORIENTATION_PORTRAIT) {
      ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    } else {
      ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
  }

  private fun openUrlByBrowser(path: String) {
    val uri = Uri.parse(path)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // Starting the intent only when some activity resolves it avoids an exception when no browser
    // is installed; otherwise it logs and shows a toast.
    if (packageManager.resolveActivity(intent, 0) != null) {
      startActivity(intent)
    } else {
      LogUtils.error("UserHelpActivity--openUrlByBrowser error")
      showToast("OpenUrlByBrowser Error")
    }
  }

  private fun setFullscreenUi(show: Boolean) {
    val uiOptions: Int
    if (show) {
      uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

      window.decorView.systemUiVisibility = uiOptions
      StatusBarUtils.setStatusBar(
          window,
          getBackgroundColor(),
          true)
    } else {
      uiOptions = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
          View.SYSTEM_UI_FLAG_FULLSCREEN or
          View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
      window.decorView.systemUiVisibility = uiOptions
    }
  }

  companion object {

    private var baseUrl = ServerConfig.baseUrl

    /**
     * Computed once when the companion is initialised: the last three characters of baseUrl are
     * replaced by "help/", so a base ending in "v1/" becomes the same prefix plus "help/". baseUrl
     * must have at least three characters.
     */
    private var helpUrl = baseUrl.substring(0, baseUrl.length - 3) + "help/"
  }
}
