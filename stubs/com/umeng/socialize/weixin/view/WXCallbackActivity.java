/*
 * Stand-in for the Umeng social sign-in SDK, a sign-in service that is not rebuilt here: the
 * screen WeChat returns to; with no WeChat to answer it only closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
