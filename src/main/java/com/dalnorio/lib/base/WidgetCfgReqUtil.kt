package com.dalnorio.lib.base

import android.content.Context
import com.dalnorio.lib.base.bean.WidgetCfgBean
import com.google.gson.reflect.TypeToken
import com.lib.request.PrefUtils
import com.lib.request.Request
import java.io.File

object WidgetCfgReqUtil {
    private const val BASE_URL = "https://widget-cfg.example/widget/"
    private const val TYPE = "widget_cfg"
    private const val RES_DIR = "widget_res"

    /**
     * The widget designs the server lists, parsed into WidgetCfgBean, as FrameRequest does.
     */
    fun requestWidgetCfg(context: Context, callback: Request.Callback<WidgetCfgBean>) {
        val token = TypeToken.get(WidgetCfgBean::class.java).type
        Request.reqData(context, BASE_URL, TYPE, TYPE, callback, token)
    }

    /**
     * res/widget_res/<category>/<type>/, where WidgetSetView.getBitmapFromRes reads a design's files.
     */
    private fun resFolder(context: Context, cfgBean: WidgetCfgBean): File =
        PrefUtils.getFileInRes(context, "$RES_DIR/${cfgBean.category}/${cfgBean.type}")

    /**
     * True when the design needs no resources or they are unpacked already.
     */
    fun isDownloadRes(context: Context, cfgBean: WidgetCfgBean): Boolean {
        if (cfgBean.res_url.isNullOrEmpty()) return true
        val folder = resFolder(context, cfgBean)
        return PrefUtils.isDirectoryExists(folder) && !folder.list().isNullOrEmpty()
    }

    fun download(context: Context, cfgBean: WidgetCfgBean, callback: Request.DownloadCallback) {
        Request.downloadResource(context, cfgBean.res_url ?: "", resFolder(context, cfgBean), false, callback)
    }
}
