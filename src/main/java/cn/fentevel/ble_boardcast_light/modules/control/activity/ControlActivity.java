/*
 * Drives a light-control screen built from three stacked circular pickers. The first sends an RGB
 * color to the presenter, the second sends its progress through controlTemp, and the third sends
 * its progress through controlBright. Touching any picker animates the other two and thickens its
 * own ring; releasing it restores all three. A persisted "last_isOpen" flag drives both the on/off
 * toggle and the swatch image. A persisted "isAgree" flag decides whether the privacy dialog
 * appears when the screen is created.
 */
package cn.fentevel.ble_boardcast_light.modules.control.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.base.activity.AbsBaseActivity;
import cn.fentevel.ble_boardcast_light.common.utils.DensityUtil;
import cn.fentevel.ble_boardcast_light.common.utils.IntentUtil;
import cn.fentevel.ble_boardcast_light.common.utils.LogUtil;
import cn.fentevel.ble_boardcast_light.common.utils.SharedPreferencesUtil;
import cn.fentevel.ble_boardcast_light.common.widgets.AppDialog;
import cn.fentevel.ble_boardcast_light.common.widgets.ImageViewPlus;
import cn.fentevel.ble_boardcast_light.common.widgets.holocolorpicker.ColorPicker;
import cn.fentevel.ble_boardcast_light.modules.control.contract.ControlActivityContract;
import cn.fentevel.ble_boardcast_light.modules.control.presenter.ControlActivityPresenter;
import cn.fentevel.ble_boardcast_light.modules.mine.SettingActivity;

public class ControlActivity extends AbsBaseActivity<ControlActivityPresenter> implements ControlActivityContract.View {

    @BindView(R.id.top_toolbar)
    Toolbar topToolbar;

    @BindView(R.id.picker)
    ColorPicker colorPicker;
    @BindView(R.id.picker2)
    ColorPicker colorPicker2;
    @BindView(R.id.picker3)
    ColorPicker colorPicker3;

    @BindView(R.id.iv_color)
    ImageViewPlus rIvColor;
    /**
     * Records which picker last sent a value: 1 after a color-wheel change, 2 after a
     * second-picker progress change. It starts at 2, and the third picker never changes it.
     */
    private int type = 2;

    /**
     * Static entry point so callers can launch this screen through IntentUtil without building an
     * Intent themselves.
     */
    public static void open(Context context) {
        IntentUtil.startActivity(context, ControlActivity.class);
    }

