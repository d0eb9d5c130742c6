/*
 * Connects CommonAddressFragment to its layout with two required lookups and no listeners, so
 * unbind() only has fields to clear.
 */
package com.nordaro.tcpt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordaro.tcpt.R;

/**
 * Binds CommonAddressFragment's views; unbind() clears them and may run only once.
 */
public class CommonAddressFragment_ViewBinding implements Unbinder {
  private CommonAddressFragment target;

  @UiThread
  public CommonAddressFragment_ViewBinding(CommonAddressFragment target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another class, so both views must
    // exist in the layout before construction.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.recycler = null;
  }
}
