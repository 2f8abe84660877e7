/*
 * Gson calls this once per area JSON object to build an area model, with the display name taken
 * from "chinese" or "english" according to the device language. While a list is parsed it also
 * remembers the area whose abbreviation matches the current locale. It records the position of the
 * area matching the stored user choice, marks that area selected and assigns it back to the
 * preference. The position counter keeps growing across calls, so resetDeserializeCount must run
 * before each new list is parsed.
 */
package com.galnolor.account.area

import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.model.ChangeAreaDataModel
import com.galnolor.common.utils.AppLocale
import com.galnolor.common.utils.LocaleUtils
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.Preference
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ChangeAreaDeserializer : JsonDeserializer<ChangeAreaDataModel> {
    /**
     * A plain Gson without this adapter registered, so the fromJson call below does not recurse
     * back into deserialize.
     */
    private val mGson: Gson

    init {
        mGson = Gson()
    }

    private val userChooseAreaPreference = Preference(
        "user_key_change_area_model",
        ChangeAreaDataModel()
    )
    /**
     * Reads and writes are delegated to userChooseAreaPreference.
     */
    var mUserChooseAreaModel by userChooseAreaPreference
    private var deserializeCount = 0//本次循环获取目前已经有的集合数
    var recommendedArea: ChangeAreaDataModel? = null
        private set
    var chosenIndex = 0
        private set
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ChangeAreaDataModel {
        // Null input or a JSON value that is not an object throws here.
        val jObject = json!!.asJsonObject
        val changeAreaDataModel: ChangeAreaDataModel =
            mGson.fromJson<ChangeAreaDataModel>(jObject, ChangeAreaDataModel::class.java)

        changeAreaDataModel.areaName =
            if (LocaleUtils.isChinese(AnkerWorkApplication.getInstance().applicationContext)) jObject.get("chinese")
                .asString else jObject.get("english").asString

        // Compared ignoring case, and if several entries match, the last one parsed wins.
        if (changeAreaDataModel.abbrName.equals(AppLocale.currentAbbr(), ignoreCase = true)) {
            recommendedArea = changeAreaDataModel
            LogUtils.error("mRecommendedArea:" + recommendedArea?.chineseName + "")
        }
        changeAreaDataModel.chineseName = jObject.get("chinese").asString
        changeAreaDataModel.englishName = jObject.get("english").asString
        if (changeAreaDataModel.abbrName.equals(mUserChooseAreaModel.abbrName, ignoreCase = true)) {
            changeAreaDataModel.isCurrentArea = true
            changeAreaDataModel.isSelect = true
            // This is the parse-order position: if the third element matches after a reset,
            // chosenIndex becomes 2.
            chosenIndex = deserializeCount
            LogUtils.error("SSSS:$chosenIndex")
            mUserChooseAreaModel = changeAreaDataModel
            LogUtils.errorTagged("mUserChooseAreaName", mUserChooseAreaModel.abbrName)
        }
        deserializeCount++

        return changeAreaDataModel
    }

    fun resetDeserializeCount() {
        deserializeCount = 0
    }
}
