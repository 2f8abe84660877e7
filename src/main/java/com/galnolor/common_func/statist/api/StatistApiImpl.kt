/*
 * Singleton that implements StatistApi by passing each call to a Retrofit proxy. Callers use this
 * object instead of creating the service themselves.
 */
package com.galnolor.common_func.statist.api

import com.galnolor.common.network.AnkerNetwork
import com.galnolor.common_func.statist.bean.StatistRequestBean
import com.galnolor.common_func.statist.bean.StatistResponesBean
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

object StatistApiImpl : StatistApi {
    /**
     * Built once from AnkerNetwork.instance, when the object is first accessed, and then reused
     * for every call.
     */
    private val service = AnkerNetwork.instance.create(StatistApi::class.java)
    @POST
    override suspend fun postStatist(@Url url: String, @Body requestBean: StatistRequestBean): StatistResponesBean {
        return service.postStatist(url,requestBean)
    }
}
