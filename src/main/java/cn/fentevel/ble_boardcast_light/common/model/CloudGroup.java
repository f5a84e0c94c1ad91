/*
 * Plain holder with a getter and setter for each of its four fields; nothing is checked or
 * derived.
 */
package cn.fentevel.ble_boardcast_light.common.model;

/**
 * A group as shared through the share server; id carries the group's control id.
 */
public class CloudGroup {
    private int id;
    private String name;
    /**
     * Spelled roomID, unlike Group's roomId, so JSON mapped by field name uses this spelling.
     */
    private int roomID;
    private boolean canEdit;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRoomID() {
        return roomID;
    }

    public void setRoomID(int roomID) {
        this.roomID = roomID;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }
}
