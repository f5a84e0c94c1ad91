/*
 * Declares empty View and Presenter roles that pair SceneFragment with SceneFragmentPresenter.
 */
package cn.fentevel.ble_boardcast_light.modules.scene.contract;

/**
 * Contract of SceneFragment
 */

public interface SceneFragmentContract {
    interface View{

    }

    interface Presenter{

    }
}
