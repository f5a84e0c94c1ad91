/*
 * Carries no data; posting it makes SceneFragment reload its six scene labels.
 */
package cn.fentevel.ble_boardcast_light.modules.scene;

/**
 * 切换场景event
 */

public class ChangeSceneEvent {
    public ChangeSceneEvent(){
    }
}
