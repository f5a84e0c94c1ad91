/*
 * Groups the empty Presenter and View interfaces of the add screen's contract.
 */
package cn.fentevel.ble_boardcast_light.modules.add.contract;

public interface AddActivityContract {
    interface Presenter{

    }
    interface View{

    }
}
