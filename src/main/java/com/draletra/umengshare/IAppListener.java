/*
 * Callbacks an app implements to learn how a share attempt ended.
 */
package com.draletra.umengshare;

public interface IAppListener {
    void onShareCancel();

    void onShareFailed();

    void onShareStart();

    void onShareSucess();
}
