package com.midelor.photoframe;

/**
 * Convenience class to access Data Binding assets from R.layout and R.id.
 *
 * All variable & layout names are converted to constants that are easier to manage than Strings.
 */
public class BR {
  /**
   * Id 0 is the Data Binding id that refers to all properties.
   */
  public static final int _all = 0;
}
