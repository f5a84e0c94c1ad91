package cn.fentevel.ble_boardcast_light.base.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.fentevel.ble_boardcast_light.base.presenter.BaseActivityPresenter;
import cn.fentevel.ble_boardcast_light.common.utils.StatusBarCompat;
import cn.fentevel.ble_boardcast_light.common.widgets.AppDialog;

/**
 * Base of the app's screens: creates the presenter, sets the layout, binds the views with
 * ButterKnife and styles the status bar, in that order, inside onCreate; subclasses use their
 * bound views after super.onCreate.
 */
public abstract class AbsBaseActivity<P extends BaseActivityPresenter> extends AppCompatActivity {

    protected P presenter;
    private Unbinder unbinder;
    private AppDialog loadingDialog;

    @Nullable
    protected abstract P createPresenter();

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * True for dark status bar icons over a light bar.
     */
    protected abstract boolean isDarkMode();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        StatusBarCompat.appOverlayStatusBar(this, false, isDarkMode());
    }

    /**
     * Screens draw their own title view in the toolbar and use its home button as back, so the
     * action bar shows no title and the home button; a screen may turn the button off again.
     */
    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the one loading dialog of this screen, made on first use.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = AppDialog.loading(this);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
