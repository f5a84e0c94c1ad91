/*
 * Login screen that gives the base activity its presenter, layout and a false dark-mode flag, then
 * hands each tap on the login area to the presenter, which runs the sign-in and navigation.
 */
package cn.fentevel.ble_boardcast_light.modules.login.activity;

import android.support.annotation.Nullable;

import butterknife.OnClick;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.activity.AbsBaseActivity;
import cn.fentevel.ble_boardcast_light.modules.login.contract.LoginActivityContract;
import cn.fentevel.ble_boardcast_light.modules.login.presenter.LoginActivityPresenter;

public class LoginActivity extends AbsBaseActivity<LoginActivityPresenter> implements LoginActivityContract.View {
    @Nullable
    @Override
    protected LoginActivityPresenter createPresenter() {
        // Constructing the presenter may already open the main screen and finish this one.
        return new LoginActivityPresenter(this);
    }

    @OnClick(R.id.ly_login)
   void login() {
        presenter.onClickThirdParty();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }

}
