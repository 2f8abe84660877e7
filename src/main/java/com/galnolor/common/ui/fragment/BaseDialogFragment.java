/*
 * Generic base for centered or bottom-anchored dialogs built from a view binding. onCreateView
 * inflates through createBinding(), removes the title bar and makes the window background
 * transparent. When isBottomSheetStyle() is true, it also pins a full-width window to the bottom
 * with the BottomDialogAnimation style. It then calls initView() and initListeners(). Centered
 * dialogs get their width in onStart, while bottom ones keep the layout set in onCreateView.
 * show() and dismiss() swallow IllegalStateException, and a registered dismiss listener runs after
 * the framework's onDismiss.
 */
package com.galnolor.common.ui.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.galnolor.common.ColorIds;
import com.galnolor.common.StyleIds;

public abstract class BaseDialogFragment<VB extends ViewBinding> extends DialogFragment {

    protected VB binding;
    protected View rootView;
    private DialogInterface.OnDismissListener dismissListener;

    @Override
    public void dismiss() {
        // Every dismissal takes the path that tolerates state loss, so dismissing after the host
        // saved its state does not throw there.
        dismissAllowingStateLoss();
    }

    protected abstract VB createBinding( LayoutInflater inflater, ViewGroup container);

    @Override
    public void dismissAllowingStateLoss() {
        try {
            // Does nothing unless the dialog exists (it may be hidden while stopped); repeated
            // dismiss calls have no effect.
            if (getDialog() != null) {
                super.dismissAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    protected void setDialogWidth() {
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        // 屏幕宽度的80%作为宽度
        int width = (int) (displaymetrics.widthPixels * 0.8);
        // Needs the dialog's window, so it can only be called once the dialog exists, as it does
        // in onStart.
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView( final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        rootView = binding.getRoot();
        // The window feature has to be requested before the dialog's content view is set, which
        // the framework does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(ColorIds.common_transparent)));
        if (isBottomSheetStyle()) {
            Window window = getDialog().getWindow();
            // Zero decor padding lets the bottom dialog span the full screen width without side
            // gaps.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = isMatchParentHeight() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.windowAnimations = StyleIds.BottomDialogAnimation;
            window.setAttributes(layoutParams);
        }
        initView();
        initListeners();
        return rootView;
    }

    @Override
    public void onDismiss( DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }

    }

    protected abstract void initView();
    protected abstract void initListeners();

    @Override
    public void onStart() {
        super.onStart();
        // Bottom-style dialogs already set full width in onCreateView; setLayout here would narrow
        // them to 80%.
        if (!isBottomSheetStyle()) {
            setDialogWidth();
        }
    }

    @Override
    public void show( FragmentManager manager, String tag) {
        try {
            if (!isAdded()) { //判断当前Fragment是否被添加
                super.show(manager, tag);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclasses return true for the bottom-anchored layout; this is read in both onCreateView and
     * onStart.
     */
    protected boolean isBottomSheetStyle() {
        return false;
    }

    /**
     * Consulted only in bottom style; false sizes the window height to its content.
     */
    public boolean isMatchParentHeight() {
        return false;
    }
}
