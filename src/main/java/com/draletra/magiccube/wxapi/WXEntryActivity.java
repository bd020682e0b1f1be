/*
 * Subclasses the Umeng WeChat callback activity and adds no behavior of its own.
 */
package com.draletra.magiccube.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
