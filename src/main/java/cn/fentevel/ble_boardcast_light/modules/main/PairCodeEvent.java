package cn.fentevel.ble_boardcast_light.modules.main;

/**
 * 配对事件
 */
public class PairCodeEvent {
}
