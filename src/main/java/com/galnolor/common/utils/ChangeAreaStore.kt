package com.galnolor.common.utils

import com.galnolor.common.model.ChangeAreaDataModel

object ChangeAreaStore {
    /**
     * True only for the abbreviation CN. Case is ignored, so "cn" also counts.
     */
    fun isChinaArea(): Boolean {
        val model: ChangeAreaDataModel by Preference("user_key_change_area_model", ChangeAreaDataModel())
        LogUtils.error(":::::" + model.abbrName.equals("CN", true))
        return model.abbrName.equals("CN", true)
    }

    val areaAbbr: String get() {
        // Declared inside the getter, so the stored model is read again on each read.
        val model: ChangeAreaDataModel by Preference("user_key_change_area_model", ChangeAreaDataModel())
        return model.abbrName
    }
}
