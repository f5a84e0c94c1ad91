/*
 * Presenter for ChangeLanguageActivity. The language is kept under PREF_KEY_DEFAULT_LANGUAGE as
 * "简体中文" or "english" (简体中文 when nothing is stored). Changing it also sets
 * PREF_KEY_ISRECREATE_NOW, so MainActivity recreates itself in the new language on its next resume
 * and opens on the mine tab, and posts a ChangeLanguageEvent.
 */
package cn.fentevel.ble_boardcast_light.modules.mine.presenter;

import cn.fentevel.ble_boardcast_light.base.presenter.BaseActivityPresenter;
import cn.fentevel.ble_boardcast_light.common.utils.PrefUtil;
import cn.fentevel.ble_boardcast_light.modules.mine.ChangeLanguageActivity;
import cn.fentevel.ble_boardcast_light.modules.mine.ChangeLanguageEvent;
import cn.fentevel.ble_boardcast_light.modules.mine.contract.ChangeLanguageActivityContract;

import org.greenrobot.eventbus.EventBus;

public class ChangeLanguageActivityPresenter extends BaseActivityPresenter<ChangeLanguageActivity> implements ChangeLanguageActivityContract.Presenter {

    public ChangeLanguageActivityPresenter(ChangeLanguageActivity activity) {
        super(activity);
    }

    @Override
    public void initCurLanguage() {
        getView().selectLanguageView(PrefUtil.getStringValue(getContext(), "PREF_KEY_DEFAULT_LANGUAGE", "简体中文"));
    }

    @Override
    public void changeLanguage(String language) {
        PrefUtil.setStringValue(getContext(), "PREF_KEY_DEFAULT_LANGUAGE", language);
        PrefUtil.setBooleanValue(getContext(), "PREF_KEY_ISRECREATE_NOW", true);
        EventBus.getDefault().post(new ChangeLanguageEvent());
    }
}
