/*
 * Binds MlBaseWebViewActivity's toolbar, refresh layout, title, progress bar, error area and
 * fragment container to views under a root view, and releases them in unbind. Three views act as
 * both fields and click targets: web_back, tv_change_icon and bt_err. All three go through a
 * debouncing listener to the single onViewClick handler, which must switch on the view id. The
 * one-argument constructor searches the activity's decor view. After unbind the binding is spent,
 * and calling unbind again throws.
 */
package com.nordaro.tcpt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nordaro.tcpt.R;

public class MlBaseWebViewActivity_ViewBinding implements Unbinder {
  private MlBaseWebViewActivity target;

  /**
   * These View fields keep the three clicked views so unbind can remove their listeners.
   */
  private View view2131231475;

  private View view2131231317;

  private View view2131230778;

  @UiThread
  public MlBaseWebViewActivity_ViewBinding(MlBaseWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MlBaseWebViewActivity_ViewBinding(final MlBaseWebViewActivity target, View source) {
    this.target = target;

    View view;
    // The search needs each id to be present under source with the stated class.
    // SmartRefreshLayout comes from the SmartRefresh library, so smart_refresh in the layout must
    // be that type.
    target.webToolbar = Utils.findRequiredViewAsType(source, R.id.web_toolbar, "field 'webToolbar'", RelativeLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.mWebTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'mWebTitle'", TextView.class);
    target.mWebProgress = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'mWebProgress'", ProgressBar.class);
    // Found as a plain View first, then cast for the field, so the untyped reference can be saved
    // for unbind.
    view = Utils.findRequiredView(source, R.id.web_back, "field 'mWebBack' and method 'onViewClick'");
    target.mWebBack = Utils.castView(view, R.id.web_back, "field 'mWebBack'", ImageView.class);
    view2131231475 = view;
    // Debouncing drops repeat clicks until the current click has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_icon, "field 'tvChangeIcon' and method 'onViewClick'");
    target.tvChangeIcon = Utils.castView(view, R.id.tv_change_icon, "field 'tvChangeIcon'", TextView.class);
    view2131231317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_err, "field 'btErr' and method 'onViewClick'");
    target.btErr = Utils.castView(view, R.id.bt_err, "field 'btErr'", TextView.class);
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // llErr and fragmentCntainer are fields only, with no click handling.
    target.llErr = Utils.findRequiredViewAsType(source, R.id.ll_err, "field 'llErr'", LinearLayout.class);
    target.fragmentCntainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentCntainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MlBaseWebViewActivity target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webToolbar = null;
    target.smartRefresh = null;
    target.mWebTitle = null;
    target.mWebProgress = null;
    target.mWebBack = null;
    target.tvChangeIcon = null;
    target.btErr = null;
    target.llErr = null;
    target.fragmentCntainer = null;

    // Clears the listeners, which capture target, so the views stop referencing the activity.
    view2131231475.setOnClickListener(null);
    view2131231475 = null;
    view2131231317.setOnClickListener(null);
    view2131231317 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
  }
}
