/*
 * Binds RememberActivity's layout views into its fields and sends clicks on the next button to
 * onViewClicked, and unbind undoes all of it. The one-argument constructor searches the window's
 * decor view, so the activity's content view must already be set when it runs.
 */
package com.nordaro.tcpt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcpt.R;

public class RememberActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value there marks the bindings as already released.
   */
  private RememberActivity target;

  private View btRememberNextView;

  @UiThread
  public RememberActivity_ViewBinding(RememberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RememberActivity_ViewBinding(final RememberActivity target, View source) {
    this.target = target;

    target.ivRememberBack = Utils.findRequiredViewAsType(source, R.id.iv_remember_back, "field 'ivRememberBack'", ImageView.class);
    target.ivRememberLogo = Utils.findRequiredViewAsType(source, R.id.iv_remember_logo, "field 'ivRememberLogo'", ImageView.class);
    target.tvRegisterTitle = Utils.findRequiredViewAsType(source, R.id.tv_register_title, "field 'tvRegisterTitle'", TextView.class);
    target.etRememberPhone = Utils.findRequiredViewAsType(source, R.id.et_remember_phone, "field 'etRememberPhone'", EditText.class);
    // The button is looked up once as a plain View, so the same object feeds both the typed field
    // and the click listener. A missing id throws instead of leaving a null field.
    View view = Utils.findRequiredView(source, R.id.bt_remember_next, "field 'btRememberNext' and method 'onViewClicked'");
    target.btRememberNext = Utils.castView(view, R.id.bt_remember_next, "field 'btRememberNext'", TextView.class);
    btRememberNextView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llRememberInfo = Utils.findRequiredViewAsType(source, R.id.ll_remember_info, "field 'llRememberInfo'", LinearLayout.class);
    target.llRememberTitle = Utils.findRequiredViewAsType(source, R.id.ll_remember_title, "field 'llRememberTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RememberActivity target = this.target;
    // A second unbind fails here instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRememberBack = null;
    target.ivRememberLogo = null;
    target.tvRegisterTitle = null;
    target.etRememberPhone = null;
    target.btRememberNext = null;
    target.llRememberInfo = null;
    target.llRememberTitle = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    btRememberNextView.setOnClickListener(null);
    btRememberNextView = null;
  }
}
