/*
 * Base for fragments that pair a presenter with a layout bound by ButterKnife; subclasses give the
 * presenter through createPresenter and the layout through initLayoutID. The presenter is made
 * once per fragment instance in onCreate, so it survives the view being torn down and rebuilt,
 * while the view binding lives only from onCreateView to onDestroyView.
 */
package cn.fentevel.ble_boardcast_light.base.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.fentevel.ble_boardcast_light.base.presenter.BaseFragmentPresenter;

/**
 * Base of the tab fragments: the presenter is made in onCreate, and onCreateView inflates
 * initLayoutID() and binds it, so both are ready in onViewCreated.
 */
public abstract class AbsBaseFragment<P extends BaseFragmentPresenter> extends Fragment {

    protected P presenter;
    private Unbinder unbinder;

    protected abstract P createPresenter();

    @LayoutRes
    protected abstract int initLayoutID();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(initLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a repeated onDestroyView does not unbind twice.
            unbinder = null;
        }
    }

    /**
     * The hosting activity.
     */
    public FragmentActivity getAct() {
        return getActivity();
    }
}
