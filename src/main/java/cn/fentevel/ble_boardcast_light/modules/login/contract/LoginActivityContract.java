/*
 * Empty marker interfaces pairing the login view with its presenter.
 */
package cn.fentevel.ble_boardcast_light.modules.login.contract;

public interface LoginActivityContract {

    interface View {

    }

    interface Presenter {

    }
}
