// Stand-in for SwipeRecyclerView's DefaultItemDecoration (com.yanzhenjie.recyclerview, not on Maven
// Central): a divider of one colour, width pixels after each item of a row and height pixels under
// each item of a column; -1 (or less than 1) leaves that side without a divider.
package com.yanzhenjie.recyclerview.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private final int width;
    private final int height;
    private final Paint paint = new Paint();

    public DefaultItemDecoration(int color, int width, int height) {
        this.width = Math.max(width, 0);
        this.height = Math.max(height, 0);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, width, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (width > 0) c.drawRect(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom(), paint);
            if (height > 0) c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + width, child.getBottom() + height, paint);
        }
    }
}
