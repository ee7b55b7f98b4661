/*
 * Mutable holder for one frame's data, with field names matching the JSON keys in the comment
 * below. Every field starts as an empty string or an empty collection, so a new instance never
 * holds null.
 */
package com.dalnorio.lib.framewidget

import android.net.Uri
import com.dalnorio.lib.base.bean.Size

class FrameWidgetBean {
    /**
     * "frame_name": "test1",
     * "frame_type": "Frame5",
     * "frame_span": "2x4",
     * "frame_back": "1",
     * "frame_mask": [],
     * "frame_item_source": {},
     * "frame_item_crop": {},
     *
     */
    var frame_name = ""
    var frame_preview: String = ""
    var download_url: String = ""
    var frame_type: String = ""
    var frame_span: String = ""
    var frame_back: String = ""
    var frame_mask = ArrayList<String>()
    var size = ArrayList<Size>()
    var frame_item_source = HashMap<Int, Uri>()
    var frame_item_crop = HashMap<Int, Uri>()
}
