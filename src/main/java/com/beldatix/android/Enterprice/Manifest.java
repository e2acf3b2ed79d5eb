/*
 * Holds the custom JPush message permission name as a string constant.
 */
package com.beldatix.android.Enterprice;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.beldatix.android.base.permission.JPUSH_MESSAGE";
  }
}
