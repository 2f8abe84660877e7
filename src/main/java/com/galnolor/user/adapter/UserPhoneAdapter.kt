/*
 * Fills each row with a phone record's region, number and date, and logs every bound item at error
 * level.
 */
package com.galnolor.user.adapter

import com.galnolor.common.utils.LogUtils
import com.galnolor.user.UserViewIds
import com.galnolor.user.model.UserPhoneModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserPhoneAdapter(resId: Int, dataList: MutableList<UserPhoneModel>) :
    BaseQuickAdapter<UserPhoneModel, BaseViewHolder>(resId, dataList) {
    override fun convert(holder: BaseViewHolder, item: UserPhoneModel) {
        LogUtils.error("i:$item")
        // setText returns the holder, so the three fields are set in one chain.
        holder.setText(UserViewIds.tvPhoneRegion, item.region)
            .setText(UserViewIds.tvPhoneNumber, item.number)
            .setText(UserViewIds.tvPhoneDate, item.date)
    }
}
