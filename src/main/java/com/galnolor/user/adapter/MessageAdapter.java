/*
 * Shows user notices in an XRecyclerView, giving each notice one of three row layouts and filling
 * its time, image, title, body and detail-button views. getItemViewType calls resolveLayoutType,
 * which also stores the chosen layout in the notice. The click listener later reads that stored
 * value to choose between onActionClick and onItemClick, so a row has to be typed before it is
 * clicked. Binding sets the relative time and the ended state first, then the views for the
 * layout. Clicks reach the listener given to setItemListener; with no listener, taps only log.
 */
package com.galnolor.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.galnolor.common.adapter.BaseXRecycleAdapter;
import com.galnolor.common.utils.LogUtils;
import com.galnolor.common.utils.TextHighlightUtil;
import com.galnolor.common.view.StateText;
import com.galnolor.common.viewholder.BaseViewHolder;
import com.galnolor.user.UserColors;
import com.galnolor.user.UserDimens;
import com.galnolor.user.UserDrawables;
import com.galnolor.user.UserLayouts;
import com.galnolor.user.UserStrings;
import com.galnolor.user.UserViewIds;
import com.galnolor.user.transform.RoundedCornerTransform;
import com.galnolor.user.model.MsgUserNotice;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseXRecycleAdapter<MsgUserNotice> {
    private static final String TAG = "Message.Adapter";
    /**
     * Stays null until setItemListener is called; the click handler checks for null before each
     * use.
     */
    private OnItemMessageListener listener;
    /**
     * Shared by every row, so it keeps the last non-empty detail_btn that any bound notice
     * carried.
     */
    private String detailButtonText = "";

    public MessageAdapter(Context context, XRecyclerView xRecyclerView, List<MsgUserNotice> list) {
        super(context, xRecyclerView, list);
    }

    @Override
    public View createItemView(@NonNull ViewGroup parent, int viewType) {
        View v;
        // Types 2 and 1 each have their own layout. Any other value uses the default layout,
        // including the 3 returned for missing items.
        if (viewType == 2) {
            v = LayoutInflater.from(context).inflate(UserLayouts.user_menu_msg_sys_item1, parent, false);
        } else if (viewType == 1) {
            v = LayoutInflater.from(context).inflate(UserLayouts.user_menu_msg_pro_item2, parent, false);
        } else {
            v = LayoutInflater.from(context).inflate(UserLayouts.user_menu_msg_sys_item2, parent, false);

        }

        new BaseViewHolder(v);
        return v;
    }

    @Override
    protected void bindClickListeners(final BaseViewHolder holder, final int position) {
        // The position is the one captured when the row was bound. The item is fetched again at
        // click time and may then be null.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.info(TAG, "----onClick----");
                if (listener != null) {
                    MsgUserNotice userNotice = getItem(position);
                    if (userNotice == null) {
                        LogUtils.debug(TAG, "setItemMessageListener userNotice =null");
                        return;
                    }
                    MsgUserNotice.NoticeContent noticeContent = userNotice.getContent();
                    if (noticeContent != null) {
                        // adapterlayoutType is the value resolveLayoutType cached in the notice. A
                        // value of 2 sends the content's action_obj_id to onActionClick; any other
                        // value sends the whole notice to onItemClick.
                        if (userNotice.getAdapterlayoutType() == 2) {
                            listener.onActionClick(v, noticeContent.getAction_obj_id(), position);
                        } else {
                            listener.onItemClick(v, userNotice, position);
                        }
                    } else {
                        LogUtils.debug(TAG, "setItemMessageListener noticeContent =null");
                    }
                }

            }
        });
        // Returning false leaves long presses unconsumed by this row.
        holder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        MsgUserNotice userNotice = getItem(position);
        // A position with no item gets type 3, the default layout.
        if (userNotice == null) {
            return 3;
        }
        return resolveLayoutType(userNotice);
    }


    @Override
    protected void onBindItem(BaseViewHolder holder, MsgUserNotice msgUserNotice, int position) {
        // Recomputing the type here also rewrites the notice's cached adapterlayoutType before a
        // click can read it.
        int itemViewType = getItemViewType(position);

        StateText timeText = (StateText) holder.getView(UserViewIds.createTimeTv);
        // The text is set first because updateEndedState only toggles the overlay and the enabled
        // flag. Both calls read the same end_time.
        setRelativeTime(timeText, msgUserNotice.getCreated_at(), msgUserNotice.getEnd_time());
        View endActivityView = holder.getView(UserViewIds.activityEndView);
        updateEndedState(endActivityView, timeText, msgUserNotice.getEnd_time());

        MsgUserNotice.NoticeContent noticeContent = msgUserNotice.getContent();
        // With no content, the method stops after the time views and leaves the title, body, image
        // and detail views as they were.
        if (noticeContent == null) {
            return;
        }
        String title;
        String desc;
        // Picture layout: image, title, and body with the link's copy_writer highlighted. The
        // spacer views collapse only when title and body are both empty; for example, title ""
        // with content null gives GONE.
        if (itemViewType == 1) {
            //图文
            ImageView pic = (ImageView) holder.getView(UserViewIds.itemPic);
            loadImage(pic, noticeContent);

            title = noticeContent.getTitle();
            desc = noticeContent.getContent();
            TextView tvTtile = (TextView) holder.getView(UserViewIds.titleTv);
            setTextWithHighlight(tvTtile, title, null);

            String highlightKeywords = noticeContent.getLink() != null ? noticeContent.getLink().getCopy_writer() : null;
            TextView tvContent = (TextView) holder.getView(UserViewIds.contentTv);
            setTextWithHighlight(tvContent, desc, highlightKeywords);
            View imageGap = holder.getView(UserViewIds.imageGapView);
            View emptyBottom = holder.getView(UserViewIds.emptyBottom);
            int visibility = (TextUtils.isEmpty(title) && TextUtils.isEmpty(desc)) ? View.GONE : View.VISIBLE;
            imageGap.setVisibility(visibility);
            emptyBottom.setVisibility(visibility);

        } else if (itemViewType == 2) {
            // Layout 2 shows only image and title. desc is "", so setTextWithHighlight hides the
            // body, and the early return skips the detail button.
            ImageView pic = (ImageView) holder.getView(UserViewIds.itemPic);
            loadImage(pic, noticeContent);

            title = noticeContent.getTitle();
            desc = "";

            TextView tvTtile = (TextView) holder.getView(UserViewIds.titleTv);
            setTextWithHighlight(tvTtile, title, null);

            String highlightKeywords = null;
            TextView tvContent = (TextView) holder.getView(UserViewIds.contentTv);
            setTextWithHighlight(tvContent, desc, highlightKeywords);
            return;

        } else {
            // Text-only layout: the image view is not touched, and the body is highlighted as in
            // layout 1.
            title = noticeContent.getTitle();
            desc = noticeContent.getContent();
            TextView tvTtile = (TextView) holder.getView(UserViewIds.titleTv);
            setTextWithHighlight(tvTtile, title, null);

            String highlightKeywords = noticeContent.getLink() != null ? noticeContent.getLink().getCopy_writer() : null;
            TextView tvContent = (TextView) holder.getView(UserViewIds.contentTv);
            setTextWithHighlight(tvContent, desc, highlightKeywords);
        }

        TextView tvSeeDetails = (TextView) holder.getView(UserViewIds.tvSeeDetails);
        View emptyDetailBottom = holder.getView(UserViewIds.emptyDetailBottom);
        bindDetailButton(tvSeeDetails, emptyDetailBottom, msgUserNotice, position);


    }

    /**
     * Returns 1 only when the notice's type is 2 and its content has a non-empty image URL;
     * otherwise it writes and returns 3. For example, type 2 with url "a.png" gives 1, type 2 with
     * a null img gives 3, and type 1 with an image gives 3. A null notice or null content returns
     * 3 without writing anything.
     */
    public int resolveLayoutType(MsgUserNotice msgUserNotice) {
        if (msgUserNotice == null) {
            return 3;
        }
        MsgUserNotice.NoticeContent noticeContent = msgUserNotice.getContent();
        if (noticeContent == null) {
            return 3;
        }
        String title = noticeContent.getContent();
        boolean hasTitle = !TextUtils.isEmpty(title);

        String imageUrl = noticeContent.getImg() != null ? noticeContent.getImg().getUrl() : null;
        boolean hasImage = !TextUtils.isEmpty(imageUrl);

        // Only type 2 notices with an image use the picture layout (1); everything else uses layout 3
        msgUserNotice.setAdapterlayoutType(3);
        if (msgUserNotice.getType() == 2) {
            if (hasImage) {
                msgUserNotice.setAdapterlayoutType(1);
            }
        }

        return msgUserNotice.getAdapterlayoutType();
    }

    public void setItemListener(OnItemMessageListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClick receives the notice for rows whose cached layout type is not 2. onActionClick
     * receives the content's action_obj_id for type 2.
     */
    public interface OnItemMessageListener {
        void onItemClick(View v, MsgUserNotice userNotice, int position);

        void onActionClick(View v, int id, int position);

    }

    /**
     * Glide center-crops the image, then rounds its corners by the common_ct16 dimension, and uses
     * one drawable for both placeholder and error. With no content, image or URL, nothing is
     * loaded into the view.
     */
    private void loadImage(ImageView imageView, MsgUserNotice.NoticeContent noticeContent) {
        if (noticeContent != null && noticeContent.getImg() != null && !TextUtils.isEmpty(noticeContent.getImg().getUrl())) {
            Glide.with(context).load(noticeContent.getImg().getUrl())
                    .transform(new CenterCrop(), new RoundedCornerTransform(context, context.getResources().getDimension(UserDimens.common_ct16)))
                    .placeholder(UserDrawables.user_img_load_error)//图片加载中默认图片
                    .error(UserDrawables.user_img_load_error)//图片请求失败后默认图片
                    .into((imageView));
        } else {
            LogUtils.info(TAG, "loadImage noticeContent =null");
        }
    }

    /**
     * An end time of zero or less means the notice never ends. For example, with end 1000 and now
     * 2000 (both in seconds) the notice has ended, so the overlay shows and the time text is
     * disabled.
     */
    private void updateEndedState(View endActivityView, StateText tvCreatedTime, long endTimeSec) {
        long nowSec = System.currentTimeMillis() / 1000;
        boolean ended = endTimeSec > 0 && endTimeSec < nowSec;

        if (ended) {
            endActivityView.setVisibility(View.VISIBLE);
            tvCreatedTime.setEnabled(false);
        } else {
            endActivityView.setVisibility(View.GONE);
            tvCreatedTime.setEnabled(true);
        }
    }

    /**
     * The button and its bottom spacer share one visibility. Both show only when the notice has
     * its own non-empty detail_btn, which cacheDetailButton has just stored in the field;
     * otherwise both are GONE.
     */
    private void bindDetailButton(TextView tvSeeDetails, View emptyDetailBottom, MsgUserNotice userNotice, int position) {
        int vis = View.GONE;
        if (!cacheDetailButton(userNotice)) {
            if (!detailButtonText.equals("")) {
                vis = View.VISIBLE;
                tvSeeDetails.setText(detailButtonText);
            }
        }
        tvSeeDetails.setVisibility(vis);
        emptyDetailBottom.setVisibility(vis);
    }

    // Stores the notice's detail button text and returns false when it has one; returns true otherwise
    private boolean cacheDetailButton(MsgUserNotice msgUserNotice) {

        if (msgUserNotice != null) {
            MsgUserNotice.NoticeContent noticeContent = msgUserNotice.getContent();
            if (noticeContent != null) {
                String text = noticeContent.getDetail_btn();
                if (!TextUtils.isEmpty(text)) {
                    detailButtonText = text;
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Empty or null text hides the view and keeps its old text. A non-empty keyword goes to
     * TextHighlightUtil.highlightKeyword with the common_bcb color. If that returns false, or if
     * there is no keyword, the plain text is set instead.
     */
    private void setTextWithHighlight(TextView textView, String text, String highlight) {
        boolean visible = !TextUtils.isEmpty(text);
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            return;
        }

        boolean needHighlight = !TextUtils.isEmpty(highlight);
        boolean handled = needHighlight && TextHighlightUtil.highlightKeyword(
                textView,
                text,
                highlight,
                ContextCompat.getColor(context, UserColors.common_bcb)
        );

        if (!handled) {
            textView.setText(text);
        }
    }

    /**
     * millis holds seconds as decimal digits, so "90" becomes 90000 ms. Empty or null input gives
     * "". A null or empty pattern falls back to yyyy-MM-dd HH:mm:ss, formatted in the default
     * locale and time zone. Non-numeric input makes Long.valueOf throw NumberFormatException.
     */
    public static String formatTimestamp(String millis, String format) {
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The timestamp is given in seconds; appending "000" turns it into milliseconds
        Date result = new Date(Long.valueOf(millis + "000"));
        return sdf.format(result);
    }

    /**
     * The age is in whole minutes from integer division. Checks run in order: ended notices read
     * as ended; up to 5 minutes reads as just now, which includes future creation times with
     * negative minutes; under 60 shows the minute count; 60–119 shows one hour; under 1440 shows
     * whole hours, so 150 minutes gives "2"; anything older shows the creation date as yyyy-MM-dd.
     */
    private void setRelativeTime(TextView textView, long createdTimeSec, long endTimeSec) {
        long nowSec = System.currentTimeMillis() / 1000;
        long minutes = (nowSec - createdTimeSec) / 60;
        String timeText;

        if (endTimeSec > 0 && endTimeSec < nowSec) {
            timeText = context.getResources().getString(UserStrings.mine_messages_event_ended);

        } else if (minutes <= 5) {
            timeText = context.getResources().getString(UserStrings.mine_message_just);

        } else if (minutes < 60) {
            timeText = context.getResources().getString(UserStrings.mine_message_666_minutes_ago, minutes + "");

        } else if (minutes < 120) {
            timeText = context.getResources().getString(UserStrings.mine_message_one_hour_ago);

        } else if (minutes < 1440) {
            timeText = context.getResources().getString(UserStrings.mine_message_666_hours_ago, (minutes / 60) + "");

        } else {
            timeText = formatTimestamp(createdTimeSec + "", "yyyy-MM-dd");

        }

        textView.setText(timeText);
    }

}
