/*
 * Holds one shared int constant, ZERO, equal to 0.
 */
package com.valmelor.android.base_api_keep;

public class Defaults {
  public static final int ZERO = 0;
}
