/*
 * Empty View and Presenter interfaces implemented by the settings screen and its presenter.
 */
package cn.fentevel.ble_boardcast_light.modules.mine.contract;

public interface SettingActivityContract {
    interface View {
    }

    interface Presenter {
    }
}
