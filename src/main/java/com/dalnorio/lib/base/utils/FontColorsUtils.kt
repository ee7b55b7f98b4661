/*
 * Converts a stored font color index into an ARGB color for widget text.
 */
package com.dalnorio.lib.base.utils

import android.graphics.Color

object FontColorsUtils {

    // Maps a font color index to its color; -1 means the default white
    val Int.fontColor: Int
        get() {
            // Both -1 and index 0 give white. Indexes 1 to 19 pick the matching palette entry.
            return when (this) {
                -1 -> Color.WHITE
                else -> {
                    val colors = intArrayOf(
                        Color.WHITE,
                        Color.BLACK,
                        -103573,
                        -98481,
                        -6335957,
                        -23294,
                        -2838729,
                        -331052,
                        -15104,
                        -15145338,
                        -8855665,
                        -12997463,
                        -16718081,
                        -14774273,
                        -12163140,
                        -8625922,
                        -3904018,
                        -553037,
                        -1117194,
                        -5657683
                    )
                    // Any value other than -1 that falls outside 0 to 19 throws
                    // ArrayIndexOutOfBoundsException, because the index is not range-checked.
                    colors[this]
                }
            }
        }
}
