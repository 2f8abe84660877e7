/*
 * Everything is set up in the constructor. The two shorter constructors chain into the
 * three-argument one, which inflates the layout, caches each child view in a field and then, only
 * for XML inflation, applies the styled attributes. After that the class keeps no state of its
 * own. Screens change text, icons, visibility and listeners directly on the views the getters
 * return.
 */
package com.galnolor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnolor.common.R;

/**
 * Title bar used at the top of most screens: a back icon on the left (imgLeft, or the avatar
 * initial tvIcon), a centre title (tvCenter or imgCenter) and right-side actions (tvRight,
 * imgRight, imgRight2). It inflates layout/common_title_bar into itself; clRoot is that layout's
 * root.
 *
 * Optional XML attributes: ctbTitle, ctbRightText, ctbLeftIcon, ctbRightIcon, ctbRightIcon2,
 * ctbCenterIcon, ctbShowLeft (default true). A right or centre view is shown only when its text
 * or icon is given.
 */
public class CommonTitleBar extends FrameLayout {

    private ViewGroup clRoot;
    private ImageView imgLeft;
    private TextView tvIcon;
    private ImageView imgCenter;
    private TextView tvCenter;
    private TextView tvRight;
    private ImageView imgRight;
    private ImageView imgRight2;

    public CommonTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public CommonTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout becomes this FrameLayout's child. The findViewById
        // lookups below search that subtree and must come after this call.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        clRoot = findViewById(R.id.clRoot);
        imgLeft = findViewById(R.id.imgLeft);
        tvIcon = findViewById(R.id.tvIcon);
        imgCenter = findViewById(R.id.imgCenter);
        tvCenter = findViewById(R.id.tvCenter);
        tvRight = findViewById(R.id.tvRight);
        imgRight = findViewById(R.id.imgRight);
        imgRight2 = findViewById(R.id.imgRight2);
        // attrs is null when the bar is created in code, so every view keeps the state set in the
        // layout file.
        if (attrs != null) {
            // defStyleAttr is not passed on here, so a style given through it does not reach these
            // attributes.
            applyAttributes(context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar));
        }
    }

    private void applyAttributes(TypedArray a) {
        try {
            String title = a.getString(R.styleable.CommonTitleBar_ctbTitle);
            // A missing title leaves the layout's text. tvCenter's visibility is never changed
            // here, unlike tvRight below.
            if (title != null) {
                tvCenter.setText(title);
            }
            String rightText = a.getString(R.styleable.CommonTitleBar_ctbRightText);
            if (rightText != null) {
                tvRight.setText(rightText);
                tvRight.setVisibility(View.VISIBLE);
            }
            Drawable left = a.getDrawable(R.styleable.CommonTitleBar_ctbLeftIcon);
            // Only the drawable changes. ctbShowLeft below decides whether imgLeft shows, so a
            // custom icon with ctbShowLeft=false stays hidden.
            if (left != null) {
                imgLeft.setImageDrawable(left);
            }
            showIcon(imgRight, a.getDrawable(R.styleable.CommonTitleBar_ctbRightIcon));
            showIcon(imgRight2, a.getDrawable(R.styleable.CommonTitleBar_ctbRightIcon2));
            showIcon(imgCenter, a.getDrawable(R.styleable.CommonTitleBar_ctbCenterIcon));
            // The default is true, so the back icon is hidden only when the attribute is
            // explicitly false.
            if (!a.getBoolean(R.styleable.CommonTitleBar_ctbShowLeft, true)) {
                imgLeft.setVisibility(View.GONE);
            }
        } finally {
            // Recycled in finally so the TypedArray is released even when a lookup throws.
            a.recycle();
        }
    }

    /**
     * This can only make a view visible: a null icon leaves the view's drawable and visibility as
     * the layout set them.
     */
    private static void showIcon(ImageView view, @Nullable Drawable icon) {
        if (icon != null) {
            view.setImageDrawable(icon);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each getter returns the same view instance cached in the constructor for the bar's whole
     * life.
     */
    @NonNull
    public ViewGroup getClRoot() {
        return clRoot;
    }

    @NonNull
    public ImageView getImgLeft() {
        return imgLeft;
    }

    @NonNull
    public TextView getTvIcon() {
        return tvIcon;
    }

    @NonNull
    public ImageView getImgCenter() {
        return imgCenter;
    }

    @NonNull
    public TextView getTvCenter() {
        return tvCenter;
    }

    @NonNull
    public TextView getTvRight() {
        return tvRight;
    }

    @NonNull
    public ImageView getImgRight() {
        return imgRight;
    }

    @NonNull
    public ImageView getImgRight2() {
        return imgRight2;
    }
}
