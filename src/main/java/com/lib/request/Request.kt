/*
 * Fetches node lists over Retrofit and OkHttp, shows preview images kept in per-zip folders, and
 * downloads single resource files, all through static members of the companion object. reqData
 * first passes cached JSON from PrefUtils to Callback.onResult, then asks the server for data
 * newer than the stored version, reports it through onUpgrade and stores it as the new cache.
 * setPreview and getPreviewFile map a zip URL to a folder under the external files dir and look
 * there for an image named after the node; when none exists, setPreview fetches the zip via
 * PrefUtils.downloadZip in the background and then loads the image into each view still waiting
 * for it. downloadResource shares one request among callers asking for the same URL. The
 * synchronized maps previewReqCache and downloadUrlMap hold the pending work per URL, and each
 * entry is removed when its download ends.
 */
package com.lib.request

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.core.view.ViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.caverock.androidsvg.SVG
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.request.interceptor.DecryptInterceptor
import com.lib.request.interceptor.NetInterceptor
import com.lib.request.interceptor.NoNetInterceptor
import com.lib.request.interceptor.UnzipInterceptor
import com.lib.request.services.NodeService
import com.lib.request.util.DownloadParser
import com.midelor.util.AsynHttpRequest

import java.io.File
import java.io.FileInputStream
import java.io.FilenameFilter
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds no instance state: every entry point is a companion function, so callers use
 * Request.reqData, Request.setPreview and the others without creating an object.
 */
