package com.lib.request.services

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface NodeService {
    /**
     * The nodes of a type newer than version; "[]" or nothing when version is current.
     */
    @GET("{type}")
    fun getNewNode(@Path("type") type: String, @Query("version") version: String): Call<ResponseBody>

    @Streaming
    @GET
    fun download(@Url url: String): Call<ResponseBody>
}
