/*
 * Static bridge that sets up Umeng sharing and shares a web link. Init must run first: it
 * initializes the SDK, keeps the activity weakly and hands the app listener to the shared
 * CustomListener. ShareUrl wraps url, title and description in a UMWeb and reports the outcome
 * through that listener.
 */
package com.draletra.umengshare;

import android.app.Activity;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.QueuedWork;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;

public class UmengShare {
    /**
     * Held weakly so this static field does not keep a destroyed activity alive, which is why
     * ShareUrl checks it on each call.
     */
    protected static WeakReference<Activity> m_activity;
    private static CustomListener m_shareListener = new CustomListener();

    public static void Init(String umAppKey, Activity activity, IAppListener iAppListener) {
        UMConfigure.init(activity, umAppKey, "Umeng", 1, "");
        QueuedWork.isUseThreadPool = false;
        UMShareAPI.get(activity);
        m_activity = new WeakReference<>(activity);
        m_shareListener.SetListener(iAppListener);
    }

    public static void SetWeiXin(String appId, String appSecret) {
        PlatformConfig.setWeixin(appId, appSecret);
    }

    // platform is an index into SHARE_MEDIA.values()
    public static void ShareUrl(int platform, String url, String title, String description) {
        // Init must have run first, or m_activity is still null. With n SHARE_MEDIA values,
        // indexes -1 and n both return silently, as does a collected activity, and no callback
        // fires.
        if (m_activity.get() == null || platform < 0 || platform >= SHARE_MEDIA.values().length) {
            return;
        }
        SHARE_MEDIA shareMedia = SHARE_MEDIA.values()[platform];
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        new ShareAction(m_activity.get()).setPlatform(shareMedia).withMedia(web).setCallback(m_shareListener).share();
    }
}
