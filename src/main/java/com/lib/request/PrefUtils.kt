/*
 * Keeps bookkeeping and cached resources for named requests in two stores. A private
 * SharedPreferences file holds a per-request version and last-request timestamp. A "res" folder
 * under the app's external files directory holds cached text and downloaded archives. downloadZip
 * streams a URL into "<dest>.zip" through copy, then unZip expands it into a sibling folder. The
 * delete helpers swallow failures, while the other file helpers let I/O exceptions reach the
 * caller.
 */
package com.lib.request

import android.content.Context
import android.util.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.util.zip.ZipFile

class PrefUtils {
    companion object {
        val TAG = "PrefUtils"
        val VERSION = "version"
        val REQ_TYPE = "type"
        val REQ_RESOUCES = "r"
        val TIMES = "times"
        val RES_PREVIEW = "preview"
        val PREF_NAME = "req_pref_name"
        val NODES = "nodes"
        val NODE_NAME = "name"
        val NODE_PREVIEW = "preview"
        val NODE_RES = "resources"

        fun getVersion(context: Context, reqName: String): Int {
            val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            // The key is reqName followed directly by "version", so "home" reads "homeversion". It
            // returns 0 when nothing was stored.
            return pref.getInt(reqName + VERSION, 0)
        }

        fun setVersion(context: Context, reqName: String, version: Int) {
            val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            pref.edit().putInt(reqName + VERSION, version).commit()
        }

        fun getLastReqTimes(context: Context, reqName: String): Long {
            val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            // An underscore goes into this key, so "home" uses "home_version", apart from its
            // version key. -1 means no request was recorded yet.
            return pref.getLong(reqName + "_" + VERSION, -1)
        }

        fun saveLastReqTimes(context: Context, reqName: String) {
            val pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            pref.edit().putLong(reqName + "_" + VERSION, System.currentTimeMillis()).commit()
        }

        const val RES_FILE_PARENT = "res"

        fun getCacheDataSource(context: Context, reqName: String): String {
            context.getExternalFilesDir(null).run {
                val resFile = File(this, RES_FILE_PARENT)
                File(resFile, reqName).run {
                    // A missing file yields an empty string rather than an exception. Read errors
                    // on an existing file still propagate.
                    if (this.exists()) {
                        return readFile(this)
                    }
                }
            }
            return ""
        }

        fun saveCacheData(context: Context, reqName: String, data: String) {
            context.getExternalFilesDir(null).run {
                val resFile = File(this, RES_FILE_PARENT)
                // Creates the res folder on first save. The file is then deleted and recreated, so
                // the new data fully replaces the old.
                resFile.mkdirs()
                File(resFile, reqName).run {
                    if (exists()) {
                        delete()
                    }
                    createNewFile()
                    writeFile(this, data)
                }
            }
        }

        fun readFile(file: File): String {
            var str = ""
            val br = BufferedReader(FileReader(file))
            try {
                // readLines strips line terminators, so a file with lines "a" and "b" comes back
                // as "ab".
                br.readLines().forEach {
                    str += it
                }
            } finally {
                br.close()
            }
            return str
        }

        private fun writeFile(file: File, data: String) {
            // Stays null if opening the writer throws, which is why close is null-safe.
            var fw: BufferedWriter? = null
            try {
                fw = BufferedWriter(FileWriter(file))
                fw.write(data)
                fw.flush()
            } finally {
                fw?.close()
            }
        }

        fun downloadZip(urlString: String, dest: String): Boolean {
            Log.i(TAG, "downloadZip: $urlString")
            val url = URL(urlString)
            val connection = url.openConnection()
            connection.getInputStream().use { input ->
                val file = File("$dest.zip")
                // For dest "res/pack" the archive lands at "res/pack.zip", replacing any earlier
                // download.
                if (file.exists()) {
                    file.delete()
                }
                val fileParent = file.parentFile!!
                fileParent.mkdirs()
                file.createNewFile()
                FileOutputStream(file).use { copy(input, it) }
                // Runs after the inner use block has closed the output file, so unZip reads the
                // complete archive. The archive is kept afterwards.
                unZip(file)
            }
            // Errors from connecting, creating files, copying or unzipping propagate.
            return true
        }

        /**
         *  使用带缓冲区的流复制数据，出错时抛出异常
         */
        fun copy(input: InputStream, out: OutputStream) {
            // Each pass reads up to 8192 bytes and writes only the count read. It stops when read
            // returns -1 at end of stream.
            val buffer = ByteArray(8192)
            val inputBuffer = BufferedInputStream(input, 8192)
            val outPut = BufferedOutputStream(out, 8192)
            var length = inputBuffer.read(buffer, 0, 8192)
            while (length != -1) {
                outPut.write(buffer, 0, length)
                length = inputBuffer.read(buffer, 0, 8192)
            }
            // Neither stream is closed, so callers keep ownership. The flush pushes bytes still
            // held in the buffered wrapper into out.
            outPut.flush()
        }

        fun unZip(file: File) {
            ZipFile(file).use { zipFile ->
                val entrys = zipFile.entries()
                val parent = file.parentFile
                // Removes the ".zip" suffix, so "pack.zip" becomes "pack".
                val unFile = File(parent, file.name.removeSuffix(".zip"))
                while (entrys.hasMoreElements()) {
                    val entry = entrys.nextElement()
                    Log.i(TAG, "unZip: ${entry.name} ${entry.isDirectory}")
                    if (entry.isDirectory) {
                        continue
                    }
                    val target = File(unFile, entry.name)
                    // 跳过解压目录之外的条目
                    val targetPath = target.canonicalPath
                    val unFilePath = unFile.canonicalPath
                    // With unFile at "/x/pack", an entry "../evil" resolves to "/x/evil" and is
                    // skipped. Requiring the separator also rejects a sibling path like
                    // "/x/pack2/f".
                    if (!targetPath.startsWith(unFilePath + File.separator)) {
                        continue
                    }
                    // An existing file is replaced, and its parent folders are created, before the
                    // entry is copied.
                    if (target.exists()) {
                        target.delete()
                    }
                    target.parentFile!!.mkdirs()
                    target.createNewFile()
                    zipFile.getInputStream(entry).use { inputStream ->
                        FileOutputStream(target).use { copy(inputStream, it) }
                    }
                }
            }
        }

        fun deleteFile(file: File) {
            // The Boolean from delete is dropped, so a failed delete goes unreported.
            runCatching {
                file.delete()
            }
        }

        fun deleteFolder(file: File){
            runCatching {
                if (file.exists()) {
                    if (file.isDirectory) {
                        // Children go first because delete fails on a non-empty directory. An
                        // error at any level is swallowed there, and the parent goes on with its
                        // other entries.
                        file.listFiles()!!.forEach {
                            deleteFolder(it)
                        }
                    }
                    file.delete()
                }
            }
        }

        fun getFileInRes(context: Context,fileName: String): File {
            context.getExternalFilesDir(null).run {
                val resFile = File(this, RES_FILE_PARENT)
                // Only builds the path under res. Nothing is created or checked.
                val destFile = File(resFile, fileName)
                return destFile
            }
        }

        fun isDirectoryExists(file: File): Boolean {
            return file.exists() && file.isDirectory
        }

        fun isFileValid(file: File): Boolean {
            // An existing but empty file counts as invalid.
            return file.exists() && file.length() > 0
        }

    }
}
