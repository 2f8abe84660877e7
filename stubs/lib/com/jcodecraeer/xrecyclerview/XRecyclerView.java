/*
 * Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): a RecyclerView with pull-to-refresh
 * and load-more callbacks. Only the members the app calls. Refresh is started by refresh();
 * load-more is asked for when the list is scrolled to its last row while loading more is enabled
 * and not marked "no more".
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    @Nullable private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMore = false;
    private boolean refreshing = false;
    private boolean noMore = false;

    public XRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setLoadingListener(@Nullable LoadingListener listener) {
        loadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) loadingMore = false;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
    }

    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null && !refreshing) {
            refreshing = true;
            noMore = false;
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || loadingMore || refreshing || noMore) return;
        LayoutManager lm = getLayoutManager();
        Adapter<?> adapter = getAdapter();
        if (!(lm instanceof LinearLayoutManager) || adapter == null) return;
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (adapter.getItemCount() > 0 && last >= adapter.getItemCount() - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }
}
