/*
 * Shared string keys and a numeric result code for the selector.
 */
package com.lanbetec.imageselector.constant;

public interface Constants {

    String MAX_SELECT_COUNT = "max_select_count";
    String POSITION = "position";

    String IS_CONFIRM = "is_confirm";


    int RESULT_CODE = 18;
}
