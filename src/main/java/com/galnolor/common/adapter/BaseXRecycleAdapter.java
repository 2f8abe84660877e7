/*
 * Base RecyclerView adapter that holds a list of items and makes one BaseViewHolder per row,
 * either by inflating layoutResId or by calling a subclass's createItemView. On each bind it
 * attaches click and long-click forwarding to the optional listener, then passes the row's item to
 * the subclass's onBindItem. addData, setData and clear change the held list in place, then call
 * notifyDataSetChanged so every row is redrawn. The constructors do not keep the XRecyclerView
 * they are given.
 */
package com.galnolor.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnolor.common.viewholder.BaseViewHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * @描述: 封装了xrecyview+recycleview的adapter
 */
public abstract class BaseXRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /** 数据源 **/
    private List<T> data;
    /** 布局id **/
    protected int layoutResId = -1;
    /** 点击事件 **/
    protected OnItemClickListener listener;
    protected Context context;
    protected Context mContext;

    public BaseXRecycleAdapter(Context context, XRecyclerView recyclerView, List<T> data) {
        // A layout id of -1 means no layout is inflated, so rows come from createItemView.
        this(context, recyclerView, -1, data);
    }

    public BaseXRecycleAdapter(Context context, XRecyclerView recyclerView, int layoutResId, List<T> data) {
        this.context = context;
        this.mContext = context;
        this.data = data;
        this.layoutResId = layoutResId;
    }


    /**
     * 添加数据
     */
    public void addData(List<T> data, int position) {
        // With no held list, the new items are dropped and no redraw is requested.
        if (this.data == null) {
            return;
        }
        // Inserts before position and shifts later items; a position past the current size throws
        // IndexOutOfBoundsException.
        this.data.addAll(position, data);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        // Listeners are set again on every bind, so each holder reports the position it was last
        // bound to.
        bindClickListeners(holder, position);
        onBindItem(holder, data.get(position), position);
    }

    /**
     * 子view需要实现该方法
     */
    protected abstract void onBindItem(BaseViewHolder holder, T item, int position);

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // On the -1 path the default createItemView returns null, so a subclass that passes no
        // layout id must override it.
        View view = this.layoutResId == -1 ? this.createItemView(parent, viewType) : LayoutInflater.from(context).inflate(layoutResId, parent, false);

        return new BaseViewHolder(view);
    }

    /**
     * 子view可以重写以自定义view
     */
    public View createItemView(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    protected void bindClickListeners(final BaseViewHolder holder, final int position) {
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one set after binding still
                // receives events.
                if (listener != null) {
                    listener.onItemClick(v, holder, position);
                }
            }
        });
        holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    return listener.onItemLongClick(v, holder, position);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        // A position at or past the end gives null; for example, size 3 and position 3 returns
        // null.
        if (position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Needs data to be non-null, unlike addData and clear, which check for null.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public interface OnItemClickListener {
        /**
         * 点击事件
         */
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        /**
         * 长按事件
         */
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }


    /** Empties the list. */
    public void clear() {
        if (this.data != null) {
            this.data.clear();
        }
        // The redraw is requested even when there is no held list.
        this.notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setData(List<T> data) {
        // Copies into the held list instead of replacing it. Passing the held list itself skips
        // the copy, because clearing it first would empty both. With no held list, nothing is
        // stored.
        if (this.data != null && this.data != data) {
            this.data.clear();
            this.data.addAll(data);
        }
        this.notifyDataSetChanged();
    }
}
