package com.galnolor.common.constant;

/**
 * 项目中使用到的链接
 */
public class UrlConstants {

    public static String downloadPageUrl = "https://www.brand.example/downloads?keyword=&page=1";

    static {
        // Runs once, when this class is first used, and reads the base URL at that moment.
        BaseUrlUtils baseUrlUtils = BaseUrlUtils.INSTANCE;
        // 服务协议
        String agreementUrl = baseUrlUtils.getBaseUrl() + "vendor/agreement/";
        // 请求权益
        String claimUrl = baseUrlUtils.getBaseUrl() + "vendor/claim/";
    }

}
