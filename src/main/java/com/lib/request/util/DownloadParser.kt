/*
 * Streams a zip response in 8 KB chunks to a ".zip" file beside the target folder, reporting
 * progress to each callback after every chunk. It then deletes the old folder, unpacks the zip,
 * removes it and tells each callback of success.
 */
package com.lib.request.util

import com.lib.request.PrefUtils
import com.lib.request.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.ResponseBody

object DownloadParser {

    /**
     * Saves the zip in body as "<file>.zip" beside the folder file, reporting progress to every
     * callback, then unpacks it into file and reports success.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun receiveInputStreams(file: File, body: ResponseBody?, list: ArrayList<Request.DownloadCallback>) {
        if (body == null) throw IOException("no body")
        // This is -1 when the server sends no length, and it is passed to onProgress unchanged.
        val total = body.contentLength()
        val zip = File("${file.path}.zip")
        zip.parentFile?.mkdirs()
        body.byteStream().use { input ->
            FileOutputStream(zip).use { out ->
                val buffer = ByteArray(8192)
                var read = 0L
                var n = input.read(buffer)
                while (n != -1) {
                    out.write(buffer, 0, n)
                    read += n
                    list.forEach { it.onProgress(read, total) }
                    n = input.read(buffer)
                }
            }
        }
        PrefUtils.deleteFolder(file)
        PrefUtils.unZip(zip)
        PrefUtils.deleteFile(zip)
        list.forEach { it.onSuc() }
    }
}
