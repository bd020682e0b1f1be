// Stand-in for Umeng's share SDK, which the game ships: the platforms, each with its app's package.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo"),
    FACEBOOK("com.facebook.katana"),
    TWITTER("com.twitter.android");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isWeixin() {
        return this == WEIXIN || this == WEIXIN_CIRCLE;
    }
}
