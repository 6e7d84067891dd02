package com.tools.box;

/**
 * Binding ids of the com.tools.box layouts; they declare no variables.
 */
public class BR {
  public static final int _all = 0;
}
