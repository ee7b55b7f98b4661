/*
 * Turns each request into a FORCE_CACHE request when no network is connected. OkHttp then answers
 * from its cache, or with a 504 when nothing is cached, and never touches the network.
 */
package com.lib.request.interceptor

import android.content.Context
import android.net.ConnectivityManager
import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Without a connection the request is answered from the cache only.
 */
class NoNetInterceptor(context: Context) : Interceptor {

    var context: Context = context.applicationContext

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (!isConnected()) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        return chain.proceed(request)
    }

    private fun isConnected(): Boolean {
        // A missing ConnectivityManager or no active network counts as offline.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return cm?.activeNetworkInfo?.isConnected == true
    }
}
