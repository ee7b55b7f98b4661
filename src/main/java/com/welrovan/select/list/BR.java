/*
 * Declares binding-variable ids; the only one, _all, is id 0.
 */
package com.welrovan.select.list;

public class BR {
  public static final int _all = 0;
}
