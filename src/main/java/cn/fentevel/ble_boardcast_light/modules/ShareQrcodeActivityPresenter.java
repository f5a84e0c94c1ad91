/*
 * Presenter for ShareQrcodeActivity that only hands the activity to BaseActivityPresenter; all
 * sharing work happens in the activity.
 */
package cn.fentevel.ble_boardcast_light.modules;

import cn.fentevel.ble_boardcast_light.base.presenter.BaseActivityPresenter;

public class ShareQrcodeActivityPresenter extends BaseActivityPresenter<ShareQrcodeActivity> implements ShareQrcodeActivityContract.Presenter {


    public ShareQrcodeActivityPresenter(ShareQrcodeActivity view) {
        super(view);
    }
}
