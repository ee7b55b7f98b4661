package com.lib.request

/**
 * A node list as the server sends it: {"version":N,"nodes":[...]}.
 */
class JsonResult<T> {
    var version: Int? = null
    var nodes: ArrayList<NodeBean<T>>? = null
}
