/*
 * Connects each of six rows under a root view to MineFragment.clickTab and keeps each row so
 * unbind can take its listener off again. Every row gets its own listener that passes the tapped
 * view on, and clickTab tells the rows apart by id. unbind can run only once: target serves as the
 * bound flag, and a second call throws.
 */
package cn.fentevel.ble_boardcast_light.modules.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

/**
 * Routes taps on the six rows of fragment_mine to MineFragment.clickTab.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * One field per row (scan, share QR code, language, help, setting, clear code), kept so unbind
   * can detach its click listener.
   */
  private View view2131296342;

  private View view2131296343;

  private View view2131296339;

  private View view2131296338;

  private View view2131296344;

  private View view2131296334;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local is reused for each lookup; each row is stored in its own field before its listener
    // is set.
    View view;
    // findRequiredView throws, naming clickTab in its message, when the id is absent, so a layout
    // that lacks a row fails at bind time rather than on a tap.
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'clickTab'");
    view2131296342 = view;
    // Butter Knife's DebouncingOnClickListener calls doClick with the tapped view, and clickTab
    // switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_qrcode, "method 'clickTab'");
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_language, "method 'clickTab'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "method 'clickTab'");
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'clickTab'");
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_code, "method 'clickTab'");
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTab(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners stops the rows from reaching the fragment, since each anonymous
    // listener holds target.
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
  }
}
