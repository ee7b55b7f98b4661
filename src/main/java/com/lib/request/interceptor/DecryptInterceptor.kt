/*
 * Replaces an OkHttp response body with its decrypted text when the Za-Res-Encrypt header is
 * exactly "true", keeping the content type. Other responses, and responses without a body, pass
 * through untouched.
 */
package com.lib.request.interceptor

import com.example.utils.TestSecConverter
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Decodes a response marked as encrypted (TestSecConverter's scheme) into its plain text.
 */
class DecryptInterceptor : Interceptor {

    companion object {
        const val ZA_RES_ENCRYPT = "Za-Res-Encrypt"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body()
        if (body == null || "true" != response.headers()[ZA_RES_ENCRYPT]) {
            return response
        }
        val text = try {
            TestSecConverter.decode(body.bytes())
        } catch (e: Exception) {
            // A thrown decode error and a null result both surface as the IOException that
            // intercept declares.
            throw IOException("undecodable response", e)
        } ?: throw IOException("undecodable response")
        return response.newBuilder().body(ResponseBody.create(body.contentType(), text)).build()
    }
}
