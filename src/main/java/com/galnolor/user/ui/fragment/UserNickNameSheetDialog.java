/*
 * Bottom sheet for editing a nickname. The caller sets the starting name and a click listener
 * before showing it. initView fills and focuses the field, and initData routes both buttons to
 * onClick, which forwards them to that listener. The field and tip views are public so the
 * listener can read the text and show the tip.
 */
package com.galnolor.user.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galnolor.common.ui.fragment.BaseBottomSheetDialogFragment;
import com.galnolor.user.UserViewIds;
import com.galnolor.user.databinding.UserNickNameSheetDialogBinding;

/**
 * The profile's nickname sheet: the field starts with the current nickname; "no" and "yes" both go
 * to the click listener, which tells them apart by id. tvNickNameSheet is the tip the caller shows.
 */
public class UserNickNameSheetDialog extends BaseBottomSheetDialogFragment<UserNickNameSheetDialogBinding> implements View.OnClickListener {

    /**
     * This is null until initView runs; the caller reads it inside the click listener, after the
     * view exists.
     */
    public EditText mEditText;

    public TextView tvNickNameSheet;

    private View.OnClickListener clickListener;

    private String initialName = "";

    @Override
    protected void initView() {
        mEditText = rootView.findViewById(UserViewIds.etNickNameSheet);
        mEditText.setText(initialName);
        // The caret goes to the end of the text: for "Alex" it sits at 4.
        mEditText.setSelection(initialName.length());
        mEditText.requestFocus();
        tvNickNameSheet = binding.tvNickNameSheet;
    }

    @Override
    protected void initData() {
        rootView.findViewById(UserViewIds.ivNickNameSheetNo).setOnClickListener(this);
        rootView.findViewById(UserViewIds.ivNickNameSheetYes).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click that arrives before setClickListener is called is dropped.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    protected UserNickNameSheetDialogBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return UserNickNameSheetDialogBinding.inflate(inflater, container, false);
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setInitialName(String name) {
        initialName = name;
    }
}
