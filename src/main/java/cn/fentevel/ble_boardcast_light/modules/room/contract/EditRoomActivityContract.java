/*
 * Empty View and Presenter interfaces for the room-edit screen's types.
 */
package cn.fentevel.ble_boardcast_light.modules.room.contract;

public interface EditRoomActivityContract {
    interface View {
    }

    interface Presenter {
    }
}
