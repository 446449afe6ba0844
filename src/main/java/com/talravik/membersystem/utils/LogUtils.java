/*
 * Forwards messages to android.util.Log at error, info, warning, debug or verbose level only while
 * the static isDebug flag is true. The flag defaults to false, so nothing is logged until it is
 * set.
 */
package com.talravik.membersystem.utils;

import android.util.Log;

public class LogUtils {
    public static boolean isDebug;
    public static void writeLogE(String tag, String msg){
        if(isDebug){
            Log.e(tag,msg);
        }
    }
    public static void writeLogI(String tag, String msg){
        if(isDebug){
            Log.i(tag,msg);
        }
    }
    public static void writeLogW(String tag, String msg){
        if(isDebug){
            Log.w(tag,msg);
        }
    }
    public static void writeLogD(String tag, String msg){
        if(isDebug){
            Log.d(tag,msg);
        }
    }
    public static void writeLogV(String tag, String msg){
        if(isDebug){
            Log.v(tag,msg);
        }
    }

}