class Request {
    companion object {
        /**
         * Read by getRetrofit; when it is null a new Retrofit is built around the given client and
         * base URL.
         */
        private var retrofit: Retrofit? = null
        /**
         * Read by getClient; when it is null a new client with a disk cache and interceptors is
         * built.
         */
        private var okHttpClient: OkHttpClient? = null


        /**
         * Sample JSON in the same shape reqData parses: a version number and a nodes array, where
         * each node has a name, a preview zip URL and a resources object with a download URL and a
         * list of icon names.
         */
        val test = "{\n" +
                "    \"version\": 1,\n" +
                "    \"nodes\": [\n" +
                "        {\n" +
                "            \"name\": \"edit_sms_3\",\n" +
                "            \"preview\": \"https://assets.example/themed_icon/raw/master/icon_edit/edit_sms_preview.zip\",\n" +
                "            \"resources\": {\n" +
                "                \"download_url\": \"http://203.0.113.10:8000/edit_sms_3.zip\",\n" +
                "                \"icon\": [\n" +
                "                    \"capsule_1x1\",\n" +
                "                    \"capsule_2x1\",\n" +
                "                    \"capsule_1x2\",\n" +
                "                    \"capsule_2x2\"\n" +
                "                ]\n" +
                "            }\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"edit_sms_4\",\n" +
                "            \"preview\": \"https://assets.example/themed_icon/raw/master/icon_edit/edit_sms_preview.zip\",\n" +
                "            \"resources\": {\n" +
                "                \"download_url\": \"http://203.0.113.10:8000/edit_sms_4.zip\",\n" +
                "                \"icon\": [\n" +
                "                    \"capsule_1x1\",\n" +
                "                    \"capsule_2x1\",\n" +
                "                    \"capsule_1x2\",\n" +
                "                    \"capsule_2x2\"\n" +
                "                ]\n" +
                "            }\n" +
                "        }\n" +
                "    ]\n" +
                "}"

        /**
         * Sample JSON of the same outer shape whose resources hold a download URL and five
         * file-name fields; an empty string in a field means that node has no file for it.
         */
        val sp_folder_test = "{\n" +
                "    \"version\": 1,\n" +
                "    \"nodes\": [\n" +
                "        {\n" +
                "            \"name\": \"the_town_at_sunset\",\n" +
                "            \"preview\": \"https://assets.example/themed_icon/raw/master/super_folder_bg/super_folder_bg_1_preview.zip\",\n" +
                "            \"resources\": {\n" +
                "                \"download_url\": \"https://assets.example/themed_icon/raw/master/super_folder_bg/super_folder_bg_1.zip\",\n" +
                "                \"bg_name\": \"the_town_at_sunset.jpg\",\n" +
                "                \"lt_name\":\"\",\n" +
                "                \"lb_name\":\"\",\n" +
                "                \"rt_name\":\"\",\n" +
                "                \"rb_name\":\"\"\n" +
                "            }\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"the_live_studio\",\n" +
                "            \"preview\": \"https://assets.example/themed_icon/raw/master/super_folder_bg/super_folder_bg_1_preview.zip\",\n" +
                "            \"resources\": {\n" +
                "                \"download_url\": \"https://assets.example/themed_icon/raw/master/super_folder_bg/super_folder_bg_1.zip\",\n" +
                "                \"bg_name\": \"the_live_studio_bg.jpg\",\n" +
                "                \"lt_name\":\"\",\n" +
                "                \"lb_name\":\"\",\n" +
                "                \"rt_name\":\"\",\n" +
                "                \"rb_name\":\"\"\n" +
                "            }\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"butterfly_ink_painting\",\n" +
                "            \"preview\": \"https://assets.example/themed_icon/raw/master/super_folder_bg/super_folder_bg_1_preview.zip\",\n" +
                "            \"resources\": {\n" +
                "                \"download_url\": \"https://assets.example/themed_icon/raw/master/super_folder_bg/super_folder_bg_1.zip\",\n" +
                "                \"bg_name\": \"butterfly_ink_painting_bg.jpg\",\n" +
                "                \"lt_name\":\"\",\n" +
                "                \"lb_name\":\"\",\n" +
                "                \"rt_name\":\"\",\n" +
                "                \"rb_name\":\"\"\n" +
                "            }\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"sky_sakura\",\n" +
                "            \"preview\": \"https://assets.example/themed_icon/raw/master/super_folder_bg/super_folder_bg_1_preview.zip\",\n" +
                "            \"resources\": {\n" +
                "                \"download_url\": \"https://assets.example/themed_icon/raw/master/super_folder_bg/super_folder_bg_1.zip\",\n" +
                "                \"bg_name\": \"sky_sakura_bg.jpg\",\n" +
                "                \"lt_name\":\"\",\n" +
                "                \"lb_name\":\"\",\n" +
                "                \"rt_name\":\"\",\n" +
                "                \"rb_name\":\"\"\n" +
                "            }\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"pink_peach\",\n" +
                "            \"preview\": \"https://assets.example/themed_icon/raw/master/super_folder_bg/super_folder_bg_1_preview.zip\",\n" +
                "            \"resources\": {\n" +
                "                \"download_url\": \"https://assets.example/themed_icon/raw/master/super_folder_bg/super_folder_bg_1.zip\",\n" +
                "                \"bg_name\": \"pink_peach_bg.jpg\",\n" +
                "                \"lt_name\":\"\",\n" +
                "                \"lb_name\":\"\",\n" +
                "                \"rt_name\":\"\",\n" +
                "                \"rb_name\":\"\"\n" +
                "            }\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"red_flower\",\n" +
                "            \"preview\": \"https://assets.example/themed_icon/raw/master/super_folder_bg/super_folder_bg_1_preview.zip\",\n" +
                "            \"resources\": {\n" +
                "                \"download_url\": \"https://assets.example/themed_icon/raw/master/super_folder_bg/super_folder_bg_1.zip\",\n" +
                "                \"bg_name\": \"red_flower_bg.png\",\n" +
                "                \"lt_name\":\"red_flower_lt.png\",\n" +
                "                \"lb_name\":\"\",\n" +
                "                \"rt_name\":\"\",\n" +
                "                \"rb_name\":\"red_flower_rb.png\"\n" +
                "            }\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"paint_flower\",\n" +
                "            \"preview\": \"https://assets.example/themed_icon/raw/master/super_folder_bg/super_folder_bg_1_preview.zip\",\n" +
                "            \"resources\": {\n" +
                "                \"download_url\": \"https://assets.example/themed_icon/raw/master/super_folder_bg/super_folder_bg_1.zip\",\n" +
                "                \"bg_name\": \"paint_flower_bg.png\",\n" +
                "                \"lt_name\":\"paint_flower_lt.png\",\n" +
                "                \"lb_name\":\"\",\n" +
                "                \"rt_name\":\"\",\n" +
                "                \"rb_name\":\"paint_flower_rb.png\"\n" +
                "            }\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"blue_yellow\",\n" +
                "            \"preview\": \"https://assets.example/themed_icon/raw/master/super_folder_bg/super_folder_bg_1_preview.zip\",\n" +
                "            \"resources\": {\n" +
                "                \"download_url\": \"https://assets.example/themed_icon/raw/master/super_folder_bg/super_folder_bg_1.zip\",\n" +
                "                \"bg_name\": \"blue_yellow_bg.jpg\",\n" +
                "                \"lt_name\":\"\",\n" +
                "                \"lb_name\":\"\",\n" +
                "                \"rt_name\":\"\",\n" +
                "                \"rb_name\":\"\"\n" +
                "            }\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"golden_frame_love\",\n" +
                "            \"preview\": \"https://assets.example/themed_icon/raw/master/super_folder_bg/super_folder_bg_1_preview.zip\",\n" +
                "            \"resources\": {\n" +
                "                \"download_url\": \"https://assets.example/themed_icon/raw/master/super_folder_bg/super_folder_bg_1.zip\",\n" +
                "                \"bg_name\":\"\",\n" +
                "                \"lt_name\":\"golden_frame_love_lt.png\",\n" +
                "                \"lb_name\":\"\",\n" +
                "                \"rt_name\":\"\",\n" +
                "                \"rb_name\":\"golden_frame_love_rb.png\"\n" +
                "            }\n" +
                "        },\n" +
                "        {\n" +
                "            \"name\": \"neon_glow_breathes\",\n" +
                "            \"preview\": \"https://assets.example/themed_icon/raw/master/super_folder_bg/super_folder_bg_1_preview.zip\",\n" +
                "            \"resources\": {\n" +
                "                \"download_url\": \"https://assets.example/themed_icon/raw/master/super_folder_bg/super_folder_bg_1.zip\",\n" +
                "                \"bg_name\": \"neon_glow_breathes_bg.jpg\",\n" +
                "                \"lt_name\":\"\",\n" +
                "                \"lb_name\":\"\",\n" +
                "                \"rt_name\":\"\",\n" +
                "                \"rb_name\":\"\"\n" +
                "            }\n" +
                "        }\n" +
                "    ]\n" +
                "}"

        /**
         * Returns okHttpClient when it is set; otherwise builds a client whose HTTP cache lives in
         * the request_cache folder of the app cache dir.
         */
        private fun getClient(context: Context): OkHttpClient {
            var client = okHttpClient
            if (client == null) {
                // 10 * 1024 * 1024 = 10485760 bytes is the upper bound OkHttp's Cache keeps on
                // disk before evicting entries.
                val cacheSize = 10 * 1024 * 1024 // 10 MiB
                val cache = Cache(File(context.cacheDir, "request_cache"), cacheSize.toLong())
                // Connect and read wait 30 s each, and writes may take 300 s. The network
                // interceptor only sees requests that really go to the network, while the three
                // application interceptors run on every call, in the order they are added:
                // NoNetInterceptor, then UnzipInterceptor, then DecryptInterceptor.
                client = OkHttpClient().newBuilder()
                    .cache(cache)
                    .connectTimeout(30 * 1000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(300 * 1000L, TimeUnit.MILLISECONDS)
                    .readTimeout(30 * 1000L, TimeUnit.MILLISECONDS)
                    .addNetworkInterceptor(NetInterceptor(context))
                    .addInterceptor(NoNetInterceptor(context))
                    .addInterceptor(UnzipInterceptor(context))
                    .addInterceptor(DecryptInterceptor())
                    .build()
            }
            return client!!
        }

        /**
         * Returns the stored retrofit when set; otherwise builds one with Gson conversion on the
         * given client. Retrofit's builder rejects a base URL that does not end in a slash, so the
         * value from ServerUrl.of must keep one.
         */
        private fun getRetrofit(client: OkHttpClient, url: String): Retrofit {
            var retrofit = retrofit
            if (retrofit == null) {
                retrofit = Retrofit.Builder()
                    .client(client)
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            return retrofit!!
        }

        /**
         * Runs in two phases for one request name. First any cached JSON stored under reqName is
         * parsed and handed to callback.onResult on the calling thread. Then the NodeService call
         * runs asynchronously with the stored version, and a newer answer reaches
         * callback.onUpgrade before it replaces the cache. Data comes as JsonResult wrapping
         * NodeBean<T>, with T given at runtime by beanType.
         */
        private fun <T> newRetrofitReqData(
            context: Context,
            url: String,
            reqName: String,
            type: String,
            callback: Callback<T>,
            beanType: Type
        ) {
            // Both the client and the base URL are resolved on every call; ServerUrl.of turns the
            // caller's url into the base URL Retrofit needs.
            val retrofit: Retrofit = getRetrofit(getClient(context), ServerUrl.of(url))
            val cacheData = PrefUtils.getCacheDataSource(context, reqName)
            // Gson cannot see T at runtime, so the full type is built explicitly; with beanType
            // Foo this yields JsonResult<Foo>.
            val parameterizedType =
                TypeToken.getParameterized(JsonResult::class.java, beanType).type
            val version = PrefUtils.getVersion(context, reqName)
            // Without cached data the server is asked for everything (version 0)
            var reqVersion = 0
            // The stored version is only sent when cached data exists. A corrupt cache still sends
            // that version: the parse failure is just logged, and onResult is skipped.
            if (cacheData.isNotEmpty()) {
                runCatching {
                    val fromJson = Gson().fromJson<JsonResult<T>>(cacheData, parameterizedType)
                    fromJson.nodes?.let { callback.onResult(it) }
                }.onFailure {
                    Log.i(PrefUtils.TAG, "newRetrofitReqData: ", it)
                }
                reqVersion = version
            }
            // type and the version string become the request parameters. With a cached version of
            // 3 the server is asked with "3", and with no cache it is asked with "0".
            retrofit.create(NodeService::class.java)
                .getNewNode(type, reqVersion.toString())
                .enqueue(object : retrofit2.Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        // Retrofit gives a null body for non-2xx responses, so those reach neither
                        // onUpgrade nor onFail.
                        response.body()?.let { body ->
                            val jsonStr = body.string()
                            // An empty body or a bare "[]" counts as "nothing newer" and leaves
                            // the cache and the stored version untouched.
                            if (jsonStr.isEmpty() || TextUtils.equals("[]", jsonStr)) return
                            // Only pretty-prints the answer to the log with two-space indentation;
                            // a body that is not a JSON object is silently ignored here and still
                            // goes on to the Gson parse below.
                            runCatching {
                                val jsonObject = JSONObject(jsonStr)
                                Log.i(PrefUtils.TAG, "onResponse: " + jsonObject.toString(2))

                            }

                            // The order matters: listeners get the new nodes first, then the raw
                            // JSON is saved as the cache for the next onResult, then the version
                            // is stored. A missing version throws after the JSON is saved, and
                            // that error reaches onFail.
                            runCatching {
                                val fromJson =
                                    Gson().fromJson<JsonResult<T>>(jsonStr, parameterizedType)
                                fromJson.nodes?.let { callback.onUpgrade(it) }
                                PrefUtils.saveCacheData(context, reqName, jsonStr)
                                PrefUtils.setVersion(context, reqName, fromJson.version!!.toInt())
                            }.onFailure { callback.onFail(it) }

                        }
                    }

                    // Network errors and cancellations go straight to the caller; the cached
                    // result delivered earlier stays the last data it received.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        callback.onFail(t)
                    }
                })
        }

