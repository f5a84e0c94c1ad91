package cn.fentevel.ble_boardcast_light.modules.main;

/**
 * 清除配对码事件
 */
public class ClearCodeEvent {
}
