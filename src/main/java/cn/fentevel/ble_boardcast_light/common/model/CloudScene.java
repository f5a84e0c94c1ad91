package cn.fentevel.ble_boardcast_light.common.model;

/**
 * A scene name (id 1 to 6) of a shared room.
 */
public class CloudScene {
    private int id;
    private String name;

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
}
