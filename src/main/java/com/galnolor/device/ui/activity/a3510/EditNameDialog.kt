/*
 * Shows a centered, non-cancelable dialog for entering a name of up to 20 characters, titled for
 * creating or renaming by mode, and hands the final name to a callback. A TextWatcher strips
 * leading whitespace and passes the text through AccountUtils.stringFilter as the user types,
 * relying on its own setText calls re-entering the watcher. Done trims the text, falls back to a
 * default name when it is empty, calls the callback and dismisses. Dismissing also detaches the
 * watcher.
 */
package com.galnolor.device.ui.activity.a3510

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common.utils.DensityUtil
import com.galnolor.device.R

class EditNameDialog(
    context: Context,
    private val mode: Int,
    private val editContent: String,
    private val block: (String) -> Unit
) : Dialog(
    context,
    R.style.Dialog11
) {

    private lateinit var editName: EditText

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        // Each correction calls setText, which re-enters this method. The first pass removes
        // leading whitespace and returns, and the next pass applies the filter. For example,
        // typing " a" leads to setText("a"), and then the filter runs on "a". Clearing the text
        // exits at once.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                if (s.isNullOrEmpty()) {
                    return
                }
                var strName = editName.text.toString()
                strName = strName.trimStart()
                if (strName != s.toString()) {
                    editName.setText(strName)
                    return
                }
                //内容变更-处理特殊字符
                val filterName: String = AccountUtils.stringFilter(strName)
                if (strName != filterName) {
                    editName.setText(filterName)
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }

    }

    private fun setupViews() {
        requireViewById<TextView>(R.id.tv_title).run {
            this.text = if (mode == 1) {
                this@EditNameDialog.context.resources.getString(R.string.eq_create)
            } else {
                this@EditNameDialog.context.resources.getString(R.string.eq_rename)
            }
        }
        // assigned before the watcher below can run (it reads editName)
        editName = requireViewById(R.id.etNickNameSheet)
        editName.apply {
            hint = context.resources.getString(R.string.eq_name)
            addTextChangedListener(textWatcher)
            // Because the watcher is attached first, the preset name is also trimmed and filtered.
            // The length filter is set afterwards and limits later edits.
            setText(editContent)
            setSelection(text.length)
            requestFocus()
            filters = arrayOf(InputFilter.LengthFilter(20))
            // Showing the keyboard is posted 100 ms later, after the focus request above.
            postDelayed({
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm?.showSoftInput(editName, 0)
            }, 100)
        }

        requireViewById<ImageView>(R.id.iv_delete_all).run {
            setOnClickListener {
                editName.text.clear()
            }
        }
        val negative = (requireViewById<TextView>(R.id.st_negative)).apply {
            text = context.resources.getString(R.string.common_cancel)
        }
        val positive = (requireViewById<TextView>(R.id.st_positive)).apply {
            text = context.resources.getString(R.string.common_done)
        }

        negative.setOnClickListener {
            dismiss()
        }
        positive.setOnClickListener {
            // Input made only of whitespace, e.g. "  ", trims to empty and is replaced by the
            // eq_custom_default string before the callback runs.
            var inputRename = editName.text.toString().trim()
            if (inputRename.isEmpty()) {
                inputRename = context.resources.getString(R.string.eq_custom_default)
            }
            block(inputRename)
            dismiss()
        }
        val dialogWidth = (DensityUtil.getScreenWidth(context) * 0.72).toInt()
        var dialogHeight = (DensityUtil.getScreenHeight(context) * 0.3).toInt()
        dialogHeight = window?.attributes?.run {
            height
        } ?: dialogHeight
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(dialogWidth, dialogHeight)
    }

    override fun dismiss() {
        super.dismiss()
        editName.removeTextChangedListener(textWatcher)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.device_a3510_eqname_dialog)
        setupViews()
        // With cancelable off, back presses and outside taps do not close the dialog; of its own
        // controls, only Cancel and Done do.
        setCancelable(false)
    }
}
