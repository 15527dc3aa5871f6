/*
 * Holds the app's JPush message permission name as a string constant.
 */
package com.lorrerix.android;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.lorrerix.android.permission.JPUSH_MESSAGE";
  }

}
