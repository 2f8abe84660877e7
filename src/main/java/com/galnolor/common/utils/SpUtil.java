package com.galnolor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnolor.common.AnkerWorkApplication;

/**
 * SharedPreferences helper. Calls without a file name use one file for the whole run, the one init names
 * ("firmware_file"), so what a session stores is found by the next start. The current device (product code and device id/MAC
 * address) is kept here too, read and written through the application context.
 */
public class SpUtil {
    private static final String DEFAULT_FILE_NAME = "firmware_file";
    private static final String KEY_CURRENT_PRODUCT_CODE = "keyCurrentProductCode";
    private static final String KEY_CURRENT_DEVICE_ID = "keyCurrentDeviceId";
    private static final String KEY_PRODUCT_LIST = "keyProductList";

    private static String fileName = DEFAULT_FILE_NAME;

    private static SharedPreferences sp(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp(Context context) {
        return sp(context, fileName);
    }

    private static Context app() {
        return AnkerWorkApplication.appContext;
    }

    /** Makes [name] the file used by the calls that take no file name. */
    public static void init(String name, Context context) {
        fileName = name;
    }

    /** Opens the file [name] (whose own callers name it); the calls without a file name keep theirs. */
    public static void setFileName(String name, Context context) {
        sp(context, name);
    }

    /** Removes every entry of the file [name]. */
    public static void clearFile(String name, Context context) {
        sp(context, name).edit().clear().apply();
    }

    /** Stores a String, Boolean, Integer, Long or Float under its own type; anything else as its toString(). */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void putString(Context context, String file, String key, String value) {
        sp(context, file).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static String getString(Context context, String file, String key, String defValue) {
        return sp(context, file).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void putInt(Context context, String file, String key, int value) {
        sp(context, file).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static int getInt(Context context, String file, String key, int defValue) {
        return sp(context, file).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    // ---- current device ----

    public static void setCurrentProductCode(String productCode) {
        putString(app(), KEY_CURRENT_PRODUCT_CODE, productCode);
    }

    /** Product code of the device page last selected ("HOME" for none); "" if never set. */
    public static String getCurrentProductCode() {
        return getString(app(), KEY_CURRENT_PRODUCT_CODE, "");
    }

    public static String getLastPageCode() {
        return getCurrentProductCode();
    }

    /** Product code of the current device, or null if none was ever selected. */
    public static String getDeviceCode() {
        return getString(app(), KEY_CURRENT_PRODUCT_CODE, null);
    }

    /** The device id is the Bluetooth MAC address of the current device. */
    public static void setCurrentDeviceId(String deviceId) {
        putString(app(), KEY_CURRENT_DEVICE_ID, deviceId);
    }

    public static String getCurrentMacAddress() {
        return getString(app(), KEY_CURRENT_DEVICE_ID, "");
    }

    public static String getMacAddress() {
        return getCurrentMacAddress();
    }

    // ---- cached product list (JSON) ----

    public static void saveProductList(String productListJson) {
        putString(app(), KEY_PRODUCT_LIST, productListJson);
    }

    /** The cached product list JSON, or [defaultJson] when nothing was cached yet. */
    public static String getProductList(String defaultJson) {
        return getString(app(), KEY_PRODUCT_LIST, defaultJson);
    }
}
