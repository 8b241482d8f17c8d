/*
 * Builds a Retrofit client for the "states" endpoint whose responses stay raw strings. invoke puts
 * a body-level logging interceptor and then NetworkConnectionInterceptor on a new OkHttpClient, so
 * each invoke call builds a separate client with its own connection pool.
 */
package com.sn.trans.hilover.network

import android.content.Context

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface MyApi {

    @GET("states")
    fun getAllCountriesState(): Call<String>

    /**
     * Same path as the GET, but sent as a POST form body carrying one country field.
     */
    @FormUrlEncoded
    @POST("states")
    fun callCountries(@Field("country") country:String): Call<String>


    companion object {
        operator fun invoke(
            context: Context,
            url: String
        ): MyApi {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            val okHttpClient = OkHttpClient().newBuilder()
                .addInterceptor(logging)
                .addInterceptor(NetworkConnectionInterceptor(context))
                .build()

                return Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(url)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(MyApi::class.java)

        }
    }

}
