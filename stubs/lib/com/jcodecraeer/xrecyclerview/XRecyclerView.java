/*
 * Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): a RecyclerView with pull-to-refresh
 * and load-more callbacks. Only the members the app calls. Like the library, it wraps the app's
 * adapter so that a refresh header is row 0 and, while loading more is enabled, a load-more footer
 * is the last row (so list positions are one ahead of the adapter's). Refresh is started by
 * refresh(); load-more is asked for when the list is scrolled to its last row while loading more
 * is enabled and not marked "no more". The progress styles are kept; no progress is drawn.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;

    @Nullable private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMore = false;
    private boolean noMore = false;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private final ArrowRefreshHeader refreshHeader;
    private final LoadingMoreFooter footView;
    @Nullable private WrapAdapter wrapAdapter;

    public XRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new ArrowRefreshHeader(context);
        footView = new LoadingMoreFooter(context);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setLoadingListener(@Nullable LoadingListener listener) {
        loadingListener = listener;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (!enabled) loadingMore = false;
        if (enabled != loadingMoreEnabled) {
            loadingMoreEnabled = enabled;
            if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Here the flag only gates refresh(), because no touch handling exists; the library also
     * starts a refresh when the user pulls the header down.
     */
    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    public void setArrowImageView(int resId) {
        refreshHeader.setArrowImageView(resId);
    }

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return refreshHeader;
    }

    public LoadingMoreFooter getDefaultFootView() {
        return footView;
    }

    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
        footView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null && !refreshHeader.isRefreshing()) {
            refreshHeader.setRefreshing(true);
            noMore = false;
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshHeader.setRefreshing(false);
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        footView.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    /** The app's adapter (not the wrapper with the header and footer rows). */
    @Nullable
    @Override
    public Adapter getAdapter() {
        return wrapAdapter == null ? null : wrapAdapter.inner;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || loadingMore || refreshHeader.isRefreshing() || noMore) return;
        LayoutManager lm = getLayoutManager();
        // Only a LinearLayoutManager or its subclass GridLayoutManager is handled here, so with a
        // StaggeredGridLayoutManager, which the library also supports, load-more is never asked
        // for.
        if (!(lm instanceof LinearLayoutManager) || wrapAdapter == null || wrapAdapter.inner.getItemCount() == 0) return;
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (last >= wrapAdapter.getItemCount() - 1) {
            loadingMore = true;
            footView.setState(LoadingMoreFooter.STATE_LOADING);
            loadingListener.onLoadMore();
        }
    }

    private static final class FixedViewHolder extends ViewHolder {
        FixedViewHolder(@NonNull android.view.View view) {
            super(view);
        }
    }

    /** The app's adapter with the refresh header before it and the footer after it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private final class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override public void onChanged() { notifyDataSetChanged(); }
                @Override public void onItemRangeChanged(int start, int count) { notifyItemRangeChanged(start + 1, count); }
                @Override public void onItemRangeChanged(int start, int count, @Nullable Object payload) { notifyItemRangeChanged(start + 1, count, payload); }
                @Override public void onItemRangeInserted(int start, int count) { notifyItemRangeInserted(start + 1, count); }
                @Override public void onItemRangeRemoved(int start, int count) { notifyItemRangeRemoved(start + 1, count); }
                @Override public void onItemRangeMoved(int from, int to, int count) { notifyDataSetChanged(); }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 1 + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH_HEADER;
            int index = position - 1;
            return index < inner.getItemCount() ? inner.getItemViewType(index) : TYPE_FOOTER;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) return new FixedViewHolder(refreshHeader);
            if (viewType == TYPE_FOOTER) return new FixedViewHolder(footView);
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int index = position - 1;
            if (position > 0 && index < inner.getItemCount()) inner.onBindViewHolder(holder, index);
        }
    }
}
