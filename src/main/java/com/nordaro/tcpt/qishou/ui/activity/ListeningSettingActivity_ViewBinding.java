/*
 * Binds ListeningSettingActivity's broadcast switch and relays every checked-state change, reduced
 * to the new boolean, to the activity's onCheckedChanged(boolean). unbind() may run once; it
 * clears the field and removes the listener.
 */
package com.nordaro.tcpt.qishou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordaro.tcpt.R;

public class ListeningSettingActivity_ViewBinding implements Unbinder {
  private ListeningSettingActivity target;

  private View view2131231533;

  @UiThread
  public ListeningSettingActivity_ViewBinding(ListeningSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListeningSettingActivity_ViewBinding(final ListeningSettingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup supplies both the switchBroadcast field and the listener source; castView fails
    // if the view is not a Switch.
    view = Utils.findRequiredView(source, R.id.switch_broadcast, "field 'switchBroadcast' and method 'onCheckedChanged'");
    target.switchBroadcast = Utils.castView(view, R.id.switch_broadcast, "field 'switchBroadcast'", Switch.class);
    view2131231533 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Fires for setChecked calls made in code as well as for user taps, whenever the checked
        // state actually changes.
        target.onCheckedChanged(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListeningSettingActivity target = this.target;
    // The first call nulls target, so a repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchBroadcast = null;

    ((CompoundButton) view2131231533).setOnCheckedChangeListener(null);
    view2131231533 = null;
  }
}
