/*
 * Connects a ControlFragment to the views of its inflated layout and routes their clicks back into
 * it. The constructor looks up each control in the source view and stores it into a matching
 * fragment field. Each of the 25 clickable controls gets a debouncing listener that calls
 * target.selectTab with the clicked view. A private copy of each clickable view is kept here as
 * well. unbind runs once after construction: it nulls every fragment field, detaches every
 * listener and drops the private copies, and a second call throws IllegalStateException.
 */
package cn.fentevel.ble_boardcast_light.modules.control.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

import com.skydoves.colorpickerview.ColorPickerView;

public class ControlFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and set to null there; unbind uses that null as its
   * "already cleared" flag.
   */
  private ControlFragment target;

  /**
   * Holds the view found for R.id.tv_light so unbind can detach its listener; unbind nulls
   * target.tvLight before it detaches listeners, so this copy is the only reference it still has
   * by then.
   */
  private View view2131296582;

  /**
   * Same role as the field above, for the view found for R.id.tv_color; each of the view fields
   * below belongs to the one control whose lookup is followed by its assignment in the
   * constructor.
   */
  private View view2131296565;

  private View view2131296577;

  private View view2131296571;

  private View view2131296602;

  private View view2131296586;

  private View view2131296564;

  private View view2131296585;

  private View view2131296588;

  private View view2131296578;

  private View view2131296400;

  private View view2131296401;

  private View view2131296397;

  private View view2131296573;

  private View view2131296574;

  private View view2131296572;

  private View view2131296410;

  private View view2131296411;

  private View view2131296412;

  private View view2131296413;

  private View view2131296603;

  private View view2131296605;

  private View view2131296604;

  private View view2131296587;

  private View view2131296589;

  /**
   * Must run on the UI thread because it sets listeners on views, and must run before the fragment
   * reads any bound field; source is the root of the inflated layout, and each lookup below
   * searches under it.
   */
  @UiThread
  public ControlFragment_ViewBinding(final ControlFragment target, View source) {
    this.target = target;

    // Reused for every clickable control so the same View can be cast into the fragment field,
    // kept in a private field, and given a listener.
    View view;
    // Views that take no click listener are found and cast in one call; the quoted string names
    // the field in the IllegalStateException thrown when the id is missing or the view has another
    // type. No change listener is attached to these seek bars here.
    target.lightSeekbar = Utils.findRequiredViewAsType(source, R.id.light_seekbar, "field 'lightSeekbar'", SeekBar.class);
    target.tempSeekbar = Utils.findRequiredViewAsType(source, R.id.temp_seekbar, "field 'tempSeekbar'", SeekBar.class);
    target.rgbBrightSeekbar = Utils.findRequiredViewAsType(source, R.id.rgb_bright_seekbar, "field 'rgbBrightSeekbar'", SeekBar.class);
    target.cutainSeekbar = Utils.findRequiredViewAsType(source, R.id.cutain_seekbar, "field 'cutainSeekbar'", SeekBar.class);
    // Finding and casting are split into two calls for clickable controls so one View reference
    // serves the fragment field, the private field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_light, "field 'tvLight' and method 'selectTab'");
    target.tvLight = Utils.castView(view, R.id.tv_light, "field 'tvLight'", TextView.class);
    view2131296582 = view;
    // The debouncing listener drops clicks that come too quickly after an earlier one. The
    // anonymous class captures the final target parameter, not this.target, so it keeps reaching
    // the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked View itself, so selectTab gets a view rather than an id or field
        // name.
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'selectTab'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fan, "field 'tvFan' and method 'selectTab'");
    target.tvFan = Utils.castView(view, R.id.tv_fan, "field 'tvFan'", TextView.class);
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_curtain, "field 'tvCurtain' and method 'selectTab'");
    target.tvCurtain = Utils.castView(view, R.id.tv_curtain, "field 'tvCurtain'", TextView.class);
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer' and method 'selectTab'");
    target.tvTimer = Utils.castView(view, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    // These five panels are bound as plain View with no cast and no listener; a missing id still
    // throws here.
    target.lightContentView = Utils.findRequiredView(source, R.id.rl_light, "field 'lightContentView'");
    target.colorContentView = Utils.findRequiredView(source, R.id.rl_color, "field 'colorContentView'");
    target.fanContentView = Utils.findRequiredView(source, R.id.rl_fan, "field 'fanContentView'");
    target.curtainContentView = Utils.findRequiredView(source, R.id.rl_curtain, "field 'curtainContentView'");
    target.timerContentView = Utils.findRequiredView(source, R.id.rl_timer, "field 'timerContentView'");
    // Text views that the fragment only reads or updates get no listener, so they have no private
    // field and unbind only nulls the fragment field.
    target.tvColorBright = Utils.findRequiredViewAsType(source, R.id.tv_color_bright, "field 'tvColorBright'", TextView.class);
    target.tvBright = Utils.findRequiredViewAsType(source, R.id.tv_bright, "field 'tvBright'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    // The controls from here on also route to selectTab; each button tap, whether tab, mode or
    // action, goes through that single method.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'selectTab'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'selectTab'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_night_light, "field 'tvNightLight' and method 'selectTab'");
    target.tvNightLight = Utils.castView(view, R.id.tv_night_light, "field 'tvNightLight'", TextView.class);
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rgb_open, "field 'tvRgbOpen' and method 'selectTab'");
    target.tvRgbOpen = Utils.castView(view, R.id.tv_rgb_open, "field 'tvRgbOpen'", TextView.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    // Bound as the library's ColorPickerView type; a layout element of another class fails the
    // cast with IllegalStateException.
    target.colorPickerView = Utils.findRequiredViewAsType(source, R.id.colorPickerView, "field 'colorPickerView'", ColorPickerView.class);
    view = Utils.findRequiredView(source, R.id.tv_fan_on, "field 'tvFanOn' and method 'selectTab'");
    target.tvFanOn = Utils.castView(view, R.id.tv_fan_on, "field 'tvFanOn'", TextView.class);
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    // The id name (iv_low) and the field name (ivFanLow) differ, as they also do for iv_mid and
    // iv_high; renaming either side means changing the id constant and the quoted description
    // together.
    view = Utils.findRequiredView(source, R.id.iv_low, "field 'ivFanLow' and method 'selectTab'");
    target.ivFanLow = Utils.castView(view, R.id.iv_low, "field 'ivFanLow'", ImageView.class);
    view2131296400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mid, "field 'ivFanMedium' and method 'selectTab'");
    target.ivFanMedium = Utils.castView(view, R.id.iv_mid, "field 'ivFanMedium'", ImageView.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_high, "field 'ivFanHigh' and method 'selectTab'");
    target.ivFanHigh = Utils.castView(view, R.id.iv_high, "field 'ivFanHigh'", ImageView.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    // Three curtain actions bound in the same way; they share selectTab and no command is sent
    // from this class.
    view = Utils.findRequiredView(source, R.id.tv_curtain_open, "field 'tvCurtainOpen' and method 'selectTab'");
    target.tvCurtainOpen = Utils.castView(view, R.id.tv_curtain_open, "field 'tvCurtainOpen'", TextView.class);
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_curtain_pause, "field 'tvCurtainPause' and method 'selectTab'");
    target.tvCurtainPause = Utils.castView(view, R.id.tv_curtain_pause, "field 'tvCurtainPause'", TextView.class);
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_curtain_close, "field 'tvCurtainClose' and method 'selectTab'");
    target.tvCurtainClose = Utils.castView(view, R.id.tv_curtain_close, "field 'tvCurtainClose'", TextView.class);
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    // Four image views for timer choices, each bound and routed to selectTab like the buttons
    // above.
    view = Utils.findRequiredView(source, R.id.iv_timer1, "field 'ivTimer1' and method 'selectTab'");
    target.ivTimer1 = Utils.castView(view, R.id.iv_timer1, "field 'ivTimer1'", ImageView.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_timer2, "field 'ivTimer2' and method 'selectTab'");
    target.ivTimer2 = Utils.castView(view, R.id.iv_timer2, "field 'ivTimer2'", ImageView.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_timer3, "field 'ivTimer3' and method 'selectTab'");
    target.ivTimer3 = Utils.castView(view, R.id.iv_timer3, "field 'ivTimer3'", ImageView.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_timer4, "field 'ivTimer4' and method 'selectTab'");
    target.ivTimer4 = Utils.castView(view, R.id.iv_timer4, "field 'ivTimer4'", ImageView.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer_cancel, "field 'tvTimerCancel' and method 'selectTab'");
    target.tvTimerCancel = Utils.castView(view, R.id.tv_timer_cancel, "field 'tvTimerCancel'", TextView.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer_turn_on, "field 'tvTimerTurnOn' and method 'selectTab'");
    target.tvTimerTurnOn = Utils.castView(view, R.id.tv_timer_turn_on, "field 'tvTimerTurnOn'", TextView.class);
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer_turn_off, "field 'tvTimerTurnOff' and method 'selectTab'");
    target.tvTimerTurnOff = Utils.castView(view, R.id.tv_timer_turn_off, "field 'tvTimerTurnOff'", TextView.class);
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rgb_gradient, "field 'tvRgbGradient' and method 'selectTab'");
    target.tvRgbGradient = Utils.castView(view, R.id.tv_rgb_gradient, "field 'tvRgbGradient'", TextView.class);
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    // The field name is used as declared in the fragment; the quoted text must match it for the
    // error message to point at the right field.
    view = Utils.findRequiredView(source, R.id.tv_rgb_stop, "field 'tvTgbStop' and method 'selectTab'");
    target.tvTgbStop = Utils.castView(view, R.id.tv_rgb_stop, "field 'tvTgbStop'", TextView.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    // The last two bindings take no listener, so they add nothing to unbind's listener cleanup.
    target.ivCurtain = Utils.findRequiredViewAsType(source, R.id.iv_curtain, "field 'ivCurtain'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  /**
   * Subclasses that override this must call through, or the fields and listeners set up in the
   * constructor stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local first so it can be cleared at once while the cleanup below
    // still has the fragment.
    ControlFragment target = this.target;
    // A second call, or a call after the state was cleared, fails fast instead of failing on null
    // references further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the per-field work, so the binding counts as unbound once this check passes.
    this.target = null;

    // All 40 fragment fields set in the constructor are nulled; after unbind, fragment code that
    // reads any of them gets null.
    target.lightSeekbar = null;
    target.tempSeekbar = null;
    target.rgbBrightSeekbar = null;
    target.cutainSeekbar = null;
    target.tvLight = null;
    target.tvColor = null;
    target.tvFan = null;
    target.tvCurtain = null;
    target.tvTimer = null;
    target.lightContentView = null;
    target.colorContentView = null;
    target.fanContentView = null;
    target.curtainContentView = null;
    target.timerContentView = null;
    target.tvColorBright = null;
    target.tvBright = null;
    target.tvTemp = null;
    target.tvOpen = null;
    target.tvChange = null;
    target.tvNightLight = null;
    target.tvRgbOpen = null;
    target.colorPickerView = null;
    target.tvFanOn = null;
    target.ivFanLow = null;
    target.ivFanMedium = null;
    target.ivFanHigh = null;
    target.tvCurtainOpen = null;
    target.tvCurtainPause = null;
    target.tvCurtainClose = null;
    target.ivTimer1 = null;
    target.ivTimer2 = null;
    target.ivTimer3 = null;
    target.ivTimer4 = null;
    target.tvTimerCancel = null;
    target.tvTimerTurnOn = null;
    target.tvTimerTurnOff = null;
    target.tvRgbGradient = null;
    target.tvTgbStop = null;
    target.ivCurtain = null;
    target.tvTime = null;

    // The listener is removed before the private reference is dropped. Without this the view would
    // keep the listener, and a later click would still call selectTab on the fragment through the
    // captured target.
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    // The order here follows the constructor's order of lookups; each view field is cleared the
    // same way, so adding a clickable control means a new field, a listener in the constructor and
    // a matching pair of lines here.
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    // The last of the 25 pairs; once it runs, this object holds no reference to the fragment or
    // its views.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
  }
}
