/*
 * Ties a scene fragment to the shared fragment-presenter base. The constructor only passes the
 * fragment up, and the class adds no behaviour of its own.
 */
package cn.fentevel.ble_boardcast_light.modules.scene.presenter;

import cn.fentevel.ble_boardcast_light.base.presenter.BaseFragmentPresenter;
import cn.fentevel.ble_boardcast_light.modules.scene.contract.SceneFragmentContract;
import cn.fentevel.ble_boardcast_light.modules.scene.fragment.SceneFragment;

public class SceneFragmentPresenter extends BaseFragmentPresenter<SceneFragment> implements SceneFragmentContract.Presenter {
    public SceneFragmentPresenter(SceneFragment fragment) {
        super(fragment);
    }
}
