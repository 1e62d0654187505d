/*
 * Exposes the JPUSH_MESSAGE permission name as a compile-time string constant.
 */
package com.selvolix.afu.passenger;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.selvolix.afu.passenger.permission.JPUSH_MESSAGE";
  }
}
