/*
 * Generic base for bottom-sheet dialogs built from a view binding. onCreateView inflates through
 * createBinding() and then calls initView() and initData(). onActivityCreated then sizes the sheet
 * from getDialogHeight() and getDialogWidth() and attaches a callback that hides the sheet once it
 * settles and dismisses it once it is hidden. The behavior field links these steps: show() and
 * onStart() expand the sheet through it, and dismiss() clears it. A registered dismiss listener
 * runs after the framework's own onDismiss.
 */
package com.galnolor.common.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetDialogFragment <VB extends ViewBinding> extends BottomSheetDialogFragment {

    protected VB binding;
    protected View rootView;
    private BottomSheetDialog dialog;
    /**
     * Set in onActivityCreated and cleared by dismiss(); it is null before the sheet container is
     * found and again after dismissal.
     */
    private BottomSheetBehavior<FrameLayout> behavior;
    private DialogInterface.OnDismissListener dismissListener;

    @Override
    public void dismiss() {
        // With behavior cleared, a later onStart() or show() no longer tries to expand a sheet
        // that is being dismissed.
        behavior = null;
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            // Only acts while the dialog exists (it may be hidden while stopped); repeat calls
            // have no effect. IllegalStateException from the fragment manager is swallowed.
            if (getDialog() != null) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                super.dismissAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    protected abstract VB createBinding( LayoutInflater inflater, ViewGroup container);

    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so rootView is set; clearing the container's background leaves
        // only the root view's own background drawn.
        if (rootView.getParent() != null) {
            ((View) rootView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        dialog = (BottomSheetDialog)getDialog();
        // Looks up the Material library's sheet container by its id; if it is absent, no sizing or
        // callback is installed and behavior stays null.
        FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if(bottomSheet != null){
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // WRAP_CONTENT (-2) and MATCH_PARENT (-1) are negative, so with the default overrides
            // neither branch runs and the container keeps its layout params. Only a positive pixel
            // size from a subclass, such as 600, is applied.
            if(getDialogHeight() > 0){
                layoutParams.height = getDialogHeight();
            }
            if(getDialogWidth() > 0){
                layoutParams.width = getDialogWidth();
            }
            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged( View bottomSheet, int newState) {
                    // 松手后直接隐藏，隐藏后关闭对话框
                    if(newState == BottomSheetBehavior.STATE_SETTLING){
                        // Forcing the hidden state makes the callback fire again with
                        // STATE_HIDDEN, and the next branch turns that into dismiss(). A drag that
                        // is released therefore goes settle, then hidden, then dismissed.
                        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                    if(newState == BottomSheetBehavior.STATE_HIDDEN){
                        dismiss();
                    }
                }

                @Override
                public void onSlide( View bottomSheet, float slideOffset) {
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding and rootView are set before initView() and initData(), so subclasses can use
        // both in either method.
        binding = createBinding(inflater, container);
        rootView = binding.getRoot();
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onDismiss( DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called after the framework's handling, once for each dismissal the dialog reports.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Expands the sheet on every start, including a return from the background, whatever state
        // it was left in.
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void show( FragmentManager manager, String tag) {
        try {
            // Does nothing if the fragment is already added, so calling show() twice on one
            // instance shows it once. An IllegalStateException, such as one from showing after the
            // host saved its state, is printed and swallowed.
            if (!isAdded()) {
                super.show(manager, tag);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // On a first show the view is created later, so behavior is still null here; this only
        // expands an instance whose sheet already exists.
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

    }

    public int getDialogHeight() {
        // The defaults are layout constants, not pixel sizes, so the positive-size checks in
        // onActivityCreated ignore them; override with a positive pixel value to force a size.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected abstract void initView();
    protected abstract void initData();

    public VB getBinding() {
        return binding;
    }
}
