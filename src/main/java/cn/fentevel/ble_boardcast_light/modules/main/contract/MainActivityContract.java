/*
 * Declares the empty view role and the app-exit presenter role.
 */
package cn.fentevel.ble_boardcast_light.modules.main.contract;

public interface MainActivityContract {
    interface View {
    }

    interface Presenter {
        /**
         * 退出应用程序
         */
        void exitApp();
    }
}
