/*
 * Links QishouRememberActivity to its layout. It fills the mobile, code and send-code views and
 * sends clicks on the send-code and next views to onViewClicked. unbind clears all of them once.
 */
package com.nordaro.tcpt.qishou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcpt.R;

public class QishouRememberActivity_ViewBinding implements Unbinder {
  private QishouRememberActivity target;

  /**
   * The two view fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view2131231620;

  private View view2131231621;

  @UiThread
  public QishouRememberActivity_ViewBinding(QishouRememberActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QishouRememberActivity_ViewBinding(final QishouRememberActivity target, View source) {
    this.target = target;

    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_remember_mobile, "field 'etMobile'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_remember_yzm, "field 'etYzm'", EditText.class);
    // The send-code view does two jobs. It is stored as tvGetYzm for the countdown and also
    // receives clicks, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_remember_get_yzm, "field 'tvGetYzm' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view is not a TextView. The quoted text names
    // the field in that message.
    target.tvGetYzm = Utils.castView(view, R.id.tv_remember_get_yzm, "field 'tvGetYzm'", TextView.class);
    view2131231620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remember_next, "method 'onViewClicked'");
    view2131231621 = view;
    // Next goes through the same onViewClicked method, which switches on the clicked view's id.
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
    QishouRememberActivity target = this.target;
    // Guards against a second unbind, which would otherwise call into views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etYzm = null;
    target.tvGetYzm = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    view2131231620.setOnClickListener(null);
    view2131231620 = null;
    view2131231621.setOnClickListener(null);
    view2131231621 = null;
  }
}
