/*
 * Binds VerificationCodeActivity's code and phone views and routes clicks on the next button and
 * the back icon to onViewClicked. The two clickable views are kept only in this binding, not in
 * the activity, so unbind() can detach their listeners. unbind() may run only once.
 */
package com.nordaro.tcpt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcpt.R;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  private VerificationCodeActivity target;

  /**
   * The bt_code_next view, which the activity has no field for; view2131231678 below holds
   * iv_code_back.
   */
  private View view2131231684;

  private View view2131231678;

  @UiThread
  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    // Roots lookups at the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvCodePhone = Utils.findRequiredViewAsType(source, R.id.tv_code_phone, "field 'tvCodePhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The description names only the method because this view is not assigned to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.bt_code_next, "method 'onViewClicked'");
    view2131231684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code_back, "method 'onViewClicked'");
    view2131231678 = view;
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
    VerificationCodeActivity target = this.target;
    // A second unbind() throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCodePhone = null;
    target.etCode = null;

    view2131231684.setOnClickListener(null);
    view2131231684 = null;
    view2131231678.setOnClickListener(null);
    view2131231678 = null;
  }
}
