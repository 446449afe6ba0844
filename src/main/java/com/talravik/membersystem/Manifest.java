/*
 * Exposes the app's permission names as string constants, grouped under a nested permission class.
 */
package com.talravik.membersystem;

public final class Manifest {
  /**
   * Code refers to these as Manifest.permission.NAME, and each value is the full permission
   * string.
   */
  public static final class permission {
    public static final String C2D_MESSAGE="com.talravik.membersystem.permission.C2D_MESSAGE";
    public static final String MESSAGE="com.talravik.membersystem.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE="com.talravik.membersystem.permission.MIPUSH_RECEIVE";
    public static final String membersystem="getui.permission.GetuiService.com.talravik.membersystem";
  }
}
