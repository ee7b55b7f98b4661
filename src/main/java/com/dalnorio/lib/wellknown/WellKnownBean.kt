/*
 * Holds a widget's name, preview reference and span as plain strings.
 */
package com.dalnorio.lib.wellknown

class WellKnownBean {
    var widget_name = ""
    var widget_preview = ""
    var span = ""

}
