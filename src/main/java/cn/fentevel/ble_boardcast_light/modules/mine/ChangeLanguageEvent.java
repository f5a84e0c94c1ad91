/*
 * Declares an empty class with no fields and no declared methods.
 */
package cn.fentevel.ble_boardcast_light.modules.mine;

public class ChangeLanguageEvent {
}
