package cn.fentevel.ble_boardcast_light.base.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Presenter bound to the fragment that is its view; usable as it is by fragments without logic.
 */
public class BaseFragmentPresenter<V extends Fragment> {
    private final V view;

    public BaseFragmentPresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    /**
     * The hosting activity, or null while the fragment is not attached.
     */
    public Context getContext() {
        return view.getActivity();
    }
}
