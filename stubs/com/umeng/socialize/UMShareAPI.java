/*
 * Stand-in for the Umeng social sign-in SDK, a sign-in service that is not rebuilt here. The
 * signed-in WeChat profile is the app's string settings wechat_profile_name (nickname) and
 * wechat_profile_avatar (avatar URL); with either empty there is no profile and the request fails
 * through onError. Listeners are called at once, on the caller's thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    /**
     * Drops the platform's authorisation; the stand-in keeps none, so this always succeeds.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String name = setting(activity, "wechat_profile_name");
        String avatar = setting(activity, "wechat_profile_avatar");
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(avatar)) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("No signed-in profile"));
            return;
        }
        // The user id follows from the nickname, so one profile keeps one id; tokens are new
        // each time. The settings hold no gender, so the profile has no gender entry.
        String id = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
        Map<String, String> data = new HashMap<>();
        data.put("openid", id);
        data.put("uid", id);
        data.put("accessToken", UUID.randomUUID().toString());
        data.put("refreshToken", UUID.randomUUID().toString());
        data.put("name", name);
        data.put("iconurl", avatar);
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    /**
     * The app's string resource of that name, or "" when the app has none.
     */
    private static String setting(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
