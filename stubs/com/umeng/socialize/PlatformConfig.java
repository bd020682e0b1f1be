// Stand-in for Umeng's share SDK, which the game ships: keeps WeChat's app id and secret.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinAppId;
    private static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    static String getWeixinAppId() {
        return weixinAppId;
    }
}
