/*
 * Stand-in for the Umeng social sign-in SDK, a sign-in service that is not rebuilt here: request
 * options. The stand-in has no cached profile, so every profile request reads the setting afresh.
 */
package com.umeng.socialize;

public class UMShareConfig {

    public void isNeedAuthOnGetUserInfo(boolean needAuth) {
    }
}
