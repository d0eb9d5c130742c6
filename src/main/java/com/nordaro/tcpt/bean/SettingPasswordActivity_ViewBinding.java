/*
 * Connects SettingPasswordActivity's annotated fields to the views in its layout and sends clicks
 * on the next button to onViewClicked. The constructor does every lookup at once; unbind reverses
 * them and can succeed only once per binding.
 */
package com.nordaro.tcpt.bean;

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

public class SettingPasswordActivity_ViewBinding implements Unbinder {
  private SettingPasswordActivity target;

  private View view2131230782;

  @UiThread
  public SettingPasswordActivity_ViewBinding(SettingPasswordActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPasswordActivity_ViewBinding(final SettingPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field for that error message.
    target.ivPwdBack = Utils.findRequiredViewAsType(source, R.id.iv_pwd_back, "field 'ivPwdBack'", ImageView.class);
    target.ivPwdLogo = Utils.findRequiredViewAsType(source, R.id.iv_pwd_logo, "field 'ivPwdLogo'", ImageView.class);
    target.tvSetPwd = Utils.findRequiredViewAsType(source, R.id.tv_set_pwd, "field 'tvSetPwd'", TextView.class);
    target.etInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'etInputPwd'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.bt_pwd_next, "field 'btPwdNext' and method 'onViewClicked'");
    target.btPwdNext = Utils.castView(view, R.id.bt_pwd_next, "field 'btPwdNext'", TextView.class);
    view2131230782 = view;
    // DebouncingOnClickListener drops further clicks until a task posted to the view re-enables
    // it, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llRegisterInfo = Utils.findRequiredViewAsType(source, R.id.ll_register_info, "field 'llRegisterInfo'", LinearLayout.class);
    target.llPwdTitle = Utils.findRequiredViewAsType(source, R.id.ll_pwd_title, "field 'llPwdTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPasswordActivity target = this.target;
    // target is cleared before the fields are, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPwdBack = null;
    target.ivPwdLogo = null;
    target.tvSetPwd = null;
    target.etInputPwd = null;
    target.btPwdNext = null;
    target.llRegisterInfo = null;
    target.llPwdTitle = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
  }
}
