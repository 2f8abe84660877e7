package com.galnolor.common.utils

import com.galnolor.common.model.ChangeAreaDataModel

object ChangeAreaStore {
    /**
     * True only for the abbreviation CN. Case is ignored, so "cn" also counts.
     */
    fun getIsChinaArea(): Boolean {
        val model: ChangeAreaDataModel by Preference("user_key_change_area_model", ChangeAreaDataModel())
        LogUtils.error(":::::" + model.abbrName.equals("CN", true))
        return model.abbrName.equals("CN", true)
    }

    fun getAreaAbbr(): String {
        // Declared inside the function, so the stored model is read again on each call.
        val model: ChangeAreaDataModel by Preference("user_key_change_area_model", ChangeAreaDataModel())
        return model.abbrName
    }
}
