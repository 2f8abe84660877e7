/*
 * Response of postStatist, adding nothing to BaseResponse.
 */
package com.galnolor.common_func.statist.bean

import com.galnolor.common.model.BaseResponse

class StatistResponesBean: BaseResponse()
