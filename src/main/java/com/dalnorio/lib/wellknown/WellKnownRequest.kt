/*
 * Requests the wellknown widget data for a type string from a fixed resource host and hands the
 * result to the caller's callback as a WellKnownBean.
 */
package com.dalnorio.lib.wellknown

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.lib.request.Request

object WellKnownRequest {

    fun requestFrame(context: Context, type: String, callback: Request.Callback<WellKnownBean?>) {
        val wellKnownBeanType = TypeToken.get(WellKnownBean::class.java).type
        Request.reqData(context, "https://res.cdn-host.example/launcher/", type, type, callback, wellKnownBeanType )
    }

}
