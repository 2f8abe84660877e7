/*
 * Stand-in for XRecyclerView's load-more footer (com.jcodecraeer.xrecyclerview): the last row of
 * the list while loading more is enabled. It shows the hint of its state: loading (a page is on
 * its way), done (the page came) or no more (the last page came). The hints start empty, and an
 * empty hint hides the row's text.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class LoadingMoreFooter extends TextView {
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private String loadingHint = "";
    private String loadingDoneHint = "";
    private String noMoreHint = "";
    private int state = STATE_COMPLETE;

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setState(STATE_COMPLETE);
    }

    public void setLoadingHint(String hint) {
        loadingHint = hint;
        setState(state);
    }

    public void setLoadingDoneHint(String hint) {
        loadingDoneHint = hint;
        setState(state);
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
        setState(state);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        String hint = state == STATE_LOADING ? loadingHint : state == STATE_NOMORE ? noMoreHint : loadingDoneHint;
        setText(hint);
        setVisibility(hint.isEmpty() ? GONE : VISIBLE);
    }
}
