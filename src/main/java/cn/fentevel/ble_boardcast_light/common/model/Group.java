package cn.fentevel.ble_boardcast_light.common.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * A group of devices in a room, persisted as table group_info. The id is set by the caller (see
 * GroupManager.getUseID); controlId is the group's address inside its room.
 */
@Table("group_info")
public class Group implements Serializable {
    @PrimaryKey(AssignType.BY_MYSELF)
    private int id;
    private String name;
    /** Id of the owning room; GroupManager queries this column by name. */
    private int roomId;
    private int controlId;
    private boolean canEdit;
    /** Control tab last shown for this group, 0 to 4. */
    private int selectIndex;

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

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getControlId() {
        return controlId;
    }

    public void setControlId(int controlId) {
        this.controlId = controlId;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
