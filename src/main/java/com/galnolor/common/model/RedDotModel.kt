/*
 * Response body that carries a DataRedDotModel payload on top of BaseResponse.
 */
package com.galnolor.common.model

data class RedDotModel(val data: DataRedDotModel) : BaseResponse()
