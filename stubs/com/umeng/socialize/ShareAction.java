// Stand-in for Umeng's share SDK, which the game ships: shares a web link as text in the
// platform's own app, and waits for that app's answer.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        callback.onStart(platform);
        String appKey = UMConfigure.getAppKey();
        String weixinAppId = PlatformConfig.getWeixinAppId();
        if (appKey == null || appKey.isEmpty()) {
            callback.onError(platform, new IllegalStateException("no app key given to UMConfigure"));
            return;
        }
        if (platform.isWeixin() && (weixinAppId == null || weixinAppId.isEmpty())) {
            callback.onError(platform, new IllegalStateException("no WeChat app id given to PlatformConfig"));
            return;
        }
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            callback.onError(platform, e);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(platform.getPackageName());
        intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, web.getDescription() + "\n" + web.toUrl());
        UMShareAPI.get(activity).await(platform, callback);
        activity.startActivity(intent);
    }
}
