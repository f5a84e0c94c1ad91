/*
 * Presenter for AddActivity that adds nothing of its own: it implements the empty
 * AddActivityContract.Presenter and only hands the activity to BaseActivityPresenter.
 */
package cn.fentevel.ble_boardcast_light.modules.add.presenter;

import cn.fentevel.ble_boardcast_light.base.presenter.BaseActivityPresenter;
import cn.fentevel.ble_boardcast_light.modules.add.activity.AddActivity;
import cn.fentevel.ble_boardcast_light.modules.add.contract.AddActivityContract;

public class AddActivityPresenter extends BaseActivityPresenter<AddActivity> implements
        AddActivityContract.Presenter {
    /**
     * 在Activity初始化时调用
     *
     * @param baseView Activity
     */
    public AddActivityPresenter(AddActivity baseView) {
        super(baseView);
    }
}
