/*
 * Builds date strings and numeric IDs from the current time plus random digits.
 */
package com.galnolor.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * Formats the current time with the device's default locale and time zone. An invalid pattern
     * makes SimpleDateFormat throw IllegalArgumentException.
     */
    public static String formatNow(String pattern) {
        // 获取日期实例
        Date date = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    public static Long createTimestampId() {
        // 两位随机数
        int r = 2;
        // Fourteen time digits plus two random digits give a 16-digit number, which fits in a
        // long. Two calls in the same second share the prefix and collide with 1-in-100 odds.
        String timestampStr = formatNow("yyyyMMddHHmmss") + randomDigits(r);
        return Long.valueOf(timestampStr);
    }

    public static String randomDigits(int r) {
        // 初始化默认随机数
        String id = "";
        for (int i = 0; i < r; i++) {
            // Math.random() is in [0,1), so multiplying by 10 and truncating gives one digit from
            // 0 to 9. An r of zero or less yields an empty string.
            String number = String.valueOf((int) (Math.random() * 10));
            id += number;
        }
        return id;
    }
}
