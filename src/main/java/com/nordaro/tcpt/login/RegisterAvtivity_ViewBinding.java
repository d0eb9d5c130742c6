/*
 * Connects RegisterAvtivity's annotated fields to the views in its layout and routes clicks on the
 * back and next views to onViewClicked, which tells them apart by id. The constructor looks up
 * each view by id and fails at once if one is missing or has the wrong type. unbind later clears
 * those fields and the two click listeners, and may run only once per binding.
 */
package com.nordaro.tcpt.login;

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

public class RegisterAvtivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private RegisterAvtivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the target's
   * fields have been nulled.
   */
  private View view2131231007;

  private View view2131230783;

  @UiThread
  public RegisterAvtivity_ViewBinding(RegisterAvtivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAvtivity_ViewBinding(final RegisterAvtivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_register_back, "field 'ivRegisterBack' and method 'onViewClicked'");
    target.ivRegisterBack = Utils.castView(view, R.id.iv_register_back, "field 'ivRegisterBack'", ImageView.class);
    view2131231007 = view;
    // The debouncing listener ignores further clicks on bound views until the main thread has
    // processed its pending work, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRegisterLogo = Utils.findRequiredViewAsType(source, R.id.iv_register_logo, "field 'ivRegisterLogo'", ImageView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_register_next, "field 'btRegisterNext' and method 'onViewClicked'");
    target.btRegisterNext = Utils.castView(view, R.id.bt_register_next, "field 'btRegisterNext'", TextView.class);
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRegisterInfo = Utils.findRequiredViewAsType(source, R.id.ll_register_info, "field 'llRegisterInfo'", LinearLayout.class);
    target.llRegisterTitle = Utils.findRequiredViewAsType(source, R.id.ll_register_title, "field 'llRegisterTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAvtivity target = this.target;
    // A second call throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRegisterBack = null;
    target.ivRegisterLogo = null;
    target.tvRegister = null;
    target.etRegisterPhone = null;
    target.btRegisterNext = null;
    target.llRegisterInfo = null;
    target.llRegisterTitle = null;

    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
  }
}
