/*
 * Presenter for RoomMangeActivity. It adds no behaviour of its own and only forwards the activity
 * to BaseActivityPresenter's constructor.
 */
package cn.fentevel.ble_boardcast_light.modules.room.presenter;

import cn.fentevel.ble_boardcast_light.base.presenter.BaseActivityPresenter;
import cn.fentevel.ble_boardcast_light.modules.room.activity.RoomMangeActivity;
import cn.fentevel.ble_boardcast_light.modules.room.contract.RoomMangeActivityContract;

public class RoomMangeActivityPresenter extends BaseActivityPresenter<RoomMangeActivity> implements RoomMangeActivityContract.Presenter {


    public RoomMangeActivityPresenter(RoomMangeActivity activity) {
        super(activity);
    }
}
