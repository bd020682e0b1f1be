/*
 * Adapts Umeng share callbacks to the app's IAppListener, passing each of the four outcomes to the
 * matching method and dropping the platform and error details. UmengShare owns one instance and
 * sets its listener in Init; until then, or if null was set, every callback is ignored.
 */
package com.draletra.umengshare;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class CustomListener implements UMShareListener {
    IAppListener m_listener = null;

    public void SetListener(IAppListener listener) {
        this.m_listener = listener;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        // The null check and the call use the same local reference, so a concurrent
        // SetListener(null) cannot clear it between the two.
        IAppListener iAppListener = this.m_listener;
        if (iAppListener != null) {
            iAppListener.onShareStart();
        }
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        IAppListener iAppListener = this.m_listener;
        if (iAppListener != null) {
            iAppListener.onShareSucess();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable error) {
        IAppListener iAppListener = this.m_listener;
        if (iAppListener != null) {
            iAppListener.onShareFailed();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        IAppListener iAppListener = this.m_listener;
        if (iAppListener != null) {
            iAppListener.onShareCancel();
        }
    }
}