    @Nullable
    @Override
    protected ControlActivityPresenter createPresenter() {
        // Hands this activity to the presenter as its contract View.
        return new ControlActivityPresenter(this);
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The base onCreate runs first so the layout, bindings and presenter exist before initView
        // touches them.
        super.onCreate(savedInstanceState);
        initView();
        presenter.initBLE();

        // Returns early once the user has agreed, so the dialog appears only until acceptance is
        // saved. initView has already run, so the screen stays usable underneath the dialog.
        if (SharedPreferencesUtil.queryBooleanValue("isAgree"))return;
        AppDialog.doubleTextDoubleButton(this, getString(R.string.text_privacy_protocol), getString(R.string.text_privacy_protocol_tips),
                getString(R.string.cancel), getString(R.string.ensure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the screen without saving the flag, so the dialog appears
                        // again on the next launch.
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accepting persists "isAgree", which makes the early return above skip
                        // the dialog from then on.
                        SharedPreferencesUtil.keepShared("isAgree", true);
                    }
                }).show();
    }

    private void initView() {

        // getSupportActionBar() returns the toolbar only after setSupportActionBar, so these two
        // calls must stay in this order.
        setSupportActionBar(topToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        colorPicker.getColor();
        // All three pickers hide both center previews, so only the rings are drawn.
        colorPicker.setOldCenterColor(colorPicker.getColor());
        colorPicker.setShowOldCenterColor(false);
        colorPicker.setShowNewCenterColor(false);
        colorPicker2.setShowOldCenterColor(false);
        colorPicker2.setShowNewCenterColor(false);
        colorPicker3.setShowOldCenterColor(false);
        colorPicker3.setShowNewCenterColor(false);

        // Sets the swatch from the persisted on/off flag before any picker has changed.
        setSwitchBtnFColor();

        colorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onProgressChange(int progress) {

            }

            @Override
            public void onColorChanged(int color) {
                // A color-wheel change marks type 1, sends the color, then refreshes the swatch so
                // it follows the wheel while the light is on.
                type = 1;
                presenter.controlRGB(color);
                setSwitchBtnFColor();
            }
        });
        colorPicker.setOnColorSelectedListener(new ColorPicker.OnColorSelectedListener() {
            @Override
            public void onStartChange() {
                LogUtil.d("onStartChange");
                // Touching the color wheel shrinks pickers 2 and 3 to 80% around their own centers
                // over 900 ms. setFillAfter keeps them shrunk until onStopChange plays the
                // reverse. The wheels then become 8 dp for the active one and 4 dp for the others.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //设置动画
                scaleAnimation.setDuration(900);
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setRepeatCount(0);
                colorPicker2.startAnimation(scaleAnimation);

                ScaleAnimation scaleAnimation2 = new ScaleAnimation(1, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //设置动画
                scaleAnimation2.setDuration(900);
                scaleAnimation2.setFillAfter(true);
                scaleAnimation2.setRepeatCount(0);
                colorPicker3.startAnimation(scaleAnimation2);

                colorPicker.setmColorWheelThickness(DensityUtil.dip2px(ControlActivity.this, 8f));
                colorPicker2.setmColorWheelThickness(DensityUtil.dip2px(ControlActivity.this, 4f));
                colorPicker3.setmColorWheelThickness(DensityUtil.dip2px(ControlActivity.this, 4f));
            }

            @Override
            public void onStopChange() {
                LogUtil.d("onStopChange");
                // Reverses the start animation from exactly 0.8 back to 1, so nothing jumps. All
                // three rings return to 6 dp.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1, 0.8f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //设置动画
                scaleAnimation.setDuration(900);
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setRepeatCount(0);
                colorPicker2.startAnimation(scaleAnimation);

                ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.8f, 1, 0.8f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //设置动画
                scaleAnimation2.setDuration(900);
                scaleAnimation2.setFillAfter(true);
                scaleAnimation2.setRepeatCount(0);
                colorPicker3.startAnimation(scaleAnimation2);

                colorPicker.setmColorWheelThickness(DensityUtil.dip2px(ControlActivity.this, 6f));
                colorPicker2.setmColorWheelThickness(DensityUtil.dip2px(ControlActivity.this, 6f));
                colorPicker3.setmColorWheelThickness(DensityUtil.dip2px(ControlActivity.this, 6f));
            }

            @Override
            public void onColorSelected(int color) {

            }
        });

        colorPicker2.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onProgressChange(int progress) {
                // This picker reports only progress, not color; the value goes through controlTemp
                // and marks type 2.
                type = 2;
                presenter.controlTemp(progress);
            }

            @Override
            public void onColorChanged(int color) {

            }
        });
        colorPicker2.setOnColorSelectedListener(new ColorPicker.OnColorSelectedListener() {
            @Override
            public void onStartChange() {
                LogUtil.d("onStartChange");
                // Touching picker 2 grows the color wheel to 115% and shrinks picker 3 to 80%.
                // Picker 2 itself is not animated; only its ring thickens to 8 dp.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.15f, 1f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //设置动画
                scaleAnimation.setDuration(900);
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setRepeatCount(0);
                colorPicker.startAnimation(scaleAnimation);

                ScaleAnimation scaleAnimation2 = new ScaleAnimation(1, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //设置动画
                scaleAnimation2.setDuration(900);
                scaleAnimation2.setFillAfter(true);
                scaleAnimation2.setRepeatCount(0);
                colorPicker3.startAnimation(scaleAnimation2);

                colorPicker.setmColorWheelThickness(DensityUtil.dip2px(ControlActivity.this, 4f));
                colorPicker2.setmColorWheelThickness(DensityUtil.dip2px(ControlActivity.this, 8f));
                colorPicker3.setmColorWheelThickness(DensityUtil.dip2px(ControlActivity.this, 4f));
            }

            @Override
            public void onStopChange() {
                LogUtil.d("onStopChange");
                // Each reverse animation starts from the scale its start animation ended at (1.15
                // and 0.8), then all rings return to 6 dp.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.15f, 1f, 1.15f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //设置动画
                scaleAnimation.setDuration(900);
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setRepeatCount(0);
                colorPicker.startAnimation(scaleAnimation);

                ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.8f, 1, 0.8f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //设置动画
                scaleAnimation2.setDuration(900);
                scaleAnimation2.setFillAfter(true);
                scaleAnimation2.setRepeatCount(0);
                colorPicker3.startAnimation(scaleAnimation2);

                colorPicker.setmColorWheelThickness(DensityUtil.dip2px(ControlActivity.this, 6f));
                colorPicker2.setmColorWheelThickness(DensityUtil.dip2px(ControlActivity.this, 6f));
                colorPicker3.setmColorWheelThickness(DensityUtil.dip2px(ControlActivity.this, 6f));
            }

            @Override
            public void onColorSelected(int color) {

            }
        });

        colorPicker3.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onProgressChange(int progress) {
                // A progress of 0 is clamped to 1, so controlBright never receives 0. For example,
                // 0 sends 1, while 37 sends 37 unchanged.
                if (progress == 0) {
                    presenter.controlBright(1);
                } else {
                    presenter.controlBright(progress);
                }
            }

            @Override
            public void onColorChanged(int color) {

            }
        });
        colorPicker3.setOnColorSelectedListener(new ColorPicker.OnColorSelectedListener() {
            @Override
            public void onStartChange() {
                LogUtil.d("onStartChange");
                // Touching picker 3 grows both other pickers to 120% and thickens its own ring to
                // 8 dp.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //设置动画
                scaleAnimation.setDuration(900);
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setRepeatCount(0);
                colorPicker.startAnimation(scaleAnimation);

                ScaleAnimation scaleAnimation2 = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //设置动画
                scaleAnimation2.setDuration(900);
                scaleAnimation2.setFillAfter(true);
                scaleAnimation2.setRepeatCount(0);
                colorPicker2.startAnimation(scaleAnimation2);

                colorPicker.setmColorWheelThickness(DensityUtil.dip2px(ControlActivity.this, 4f));
                colorPicker2.setmColorWheelThickness(DensityUtil.dip2px(ControlActivity.this, 4f));
                colorPicker3.setmColorWheelThickness(DensityUtil.dip2px(ControlActivity.this, 8f));
            }

            @Override
            public void onStopChange() {
                LogUtil.d("onStopChange");
                // Shrinks both grown pickers from 1.2 back to 1, then all rings return to 6 dp.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.2f, 1, 1.2f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //设置动画
                scaleAnimation.setDuration(900);
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setRepeatCount(0);
                colorPicker.startAnimation(scaleAnimation);

                ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.2f, 1, 1.2f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f); //设置动画
                scaleAnimation2.setDuration(900);
                scaleAnimation2.setFillAfter(true);
                scaleAnimation2.setRepeatCount(0);
                colorPicker2.startAnimation(scaleAnimation2);

                colorPicker.setmColorWheelThickness(DensityUtil.dip2px(ControlActivity.this, 6f));
                colorPicker2.setmColorWheelThickness(DensityUtil.dip2px(ControlActivity.this, 6f));
                colorPicker3.setmColorWheelThickness(DensityUtil.dip2px(ControlActivity.this, 6f));
            }

            @Override
            public void onColorSelected(int color) {

            }
        });
    }

    /**
     * Clears the swatch when the flag is off. When it is on, the swatch is filled with the color
     * wheel's current color, even if the latest change came from another picker.
     */
    public void setSwitchBtnFColor() {
        if (!SharedPreferencesUtil.queryBooleanValue("last_isOpen")) {
            rIvColor.setImageDrawable(null);
        } else {
            rIvColor.setImageDrawable(new ColorDrawable(colorPicker.getColor()));
        }
    }

    @OnClick({R.id.iv_right, R.id.iv_color, R.id.btn_clear_code, R.id.btn_pair_code})
    public void clickTab(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.iv_color:
                // Flips the persisted state. The presenter gets the new state first, then the flag
                // is saved, then setSwitchBtnFColor reads the saved flag. For example, with the
                // flag false: controlSwitch(true) is called, true is stored, and the swatch shows
                // the wheel color.
                if (SharedPreferencesUtil.queryBooleanValue("last_isOpen")) {
                    presenter.controlSwitch(false);
                    SharedPreferencesUtil.keepShared("last_isOpen", false);
                } else {
                    presenter.controlSwitch(true);
                    SharedPreferencesUtil.keepShared("last_isOpen", true);
                }
                setSwitchBtnFColor();
                break;
            case R.id.btn_clear_code:
                // Clearing runs only after the user confirms in the dialog, while pairing below
                // runs immediately on the click.
                AppDialog.clearCodeDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.clearCode();
                    }
                }).show();
                break;
            case R.id.btn_pair_code:
                presenter.pairCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.closeBle();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound or clicked above, or binding fails.
        return R.layout.activity_control;
    }
}
