/*
 * Closes any Closeable, skipping null and swallowing the IOException from close, so callers need
 * no try block of their own.
 */
package com.midelor.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtil {

    /**
     * Closes quietly; null is allowed.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
