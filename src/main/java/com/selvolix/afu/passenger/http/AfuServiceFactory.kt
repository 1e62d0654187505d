/*
 * Builds the AfuService client: a Retrofit instance with the RxJava call adapter and a Gson
 * converter, running on an OkHttp client. That client appends hid and, when known, TokenID as
 * query parameters to each request, and uses 20-second timeouts. The base URL, HID and token are
 * held in this singleton and read at build time and at request time.
 */
package com.selvolix.afu.passenger.http

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import com.selvolix.afu.passenger.constants.CacheManager

import android.text.TextUtils

object AfuServiceFactory {
    /**
     * Read once from the afu.baseUrl system property, falling back to the default. Retrofit
     * requires the value to end in a slash.
     */
    val BASE_URL = System.getProperty("afu.baseUrl", "https://api.passenger.example/")
    var HID = "YOUR_HID"
    var tokenID = ""

    /**
     * Each call builds a new Retrofit and OkHttpClient, so repeated calls get separate clients.
     */
    fun makeStarterService(): AfuService {
        return makeRetrofit().create(AfuService::class.java)
    }

    private fun makeOkHttpClient(): OkHttpClient {

        //Logging
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC

        val builder = OkHttpClient.Builder()
        // Runs as a network interceptor. tokenID is loaded from CacheManager only while it is
        // empty, so once set it is reused for all later requests.
        builder.networkInterceptors().add(Interceptor { chain ->
            val originalRequest = chain.request()

            val builder = originalRequest.url().newBuilder()
                    .addQueryParameter("hid", AfuServiceFactory.HID)
            if (TextUtils.isEmpty(tokenID)) {
                tokenID = CacheManager.getInstance().token
            }
            if (!TextUtils.isEmpty(tokenID)) {
                builder.addQueryParameter("TokenID", tokenID)//添加url参数
            }
            val newRequest = originalRequest.newBuilder().method(originalRequest.method(), originalRequest.body()).url(builder.build()).build()
            chain.proceed(newRequest)
        })

        // This logging interceptor is an application interceptor, which runs before the network
        // interceptor. The logged URL therefore lacks the hid and TokenID parameters.
        builder.addInterceptor(logging)
        val client = builder.connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)//设置超时时间
                .readTimeout(20, TimeUnit.SECONDS)
                .build()
        return client
    }

    private fun makeRetrofit(): Retrofit {
        return Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(createGsonConverter())
                .client(makeOkHttpClient())
                .build()
    }

    private fun createGsonConverter(): GsonConverterFactory {
        val gson = GsonBuilder().serializeNulls().create()//gson序列化的时候value为null的键也会被保留
        return GsonConverterFactory.create(gson)
    }
}
