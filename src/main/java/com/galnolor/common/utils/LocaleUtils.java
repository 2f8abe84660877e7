/*
 * Applies the user's chosen language to the app's resources and looks up strings in chosen
 * languages. The choice is read from the stored "languageKey" preference, matched
 * case-insensitively against the language_arr string array and turned into a Locale, with English
 * as the fallback when nothing matches. initLocale applies it at startup and re-applies it on each
 * configuration change. Per-language strings come from a Resources object for the package in
 * packageName, set to the requested locale.
 */
package com.galnolor.common.utils;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.galnolor.common.ArrayResources;
import com.galnolor.common.constant.UrlConstants;

import java.util.Locale;

public class LocaleUtils {
    /**
     * The package whose resources getResourcesFor loads. It is public and mutable, so changing it
     * redirects every per-language lookup.
     */
    public static String packageName = "com.galnolor.ankerwork";

    /**
     * Returns false and changes nothing when the saved locale already matches the current
     * configuration's language and country. Otherwise it rewrites the configuration and returns
     * true.
     */
    public static boolean applyLanguage(Context context) {
        Locale locale = getLocale(context);
        if (!isLocaleChanged(context, locale)){
            return false;
        }
        //修改应用的语言为刚刚选中
        Configuration configuration = context.getResources().getConfiguration();
        // setLocale exists from API 17; older versions only have the public locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // updateConfiguration changes the Resources in place, so later string lookups through this
        // context use the new locale.
        context.getResources().updateConfiguration(configuration, dm);
        return true;
    }

    /**
     * Loads another package's resources and forces their locale; null metrics leave the display
     * metrics as they are. Returns null when the package is not installed.
     */
    private static Resources getResourcesFor(PackageManager pm, String pkg, Locale locale) {
        try {
            Resources res = pm.getResourcesForApplication(pkg);
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            res.updateConfiguration(conf, null);
            return res;
        } catch (PackageManager.NameNotFoundException e) {
            // No such package
        }
        return null;
    }

    public static String getLanguageSetting(Context context){
        //For a zh-TW system locale the default is the language-country tag, otherwise the language only
        if(AppLocale.getLanguage().equals("zh") && AppLocale.getCountry().equals("TW")){
            // getLanguageTag gives the language-country form, such as "zh-TW", which getLocale
            // later splits at the hyphen.
            return SpUtil.getString(context, "languageKey",getLanguageTag());
        }else{
            return SpUtil.getString(context, "languageKey",AppLocale.getLanguage());

        }

    }
    /**
     * A stored "zh-TW" that matches an array entry gives Locale("zh","TW"), "fr" gives
     * Locale("fr"), and a value absent from language_arr leaves Locale.ENGLISH. The stored value's
     * own spelling is split, not the array entry's.
     */
    public static Locale getLocale(Context context) {
        Locale locale = Locale.ENGLISH;
        String[] languages = context.getResources().getStringArray(ArrayResources.language_arr);
        String saveLanguage = getLanguageSetting(context);

        for (int i=0;i<languages.length;i++){
            if(!languages[i].equalsIgnoreCase(saveLanguage)){
                continue;
            }
            String language = saveLanguage;
            String[] ls = language.split("-");
            if(ls.length>1){
                locale = new Locale(ls[0],ls[1]);
            }else{
                locale = new Locale(language);
            }
            break;
        }

        return locale;
    }

    /**
     * Returns the position of the saved language in language_arr. When nothing matches, the loop
     * has scanned the whole array, so the fallback is the last entry equal to "en", or 0 if there
     * is none.
     */
    public static int getLanguageIndex(Context context){
        int index = -1;
        int defaultIndex = 0;
        String[] languages = context.getResources().getStringArray(ArrayResources.language_arr);
        String saveLanguage = getLanguageSetting(context);

        for (int i=0;i<languages.length;i++){
            if(languages[i].equalsIgnoreCase(saveLanguage)){
                index = i;
                break;
            }
            if(languages[i].equalsIgnoreCase("en")){
                defaultIndex = i;
            }
        }
        if(index == -1){
            index = defaultIndex;
            LogUtils.error("other language so set to english  " + index);
        }
        LogUtils.error("index " + index);
        return index;
    }
    /**
     * Returns "" when the package is missing or the id cannot be found in it.
     */
    private static String getStringForLocale(Context context, @StringRes int res, Locale locale) {
        PackageManager pm = context.getApplicationContext().getPackageManager();
        Resources resources = getResourcesFor(pm, packageName, locale);
        if (resources != null){
            try {
                return resources.getString(res);
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Uses the same matching as getLocale, but for the language passed in rather than the stored
     * one, then reads the string from packageName's resources in that locale. Unmatched languages
     * fall back to English, and any lookup failure yields "".
     */
    public static String getStringForLanguage(Context context, @StringRes int res,String saveLanguage ) {
        Locale locale = Locale.ENGLISH;
        String[] languages = context.getResources().getStringArray(ArrayResources.language_arr);


        for (int i=0;i<languages.length;i++){
            if(languages[i].equalsIgnoreCase(saveLanguage)){
                String language = saveLanguage;
                String[] ls = language.split("-");
                if(ls.length>1){
                    locale = new Locale(ls[0],ls[1]);
                }else{
                    locale = new Locale(language);
                }
                break;
            }

        }

        PackageManager pm = context.getApplicationContext().getPackageManager();
        Resources resources = getResourcesFor(pm, packageName, locale);
        if (resources != null){
            try {
                return resources.getString(res);
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    //demo zh-cn
    public static  String getLanguageTag(){
        return AppLocale.getLanguage()+"-"+ AppLocale.getCountry();
    }


    public static  String getConstantValue(){
            return  UrlConstants.downloadPageUrl;
    }

    /** The user manuals: the downloads page, where each product's manual is listed. */
    public static String getUserManualByProduct() {
        return getConstantValue();
    }

    /**
     * Applies the saved language immediately, then keeps re-applying it whenever the configuration
     * changes.
     */
    public static void initLocale(final Application application){
        // Create a WebView once before applying the language
        new WebView(application).destroy();

        applyLanguage(application);

        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {
                // applyLanguage returns early when the locale already matches, so repeated
                // callbacks leave the configuration alone.
                applyLanguage(application);
            }
            @Override
            public void onLowMemory() {
            }
        });
    }
    /**
     * A prefix test, so both "zh" and region forms such as "zh-TW" count.
     */
    public static boolean isChinese(Context context){
        return getLanguageSetting(context).startsWith("zh");
    }
    /**
     * Reports a change unless both language and country equal the current configuration's; an
     * empty language always counts as a change. For example, Locale("en") against an en-US
     * configuration differs in country ("" vs "US") and returns true.
     */
    public static boolean isLocaleChanged(Context context, Locale locale){
        String currentLanguage = locale.getLanguage();
        if(!TextUtils.isEmpty(currentLanguage)){
            Configuration configuration = context.getResources().getConfiguration();
            Locale currentLocale = configuration.locale;
            String locastLanguage = currentLocale.getLanguage();
            if(currentLanguage.equals(locastLanguage)){
                String currentCountry = locale.getCountry();
                if(currentCountry.equals(currentLocale.getCountry())){
                    //no change
                    return false;
                }
            }
        }
        return true;
    }
}
