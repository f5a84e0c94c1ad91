/*
 * Runs the WeChat sign-in for the login screen. The constructor skips login when a nickname and
 * avatar are both stored; otherwise a tap enables authorization on profile requests, deletes any
 * existing WeChat authorization, and only then fetches the profile. A successful fetch stores the
 * name and avatar, the values the constructor checks, then opens the main screen and finishes.
 */
package cn.fentevel.ble_boardcast_light.modules.login.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.fentevel.ble_boardcast_light.base.presenter.BaseActivityPresenter;
import cn.fentevel.ble_boardcast_light.common.data.Constant;
import cn.fentevel.ble_boardcast_light.common.utils.LogUtil;
import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;
import cn.fentevel.ble_boardcast_light.modules.login.activity.LoginActivity;
import cn.fentevel.ble_boardcast_light.modules.login.contract.LoginActivityContract;
import cn.fentevel.ble_boardcast_light.modules.main.activity.MainActivity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivityPresenter extends BaseActivityPresenter<LoginActivity> implements LoginActivityContract.Presenter {
    public static final String KEY_NICKNAME = "screen_name";
    public static final String KEY_AVATAR = "iconurl";
    public LoginActivityPresenter(LoginActivity view) {
        super(view);
        // Both stored values must be non-empty; a missing or empty one keeps the user on the login
        // screen.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.queryValue(Constant.NICKNAME)) &&
                !TextUtils.isEmpty(SharedPreferencesUtil.queryValue(Constant.AVATAR)))
        {
            getView().startActivity(new Intent(getContext(), MainActivity.class));
            finish();
        }
    }

    public void onClickThirdParty() {
        // The platform is fixed to WeChat here.
        getPlatformIfo(getView(), SHARE_MEDIA.WEIXIN);
    }

    /**
     * Only the profile fetch uses the platform argument; the deletion always targets WeChat.
     */
    private void getPlatformIfo(Activity act, SHARE_MEDIA platform) {
        UMShareConfig config = new UMShareConfig();
        // Set before both calls so that fetching the profile also asks the user to authorize.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(getContext()).setShareConfig(config);
        // 需要先删除授权
        UMShareAPI.get(getContext()).deleteOauth(act, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {

                // The profile is fetched only after the old authorization is deleted; if the
                // delete fails, the login fails; if it is cancelled, nothing happens.
                UMShareAPI.get(getContext()).getPlatformInfo(act, platform, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        // Loading is shown only once profile data has arrived; the error and
                        // cancel paths below dismiss it.
                        getView().showLoading();
                        LogUtil.d("getPlatformIfo->" + data.keySet());
                        String accesstoken = data.get("accessToken"); // 获取token
                        // Worked case: for WEIXIN the id is read from "openid"; for WEIXIN_CIRCLE
                        // or any other platform it is read from "uid".
                        String uid = data.get(platform == SHARE_MEDIA.WEIXIN ? "openid" : "uid"); // 获取用户的唯一uid
                        // Only the two WeChat platforms store profile data; any other platform
                        // still reaches the main screen with nothing saved, so the constructor
                        // check fails on the next launch.
                        switch (platform) {
                            case WEIXIN_CIRCLE:
                            case WEIXIN:
                                String refreshtoken = data.get("refreshToken");// 获取刷新token
                                String pic = data.get(KEY_AVATAR); // 获取微信用户头像
                                String screen_name = data.get("name"); // 获取微信用户名称
                                boolean isgender = "男".equals(data.get("gender"));// 获取微信用户性别
                                // Saving the name and avatar here is what lets the constructor
                                // skip the login screen next time.
                                SharedPreferencesUtil.keepShared(Constant.NICKNAME, screen_name);
                                SharedPreferencesUtil.keepShared(Constant.AVATAR, pic);
                                break;
                        }

                        getView() .startActivity( new Intent(getContext(), MainActivity.class));
                        finish();

                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        // Clears the loading state and reports failure; the user stays on the
                        // login screen and can tap again.
                        getView().dismissLoading();
                        getView().showToast("登录失败");

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        getView().dismissLoading();
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // The deletion failed, so no profile request was made and no loading was shown,
                // hence no dismiss.
                getView().showToast("登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });
    }

}
