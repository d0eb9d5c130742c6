/*
 * Wires SplashFragment's single image view from the inflated view and later clears it. unbind()
 * nulls the target first, so it works once and a second call throws IllegalStateException.
 */
package com.nordaro.tcpt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordaro.tcpt.R;

/**
 * Binds SplashFragment's views; unbind() clears them and may run only once.
 */
public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  @UiThread
  public SplashFragment_ViewBinding(SplashFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks iv_spalsh_main or that id is not an ImageView.
    target.ivSpalshMain = Utils.findRequiredViewAsType(source, R.id.iv_spalsh_main, "field 'ivSpalshMain'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSpalshMain = null;
  }
}
