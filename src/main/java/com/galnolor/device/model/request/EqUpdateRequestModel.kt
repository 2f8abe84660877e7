/*
 * Every field has a default, so a no-argument instance carries empty lists, though eqs alone may
 * be null.
 */
package com.galnolor.device.model.request

import com.galnolor.common.db.model.CustomEQDBModel

data class EqUpdateRequestModel(
    val eqs: List<CustomEQDBModel>? = ArrayList(), val product_code: String = "",
    val del_eqs: ArrayList<String> = ArrayList()
)
