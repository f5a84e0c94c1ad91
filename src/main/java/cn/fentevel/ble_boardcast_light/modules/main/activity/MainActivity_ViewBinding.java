/*
 * Connects MainActivity's annotated view fields and its click handler to the views under a given
 * layout root. The constructor looks up each required view by id and assigns it to the activity.
 * It then attaches a debouncing click listener to the three tabs and the pair and search icons,
 * each forwarding to clickTab. The one-argument form searches the window's decor view. unbind must
 * follow construction and runs once: it nulls every assigned field and detaches the listeners, and
 * a second call throws IllegalStateException.
 */
package cn.fentevel.ble_boardcast_light.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.widgets.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * Click targets are kept in these fields so that unbind can remove their listeners.
   */
  private View view2131296531;

  private View view2131296528;

  private View view2131296530;

  private View view2131296404;

  private View view2131296407;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception when the id is absent or the view has another type. The
    // string names the field in that error.
    target.top = Utils.findRequiredView(source, R.id.rl_top, "field 'top'");
    target.tvCurDevice = Utils.findRequiredViewAsType(source, R.id.tv_cur_device, "field 'tvCurDevice'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.ivScene = Utils.findRequiredViewAsType(source, R.id.iv_scene, "field 'ivScene'", ImageView.class);
    target.ivControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'ivControl'", ImageView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.tvScene = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'tvScene'", TextView.class);
    target.tvControl = Utils.findRequiredViewAsType(source, R.id.tv_control, "field 'tvControl'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_scene, "method 'clickTab'");
    view2131296531 = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after one already handled,
    // and passes the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_control, "method 'clickTab'");
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mine, "method 'clickTab'");
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pair, "method 'clickTab'");
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'clickTab'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTab(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.tvCurDevice = null;
    target.viewPager = null;
    target.ivScene = null;
    target.ivControl = null;
    target.ivMine = null;
    target.tvScene = null;
    target.tvControl = null;
    target.tvMine = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold the
    // activity through their click handlers.
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
  }
}
