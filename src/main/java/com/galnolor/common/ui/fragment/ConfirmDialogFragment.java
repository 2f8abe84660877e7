/*
 * Confirmation dialog with a title, main text, secondary text and two buttons. Callers fill the
 * text through chained setters before showing it. initView shows each text view only when its
 * string is non-empty and otherwise hides it with GONE, so it takes no space. Both buttons share
 * one click handler that dismisses the dialog and then passes the clicked view to the caller's
 * listener, which can check its id.
 */
package com.galnolor.common.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnolor.common.ViewIds;
import com.galnolor.common.databinding.CommonConfirmDialogBinding;

public class ConfirmDialogFragment extends BaseDialogFragment<CommonConfirmDialogBinding> implements View.OnClickListener {

    /**
     * These strings are read only in initView during onCreateView, so changes made after the view
     * exists do not reach the screen.
     */
    protected String title;
    protected String content;
    protected String subContent;
    protected String negativeText;
    protected String positiveText;
    protected View.OnClickListener clickListener;

    @Override
    protected void initView() {
        TextView textTitle = (TextView) rootView.findViewById(ViewIds.tv_title);
        // The three text views are looked up and null-checked, so the dialog still works if a
        // layout lacks one of them.
        if (textTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                textTitle.setText(title);
                textTitle.setVisibility(View.VISIBLE);
            } else {
                textTitle.setVisibility(View.GONE);
            }
        }
        TextView textContent = (TextView) rootView.findViewById(ViewIds.tv_content);
        if (textContent != null) {
            if (!TextUtils.isEmpty(content)) {
                textContent.setText(content);
                textContent.setVisibility(View.VISIBLE);
            } else {
                textContent.setVisibility(View.GONE);
            }
        }

        TextView subText = (TextView) rootView.findViewById(ViewIds.sub_content);
        if (subText != null) {
            if (!TextUtils.isEmpty(subContent)) {
                subText.setText(subContent);
                subText.setVisibility(View.VISIBLE);
            } else {
                subText.setVisibility(View.GONE);
            }
        }

        // The button views are used without a null check, so the layout has to contain both button
        // ids.
        TextView negative = (TextView) rootView.findViewById(ViewIds.st_negative);
        if (!TextUtils.isEmpty(negativeText)) {
            negative.setText(negativeText);
            negative.setVisibility(View.VISIBLE);
        } else {
            negative.setVisibility(View.GONE);
        }

        TextView positive = (TextView) rootView.findViewById(ViewIds.st_positive);
        if (!TextUtils.isEmpty(positiveText)) {
             positive.setText(positiveText);
             positive.setVisibility(View.VISIBLE);
        } else {
            positive.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        // Both buttons get the listener even when hidden; a GONE button receives no clicks.
        rootView.findViewById(ViewIds.st_negative).setOnClickListener(this);
        rootView.findViewById(ViewIds.st_positive).setOnClickListener(this);
    }

    @Override
    protected CommonConfirmDialogBinding createBinding( LayoutInflater inflater,  ViewGroup container) {
        return CommonConfirmDialogBinding.inflate(inflater, container, false);
    }

    @Override
    public void onClick( View v) {
        // Dismisses before the callback, so every button click closes the dialog, whether or not a
        // listener is set.
        dismissAllowingStateLoss();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * Setters return this so calls can be chained, e.g. new
     * ConfirmDialogFragment().setContent(text).setPositiveText(ok).setClickListener(l) before
     * show().
     */
    public ConfirmDialogFragment setContent( String content) {
        this.content = content;
        return this;
    }

    public ConfirmDialogFragment setNegativeText( String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public ConfirmDialogFragment setClickListener( View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public ConfirmDialogFragment setPositiveText( String positiveText) {
        this.positiveText = positiveText;
        return this;
    }
}
