/*
 * Shows message notices in an XRecyclerView, picking a row layout from the message type in each
 * notice's content and filling it with text, Glide-loaded images and a relative timestamp.
 * getItemViewType and onBindItem both go through parseMessageType, so the layout chosen for a row
 * matches the branch that fills it. When the list is empty and setShowEmpty(true) has been called,
 * getItemCount reports one row, and isEmptyPlaceholder turns that row into an empty layout instead
 * of a data row. The Glide transformations and the date format are created once per adapter and
 * reused by every bind.
 */
package com.galnolor.user.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galnolor.common.adapter.BaseXRecycleAdapter
import com.galnolor.common.db.model.MessageNoticeModel
import com.galnolor.common.utils.DensityUtil
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.viewholder.BaseViewHolder
import com.galnolor.user.DrawableResourceIds
import com.galnolor.user.LayoutIds
import com.galnolor.user.UserStringRes
import com.galnolor.user.UserViewIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jcodecraeer.xrecyclerview.XRecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationAdapter(
    context: Context,
    recyclerView: XRecyclerView,
    data: MutableList<MessageNoticeModel>
) : BaseXRecycleAdapter<MessageNoticeModel>(context, recyclerView, data) {

    /**
     * Whether an empty list yields one placeholder row; it changes only through setShowEmpty.
     */
    private var showEmpty = false
    /**
     * Corner radius in pixels for 8dp, shared by both rounded-corner transformations.
     */
    private val thumbnailSize = DensityUtil.dp2px(mContext, 8f)
    private val granularRoundedCorners: GranularRoundedCorners =
        GranularRoundedCorners(thumbnailSize.toFloat(), thumbnailSize.toFloat(), 0f, 0f)
    private val roundedCorners: RoundedCorners =
        RoundedCorners(thumbnailSize)
    private val circleCrop: CircleCrop =
        CircleCrop()
    private val centerCrop: CenterCrop =
        CenterCrop()
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Parses the message type from the notice content.
     */
    private fun parseMessageType(data: MessageNoticeModel): Int {
        // A null or empty messageType gives 1 (TEXT_TYPE); otherwise the string goes through
        // toInt, so "3" gives TEXT_IMAGE_TYPE, and a non-numeric string throws
        // NumberFormatException.
        return if (data.content?.messageType == null || data.content?.messageType?.isNotEmpty() == false) 1 else data.content?.messageType?.toInt() ?: 1
    }

    /**
     * Checks if the current position corresponds to the empty placeholder slot.
     */
    private fun isEmptyPlaceholder(position: Int): Boolean {
        val dataSize = data?.size ?: 0
        // True only for row 0 while the placeholder is on and there is no data, which is the
        // single row getItemCount reports in that case.
        return position == 0 && showEmpty && dataSize == 0
    }

    /**
     * Updates a TextView with the human-readable relative time representation.
     */
    private fun bindRelativeTime(timeView: TextView, createdAt: Long, expiredAt: Long) {
        // Times are in epoch seconds, so createdAt and expiredAt are compared against the current
        // second.
        val currentTime = System.currentTimeMillis() / 1000
        val minutesAgo = (currentTime - createdAt) / 60
        // An expiredAt below 1 means there is no end time; otherwise an end time already past
        // shows the ended text instead of an age.
        val timeText = if (1L <= expiredAt && currentTime > expiredAt) {
            mContext.resources.getString(UserStringRes.mine_messages_event_ended)
        } else {
            // Ages are grouped by minutes. For example, 3 gives the just-now text, 7 gives the
            // minutes text with "7", 90 gives the one-hour text, 300 gives the hours text with
            // "5", and 1440 or more prints the creation date as yyyy-MM-dd.
            when {
                minutesAgo <= 5 -> mContext.resources.getString(UserStringRes.mine_message_just)
                minutesAgo < 60 -> mContext.resources.getString(
                    UserStringRes.mine_message_666_minutes_ago,
                    minutesAgo.toString()
                )

                minutesAgo < 2 * 60 -> mContext.resources.getString(UserStringRes.mine_message_one_hour_ago)
                minutesAgo < 24 * 60 -> mContext.resources.getString(
                    UserStringRes.mine_message_666_hours_ago,
                    (minutesAgo / 60).toString() + ""
                )

                else -> dateFormat.format(Date(createdAt * 1000))
            }
        }
        timeView.text = timeText
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        // Click listeners are attached even to the placeholder row, but only data rows are bound.
        bindClickListeners(baseViewHolder, position)
        if (!isEmptyPlaceholder(position)) {
            // data is non-null here, because a position that is not the placeholder exists only
            // when getItemCount counted real items.
            onBindItem(baseViewHolder, data!![position], position)
        }
    }

    override fun createItemView(parent: ViewGroup, viewType: Int): View? {
        // Maps each view type to its layout; any type not listed, including 4 for update notices,
        // falls through to the update layout.
        when (viewType) {
            TEXT_TYPE -> return LayoutInflater.from(mContext)
                .inflate(LayoutIds.user_message_only_text_item, parent, false)

            IMAGE_TYPE -> return LayoutInflater.from(mContext)
                .inflate(LayoutIds.user_message_only_img_item, parent, false)

            TEXT_IMAGE_TYPE -> {
                LogUtils.error("<onCreateView>:TEXT_IMAGE_TYPE")
                return LayoutInflater.from(mContext)
                    .inflate(LayoutIds.user_message_text_img_item, parent, false)
            }

            EMPTY_TYPE -> {
                LogUtils.error("<onCreateView>:EMPTY_TYPE")
                return LayoutInflater.from(mContext)
                    .inflate(LayoutIds.common_empty_layout, parent, false)
            }

            else -> return LayoutInflater.from(mContext)
                .inflate(LayoutIds.user_message_update_item, parent, false)
        }
    }

    override fun getItemCount(): Int {
        val dataSize = if (data != null) data!!.size else 0
        // A non-empty list reports its size; an empty or null list reports 1 when showEmpty is
        // set, so the placeholder appears, and 0 otherwise.
        return if (dataSize > 0) dataSize else if (showEmpty) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        if (isEmptyPlaceholder(position)) {
            return EMPTY_TYPE
        }
        val data = getItem(position)
        // An item that getItem returns as null is shown as a text row.
        return if (data != null) parseMessageType(data) else TEXT_TYPE
    }

    override fun onBindItem(holder: BaseViewHolder?, t: MessageNoticeModel?, position: Int) {
        if (t == null) return
        // The time is shown only when the row's layout yields a tvCurrentTime view.
        val tvCurrentTime = holder?.getView(UserViewIds.tvCurrentTime) as TextView?
        if (tvCurrentTime != null) {
            // endTime is passed as the expiry, so an ended event replaces the age text.
            bindRelativeTime(tvCurrentTime, t.createdAt, t.endTime)
        }
        // Uses the same parsing as getItemViewType, so each branch reads views that the matching
        // layout provides.
        when (parseMessageType(t)) {
            TEXT_TYPE -> {
                val mOnlyTextTitle = holder?.getView(UserViewIds.tvOnlyTextContent) as TextView?
                mOnlyTextTitle?.text = t.content?.content

            }

            IMAGE_TYPE -> {
                // load img
                val mOnlyImage = holder?.getView(UserViewIds.ivOnlyImage) as ImageView?
                mOnlyImage?.let {
                    LogUtils.error("url___" + t.content?.img?.url)
                    // Center-crops, then rounds all four corners by thumbnailSize; the error and
                    // placeholder images use the same drawable.
                    val options: RequestOptions = RequestOptions()
                        .transform(centerCrop, roundedCorners)
                    Glide.with(mContext).load(t.content?.img?.url).apply(options)
                        .error(DrawableResourceIds.ic_place_load)
                        .placeholder(DrawableResourceIds.ic_place_load).into(it)
                }
            }

            TEXT_IMAGE_TYPE -> {
                // load img
                val mImageItem = holder?.getView(UserViewIds.ivTextImageItem) as ImageView?
                val mTextImageItem = holder?.getView(UserViewIds.tvTextImageItem) as TextView?
                mImageItem?.let {
                    // Same loading as the image-only row, but only the top corners are rounded.
                    val options: RequestOptions = RequestOptions()
                        .transform(centerCrop, granularRoundedCorners)
                    Glide.with(mContext).load(t.content?.img?.url).apply(options)
                        .error(DrawableResourceIds.ic_place_load)
                        .placeholder(DrawableResourceIds.ic_place_load).into(it)
                }

                mTextImageItem.let {
                    it?.text = t.content?.content
                }
            }

            // update notice
            4 -> {
                // Update notices bind a title, a body and the thumbnail field rather than the img
                // field.
                val mUpdateImage = holder?.getView(UserViewIds.ivUpdateImage) as ImageView?

                val mUpdateTitle = holder?.getView(UserViewIds.tvUpdateTitle) as TextView?

                val mUpdateContent = holder?.getView(UserViewIds.tvUpdateContent) as TextView?

                mUpdateContent?.let {
                    it.text = t.content?.content
                }

                mUpdateTitle?.let {
                    it.text = t.content?.title
                }

                mUpdateImage?.let {
                    val imgUrl: String? = t.content?.thumbnail?.url
                    // With no thumbnail URL the load is skipped and the ImageView is left
                    // untouched.
                    if (imgUrl == null || imgUrl.isEmpty()) return@let
                    val options: RequestOptions = RequestOptions()
                        .transform(centerCrop, circleCrop)
                    Glide.with(mContext).load(t.content?.thumbnail?.url).apply(options)
                        .error(DrawableResourceIds.ic_place_load_small)
                        .placeholder(DrawableResourceIds.ic_place_load_small).into(it)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setShowEmpty(isShow: Boolean) {
        // Refreshes only on an actual change; with an empty list this moves the row count between
        // 0 and 1.
        if (isShow != showEmpty) {
            showEmpty = isShow
            notifyDataSetChanged()
        }
    }

    companion object {
        // View types; 1 to 4 are the message types the server sends, 4 being an update notice.
        const val TEXT_TYPE = 1
        const val IMAGE_TYPE = 2
        const val TEXT_IMAGE_TYPE = 3
        /**
         * -1 lies outside the server's 1 to 4 range, so the placeholder layout is never chosen for
         * a message.
         */
        const val EMPTY_TYPE = -1
    }
}
