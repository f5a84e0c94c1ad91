/*
 * Butter Knife binding for ChangeLanguageActivity. It finds the toolbar, title and both check-mark
 * images. It also wires tab_chinese and tab_english clicks to clickLanguageTab through debouncing
 * listeners. The clicked views are kept in fields so unbind can detach their listeners as well as
 * null the activity's fields. unbind may run only once.
 */
package cn.fentevel.ble_boardcast_light.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

public class ChangeLanguageActivity_ViewBinding implements Unbinder {
  private ChangeLanguageActivity target;

  /**
   * Holds the tab_chinese view so unbind can remove its listener; view7f090111 does the same for
   * tab_english.
   */
  private View view7f09010f;

  private View view7f090111;

  @UiThread
  public ChangeLanguageActivity_ViewBinding(ChangeLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLanguageActivity_ViewBinding(final ChangeLanguageActivity target, View source) {
    this.target = target;

    View view;
    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'tvTitle'", TextView.class);
    target.ivChineseSelect = Utils.findRequiredViewAsType(source, R.id.iv_chinese_select, "field 'ivChineseSelect'", ImageView.class);
    target.ivEnglishSelect = Utils.findRequiredViewAsType(source, R.id.iv_english_select, "field 'ivEnglishSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tab_chinese, "method 'clickLanguageTab'");
    view7f09010f = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so rapid taps reach
    // clickLanguageTab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickLanguageTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_english, "method 'clickLanguageTab'");
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickLanguageTab(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLanguageActivity target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topToolbar = null;
    target.tvTitle = null;
    target.ivChineseSelect = null;
    target.ivEnglishSelect = null;

    // Clearing the listeners drops the anonymous classes that still reference the target activity.
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
  }
}
