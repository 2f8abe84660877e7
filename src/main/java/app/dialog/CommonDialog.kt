/*
 * Builds a centered dialog from a fixed layout and offers chainable setters that each return the
 * same dialog, so title, body text, buttons and click handlers can be configured in one expression
 * before show(). The constructor sets the content view, then looks up and caches each child view
 * the setters later use. Every setter works through those nullable references, so if an id is
 * missing from the layout, the matching setter does nothing. Button mode, texts and listeners can
 * be set in any order, but each call to setCustomContent inserts another view.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.dranetor.lib_ui.R

class CommonDialog(context: Context) : Dialog(context, R.style.alert_dialog) {

    private var rootView: View? = null

    private var rootLayout: LinearLayout? = null

    private var ll_bottom: LinearLayout? = null

    private var tv_title: TextView? = null

    private var tv_content: TextView? = null

    private var tv_sub_content: TextView? = null

    private var bt_left: TextView? = null

    private var bt_right: TextView? = null

    private var bt_single: TextView? = null

    init {
        setContentView(R.layout.anker_common_dialog)
        // Stretches the window across the screen width while letting its height follow the
        // content.
        val attributes: WindowManager.LayoutParams? = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        // 设置窗口高度
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT

        window?.setGravity(Gravity.CENTER)
        // A transparent window background removes the default dialog frame, so only what the
        // layout draws is visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        //获取界面的根节点
        rootView = window?.decorView?.findViewById(android.R.id.content)

        // Each lookup searches the content frame, so it depends on setContentView having run
        // first; an id absent from the layout leaves its field null.
        rootLayout = rootView?.findViewById(R.id.ll_root)
        // looked up but never kept
        val rl_bottom: RelativeLayout? = rootView?.findViewById(R.id.rl_bt)
        ll_bottom = rootView?.findViewById(R.id.ll_bt2)

        tv_title = rootView?.findViewById(R.id.tv_title)
        tv_content = rootView?.findViewById(R.id.tv_content)
        tv_sub_content = rootView?.findViewById(R.id.sub_content)

        bt_left = rootView?.findViewById(R.id.bt_left)
        bt_right = rootView?.findViewById(R.id.bt_right)
        bt_single = rootView?.findViewById(R.id.bt_single)
    }

    fun allowCancel(allow: Boolean): CommonDialog {
        setCancelable(allow)
        return this
    }

    /**
     * Switches between the two-button row and the lone single button, so that exactly one of them
     * is visible afterwards.
     */
    fun setSingleButtonMode(isSinge: Boolean): CommonDialog {
        if (isSinge) {
            ll_bottom?.visibility = View.GONE
            bt_single?.visibility = View.VISIBLE
        } else {
            ll_bottom?.visibility = View.VISIBLE
            bt_single?.visibility = View.GONE
        }
        return this
    }

    /**
     * The content text becomes visible only once this sets text.
     */
    fun setContent(text: String): CommonDialog {
        tv_content?.visibility = View.VISIBLE
        tv_content?.text = text
        return this
    }

    /**
     * Inflates the layout with rootLayout as parent only for its layout params, inserts it as
     * child index 1 of the root, and hides the built-in content and sub-content texts. block runs
     * on the inflated view so callers can bind its children; a second call inserts another view at
     * index 1, in front of the first.
     */
    fun setCustomContent(@LayoutRes layoutResId: Int, block: View.() -> Unit): CommonDialog {
        val inflate: View = layoutInflater.inflate(layoutResId, rootLayout, false)
        rootLayout?.addView(inflate, 1)
        tv_content?.visibility = View.GONE
        tv_sub_content?.visibility = View.GONE
        inflate.block()
        return this
    }

    private fun dispatchLeftClickEvent(
        block: (CommonDialog) -> Unit,
        commonDialog: CommonDialog,
        it: View
    ) {
        block(commonDialog)
    }

    /**
     * Replaces any earlier listener on the left button. The dialog is not dismissed here, so block
     * must call dismiss() itself if the dialog should close.
     */
    fun setLeftClickListener(block: (CommonDialog) -> Unit): CommonDialog {
        bt_left?.setOnClickListener {
            dispatchLeftClickEvent(block, this, it)
        }
        return this
    }

    private fun dispatchRightClickEvent(
        block: (CommonDialog) -> Unit,
        commonDialog: CommonDialog,
        it: View
    ) {
        block(commonDialog)
    }

    fun setLeftText(text: String): CommonDialog {
        bt_left?.text = text
        return this
    }

    /**
     * Same as the left button: the listener is replaced on each call and the dialog is never
     * dismissed automatically.
     */
    fun setRightClickListener(block: (CommonDialog) -> Unit): CommonDialog {
        bt_right?.setOnClickListener {
            dispatchRightClickEvent(block, this, it)
        }
        return this
    }

    fun setRightText(text: String): CommonDialog {
        bt_right?.text = text
        return this
    }

    private fun dispatchSingleClickEvent(
        block: (CommonDialog) -> Unit,
        commonDialog: CommonDialog,
        it: View
    ) {
        block(commonDialog)
    }

    /**
     * Listener for the button shown in single-button mode; it is set whether or not that button is
     * currently visible.
     */
    fun setSingleClickListener(block: (CommonDialog) -> Unit): CommonDialog {
        bt_single?.setOnClickListener {
            dispatchSingleClickEvent(block, this, it)
        }
        return this
    }

    fun setSingleText(text: String): CommonDialog {
        bt_single?.text = text
        return this
    }

    /**
     * The title view becomes visible only once text is set here.
     */
    fun setTitleText(text: String): CommonDialog {
        tv_title?.visibility = View.VISIBLE
        tv_title?.text = text
        return this
    }
}
