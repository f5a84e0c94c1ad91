package cn.fentevel.ble_boardcast_light.modules.add;

/**
 * 发送搜索设备事件: asks for the search command to be advertised.
 */
public class SendSearchDevEvent {
}
