/*
 * Wires four views of NearAddressFragment from its inflated view and clears them again. The
 * constructor looks each view up by id and casts it to its widget type. unbind() then sets the
 * same four fields back to null and drops the target, so it has to come after the constructor, and
 * a second call throws.
 */
package com.nordaro.tcpt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordaro.tcpt.R;

/**
 * Binds NearAddressFragment's views; unbind() clears them and may run only once.
 */
public class NearAddressFragment_ViewBinding implements Unbinder {
  private NearAddressFragment target;

  @UiThread
  public NearAddressFragment_ViewBinding(NearAddressFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or holds another
    // widget type, so a layout change shows up at bind time rather than later as a null view.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind() fails the check above instead of
    // touching the fragment again.
    this.target = null;

    target.tvStatus = null;
    target.progress = null;
    target.recycler = null;
    target.llEmpty = null;
  }
}
