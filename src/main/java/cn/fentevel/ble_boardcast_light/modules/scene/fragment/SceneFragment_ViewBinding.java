/*
 * Connects SceneFragment to its inflated layout by assigning the six scene TextViews to the
 * fragment's fields and giving each one a click listener that calls selectTab. The constructor
 * does all of the binding, and unbind reverses it by clearing the fields and listeners. Each bound
 * view is also kept in its own field so that unbind can detach its listener.
 */
package cn.fentevel.ble_boardcast_light.modules.scene.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.ble_boardcast_light.R;

public class SceneFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and unbind uses that null to detect a second call.
   */
  private SceneFragment target;

  /**
   * Each view field holds one bound label only so that unbind can remove its listener later.
   */
  private View view2131296594;

  private View view2131296595;

  private View view2131296596;

  private View view2131296597;

  private View view2131296598;

  private View view2131296599;

  /**
   * findRequiredView throws if an id is missing from the layout, and castView throws if the view
   * is not a TextView. DebouncingOnClickListener ignores a click that arrives right after another,
   * so a double tap triggers selectTab only once.
   */
  @UiThread
  public SceneFragment_ViewBinding(final SceneFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_scene1, "field 'tvScene1' and method 'selectTab'");
    target.tvScene1 = Utils.castView(view, R.id.tv_scene1, "field 'tvScene1'", TextView.class);
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is forwarded so that selectTab can switch on its id.
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene2, "field 'tvScene2' and method 'selectTab'");
    target.tvScene2 = Utils.castView(view, R.id.tv_scene2, "field 'tvScene2'", TextView.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene3, "field 'tvScene3' and method 'selectTab'");
    target.tvScene3 = Utils.castView(view, R.id.tv_scene3, "field 'tvScene3'", TextView.class);
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene4, "field 'tvScene4' and method 'selectTab'");
    target.tvScene4 = Utils.castView(view, R.id.tv_scene4, "field 'tvScene4'", TextView.class);
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene5, "field 'tvScene5' and method 'selectTab'");
    target.tvScene5 = Utils.castView(view, R.id.tv_scene5, "field 'tvScene5'", TextView.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene6, "field 'tvScene6' and method 'selectTab'");
    target.tvScene6 = Utils.castView(view, R.id.tv_scene6, "field 'tvScene6'", TextView.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectTab(clicked);
      }
    });
  }

  /**
   * Calling this a second time throws IllegalStateException, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SceneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else, so the null check catches any later call.
    this.target = null;

    target.tvScene1 = null;
    target.tvScene2 = null;
    target.tvScene3 = null;
    target.tvScene4 = null;
    target.tvScene5 = null;
    target.tvScene6 = null;

    // Detaching the listeners stops the views from holding references back to the fragment through
    // the click callbacks.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
  }
}
