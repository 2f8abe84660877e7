/*
 * Bottom-sheet dialog that edits a name. Before the dialog shows, the caller sets the starting
 * text, an optional TextWatcher and a click listener. initView puts the text into etRename, caps
 * input at 50 characters, focuses the field and opens the keyboard. Clicks on ivNo and ivYes go
 * through onClick to the caller's listener, and dismissal detaches the watcher and drops the
 * listener.
 */
package com.galnolor.note.ui.fragment;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galnolor.common.ui.fragment.BaseBottomSheetDialogFragment;
import com.galnolor.note.ViewIds;
import com.galnolor.note.databinding.NoteRenameSheetDialogBinding;

/**
 * 描述: 编辑弹窗
 * <p>
 */
public class NoteRenameSheetDialog extends BaseBottomSheetDialogFragment<NoteRenameSheetDialogBinding> implements View.OnClickListener {

    public EditText mEditText;

    public TextView tvNickNameSheet;

    private View.OnClickListener clickListener;

    private TextWatcher textWatcher;

    private String initialName;


    /**
     * Goes on to dismissAllowingStateLoss, so the watcher and listener are released whichever way
     * the dialog closes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (mEditText != null) {
            mEditText.removeTextChangedListener(textWatcher);
            // Cleared so that a later initView on this instance adds no stale watcher.
            textWatcher = null;
        }
        super.dismissAllowingStateLoss();
        if (clickListener != null) {
            // Once the listener is gone, later clicks still reach onClick but do nothing.
            clickListener = null;
        }
    }

    @Override
    protected void initView() {
        // initialName and textWatcher are read here, so their setters must run before the view is
        // created; a null name shows as empty text.
        mEditText = rootView.findViewById(ViewIds.etRename);
        mEditText.setText(initialName);
        mEditText.setSelection(mEditText.getText().length());
        // A dialog restored by the system has no watcher; a null one would be called on the first key.
        if (textWatcher != null) {
            mEditText.addTextChangedListener(textWatcher);
        }
        mEditText.requestFocus();
        tvNickNameSheet = rootView.findViewById(ViewIds.tvNickNameSheet);
        // The filter is set after setText, so the 50-character limit governs later edits and a
        // longer initial name is not cut.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        mEditText.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mEditText, 0);
            }
        },50);
    }

    @Override
    protected void initData() {
        rootView.findViewById(ViewIds.ivNo).setOnClickListener(this);
        rootView.findViewById(ViewIds.ivYes).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null){
            clickListener.onClick(v);
        }
    }

    @Override
    protected NoteRenameSheetDialogBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return NoteRenameSheetDialogBinding.inflate(inflater, container, false);
    }

    public EditText getmEditText() {
        return mEditText;
    }

    public void setClickListener(View.OnClickListener listener){
        this.clickListener = listener;
    }

    public void setInitialName(String name){
        initialName = name;
    }

    public void setTextWatcher(TextWatcher watcher){
        this.textWatcher = watcher;
    }
}
