/*
 * Carries one answering device to AddActivity, which lists it unless its MAC is already shown.
 */
package cn.fentevel.ble_boardcast_light.modules.add;

import cn.fentevel.ble_boardcast_light.common.model.Dev;

/**
 * 搜索到设备事件: a device answered the search.
 */
public class SearchDevEvent {
    private final Dev dev;

    public SearchDevEvent(Dev dev) {
        this.dev = dev;
    }

    public Dev getDev() {
        return dev;
    }
}
