/*
 * Contract of ChangeLanguageActivity: the presenter reads and stores the chosen language, the view
 * shows which one is selected.
 */
package cn.fentevel.ble_boardcast_light.modules.mine.contract;

public interface ChangeLanguageActivityContract {
    interface View {
        void selectLanguageView(String language);
    }

    interface Presenter {
        void initCurLanguage();

        void changeLanguage(String language);
    }
}
