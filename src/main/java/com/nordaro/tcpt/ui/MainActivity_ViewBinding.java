/*
 * Binds MainActivity's view fields and click handlers to views found under a root view, and undoes
 * that binding in unbind. The constructor looks up each id with Butter Knife's Utils and stores
 * the typed view in the activity's field. For each clickable view it also keeps its own reference,
 * so the listener can be detached later. Clicks are routed through DebouncingOnClickListener to
 * onHelpClicked1, onHelpClicked or onViewClicked on the activity. The expected order is one
 * construction followed by one unbind; a second unbind throws.
 */
package com.nordaro.tcpt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcpt.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind runs. Its null value afterwards is what marks the
   * bindings as cleared.
   */
  private MainActivity target;

  /**
   * Each of these View fields holds a view that was given a click listener, so unbind can detach
   * it. This includes logo and tv_point, which have no field on the activity.
   */
  private View view2131231087;

  private View view2131231098;

  private View view2131231093;

  private View view2131231094;

  private View view2131231095;

  private View view2131231096;

  private View view2131231049;

  private View view2131230942;

  private View view2131230949;

  private View view2131231086;

  private View view2131231393;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so every bound id must exist somewhere in the activity's
    // window. Butter Knife's findRequired* methods throw when an id is missing or its view is of
    // the wrong type.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted strings are used only to build the error message when the lookup fails.
    target.threeMenu = Utils.findRequiredViewAsType(source, R.id.three_menu, "field 'threeMenu'", LinearLayout.class);
    target.mCenterCursor = Utils.findRequiredViewAsType(source, R.id.center_cursor, "field 'mCenterCursor'", ImageView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    // A view that is both a field and a click target is first found as a plain View. It is then
    // cast to the field's type, and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.main_account, "field 'main_account' and method 'onHelpClicked1'");
    target.main_account = Utils.castView(view, R.id.main_account, "field 'main_account'", ImageView.class);
    view2131231087 = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, which stops a double tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // main_account and main_location both call onHelpClicked1, so the handler must tell them
        // apart by the id of p0.
        target.onHelpClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_location, "field 'mLocation' and method 'onHelpClicked1'");
    target.mLocation = Utils.castView(view, R.id.main_location, "field 'mLocation'", ImageView.class);
    view2131231098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClicked1(p0);
      }
    });
    target.mCenterInfo = Utils.findRequiredViewAsType(source, R.id.main_center_info, "field 'mCenterInfo'", RelativeLayout.class);
    // Five views share onHelpClicked, so that handler switches on the clicked view's id:
    // main_help_buy, main_help_buy1, main_help_send, main_help_send1 and ll_gougou.
    view = Utils.findRequiredView(source, R.id.main_help_buy, "field 'mHelpBuy' and method 'onHelpClicked'");
    target.mHelpBuy = Utils.castView(view, R.id.main_help_buy, "field 'mHelpBuy'", LinearLayout.class);
    view2131231093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_help_buy1, "field 'mHelpBuy1' and method 'onHelpClicked'");
    target.mHelpBuy1 = Utils.castView(view, R.id.main_help_buy1, "field 'mHelpBuy1'", LinearLayout.class);
    view2131231094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_help_send, "field 'mhelpSend' and method 'onHelpClicked'");
    target.mhelpSend = Utils.castView(view, R.id.main_help_send, "field 'mhelpSend'", LinearLayout.class);
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_help_send1, "field 'mhelpSend1' and method 'onHelpClicked'");
    target.mhelpSend1 = Utils.castView(view, R.id.main_help_send1, "field 'mhelpSend1'", LinearLayout.class);
    view2131231096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gougou, "field 'llGougou' and method 'onHelpClicked'");
    target.llGougou = Utils.castView(view, R.id.ll_gougou, "field 'llGougou'", LinearLayout.class);
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClicked(p0);
      }
    });
    target.mainTotalRunman = Utils.findRequiredViewAsType(source, R.id.main_totalrunman, "field 'mainTotalRunman'", TextView.class);
    target.mainCenterInfoError = Utils.findRequiredViewAsType(source, R.id.main_center_info_error, "field 'mainCenterInfoError'", LinearLayout.class);
    target.center_totalContainer = Utils.findRequiredViewAsType(source, R.id.rl_center_total_container, "field 'center_totalContainer'", RelativeLayout.class);
    target.mainCenterProgress = Utils.findRequiredViewAsType(source, R.id.main_center_progress, "field 'mainCenterProgress'", LinearLayout.class);
    // gift, home_cityname, logo and tv_point all feed onViewClicked.
    view = Utils.findRequiredView(source, R.id.gift, "field 'ivGift' and method 'onViewClicked'");
    target.ivGift = Utils.castView(view, R.id.gift, "field 'ivGift'", ImageView.class);
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_cityname, "field 'homeCityname' and method 'onViewClicked'");
    target.homeCityname = Utils.castView(view, R.id.home_cityname, "field 'homeCityname'", TextView.class);
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHongbaaoInfo = Utils.findRequiredViewAsType(source, R.id.tv_hongbaao_info, "field 'tvHongbaaoInfo'", TextView.class);
    target.tvBwm = Utils.findRequiredViewAsType(source, R.id.tv_bwm, "field 'tvBwm'", TextView.class);
    target.tvBws = Utils.findRequiredViewAsType(source, R.id.tv_bws, "field 'tvBws'", TextView.class);
    target.tvBwq = Utils.findRequiredViewAsType(source, R.id.tv_bwq, "field 'tvBwq'", TextView.class);
    target.tvWnbb = Utils.findRequiredViewAsType(source, R.id.tv_wnbb, "field 'tvWnbb'", TextView.class);
    // logo gets a listener but no activity field. The View field here is the only reference unbind
    // uses to clear it.
    view = Utils.findRequiredView(source, R.id.logo, "method 'onViewClicked'");
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point, "method 'onViewClicked'");
    view2131231393 = view;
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
    MainActivity target = this.target;
    // A repeated unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means it no longer references views from a layout that is
    // being torn down.
    target.threeMenu = null;
    target.mCenterCursor = null;
    target.mDrawerLayout = null;
    target.main_account = null;
    target.mLocation = null;
    target.mCenterInfo = null;
    target.mHelpBuy = null;
    target.mHelpBuy1 = null;
    target.mhelpSend = null;
    target.mhelpSend1 = null;
    target.llGougou = null;
    target.mainTotalRunman = null;
    target.mainCenterInfoError = null;
    target.center_totalContainer = null;
    target.mainCenterProgress = null;
    target.ivGift = null;
    target.homeCityname = null;
    target.tvHongbaaoInfo = null;
    target.tvBwm = null;
    target.tvBws = null;
    target.tvBwq = null;
    target.tvWnbb = null;

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the activity reachable after unbind.
    view2131231087.setOnClickListener(null);
    view2131231087 = null;
    view2131231098.setOnClickListener(null);
    view2131231098 = null;
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231096.setOnClickListener(null);
    view2131231096 = null;
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
    view2131231393.setOnClickListener(null);
    view2131231393 = null;
  }
}
