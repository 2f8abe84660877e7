/*
 * Shows a firmware-update dialog whose title, content, sub-content and two button labels come from
 * fields filled before the view is built. initView hides each text view whose string is null or
 * empty and otherwise shows it with that text, while initListeners routes both buttons to onClick.
 * onClick closes the dialog and then hands the tapped view to the one caller-supplied listener.
 */
package com.galnolor.common.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnolor.common.databinding.CommonDialogUpdateFirmwareBinding;
import com.galnolor.common.CommonViewIds;

/**
 * Firmware update prompt configured through chained setters before it is shown; the texts are read
 * only when initView runs.
 */
public class UpdateFirmwareDialog extends BaseDialogFragment<CommonDialogUpdateFirmwareBinding> implements  View.OnClickListener {
    protected String title;
    protected String content;
    protected String subContent;
    protected String negativeText;
    /**
     * Shared by both buttons; onClick passes the tapped view through unchanged, so the listener
     * tells the buttons apart by the view's id.
     */
    protected View.OnClickListener clickListener;
    protected String positiveText;


    @Override
    protected void initView() {
        // A null or empty title hides the view with GONE, so it takes no space; a non-empty one
        // sets VISIBLE, undoing any GONE the layout may declare.
        TextView tvTitle = rootView.findViewById(CommonViewIds.tv_title);
        if (tvTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
        }

        TextView tvContent = rootView.findViewById(CommonViewIds.tv_content);
        if (tvContent != null) {
            if (!TextUtils.isEmpty(content)) {
                tvContent.setText(content);
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }
        }

        TextView tvSubContent = rootView.findViewById(CommonViewIds.sub_content);
        if (tvSubContent != null) {
            if (!TextUtils.isEmpty(subContent)) {
                tvSubContent.setText(subContent);
                tvSubContent.setVisibility(View.VISIBLE);
            } else {
                tvSubContent.setVisibility(View.GONE);
            }
        }

        // Unlike the texts above, a button with a non-empty label is never forced VISIBLE; it
        // keeps the visibility the layout gives it.
        TextView negativeBtn =  rootView.findViewById(CommonViewIds.st_negative);
        if (!TextUtils.isEmpty(negativeText)) {
            negativeBtn.setText(negativeText);
        } else {
            negativeBtn.setVisibility(View.GONE);
        }

        TextView positiveBtn =  rootView.findViewById(CommonViewIds.st_positive);
        if (!TextUtils.isEmpty(positiveText)) {
            positiveBtn.setText(positiveText);
        } else {
            positiveBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        rootView.findViewById(CommonViewIds.st_negative).setOnClickListener(this);
        rootView.findViewById(CommonViewIds.st_positive).setOnClickListener(this);
    }

    @Override
    protected CommonDialogUpdateFirmwareBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves the inflated root unattached to container.
        return CommonDialogUpdateFirmwareBinding.inflate(inflater, container, false);
    }

    @Override
    public void onClick(View v) {
        // The dismiss is requested before the listener runs, and the state-loss variant lets it go
        // ahead even after the host has saved its state.
        dismissAllowingStateLoss();
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * Returns this so setters chain, e.g. new
     * UpdateFirmwareDialog().setTitle(a).setContent(b).setClickListener(l).
     */
    public UpdateFirmwareDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateFirmwareDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }
    public UpdateFirmwareDialog setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public UpdateFirmwareDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }
    public UpdateFirmwareDialog setTitle(String title) {
        this.title = title;
        return this;
    }
}
