package cn.fentevel.ble_boardcast_light.base.presenter;

import android.app.Activity;
import android.content.Context;

/**
 * Presenter bound to the activity that is its view; usable as it is by screens without logic.
 */
public class BaseActivityPresenter<V extends Activity> {
    private final V view;

    public BaseActivityPresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public Context getContext() {
        return view;
    }

    /**
     * Closes the view's screen.
     */
    public void finish() {
        view.finish();
    }
}
