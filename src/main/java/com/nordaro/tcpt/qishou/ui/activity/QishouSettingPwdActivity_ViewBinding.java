/*
 * Links QishouSettingPwdActivity to its layout. It fills the new-password field and sends clicks
 * on the commit view to the activity's no-argument onViewClicked. unbind clears the field and the
 * listener once.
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

public class QishouSettingPwdActivity_ViewBinding implements Unbinder {
  private QishouSettingPwdActivity target;

  /**
   * Keeps the commit view so that unbind can detach its listener.
   */
  private View view2131231623;

  @UiThread
  public QishouSettingPwdActivity_ViewBinding(QishouSettingPwdActivity target) {
    // Looks views up from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QishouSettingPwdActivity_ViewBinding(final QishouSettingPwdActivity target, View source) {
    this.target = target;

    View view;
    // If the field's id is missing or is not an EditText, an IllegalStateException is thrown that
    // names etNewPwd.
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_pwd, "method 'onViewClicked'");
    view2131231623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no parameters, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QishouSettingPwdActivity target = this.target;
    // A second call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPwd = null;

    // Removing the listener frees the activity, which the anonymous listener holds.
    view2131231623.setOnClickListener(null);
    view2131231623 = null;
  }
}
