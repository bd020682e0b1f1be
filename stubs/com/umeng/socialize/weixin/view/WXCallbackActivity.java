// Stand-in for Umeng's share SDK, which the game ships: the activity that WeChat starts with its
// answer to a share.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

public class WXCallbackActivity extends Activity {
    /** WeChat's answer: 0 done, -2 cancelled, anything else failed. */
    public static final String EXTRA_ERROR_CODE = "errCode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMShareAPI.get(this).answer(getIntent().getIntExtra(EXTRA_ERROR_CODE, -1));
        finish();
    }
}
