package com.dalnorio.lib.base.bean

/**
 * One photo slot of a frame, as fractions of the frame background. Filled by Gson, so the names
 * must match the JSON keys.
 */
class Size {
    var width = 0f
    var height = 0f
    var x = 0f
    var y = 0f
}
