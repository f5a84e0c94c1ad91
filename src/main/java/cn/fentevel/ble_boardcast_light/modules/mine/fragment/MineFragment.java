/*
 * The mine tab of MainActivity: a list of rows that open the scan, share QR code, language, help
 * and settings screens, and one that clears the pairing code after the user confirms. Clearing is
 * not done here: a ClearCodeEvent is posted, and ControlFragment sends the command.
 */
package cn.fentevel.ble_boardcast_light.modules.mine.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.fragment.AbsBaseFragment;
import cn.fentevel.ble_boardcast_light.base.presenter.BaseFragmentPresenter;
import cn.fentevel.ble_boardcast_light.common.widgets.AppDialog;
import cn.fentevel.ble_boardcast_light.modules.ScanActivity;
import cn.fentevel.ble_boardcast_light.modules.ShareQrcodeActivity;
import cn.fentevel.ble_boardcast_light.modules.main.ClearCodeEvent;
import cn.fentevel.ble_boardcast_light.modules.mine.ChangeLanguageActivity;
import cn.fentevel.ble_boardcast_light.modules.mine.IntroduceActivity;
import cn.fentevel.ble_boardcast_light.modules.mine.SettingActivity;

import org.greenrobot.eventbus.EventBus;

public class MineFragment extends AbsBaseFragment {

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected BaseFragmentPresenter createPresenter() {
        return new BaseFragmentPresenter(this);
    }

    @Override
    protected int initLayoutID() {
        return R.layout.fragment_mine;
    }

    @OnClick({R.id.btn_scan, R.id.btn_share_qrcode, R.id.btn_language, R.id.btn_help, R.id.btn_setting, R.id.btn_clear_code})
    public void clickTab(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:
                ScanActivity.open(getAct());
                break;
            case R.id.btn_share_qrcode:
                startActivity(new Intent(getAct(), ShareQrcodeActivity.class));
                break;
            case R.id.btn_language:
                ChangeLanguageActivity.open(getAct());
                break;
            case R.id.btn_help:
                startActivity(new Intent(getAct(), IntroduceActivity.class));
                break;
            case R.id.btn_setting:
                SettingActivity.open(getAct());
                break;
            case R.id.btn_clear_code:
                // Only a confirmed dialog posts the event.
                AppDialog.clearCodeDialog(getAct(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new ClearCodeEvent());
                    }
                }).show();
                break;
        }
    }
}
