package cn.fentevel.ble_boardcast_light.modules.main;

/**
 * 切换设备事件
 */
public class ChangeDeviceEvent {
}
