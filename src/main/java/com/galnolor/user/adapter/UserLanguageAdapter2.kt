/*
 * Binds each language entry's diffName and localName into a row and marks the selected entry with
 * a check view.
 */
package com.galnolor.user.adapter

import android.view.View
import com.galnolor.user.UserViewIds
import com.galnolor.user.model.UserLanguageModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserLanguageAdapter2(resId: Int, list: MutableList<UserLanguageModel>) :
    BaseQuickAdapter<UserLanguageModel, BaseViewHolder>(resId, list) {
    override fun convert(holder: BaseViewHolder, item: UserLanguageModel) {
        holder.setText(UserViewIds.tvLanguageTitle, item.diffName).setText(UserViewIds.tvLanguageContent, item.localName)
        if (item.selected) {
            holder.getView<View>(UserViewIds.ivLanguageSelected).visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected rows
            // share the same layout width.
            holder.getView<View>(UserViewIds.ivLanguageSelected).visibility = View.INVISIBLE
        }
    }
}
