/*
 * Declares empty View and Presenter interfaces for the control activity.
 */
package cn.fentevel.ble_boardcast_light.modules.control.contract;

public interface ControlActivityContract {
    interface View {

    }

    interface Presenter {
    }
}
