/*
 * Declares the view callback the share screen implements; the presenter side is empty.
 */
package cn.fentevel.ble_boardcast_light.modules;

public interface ShareQrcodeActivityContract {
    interface View {
        void setQrcodeImageView(String qrcode);
    }

    interface Presenter {

    }
}
