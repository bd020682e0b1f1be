/*
 * Tests UmengShare's link share end to end. setUp gives it an app key, a listener that logs each
 * callback and a WeChat app id, and marks WeChat installed. JUnit makes a new instance per test,
 * so calls starts empty each time. ShareUrl takes the platform as a SHARE_MEDIA ordinal; the share
 * starts a SEND Intent aimed at the platform's app and waits. answerFromWeChat then plays that
 * app's reply through WXEntryActivity.
 */
package com.draletra.umengshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.draletra.magiccube.wxapi.WXEntryActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UmengShareTest {
    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UmengShare.Init("appkey", activity, new IAppListener() {
            @Override
            public void onShareCancel() {
                calls.add("cancel");
            }

            @Override
            public void onShareFailed() {
                calls.add("failed");
            }

            @Override
            public void onShareStart() {
                calls.add("start");
            }

            @Override
            public void onShareSucess() {
                calls.add("success");
            }
        });
        UmengShare.SetWeiXin("wxappid", "wxsecret");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
    }

    /** Starts WXEntryActivity as WeChat does, with WeChat's answer. */
    private void answerFromWeChat(int errorCode) {
        Intent answer = new Intent().putExtra(WXCallbackActivity.EXTRA_ERROR_CODE, errorCode);
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
    }

    @Test
    public void shareToWeChatStartsWeChatAndItsAnswerReachesListener() {
        // The text extra is the description, a newline and the URL, so only the URL's presence is
        // checked.
        UmengShare.ShareUrl(SHARE_MEDIA.WEIXIN.ordinal(), "https://example.com/cube", "Cube", "Play it");
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("Cube", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://example.com/cube"));
        // Only start is logged at this point; the result arrives with WeChat's answer below.
        assertEquals(List.of("start"), calls);

        answerFromWeChat(0);
        assertEquals(List.of("start", "success"), calls);
    }

    @Test
    public void cancelledAnswerReachesListener() {
        UmengShare.ShareUrl(SHARE_MEDIA.WEIXIN_CIRCLE.ordinal(), "https://example.com/cube", "Cube", "Play it");
        // -2 is WeChat's cancel code, which is expected to reach the listener as cancel after
        // start.
        answerFromWeChat(-2);
        assertEquals(List.of("start", "cancel"), calls);
    }

    @Test
    public void platformNotInstalledFails() {
        // com.facebook.katana is not installed, so the share stops at the package check: start is
        // still logged, then failed, and no Intent is started.
        UmengShare.ShareUrl(SHARE_MEDIA.FACEBOOK.ordinal(), "https://example.com/cube", "Cube", "Play it");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(List.of("start", "failed"), calls);
    }

    @Test
    public void indexOutOfRangeDoesNothing() {
        // -1 and values().length lie just outside 0..length-1; with no start logged and no Intent,
        // the index must be checked before any share begins.
        UmengShare.ShareUrl(-1, "https://example.com/cube", "Cube", "Play it");
        UmengShare.ShareUrl(SHARE_MEDIA.values().length, "https://example.com/cube", "Cube", "Play it");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(calls.isEmpty());
    }
}
