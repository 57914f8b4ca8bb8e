/*
 * Typed wrapper over one private preferences file. put picks the editor method from the value's
 * runtime type, and get picks the reader from the default value's type. A key must be read back
 * with a default of the type it was stored with, because reading an existing key with another
 * primitive getter throws ClassCastException.
 */
package com.obnetix.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的登录信息等键值（一个 SharedPreferences 文件）
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存；null 删除该键
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as a Double or a custom object, is stored as its toString text
            // and reads back only as a String.
            editor.putString(key, object.toString());
        }
        // commit writes synchronously on the calling thread and returns only when done.
        editor.commit();
    }

    /**
     * 按默认值的类型读取；没有该键时返回默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null or non-primitive default reads the key as a String. For example, a Double default
        // of 3.5 returns the stored string, or "3.5" when the key is absent.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        sp(context).edit().clear().commit();
    }
}
