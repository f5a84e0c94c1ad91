/*
 * Empty View and Presenter interfaces implemented by the room-list activity and its presenter.
 */
package cn.fentevel.ble_boardcast_light.modules.room.contract;

public interface RoomMangeActivityContract {
    interface View {
    }

    interface Presenter {
    }
}
