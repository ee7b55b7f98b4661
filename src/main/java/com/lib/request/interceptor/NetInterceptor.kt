package com.lib.request.interceptor

import android.content.Context
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Lets the client's cache keep network answers for a minute, whatever the server says, so
 * NoNetInterceptor has something to serve offline.
 */
class NetInterceptor(context: Context) : Interceptor {

    var context: Context = context.applicationContext

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=60")
            .build()
    }
}
