/*
 * Wires LoginActivity's two text inputs and seven clickable views to the activity. The constructor
 * searches one root view, stores the phone and password inputs in the activity's fields, and makes
 * every click call the single onViewClicked(View), which has to tell the seven sources apart by
 * the View it receives. unbind() reverses all of this and may run only once; the view fields exist
 * so it can reach each listener again.
 */
package com.nordaro.tcpt.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcpt.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value is how unbind() detects an earlier
   * call.
   */
  private LoginActivity target;

  private View view2131231534;

  private View view2131231540;

  private View view2131231541;

  private View view2131231542;

  private View view2131231543;

  private View view2131231545;

  private View view2131231546;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window from its decor view, so setContentView must already have run or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted description if the id is
    // missing from source or the view is not an EditText, so both fields are non-null once
    // construction finishes.
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_login_back, "method 'onViewClicked'");
    view2131231534 = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself on
    // the main thread, so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    view2131231540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_code, "method 'onViewClicked'");
    view2131231541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_remember, "method 'onViewClicked'");
    view2131231542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "method 'onViewClicked'");
    view2131231543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_wechat, "method 'onViewClicked'");
    view2131231545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_qq, "method 'onViewClicked'");
    view2131231546 = view;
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
    LoginActivity target = this.target;
    // The first call nulls target, so a repeated unbind() throws here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhone = null;
    target.etLoginPwd = null;

    // Each listener captured the final target parameter; removing it breaks the view-to-activity
    // reference, and nulling the field then drops this binding's hold on the view.
    view2131231534.setOnClickListener(null);
    view2131231534 = null;
    view2131231540.setOnClickListener(null);
    view2131231540 = null;
    view2131231541.setOnClickListener(null);
    view2131231541 = null;
    view2131231542.setOnClickListener(null);
    view2131231542 = null;
    view2131231543.setOnClickListener(null);
    view2131231543 = null;
    view2131231545.setOnClickListener(null);
    view2131231545 = null;
    view2131231546.setOnClickListener(null);
    view2131231546 = null;
  }
}
