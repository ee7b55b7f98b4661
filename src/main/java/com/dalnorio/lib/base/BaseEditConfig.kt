/*
 * Groups compile-time string keys and one integer default in a single object, so every caller
 * refers to the same key values instead of repeating literals.
 */
package com.dalnorio.lib.base

object BaseEditConfig {

    const val EDIT_FRAME = "frame"
    const val EDIT_BG = "background"
    const val EDIT_BORDER = "border"

    const val BG_ITEM_GIF = "bg_gif"
    const val BG_ITEM_DEF = "bg_def"
    const val BG_ITEM_TRANSPARENT = "bg_transparent"

    const val WIDGET_SIZE_DEF = "widget_size_def"
    const val PHOTO_PATH_DEF = "photo_path_def"
    const val SELECTED_PHOTO_PATH_DEF = "selected_photo_path_def"

    /**
     * Unlike the other entries this default is an Int; as an ARGB colour int, -1 has every bit
     * set, which Android reads as opaque white.
     */
    const val FONT_COLOR_DEF = -1

    const val EDIT_TITLE = "title"
    const val EDIT_FONT_COLOR = "font_color"

    const val EDIT_IS_COUNT_DOWN = "is_count_down"
    const val EDIT_TARGET_DATE = "target_date"
    const val EDIT_DIFFICULT_GAME = "diffcult_game"
    const val EDIT_DIFFICULTY = "difficulty"
    const val EDIT_THEME = "theme"
    const val EDIT_EVENT_REPEAT = "event_repeat"
    const val EDIT_POSITION = "position"
    const val EDIT_TYPE = "type"



    const val EDIT_PHOTO_PATH = "photo"

    const val SELECTED_EDIT_PHOTO_PATH = "selected_photo"

    const val WIDGET_DATA = "widget_data_"
}
