package com.galnolor.account.repository

import com.galnolor.account.area.ChangeAreaDeserializer
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.model.ChangeAreaDataModel
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.Preference
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.io.IOException

/**
 * Reads the selectable areas from the asset [AREA_ASSET]: a JSON array of objects with the keys
 * code, spell, abbr, english and chinese. Each entry goes through [ChangeAreaDeserializer], which
 * sets the display name, marks the stored choice and finds the area recommended for the locale.
 */
class AccountAreaRepository {

    companion object {
        const val AREA_ASSET = "change_area.json"
    }

    private val deserializer = ChangeAreaDeserializer()

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(ChangeAreaDataModel::class.java, deserializer)
        .create()

    private var userChooseArea by Preference("user_key_change_area_model", ChangeAreaDataModel())

    private var parsed = false

    /**
     * Parses the asset again on every call, so the selection flags follow the stored choice. A
     * missing or unreadable asset gives an empty list.
     */
    fun getAreaList(): MutableList<ChangeAreaDataModel> {
        deserializer.resetDeserializeCount()
        val list: MutableList<ChangeAreaDataModel>? = try {
            val json = AnkerWorkApplication.context.assets.open(AREA_ASSET).bufferedReader()
                .use { it.readText() }
            gson.fromJson(json, object : TypeToken<MutableList<ChangeAreaDataModel>>() {}.type)
        } catch (e: IOException) {
            LogUtils.error("area list: " + e.message)
            null
        }
        parsed = true
        return list ?: mutableListOf()
    }

    /**
     * Position of the stored choice in the list.
     */
    fun getSelectedIndex(): Int {
        if (!parsed) getAreaList()
        return deserializer.chosenIndex
    }

    /**
     * The area recommended for the phone's locale, or null when the list has none for it.
     */
    fun getCurrentArea(): ChangeAreaDataModel? {
        if (!parsed) getAreaList()
        return deserializer.recommendedArea
    }

    fun getCurrentAreaName(): String? = getCurrentArea()?.areaName

    /**
     * Stores the choice; ChangeAreaStore and the host rewrite read it from the same preference.
     */
    fun setCurrentArea(model: ChangeAreaDataModel) {
        userChooseArea = model
    }

    /**
     * Code of the stored choice, e.g. "US". The list is parsed first, which fills the stored
     * choice's names (on a first start, those of the phone's country).
     */
    fun getAreaCode(): String {
        if (!parsed) getAreaList()
        return userChooseArea.code
    }
}
