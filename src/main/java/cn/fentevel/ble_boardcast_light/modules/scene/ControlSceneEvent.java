/*
 * Carries a single scene index, fixed by the constructor and only read back through getIndex.
 */
package cn.fentevel.ble_boardcast_light.modules.scene;

/**
 * 控制场景事件: recall scene index (0 to 5).
 */
public class ControlSceneEvent {
    private final int index;

    public ControlSceneEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
