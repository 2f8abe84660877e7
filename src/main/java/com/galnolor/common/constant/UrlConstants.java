/*
 * Link strings used by the app. The agreement and claim links are built once, at class load, by
 * adding fixed paths to BaseUrlUtils' base URL.
 */
package com.galnolor.common.constant;

/**
 * 项目中使用到的链接
 */
public class UrlConstants {

    public static String downloadPageUrl = "https://www.brand.example/downloads?keyword=&page=1";
    public static String agreementUrl;
    public static String claimUrl;

    static {
        BaseUrlUtils baseUrlUtils = BaseUrlUtils.INSTANCE;
        // 服务协议
        agreementUrl = baseUrlUtils.getBaseUrl() + "vendor/agreement/";
        // 请求权益
        claimUrl = baseUrlUtils.getBaseUrl() + "vendor/claim/";
    }

}
