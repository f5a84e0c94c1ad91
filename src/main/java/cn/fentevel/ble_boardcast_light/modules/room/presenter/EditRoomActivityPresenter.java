/*
 * Presenter for EditRoomActivity that only passes the activity to BaseActivityPresenter; its empty
 * contract adds no methods.
 */
package cn.fentevel.ble_boardcast_light.modules.room.presenter;

import cn.fentevel.ble_boardcast_light.base.presenter.BaseActivityPresenter;
import cn.fentevel.ble_boardcast_light.modules.room.activity.EditRoomActivity;
import cn.fentevel.ble_boardcast_light.modules.room.contract.EditRoomActivityContract;

public class EditRoomActivityPresenter extends BaseActivityPresenter<EditRoomActivity> implements EditRoomActivityContract.Presenter {


    public EditRoomActivityPresenter(EditRoomActivity activity) {
        super(activity);
    }
}
