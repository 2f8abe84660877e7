/*
 * Holds product-code helpers behind one lazily created shared instance. It supplies a built-in
 * product list JSON chosen by build flavor, and maps a product code to homepage drawable and
 * common product resource ids. It also checks a code against an in-memory list only in dev builds,
 * and reads a product list cached through SpUtil.
 */
package com.galnolor.common_func.common.utils

import app.common.resource.CommonProductRes
import app.resource.DrawableRes
import com.galnolor.common.utils.BuildFlavorUtils
import com.galnolor.common.utils.SpUtil

/**
 * Private so the companion's instance is the only way to obtain one.
 */
class CommonJudgeUtils private constructor() {

    /**
     * Built empty on first read; exposed as a read-only List.
     */
    private val productList: List<String> by lazy {
        ArrayList()
    }

    /**
     * Returns a JSON array whose objects use Product's constructor keys: two entries in the dev
     * flavor, five otherwise, listed by falling index. Two entries share index 4, which
     * Product.compareTo treats as equal.
     */
    fun getMockProductJson(): String {
        // No line starts with the default margin prefix, so trimMargin only drops the blank first
        // and last lines; the kept indentation is harmless in JSON.
        return if (BuildFlavorUtils.isDev()) {
            """
[
  {
    "id": "b815e871-6090-4dbf-b756-6d151579ddf2",
    "product_category_id": "",
    "index": 2,
    "product_code": "A3510",
    "name": "PowerConf H700",
    "icon": "https://files.example/online_product/img_A3510.png"
  },
  {
    "id": "065127c3-5ffc-4c6b-98b1-32d1b8840d0f",
    "product_category_id": "",
    "index": 1,
    "product_code": "A3305",
    "name": "PowerConf S500",
    "icon": "https://static.example/online_product/img_3305.png"
  }
]
            """.trimMargin()
        } else {
            """
[
  {
    "id": "729b6f85-3c61-4ada-8c0d-c59794d746d3",
    "product_category_id": "",
    "index": 4,
    "product_code": "A3510",
    "name": "PowerConf H700",
    "icon": ""
  },
  {
    "id": "3b5298af-d0a0-4214-9f7a-084a7ab52f10",
    "product_category_id": "",
    "index": 4,
    "product_code": "A3511",
    "name": "PowerConf H500",
    "icon": ""
  },
  {
    "id": "065127c3-5ffc-4c6b-98b1-32d1b8840d0f",
    "product_category_id": "",
    "index": 3,
    "product_code": "A3305",
    "name": "PowerConf S500",
    "icon": "https://static.example/online_product/img_3305.png"
  },
  {
    "id": "6fedb285-59df-45ff-991d-a719679e73e4",
    "product_category_id": "",
    "index": 2,
    "product_code": "A3302",
    "name": "PowerConf S3",
    "icon": "https://static.example/online_product/img_3302.png"
  },
  {
    "id": "745985cf-368d-41b6-8241-99fa0d0ab813",
    "product_category_id": "",
    "index": 1,
    "product_code": "A3301",
    "name": "PowerConf",
    "icon": "https://static.example/online_product/img_3301.png"
  }
]
            """.trimMargin()
        }
    }

    /**
     * Maps the five product codes to homepage drawable ids and returns 0 for any other code, so
     * callers can test for 0.
     */
    fun getHomepageImageRes(productCode: String): Int {
        return when (productCode) {
            "A3301" -> {
                DrawableRes.img_homepage_3301
            }
            "A3302" -> {
                DrawableRes.img_homepage_3302
            }
            "A3305" -> {
                DrawableRes.img_homepage_3305
            }
            "A3510" -> {
                DrawableRes.img_homepage_3510
            }
            "A3511" -> {
                DrawableRes.img_homepage_3511
            }
            else -> {
                0
            }
        }
    }

    /**
     * Same five codes as getHomepageImageRes, mapped to common product resource ids, with 0 again
     * for unknown codes.
     */
    fun getCommonProductRes(productCode: String): Int {
        return when (productCode) {
            "A3301" -> {
                CommonProductRes.common_product_a3301
            }
            "A3302" -> {
                CommonProductRes.common_product_a3302
            }
            "A3305" -> {
                CommonProductRes.common_product_a3305
            }
            "A3510" -> {
                CommonProductRes.common_product_a3510
            }
            "A3511" -> {
                CommonProductRes.common_product_a3511
            }
            else -> {
                0
            }
        }
    }


    fun isInProductList(productCode: String): Boolean {
        // The && short-circuits, so outside the dev flavor this is false without reading
        // productList.
        return BuildFlavorUtils.isDev() && productCodes().contains(productCode)
    }

    private fun productCodes(): List<String> {
        return productList
    }

    /** The product list JSON that a product screen cached (SpUtil), or "" when none was cached. */
    fun getProducts(): String? = SpUtil.getProductList("")


    companion object {
        // SYNCHRONIZED lazy creates exactly one instance even when threads race on first access.
        val instance: CommonJudgeUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CommonJudgeUtils() }

        /** The same shared instance, under the name the product screens use. */
        val instanceLazy: CommonJudgeUtils
            get() = instance
    }
}
