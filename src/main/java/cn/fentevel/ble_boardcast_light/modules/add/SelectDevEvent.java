package cn.fentevel.ble_boardcast_light.modules.add;

import cn.fentevel.ble_boardcast_light.common.model.Dev;

/**
 * 选中设备事件: the device to add was picked.
 */
public class SelectDevEvent {
    private final Dev dev;

    public SelectDevEvent(Dev dev) {
        this.dev = dev;
    }

    public Dev getDev() {
        return dev;
    }
}
