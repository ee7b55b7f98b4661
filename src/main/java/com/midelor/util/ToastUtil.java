package com.midelor.util;

/**
 * The toasts of com.example.utils.ToastUtil, under the name the app's screens import.
 */
public class ToastUtil extends com.example.utils.ToastUtil {
}
