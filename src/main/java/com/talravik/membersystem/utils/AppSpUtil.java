/*
 * Wraps Android SharedPreferences in static helpers. Each helper opens the named file in private
 * mode and reads or writes entries, so callers never hold a preferences object. Writes commit
 * synchronously, and only putArrayList passes the commit result back. put picks a typed setter
 * from the runtime type of the value, and get picks the typed getter from the runtime type of the
 * default, so a key must be read with a default of the same type it was stored with. A list is
 * flattened into numbered string keys inside a file named by its tag.
 */
package com.talravik.membersystem.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppSpUtil {
    /**
     * Name of the main preferences file. WelcomePresenterImpl clears all of it when the login
     * check comes back false.
     */
    public static final String FILE_NAME = "ydl.fxh";
    public static final String FILE_NAME_PHONE = "FILE_NAME_PHONE";
    /**
     * Key names carry no type information, so each caller must read a key back with a default of
     * the type it was written with.
     */
    public static final String LOGIN_STATUS = "LOGIN_STATUS";
    public static final String VALIDATE_CODE = "VALIDATE_CODE";
    public static final String MOBILE = "MOBILE";
    public static final String QRCODE = "QRCODE";
    public static final String PASSWORD = "PASSWORD";
    public static final String REFEREE = "REFEREE";
    public static final String REFEREE_MOBILE = "REFEREE_MOBILE";
    public static final String CREATE_TIME = "CREATE_TIME";
    public static final String STATUS = "STATUS";
    public static final String UNIQUEKEY = "UNIQUEKEY";
    public static final String REALNAME = "REALNAME";
    public static final String IDCARD = "IDCARD";
    public static final String IDENTIFICATIONTIME = "IDENTIFICATIONTIME";
    public static final String EVA_DATE = "EVA_DATE";
    public static final String INVESTE_TYPE = "INVESTE_TYPE";
    public static final String BANK_AUTH_TIME = "BANK_AUTH_TIME";
    public static final String RESERVER_MOBILE = "RESERVER_MOBILE";
    public static final String IS_BUY = "IS_BUY";
    public static final String INPUT_PHONE_NUM = "INPUT_PHONE_NUM";
    public static final String FUND_TYPE = "FUND_TYPE";
    public static final String USER_ID_KEY = "USER_ID_KEY";
    public static final String LEVEL_RATIO = "LEVEL_RATIO";
    public static final String MEMBER_CARD = "MEMBER_CARD";
    public static final String IP_ADDRESS = "IP_ADDRESS";
    public static final String BIRTHDAY = "BIRTHDAY";
    public static final String IDTYPE = "IDTYPE";
    public static final String BANK_NAME = "BANK_NAME";
    public static final String BANK_NUMBER = "BANK_NUMBER";
    public static final String UTYPE = "UTYPE";
    public static final String MEMBER_LEVELE = "MEMBER_LEVELE";
    public static final String CLIENTID = "CLIENTID";
    public static final String GENDER = "GENDER";
    public static final String IDCARDBLUR = "IDCARDBLUR";
    public static final String BIRTHDAY_FORMAT = "BIRTHDAY_FORMAT";

    public AppSpUtil() {
    }

    /**
     * 保存数据，根据值的类型调用对应的方法
     *
     * @param fileName
     * @param context
     * @param key
     * @param object
     */
    public static void put(String fileName, Context context, String key, Object object) {

        // A null value returns before the file is opened, so null can't be used to erase a key;
        // use remove for that.
        if (null == object) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Checks run in this order and fall back to toString. For example, a Double 1.5 is stored
        // as the String "1.5" and must be read back with a String default.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        // commit writes to storage before returning, but its success flag is not passed back to
        // the caller.
        editor.commit();
    }

    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     *
     * @param context
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object get(String fileName, Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        // Example: a key stored with put(..., 5) is read with get(..., 0) and returns Integer 5,
        // or 0 if absent. SharedPreferences throws ClassCastException when the stored type differs
        // from the default's.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // A null default, or any type other than the five above, returns null without reading
            // the key.
            return null;
        }


    }

    /**
     * String-only shortcut that skips the type dispatch in get.
     */
    public static String getString(String fileName, Context context, String key, String defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString(key, defaultObject);
    }

    /**
     * 移除某个key值已经对应的值
     *
     * @param fileName
     * @param context
     * @param key
     */
    public static void remove(String fileName, Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 清除所有数据
     */
    public static void clear(String fileName, Context context) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Empties only the file named by fileName, leaving other preferences files intact.
        editor.clear();
        editor.commit();
    }

    /**
     * 查询某个key是否存在
     *
     * @param fileName
     * @param context
     * @param key
     * @return
     */
    public static boolean contains(String fileName, Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     *
     * @param context
     * @return
     */
    public static Map<String, ?> getAll(String fileName, Context context) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 保存字符串集合
     *
     * @param fileName
     * @param context
     * @param key
     * @param values
     */
    public static void putStringSet(String fileName, Context context, String key, Set<String> values) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        sp.edit().putStringSet(key, values).commit();
    }

    /**
     * 获取字符串集合，不存在时返回null
     *
     * @param fileName
     * @param context
     * @param key
     * @return
     */
    public static Set<String> getStringSet(String fileName, Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // An absent key returns null, not an empty set, so callers need a null check.
        return sp.getStringSet(key, null);
    }

    public static boolean putArrayList(Context context,
                                       List datalist, String tag) {
        // The tag names the preferences file itself, so each list lives in its own file and the
        // same fixed key names can be reused.
        SharedPreferences sharedPre = context.getSharedPreferences(tag,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        int nSize = datalist.size();
        // The size is saved first so getArrrayList knows how many indexed keys to read. For
        // example, a 3-element list writes Status_size=3 and Status_0 to Status_2.
        editor.putInt("Status_size", nSize);
        for (int i = 0; i < nSize; i++) {
            editor.remove("Status_" + i);
            // Each element is saved through toString, so items come back as Strings, not as their
            // original type.
            editor.putString("Status_" + i, datalist.get(i).toString());
        }
        // Returns commit's result, which is true when the write reached storage.
        return editor.commit();
    }


    public static List getArrrayList(Context context, String tag) {
        List list = new ArrayList();
        SharedPreferences sharedPre = context.getSharedPreferences(tag,
                Context.MODE_PRIVATE);
        // A missing size defaults to 0, so an unknown tag yields an empty list. Keys at or above
        // the stored size are never read.
        int nSize = sharedPre.getInt("Status_size", 0);
        for (int i = 0; i < nSize; i++) {
            // A missing indexed key adds null to the list rather than being skipped.
            String strItem = sharedPre.getString("Status_" + i, null);
            list.add(strItem);
        }
        return list;
    }

}
