/*
 * An OkHttp interceptor that, when a response has the Za-Res-Type header set to zip, reads the
 * whole body, writes it to a temporary archive under the app's external files directory, and
 * returns a response whose body is the text of the first archive entry with the original content
 * type. Every entry name is checked against the extraction folder before PrefUtils.unZip runs. The
 * temporary archive is deleted in a finally block, while the extracted folder is removed only
 * after the first entry has been read.
 */
package com.lib.request.interceptor

import android.content.Context
import com.lib.request.PrefUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.util.UUID
import java.util.zip.ZipFile
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

class UnzipInterceptor(context: Context) : Interceptor {

    companion object {
        const val ZA_RES_TYPE = "Za-Res-Type"
    }

    /**
     * Holding the application context keeps the interceptor from retaining an Activity.
     */
    var context: Context = context.applicationContext

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)

        // 如果该response是压缩包，进行解压的逻辑
        val contentBody = response.body()
        if (contentBody != null) {

            val zaResType = response.headers()[ZA_RES_TYPE]
            // 根据ZA_RES_TYPE参数判断
            if ("zip" == zaResType) {
                // 读取response的全部字节
                val source = contentBody.source()
                // Buffers the entire body in memory, which consumes the source, so the original
                // body can no longer be read and a new body must replace it.
                source.request(Long.MAX_VALUE)
                val responseBody = source.readByteArray()

                // 解压jsonZip，获取到Json文件
                val jsonString = unzip(context, responseBody)

                // 将该Json文件包装到ResponseBody中，并重新返回
                if (jsonString != null) {
                    // With a String, OkHttp 3 encodes the text using the charset from the content
                    // type and falls back to UTF-8.
                    response = response.newBuilder()
                        .body(ResponseBody.create(contentBody.contentType(), jsonString)).build()
                }
            }
        }
        return response
    }

    @Throws(IOException::class)
    private fun unzip(context: Context, zipByteArray: ByteArray): String {
        var json = ""
        val `in` = ByteArrayInputStream(zipByteArray)

        val externalFileDir = context.getExternalFilesDir(null)
        val fileName = DateFormat.getTimeInstance().format(System.currentTimeMillis()) + "-" + UUID.randomUUID()
        // 1.创建zip文件
        val zipFile = File(externalFileDir, "res/$fileName.zip")
        // The name is a time of day plus a random suffix, so concurrent calls do not share it. A
        // leftover file with the same name is replaced.
        if (zipFile.exists()) {
            zipFile.delete()
        }
        zipFile.parentFile?.mkdirs()
        zipFile.createNewFile()

        try {
            // 2.zip文件写入通信中返回的压缩数据
            FileOutputStream(zipFile).use { PrefUtils.copy(`in`, it) }

            // 3.解压zip文件至指定目录
            val folder = File("${externalFileDir!!.path}/res/$fileName")
            ZipFile(zipFile).use { zip ->
                checkEntries(zip, folder)
                PrefUtils.unZip(zipFile)
                val entries = zip.entries()
                // Only the first entry returned by entries() is read into the result, and any
                // later entries are ignored.
                if(entries.hasMoreElements()) {
                    val zipEntry = entries.nextElement()
                    val name = zipEntry.name

                    // 4.读取解压后的json文件内容
                    val file = File(folder, name)
                    if (!isInside(folder, file)) {
                        throw IOException("Zip entry outside target folder: $name")
                    }
                    val readFile = PrefUtils.readFile(file)
                    json = String(readFile.toByteArray(Charsets.UTF_8), Charsets.UTF_8)

                    // 5.解析出目标JsonString后，删除文件
                    PrefUtils.deleteFolder(folder)
                }
            }
        } catch (e: Exception) {
            // Wraps failures that are not IOException, for example a runtime exception from
            // PrefUtils, so that callers of intercept only ever see the IOException it declares.
            throw if (e is IOException) e else IOException(e)
        } finally {
            PrefUtils.deleteFile(zipFile)
        }
        // Empty when the archive has no entries.
        return json
    }

    @Throws(IOException::class)
    private fun checkEntries(zip: ZipFile, folder: File) {
        val entries = zip.entries()
        while (entries.hasMoreElements()) {
            val name = entries.nextElement().name
            if (!isInside(folder, File(folder, name))) {
                throw IOException("Zip entry outside target folder: $name")
            }
        }
    }

    @Throws(IOException::class)
    private fun isInside(folder: File, file: File): Boolean {
        // Canonical paths resolve .. segments and symlinks before comparing. The separator suffix
        // matters: with folder /a/res/f, the path /a/res/f2/x starts with /a/res/f but not with
        // /a/res/f/, so it is rejected. The folder itself counts as inside.
        val basePath = folder.canonicalPath
        val targetPath = file.canonicalPath
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }

}
