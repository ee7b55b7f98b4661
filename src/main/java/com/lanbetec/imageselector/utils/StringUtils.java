/*
 * Null-safe string emptiness tests; null and zero-length strings count as empty, but whitespace
 * does not.
 */
package com.lanbetec.imageselector.utils;

public class StringUtils {
    public static boolean isNotEmptyString(String str){
        return str != null && str.length() > 0;
    }

    public static boolean isEmptyString(String str){
        return str == null || str.length() <= 0;
    }
}
