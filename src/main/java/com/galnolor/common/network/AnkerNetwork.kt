/*
 * Builds one Retrofit instance for the whole process and hands out API service implementations
 * through create. Every request runs through the OkHttp interceptors in the order they are added.
 * Headers are stamped first, then per-request timeouts are applied, then logging runs, and last
 * the host is rewritten for the current area. The base URL is fixed once, when the companion
 * object initializes.
 */
package com.galnolor.common.network

import android.content.Context
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.constant.ServerConfig
import com.galnolor.common.model.ChangeAreaDataModel
import com.galnolor.common.utils.ChangeAreaStore
import com.galnolor.common.utils.Preference
import com.galnolor.common.utils.getLanguageSetting
import com.galnolor.common.utils.getTerminalId
import com.galnolor.common.utils.getToken
import com.galnolor.common.utils.getUid
import com.galnolor.common.utils.getVersionNameFrom
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class AnkerNetwork private constructor() {
    companion object {
        /**
         * Captured once at companion init. The header interceptor reads the token, language, uid
         * and version name through this context on every request.
         */
        val appContext:Context = AnkerWorkApplication.getAppContext()
        /**
         * Read only once. A later area change is picked up per request by HostRewriteInterceptor,
         * not by this value. It must stay above instance, because constructing the instance reads
         * it.
         */
        private var baseUrl = if (ChangeAreaStore.isChinaArea()){
            ServerConfig.appApiUrl
        }else{
            ServerConfig.baseUrl
        }
        val instance:AnkerNetwork = SingletonHolder.getInstance()

        /**
         * The instance property already gives Java a getInstance() getter on the companion, so
         * this function is renamed for the JVM to avoid a signature clash.
         */
        @JvmName("getInstanceOf")
        fun getInstance(): AnkerNetwork = instance
    }

    private object SingletonHolder {
        private val instance: AnkerNetwork = AnkerNetwork()
        fun getInstance(): AnkerNetwork {
            return instance
        }
    }

    /**
     * The preference is read on each call, so the country header follows the latest stored area.
     * With nothing stored, it returns the abbrName of a default ChangeAreaDataModel.
     */
    private fun getCountryAbbr(): String {
        val model: ChangeAreaDataModel by Preference("user_key_change_area_model",
            ChangeAreaDataModel()
        )
        return model.abbrName
    }

    fun <T> create(serviceClass: Class<T>) = retrofit.create(serviceClass)


    private val headerInterceptor = object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
            chain.request().newBuilder().run {
                // header() replaces any value of the same name that the service method set, so
                // these values take precedence over per-call headers with the same names.
                header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                header("Connection", "keep-alive")
                // Unix time in whole seconds: 12345678 ms becomes "12345".
                header("timestamp",(System.currentTimeMillis() / 1000).toString())
                header("AnkerBG", "EXAMPLEAPP")
                header("token",getToken(appContext))
                header("country",getCountryAbbr())
                header("language",getLanguageSetting(appContext))
                header("uid", getUid(appContext))
                header("User-Agent", "ExampleApp-Android-${getVersionNameFrom(appContext)}")
                header("terminal-id", getTerminalId())
                build()
            })
    }

    /**
     * Assigned in init rather than at declaration. Properties initialize top to bottom, so init
     * must stay below okHttpClient, or the client would still be null when it is read here.
     */
    private var retrofit: Retrofit

    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    private val okHttpClient: OkHttpClient = OkHttpClient.Builder().run {
        // These are client-wide defaults that TimeoutInterceptor can override for a single
        // request.
        connectTimeout(10, TimeUnit.SECONDS)
        readTimeout(15, TimeUnit.SECONDS)
        writeTimeout(15, TimeUnit.SECONDS)
        addInterceptor(headerInterceptor)
        addInterceptor(TimeoutInterceptor())
        addInterceptor(LoggingInterceptor())
        // Added last, so the header, timeout and logging interceptors all see the URL before its
        // host is replaced.
        addInterceptor(HostRewriteInterceptor())
        build()
    }

    init {
        retrofit = Retrofit.Builder().run {
            client(okHttpClient)
            baseUrl(baseUrl)
            addConverterFactory(GsonConverterFactory.create())
            build()
        }
    }




}
