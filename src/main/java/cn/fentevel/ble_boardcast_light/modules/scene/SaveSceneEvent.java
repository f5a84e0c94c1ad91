package cn.fentevel.ble_boardcast_light.modules.scene;

/**
 * 保存场景事件: save the current state as scene number index (1 to 6).
 */
public class SaveSceneEvent {
    private final int index;

    public SaveSceneEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
