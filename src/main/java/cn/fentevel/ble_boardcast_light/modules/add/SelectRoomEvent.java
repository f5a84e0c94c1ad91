/*
 * Carries AddActivity's final choice: the device picked from the search list, the tapped room, and
 * the group position SelectRoomAdapter passed with it.
 */
package cn.fentevel.ble_boardcast_light.modules.add;

import cn.fentevel.ble_boardcast_light.common.model.Dev;
import cn.fentevel.ble_boardcast_light.common.model.Room;

/**
 * 选择房间事件: the room, and the group's index in it, the device goes to.
 */
public class SelectRoomEvent {
    private final Dev dev;
    private final Room room;
    /**
     * Passed through exactly as SelectRoomAdapter reported it.
     */
    private final int selectGroupIndex;

    public SelectRoomEvent(Dev dev, Room room, int selectGroupIndex) {
        this.dev = dev;
        this.room = room;
        this.selectGroupIndex = selectGroupIndex;
    }

    public Dev getDev() {
        return dev;
    }

    public Room getRoom() {
        return room;
    }

    public int getSelectGroupIndex() {
        return selectGroupIndex;
    }
}
