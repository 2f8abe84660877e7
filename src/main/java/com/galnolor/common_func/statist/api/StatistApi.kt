/*
 * Retrofit interface for one POST call whose full target URL is given on each call; the body is a
 * StatistRequestBean and the reply is parsed as a StatistResponesBean.
 */
package com.galnolor.common_func.statist.api

import com.galnolor.common_func.statist.bean.StatistRequestBean
import com.galnolor.common_func.statist.bean.StatistResponesBean
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface StatistApi {
    @POST
    suspend fun postStatist(@Url url:String, @Body requestBean: StatistRequestBean):StatistResponesBean
}
