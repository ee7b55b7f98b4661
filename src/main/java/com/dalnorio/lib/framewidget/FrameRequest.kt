/*
 * Requests frame data for one type by calling Request.reqData with a base URL, the type string in
 * two argument positions, the caller's callback and a Gson Type for FrameWidgetBean.
 */
package com.dalnorio.lib.framewidget

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.lib.request.Request
import java.lang.reflect.Type

object FrameRequest {
    fun requestFrame(context: Context, type: String, callback: Request.Callback<FrameWidgetBean>) {
        val cls = FrameWidgetBean::class.java
        val token: Type = TypeToken.get(cls).type
        Request.reqData(context, "https://res.appdata.example/newlove/", type, type, callback, token)
    }
}
