/*
 * Links QishouLoginActivity to its layout. It fills the mobile and password fields and sends
 * clicks on the login, register and forgot-password views to onViewClicked. unbind undoes all of
 * this exactly once.
 */
package com.nordaro.tcpt.qishou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcpt.R;

public class QishouLoginActivity_ViewBinding implements Unbinder {
  private QishouLoginActivity target;

  /**
   * Each of the three view fields keeps a clicked view so that unbind can detach its listener
   * later.
   */
  private View view2131231615;

  private View view2131231616;

  private View view2131231617;

  @UiThread
  public QishouLoginActivity_ViewBinding(QishouLoginActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QishouLoginActivity_ViewBinding(final QishouLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has a
    // different type. The quoted text names the field in that message.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_login_mobile, "field 'etMobile'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view2131231615 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. All three views share onViewClicked,
    // which tells them apart by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qishou_register, "method 'onViewClicked'");
    view2131231616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
    view2131231617 = view;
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
    QishouLoginActivity target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etPwd = null;

    // Detaching the listeners removes the views' references to the activity through the anonymous
    // listeners.
    view2131231615.setOnClickListener(null);
    view2131231615 = null;
    view2131231616.setOnClickListener(null);
    view2131231616 = null;
    view2131231617.setOnClickListener(null);
    view2131231617 = null;
  }
}
