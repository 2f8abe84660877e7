/*
 * Dialog that shows a single help image with a close control; the close control dismisses through
 * the base class path that tolerates state loss.
 */
package com.galnolor.common.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnolor.common.ViewIds;
import com.galnolor.common.databinding.CommonImageHelpDialogBinding;

public class HelpImageDialogFragment extends BaseDialogFragment<CommonImageHelpDialogBinding> implements View.OnClickListener {

    protected int imageResId;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void initView() {
        // An id of 0 or below leaves whatever image the layout already defines.
        if (imageResId > 0) {
            binding.imageHelp.setImageResource(imageResId);
        }
    }

    @Override
    protected void initListeners() {
        binding.imageHelpClose.setOnClickListener(this);
    }

    @Override
    protected CommonImageHelpDialogBinding createBinding( LayoutInflater inflater,  ViewGroup container) {
        return CommonImageHelpDialogBinding.inflate(inflater, container, false);
    }

    @Override
    public void onClick( View v) {
        // Only the close control triggers dismissal; clicks from any other view are ignored.
        if (v.getId() == ViewIds.image_help_close) {
            dismiss();
        }
    }

}