        /**
         * Public entry point; it forwards every argument to newRetrofitReqData.
         */
        fun <T> reqData(
            context: Context,
            url: String,
            reqName: String,
            type: String,
            callback: Callback<T>,
            beanType: Type
        ) {
            newRetrofitReqData(context, url, reqName, type, callback, beanType)
        }


        /**
         * Maps a preview zip URL to the views waiting for that zip's download. Weak references
         * keep a pending download from holding views alive, and every access locks the map itself.
         */
        private val previewReqCache = hashMapOf<String, ArrayList<WeakReference<View>>>()

        /**
         * Loads an image file with Glide into a view, center-cropping and rounding the corners
         * when roundRadius is positive, and posts the result to the view's thread.
         */
        private fun setLocalPreview(
            context: Context,
            view: View,
            imgFile: File,
            roundRadius: Int,
            defaultDrawable: Drawable?,
        ) {
            Log.i("PrefUtils", "setLocalPreview: $imgFile")
            Glide.with(context)
                .load(imgFile)
                .placeholder(defaultDrawable).apply {
                    // This branch only adds the transform; with a radius of 0 or below the image
                    // keeps its own size and corners.
                    if (roundRadius > 0) {
                        apply(
                            RequestOptions().transform(
                                MultiTransformation(
                                    CenterCrop(),
                                    RoundedCorners(roundRadius)
                                )
                            )
                        )
                    }
                }.into(object : CustomViewTarget<View, Drawable>(view) {
                    // A failed load is ignored, so the view keeps the default drawable it already
                    // shows.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // An ImageView shows the result as its image drawable; any other view gets
                        // it as its background.
                        view.post {
                            if (view is ImageView) {
                                view.setImageDrawable(resource)
                            } else {
                                view.setBackgroundDrawable(resource)
                            }
                        }
                    }

                    // Nothing is done on clear, so a recycled view keeps the last drawable until a
                    // new load replaces it.
                    override fun onResourceCleared(placeholder: Drawable?) {
                    }
                })
        }

        /**
         * Shows the preview image named name from the zip at urlZip in view. It uses the already
         * extracted file when one exists; otherwise it shows defaultDrawable, downloads the zip
         * once per URL in the background and then fills every view that is still bound to that
         * URL.
         */
        fun setPreview(
            context: Context,
            view: View,
            name: String,
            urlZip: String,
            roundRadius: Int,
            defaultDrawable: Drawable?
        ) {
            // An empty URL, or the literal text "null", means there is no preview: only the
            // default drawable is shown.
            if (urlZip.isEmpty() || "null" == urlZip) {
                if (view is ImageView) {
                    view.setImageDrawable(defaultDrawable)
                } else {
                    view.setBackgroundDrawable(defaultDrawable)
                }
                return
            }
            // The folder name is derived from the URL. For ".../pack.zip?v=12345678", everything
            // after the last slash up to the question mark is "pack.zip", and removing ".zip"
            // leaves "pack". Then up to 7 characters after "?" are appended, giving "packv=12345".
            // Without a query the folder is just "pack".
            val previewPath = File(context.getExternalFilesDir(null), "res")
            var firstIndex = urlZip.lastIndexOf("?")
            if (firstIndex == -1) {
                firstIndex = urlZip.length
            }
            // The pattern is a regex, so its dot matches any character; every match of one
            // character followed by "zip" is removed, not only the extension.
            val subZipName = urlZip.subSequence(urlZip.lastIndexOf("/") + 1, firstIndex).let {
                Regex(".zip").replace(it, "")
            }
            // Adding the start of the query makes a changed query select a different folder, so a
            // new archive under the same file name is fetched again instead of reusing old files.
            var subStartZipTime = subZipName
            if (firstIndex < urlZip.length) {
                subStartZipTime =
                    subZipName + urlZip.subSequence(firstIndex + 1, (firstIndex + 8).coerceAtMost(
                        urlZip.length
                    ))
            }
            val zip_folder = File(File(previewPath, PrefUtils.RES_PREVIEW), subStartZipTime)
            // Extensions are tried in order png, .9.png, jpg, jpeg, svg. If none exists, preImg
            // ends on the svg path, which is stored as the view's tag below.
            var preImg = File(zip_folder, "$name.png")
            Log.i(PrefUtils.TAG, "setPreview: $name $urlZip ${preImg.path}")
            if (!preImg.exists()) {
                preImg = File(zip_folder, "$name.9.png")
                if (!preImg.exists()) {
                    preImg = File(zip_folder, "$name.jpg")
                    if (!preImg.exists()) {
                        preImg = File(zip_folder, "$name.jpeg")
                        if (!preImg.exists()) {
                            preImg = File(zip_folder, "$name.svg")
                        }
                    }
                }
            }
            // Clearing both tags detaches the view from any download still pending for an earlier
            // URL, whose completion check compares preview_tag_id with its own URL.
            if (preImg.exists()) {
                view.setTag(R.id.preview_tag_id, null)
                view.setTag(R.id.preview_tag_file_path, null)
                setLocalPreview(context, view, preImg, roundRadius, defaultDrawable)
            } else {
                if (view is ImageView) {
                    view.setImageDrawable(defaultDrawable)
                } else {
                    ViewCompat.setBackground(view, defaultDrawable)
                }
                // If a download for this URL is already pending, the view only joins its waiting
                // list and no second download starts.
                synchronized(previewReqCache) {
                    if (previewReqCache.containsKey(urlZip)) {
                        val containsKey = previewReqCache[urlZip]
                        view.setTag(R.id.preview_tag_id, urlZip)
                        view.setTag(R.id.preview_tag_file_path, preImg.path)
                        containsKey!!.add(WeakReference(view))
                        return
                    }
                    // Remove stale preview folders of the same zip before downloading it again
                    File(
                        previewPath,
                        PrefUtils.RES_PREVIEW
                    ).listFiles(FilenameFilter { _, fileName -> fileName.startsWith(subZipName) })?.forEach {
                        PrefUtils.deleteFolder(it)
                    }
                    // The view is tagged with the URL and the expected file path, so the
                    // completion step can check that a recycled view still wants this preview and
                    // can find which file to show.
                    val list = arrayListOf<WeakReference<View>>()
                    view.setTag(R.id.preview_tag_id, urlZip)
                    view.setTag(R.id.preview_tag_file_path, preImg.path)
                    list.add(WeakReference(view))
                    previewReqCache[urlZip] = list
                }
                // The download runs off the calling thread; both outcomes drop the URL's entry, so
                // a later setPreview with the same URL after a failure starts a fresh download.
                AsynHttpRequest.doRunnableAsyncTask {
                    runCatching {
                        PrefUtils.downloadZip(urlZip, zip_folder.path)
                    }.onSuccess {
                        // Each waiting view is checked while the lock is held, so views joining or
                        // leaving during the download are handled consistently.
                        synchronized(previewReqCache) {
                            previewReqCache[urlZip]?.forEach { ref ->
                                val get = ref.get()
                                // Skips views that were collected or later bound to another URL;
                                // such views got their own setPreview call.
                                if (get != null && get.getTag(R.id.preview_tag_id) == urlZip) {
                                    val getTagFilePath = get.getTag(R.id.preview_tag_file_path)
                                    if (getTagFilePath is String) {
                                        // The stored path ends in the extension tried last, for
                                        // example ".../packv=12345/icon.svg". Cutting at its last
                                        // dot gives ".../packv=12345/icon", to which each
                                        // extension is added in turn.
                                        val indexOf = getTagFilePath.lastIndexOf(".")
                                        if (indexOf > 0) {
                                            val filePath = getTagFilePath.subSequence(0, indexOf)
                                            var file = File("$filePath.png")
                                            if (!file.exists()) {
                                                file = File("$filePath.jpg")
                                            }
                                            if (!file.exists()) {
                                                file = File("$filePath.jpeg")
                                            }
                                            if (!file.exists()) {
                                                file = File("$filePath.svg")
                                            }
                                            if (!file.exists()) {
                                                file = File("$filePath.9.png")
                                            }
                                            // If no file exists for the name, the view keeps its
                                            // default drawable.
                                            if (file.exists()) {
                                                setLocalPreview(
                                                    context,
                                                    get,
                                                    file,
                                                    roundRadius,
                                                    defaultDrawable
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            // Removing the entry after notifying lets the next setPreview with
                            // this URL check the disk again.
                            previewReqCache.remove(urlZip)
                        }
                    }.onFailure {
                        synchronized(previewReqCache) {
                            previewReqCache.remove(urlZip)
                        }
                    }
                }
            }
        }

        /**
         * Uses the same URL-to-folder rules and the same extension order as setPreview. It returns
         * the existing file, or null for an empty or "null" URL or when no image with that name
         * has been extracted; nothing is downloaded.
         */
        fun getPreviewFile(context: Context, name: String, urlZip: String): File? {
            if (urlZip.isEmpty() || "null" == urlZip) {
                return null
            }
            val previewPath = File(context.getExternalFilesDir(null), "res")
            var firstIndex = urlZip.lastIndexOf("?")
            if (firstIndex == -1) {
                firstIndex = urlZip.length
            }
            val subZipName = urlZip.subSequence(urlZip.lastIndexOf("/") + 1, firstIndex).let {
                Regex(".zip").replace(it, "")
            }
            var subStartZipTime = subZipName
            if (firstIndex < urlZip.length) {
                subStartZipTime =
                    subZipName + urlZip.subSequence(firstIndex + 1, (firstIndex + 8).coerceAtMost(
                        urlZip.length
                    ))
            }

            // Unlike setPreview, the checks are not nested, but the order is the same, so both
            // functions pick the same file.
            val zip_folder = File(File(previewPath, PrefUtils.RES_PREVIEW), subStartZipTime)
            var preImg = File(zip_folder, "$name.png")
            if (!preImg.exists()) {
                preImg = File(zip_folder, "$name.9.png")
            }
            if (!preImg.exists()) {
                preImg = File(zip_folder, "$name.jpg")
            }
            if (!preImg.exists()) {
                preImg = File(zip_folder, "$name.jpeg")
            }
            if (!preImg.exists()) {
                preImg = File(zip_folder, "$name.svg")
            }
            if (preImg.exists()) {
                return preImg
            }
            return null
        }

        /**
         * Decodes the preview of getPreviewFile into a Bitmap, or returns null when no file
         * exists; BitmapFactory also returns null for data it cannot decode.
         */
        fun getBitmapByPreview(context: Context, name: String, urlZip: String): Bitmap? {
            val previewFile = getPreviewFile(context, name, urlZip) ?: return null
            // SVG files are rasterized by drawing them on a canvas, since BitmapFactory cannot
            // read vector data.
            if (previewFile.name.endsWith("svg")) {
                val svg = FileInputStream(previewFile).use { SVG.getFromInputStream(it) }
                // A document width or height that is not positive falls back to 400; for example
                // an SVG without a usable width renders 400 pixels wide.
                val width =
                    if (svg.documentWidth > 0) svg.documentWidth.toInt() else
                        400
                val height =
                    if (svg.documentHeight > 0) svg.documentHeight.toInt() else
                        400
                // ARGB_8888 keeps transparency and uses 4 bytes per pixel, so a 400x400 fallback
                // bitmap takes 640000 bytes.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                svg.renderToCanvas(canvas)
                return bitmap
            } else {
                // The stream is closed by use once decoding finishes, even if decodeStream throws.
                return FileInputStream(previewFile).use {
                    BitmapFactory.decodeStream(it)
                }
            }
        }

        /**
         * Maps a download URL to the callbacks waiting for it. The first caller creates the list;
         * later callers for the same URL are added to it until the download ends.
         */
        val downloadUrlMap = hashMapOf<String, ArrayList<DownloadCallback>>()

        /**
         * Writes the content at url to file. It reports success at once when a non-empty file
         * already exists, and otherwise shares one network request among all callers asking for
         * the same URL.
         */
        fun downloadResource(
            context: Context,
            url: String,
            file: File,
            showProgress: Boolean,
            callback: DownloadCallback
        ) {
            // An empty URL returns without calling the callback at all.
            if (url.isEmpty()) {
                return
            }
            // Any non-empty file counts as done; a partly written file of non-zero size is also
            // treated as complete.
            if (file.exists() && file.length() > 0) {
                callback.onSuc()
                return
            }
            // This base URL only satisfies Retrofit's builder; the actual address comes from url
            // passed to NodeService.download.
            val nodesService =
                getRetrofit(
                    getClient(context),
                    ServerUrl.of("https://storage.example/")
                ).create(NodeService::class.java)
            val list = arrayListOf<DownloadCallback>()
            // Check and insert happen under one lock, so exactly one caller per URL sees first as
            // true and starts the request, while the rest just add their callback.
            val isFirst = synchronized(downloadUrlMap) {
                val first = !downloadUrlMap.contains(url)
                if (first) {
                    downloadUrlMap[url] = list
                }
                downloadUrlMap[url]?.add(callback)
                first
            }
            if (isFirst) {
                nodesService.download(url)
                    .enqueue(object : retrofit2.Callback<ResponseBody> {
                        override fun onResponse(
                            call: Call<ResponseBody>,
                            response: Response<ResponseBody>
                        ) {
                            // The body is written on a background thread; DownloadParser gets the
                            // whole waiting list, so every registered caller can receive progress
                            // and the result.
                            val data = response.body()
                            if (data != null) {
                                AsynHttpRequest.doRunnableAsyncTask {
                                    runCatching {
                                        DownloadParser.receiveInputStreams(
                                            file,
                                            response.body(),
                                            list
                                        )
                                    }.onFailure {
                                        // A failure while writing calls onError only on the
                                        // callback passed to the call that started the download.
                                        callback.onError()
                                    }
                                    // The URL is released only after writing ends, so callers
                                    // arriving while the file is written join the same list
                                    // instead of starting a second download.
                                    synchronized(downloadUrlMap) { downloadUrlMap.remove(url) }
                                }
                            } else {
                                // A missing body, such as a non-2xx answer, releases the URL and
                                // reports an error to every waiting callback.
                                synchronized(downloadUrlMap) { downloadUrlMap.remove(url) }
                                list.forEach {
                                    it.onError()
                                }
                            }
                        }

                        // Network failures also release the URL first, so a callback that retries
                        // from onError starts a new request instead of joining the finished list.
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            synchronized(downloadUrlMap) { downloadUrlMap.remove(url) }
                            list.forEach {
                                it.onError()
                            }
                        }
                    })
            }
        }

        fun preDownloadImage(context: Context) {

        }


        /**
         * Builds a parameterized type at runtime; getType(ArrayList::class.java,
         * String::class.java) yields ArrayList<String>, ready for the beanType argument of
         * reqData.
         */
        fun getType(parent: Type, vararg child: Type): Type {
            return TypeToken.getParameterized(parent, *child).type
        }

    }

    /**
     * Receives the outcome of downloadResource; one instance may be added to a shared list and
     * then hears about a download started by another caller.
     */
    interface DownloadCallback {
        /**
         * Reports bytes written so far against the expected total, both in bytes.
         */
        fun onProgress(transPortedBytes: Long, totalBytes: Long)
        fun onSuc()
        fun onError()
    }

    /**
     * Receives node lists for reqData; T is the type of each node's resources, as picked by
     * beanType.
     */
    interface Callback<T> {
        /**
         * Called with the nodes from the cached JSON, before any network request finishes.
         */
        fun onResult(nodes: ArrayList<NodeBean<T>>)
        /**
         * Called with the nodes from a newer server answer, just before that answer replaces the
         * cache.
         */
        fun onUpgrade(nodes: ArrayList<NodeBean<T>>)
        /**
         * By default only logs the error, so an implementation that needs to react to failures
         * must override it.
         */
        fun onFail(t: Throwable) {
            Log.i(PrefUtils.TAG, "onFail: ", t)
        }
    }
}
