package com.galnolor.common.constant;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats named after their patterns. The shared ones are the same objects as in
 * {@link DateFormats}. SimpleDateFormat is not thread-safe, so use these from one thread at a time.
 */
public class DateConstant {

    //e.g.: 20230212221905
    public static final SimpleDateFormat yyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    // Same pattern as yyyyMMddHHmmss (day of month, not day of year).
    public static final SimpleDateFormat yyyyMMDDHHmmss = yyyyMMddHHmmss;

    //e.g.: 22:19 2023/02/12
    public static final SimpleDateFormat HHmmyyyyMMdd = new SimpleDateFormat("HH:mm yyyy/MM/dd", Locale.US);

    //e.g.: 2023-02-12-00-00-00-086
    public static final SimpleDateFormat fileTimeFormat = DateFormats.INSTANCE.getFileTimeFormat();

    public static SimpleDateFormat getFileTimeFormat() {
        return fileTimeFormat;
    }

    //e.g.: 2023-02-12
    public static SimpleDateFormat getDateFormat() {
        return DateFormats.INSTANCE.getDateFormat();
    }
}
