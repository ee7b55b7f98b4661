package com.lib.request

/**
 * Points the server addresses the code names at another server (such as the stand-in in stubs/)
 * when the system property dalnorio.server is set, e.g. "http://127.0.0.1:8765/":
 * "https://host/path?q" becomes "http://127.0.0.1:8765/host/path?q". Unset, addresses stand.
 */
object ServerUrl {
    const val PROPERTY = "dalnorio.server"

    @JvmStatic
    fun of(url: String): String {
        val server = System.getProperty(PROPERTY)
        if (server.isNullOrEmpty() || url.startsWith(server)) return url
        return server.trimEnd('/') + "/" + url.substringAfter("://")
    }
}
