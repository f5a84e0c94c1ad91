/*
 * Plain holder pairing an app id string with a list of CloudRoom entries, with accessors and no
 * logic.
 */
package cn.fentevel.ble_boardcast_light.common.model;

import java.util.List;

public class CloudData {

    private String appID;

    private List<CloudRoom> roomList;

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public List<CloudRoom> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<CloudRoom> roomList) {
        this.roomList = roomList;
    }
}
