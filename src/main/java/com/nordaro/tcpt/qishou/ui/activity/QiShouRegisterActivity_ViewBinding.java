/*
 * Attaches QiShouRegisterActivity to its layout in two passes over the same root: eleven views are
 * stored in the activity's fields, then ten of those same views each get a debounced listener that
 * calls onViewClicked(View), leaving et_yzm as the only field without one. The single handler must
 * tell the sources apart by the View it receives, and unbind() undoes both passes.
 */
package com.nordaro.tcpt.qishou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcpt.R;

/**
 * Binds QiShouRegisterActivity's views and click handlers; unbind() clears them and may run only once.
 */
public class QiShouRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); the null check there depends on it.
   */
  private QiShouRegisterActivity target;

  /**
   * Each of the ten view fields keeps one listener's view so unbind() can detach it.
   */
  private View view2131231276;

  private View view2131230858;

  private View view2131231333;

  private View view2131230859;

  private View view2131230855;

  private View view2131231074;

  private View view2131231318;

  private View view2131230801;

  private View view2131231299;

  private View view2131231325;

  @UiThread
  public QiShouRegisterActivity_ViewBinding(QiShouRegisterActivity target) {
    // Requires the content view to be set already, since every lookup searches the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QiShouRegisterActivity_ViewBinding(final QiShouRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Fields are bound before any listener is attached, so a missing id or wrong class throws
    // here, before any view holds a reference to the activity.
    target.cbXieyi = Utils.findRequiredViewAsType(source, R.id.cb_xieyi, "field 'cbXieyi'", CheckBox.class);
    target.etpwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etpwd'", EditText.class);
    target.tvCommitRegister = Utils.findRequiredViewAsType(source, R.id.tv_commit_register, "field 'tvCommitRegister'", TextView.class);
    target.llRegisterInfo = Utils.findRequiredViewAsType(source, R.id.ll_register_info, "field 'llRegisterInfo'", LinearLayout.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etGetYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etGetYzm'", EditText.class);
    target.tvGetYzm = Utils.findRequiredViewAsType(source, R.id.tv_get_yzm, "field 'tvGetYzm'", TextView.class);
    // Bound as an EditText from et_introductor; the lookup fails if the layout gives that view
    // another class.
    target.tvIntroductor = Utils.findRequiredViewAsType(source, R.id.et_introductor, "field 'tvIntroductor'", EditText.class);
    target.tvAggreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAggreement'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.currentCity = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'currentCity'", TextView.class);
    // The toolbar is looked up a second time for its listener; the same id under the same root
    // yields the same view, so the toolbar field and view2131231276 refer to one object.
    view = Utils.findRequiredView(source, R.id.toolbar, "method 'onViewClicked'");
    view2131231276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Input fields route clicks to onViewClicked too; the handler receives the same object stored
    // in etMobile, etpwd or tvIntroductor, so it can compare against those fields.
    view = Utils.findRequiredView(source, R.id.et_mobile, "method 'onViewClicked'");
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "method 'onViewClicked'");
    view2131231333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_pwd, "method 'onViewClicked'");
    view2131230859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_introductor, "method 'onViewClicked'");
    view2131230855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register_info, "method 'onViewClicked'");
    view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_register, "method 'onViewClicked'");
    view2131231318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets a click listener, not a checked-change one, so onViewClicked runs for taps
    // but not for setChecked calls made in code.
    view = Utils.findRequiredView(source, R.id.cb_xieyi, "method 'onViewClicked'");
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    view2131231299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_current_city, "method 'onViewClicked'");
    view2131231325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QiShouRegisterActivity target = this.target;
    // The first call nulls target, so a repeated unbind() throws here instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbXieyi = null;
    target.etpwd = null;
    target.tvCommitRegister = null;
    target.llRegisterInfo = null;
    target.etMobile = null;
    target.etGetYzm = null;
    target.tvGetYzm = null;
    target.tvIntroductor = null;
    target.tvAggreement = null;
    target.toolbar = null;
    target.currentCity = null;

    // The ten removals match the ten setOnClickListener calls in the constructor; a listener left
    // attached keeps the captured activity reachable from its view.
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
    view2131231333.setOnClickListener(null);
    view2131231333 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131230855.setOnClickListener(null);
    view2131230855 = null;
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
    view2131231318.setOnClickListener(null);
    view2131231318 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131231299.setOnClickListener(null);
    view2131231299 = null;
    view2131231325.setOnClickListener(null);
    view2131231325 = null;
  }
}
