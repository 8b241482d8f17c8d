/*
 * An OkHttp interceptor that checks connectivity before every request and lets the chain proceed
 * only when the active network reports itself connected.
 */
package com.sn.trans.hilover.network

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Fails the call with an IOException when the device has no connection.
 */
class NetworkConnectionInterceptor(context: Context) : Interceptor {

    private val applicationContext = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        val manager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo, meaning there is no active network, also fails, since null is
        // not true.
        if (manager.activeNetworkInfo?.isConnected != true) {
            throw IOException("No Internet Connection")
        }
        return chain.proceed(chain.request())
    }
}
