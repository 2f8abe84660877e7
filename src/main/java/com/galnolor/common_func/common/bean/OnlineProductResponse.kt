/*
 * Response body pairing product categories with products, on the shared BaseResponse.
 */
package com.galnolor.common_func.common.bean

import com.galnolor.common.model.BaseResponse

data class OnlineProductResponse(
    val product_categorys: List<ProductCategory>,
    val products: List<Product>
) : BaseResponse()
