/*
 * Stand-in for the Umeng social sign-in SDK, a sign-in service that is not rebuilt here: the
 * screen Weibo returns to; with no Weibo to answer it only closes.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
