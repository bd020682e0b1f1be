// Stand-in for Umeng's share SDK, which the game ships: the one instance, which keeps the share
// that waits for its app's answer.
package com.umeng.socialize;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;

    private SHARE_MEDIA waitingPlatform;
    private UMShareListener waitingCallback;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    synchronized void await(SHARE_MEDIA platform, UMShareListener callback) {
        waitingPlatform = platform;
        waitingCallback = callback;
    }

    /**
     * Hands an app's answer (0 done, -2 cancelled, anything else failed) to the waiting share.
     */
    public synchronized void answer(int errorCode) {
        UMShareListener callback = waitingCallback;
        waitingCallback = null;
        if (callback == null) {
            return;
        }
        if (errorCode == 0) {
            callback.onResult(waitingPlatform);
        } else if (errorCode == -2) {
            callback.onCancel(waitingPlatform);
        } else {
            callback.onError(waitingPlatform, new Exception("share failed, error code " + errorCode));
        }
    }
}
