/*
 * Binds QuxiaoActivity's cancel and keep texts, its toolbar, four check boxes and the detail
 * EditText from a root view. Every click on the first seven goes to the single onViewClicked,
 * which receives the clicked view and must tell them apart by id. Each clickable view is also
 * stored in a field here. unbind() nulls the activity's eight fields and then removes those seven
 * listeners; a second call throws.
 */
package com.nordaro.tcpt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcpt.R;

/**
 * Binds QuxiaoActivity's views and click handlers; unbind() clears them and may run only once.
 */
public class QuxiaoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); null marks bindings that are already
   * cleared.
   */
  private QuxiaoActivity target;

  /**
   * One field per clickable view, declared in the order the constructor registers them: tv_cancel
   * here, then tv_nocancel, toolbar and cb_item1 to cb_item4.
   */
  private View view2131231716;

  private View view2131231715;

  private View view2131231276;

  private View view2131231710;

  private View view2131231711;

  private View view2131231712;

  private View view2131231713;

  @UiThread
  public QuxiaoActivity_ViewBinding(QuxiaoActivity target) {
    // Roots the lookups at the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuxiaoActivity_ViewBinding(final QuxiaoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131231716 = view;
    // Each listener passes the clicked view through unchanged, which is what lets one shared
    // handler switch on view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nocancel, "field 'tvNocancel' and method 'onViewClicked'");
    target.tvNocancel = Utils.castView(view, R.id.tv_nocancel, "field 'tvNocancel'", TextView.class);
    view2131231715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view2131231276 = view;
    // The toolbar itself gets a listener, so a tap on it that no child consumes also reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_item1, "field 'cbItem1' and method 'onViewClicked'");
    target.cbItem1 = Utils.castView(view, R.id.cb_item1, "field 'cbItem1'", CheckBox.class);
    view2131231710 = view;
    // CompoundButton toggles its checked state before calling the click listener, so onViewClicked
    // already sees the new state of cbItem1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_item2, "field 'cbItem2' and method 'onViewClicked'");
    target.cbItem2 = Utils.castView(view, R.id.cb_item2, "field 'cbItem2'", CheckBox.class);
    view2131231711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_item3, "field 'cbItem3' and method 'onViewClicked'");
    target.cbItem3 = Utils.castView(view, R.id.cb_item3, "field 'cbItem3'", CheckBox.class);
    view2131231712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_item4, "field 'cbItem4' and method 'onViewClicked'");
    target.cbItem4 = Utils.castView(view, R.id.cb_item4, "field 'cbItem4'", CheckBox.class);
    view2131231713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etDetail is bound without a listener and is only nulled in unbind().
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuxiaoActivity target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvNocancel = null;
    target.toolbar = null;
    target.cbItem1 = null;
    target.cbItem2 = null;
    target.cbItem3 = null;
    target.cbItem4 = null;
    target.etDetail = null;

    // Each stored view loses its listener and is then nulled, so after unbind() this object holds
    // no view and no path back to the activity.
    view2131231716.setOnClickListener(null);
    view2131231716 = null;
    view2131231715.setOnClickListener(null);
    view2131231715 = null;
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
    view2131231710.setOnClickListener(null);
    view2131231710 = null;
    view2131231711.setOnClickListener(null);
    view2131231711 = null;
    view2131231712.setOnClickListener(null);
    view2131231712 = null;
    view2131231713.setOnClickListener(null);
    view2131231713 = null;
  }
}
