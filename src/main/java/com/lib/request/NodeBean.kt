/*
 * Pairs a name and preview string with a resource of type T.
 */
package com.lib.request

data class NodeBean<T>(var name: String, var resources: T, var preview: String)
