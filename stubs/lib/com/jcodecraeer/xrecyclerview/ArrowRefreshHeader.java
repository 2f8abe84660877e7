/*
 * Stand-in for XRecyclerView's refresh header (com.jcodecraeer.xrecyclerview): the first row of
 * the list. While a refresh runs it shows its arrow and, when asked, the time of the last finished
 * refresh; otherwise its content is hidden and the row takes no room.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

public class ArrowRefreshHeader extends LinearLayout {
    private final ImageView arrow;
    private final TextView time;
    private boolean timeVisible = true;
    private boolean refreshing = false;
    private Date lastRefresh;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        arrow = new ImageView(context);
        time = new TextView(context);
        addView(arrow);
        addView(time);
        setRefreshing(false);
    }

    public void setArrowImageView(int resId) {
        arrow.setImageResource(resId);
    }

    public void setRefreshTimeVisible(boolean show) {
        timeVisible = show;
        setRefreshing(refreshing);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    void setRefreshing(boolean refreshing) {
        if (this.refreshing && !refreshing) lastRefresh = new Date();
        this.refreshing = refreshing;
        arrow.setVisibility(refreshing ? VISIBLE : GONE);
        boolean showTime = refreshing && timeVisible && lastRefresh != null;
        time.setText(showTime ? DateFormat.getTimeInstance(DateFormat.SHORT).format(lastRefresh) : "");
        time.setVisibility(showTime ? VISIBLE : GONE);
    }
}
