/*
 * Declares empty View and Presenter interfaces for the control fragment.
 */
package cn.fentevel.ble_boardcast_light.modules.control.contract;

public interface ControlFragmentContract {
    interface View {

    }

    interface Presenter {
    }
}
