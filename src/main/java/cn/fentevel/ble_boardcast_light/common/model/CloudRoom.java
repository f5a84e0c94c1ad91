/*
 * Plain holder for one shared room that nests its groups and scene names as lists, so a single
 * object carries the whole room. The list setters keep the given list itself, so later changes
 * through the caller's reference show in the room.
 */
package cn.fentevel.ble_boardcast_light.common.model;

import java.util.List;

/**
 * A room as shared through the share server (Gson JSON), with its groups and scene names.
 */
public class CloudRoom {
    private int id;
    private String name;
    private boolean canEdit;
    private boolean select;
    /**
     * Stays null when never set, so callers must check before iterating.
     */
    private List<CloudGroup> groupList;
    private List<CloudScene> scenes;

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

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<CloudGroup> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<CloudGroup> groupList) {
        this.groupList = groupList;
    }

    public List<CloudScene> getScenes() {
        return scenes;
    }

    public void setScenes(List<CloudScene> scenes) {
        this.scenes = scenes;
    }
}
