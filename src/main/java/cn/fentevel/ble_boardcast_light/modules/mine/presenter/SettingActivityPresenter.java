/*
 * Presenter for SettingActivity. It adds no behaviour of its own and only forwards the activity to
 * BaseActivityPresenter's constructor.
 */
package cn.fentevel.ble_boardcast_light.modules.mine.presenter;

import cn.fentevel.ble_boardcast_light.base.presenter.BaseActivityPresenter;
import cn.fentevel.ble_boardcast_light.modules.mine.SettingActivity;
import cn.fentevel.ble_boardcast_light.modules.mine.contract.SettingActivityContract;

public class SettingActivityPresenter extends BaseActivityPresenter<SettingActivity> implements SettingActivityContract.Presenter {

    public SettingActivityPresenter(SettingActivity activity) {
        super(activity);
    }
}
