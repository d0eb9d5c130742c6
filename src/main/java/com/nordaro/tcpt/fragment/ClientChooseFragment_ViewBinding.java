/*
 * Connects ClientChooseFragment to its layout. The constructor finds two required text views,
 * stores them in the fragment and gives each a debouncing listener that passes the tapped view to
 * target.onViewClicked(View). unbind() clears the fields and listeners again.
 */
package com.nordaro.tcpt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcpt.R;

/**
 * Binds ClientChooseFragment's views and click handlers; unbind() clears them and may run only once.
 */
public class ClientChooseFragment_ViewBinding implements Unbinder {
  private ClientChooseFragment target;

  private View view2131231718;

  private View view2131231717;

  @UiThread
  public ClientChooseFragment_ViewBinding(final ClientChooseFragment target, View source) {
    this.target = target;

    View view;
    // Both views share one handler, which tells tv_qishou from tv_user by the View it receives. A
    // missing view throws here during construction.
    view = Utils.findRequiredView(source, R.id.tv_qishou, "field 'tvQishou' and method 'onViewClicked'");
    target.tvQishou = Utils.castView(view, R.id.tv_qishou, "field 'tvQishou'", TextView.class);
    view2131231718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    view2131231717 = view;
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
    ClientChooseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQishou = null;
    target.tvUser = null;

    // Listeners are detached because each captures target, which would otherwise stay reachable
    // from the views.
    view2131231718.setOnClickListener(null);
    view2131231718 = null;
    view2131231717.setOnClickListener(null);
    view2131231717 = null;
  }
}
