/*
 * Notified by NetworkUtil, with no details, whenever the default network becomes available or is
 * lost.
 */
package com.midelor.util;

public interface NetworkChangeListener {
    void onChange();
}
