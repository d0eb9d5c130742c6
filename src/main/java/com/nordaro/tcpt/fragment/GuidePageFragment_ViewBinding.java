/*
 * Connects GuidePageFragment to its layout. The constructor binds the dot RadioGroup and the
 * ViewPager, and makes both clickable through a debouncing listener that calls
 * target.onViewClicked(View). unbind() clears the fields and detaches both listeners.
 */
package com.nordaro.tcpt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcpt.R;

/**
 * Binds GuidePageFragment's views and click handlers; unbind() clears them and may run only once.
 */
public class GuidePageFragment_ViewBinding implements Unbinder {
  private GuidePageFragment target;

  private View view2131231722;

  private View view2131231721;

  @UiThread
  public GuidePageFragment_ViewBinding(final GuidePageFragment target, View source) {
    this.target = target;

    View view;
    // This listener fires for taps on the group itself. Taps that land on a child RadioButton are
    // consumed by that button and do not reach this listener.
    view = Utils.findRequiredView(source, R.id.rg_dot, "field 'rgDot' and method 'onViewClicked'");
    target.rgDot = Utils.castView(view, R.id.rg_dot, "field 'rgDot'", RadioGroup.class);
    view2131231722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vp_introduction, "field 'vpIntroduction' and method 'onViewClicked'");
    target.vpIntroduction = Utils.castView(view, R.id.vp_introduction, "field 'vpIntroduction'", ViewPager.class);
    view2131231721 = view;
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
    GuidePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgDot = null;
    target.vpIntroduction = null;

    // Every stored view is non-null at this point because the constructor sets each one, so both
    // setOnClickListener(null) calls succeed whenever unbind() passes its target check.
    view2131231722.setOnClickListener(null);
    view2131231722 = null;
    view2131231721.setOnClickListener(null);
    view2131231721 = null;
  }
}
