/*
 * Binds the views of UserWaitForOrderActivity's layout to its fields by resource id and releases
 * them later, following the ButterKnife Unbinder pattern. The constructor looks up each view under
 * a root view, casts it to the field's type and assigns it to the activity. It also wires the back
 * button's clicks to target.onViewClicked(). unbind() nulls every field that was set and detaches
 * that listener, and it may be called only once.
 */
package com.nordaro.tcpt.waitorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.view.CircleRunView;
import com.nordaro.tcpt.view.SlipeOnMoreView;
import com.nordaro.tcpt.view.WaveView;

public class UserWaitForOrderActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind(); a null value marks the binding as already cleared.
   */
  private UserWaitForOrderActivity target;

  /**
   * Retained so unbind() can remove the click listener set on the back button.
   */
  private View ivBackView;

  @UiThread
  public UserWaitForOrderActivity_ViewBinding(UserWaitForOrderActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found; the content must already be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread, as UiThread marks; source is the root under which each id is looked
   * up.
   */
  @UiThread
  public UserWaitForOrderActivity_ViewBinding(UserWaitForOrderActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType() call throws with a message naming the field if the id is
    // absent under source or the view's class does not match, so dropping or retyping one of these
    // views in the layout breaks binding at once.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.mainMapview = Utils.findRequiredViewAsType(source, R.id.main_mapview, "field 'mainMapview'", RelativeLayout.class);
    target.centerCursor = Utils.findRequiredViewAsType(source, R.id.center_cursor, "field 'centerCursor'", ImageView.class);
    target.mainCircleview = Utils.findRequiredViewAsType(source, R.id.main_circleview, "field 'mainCircleview'", CircleRunView.class);
    target.mainCenterInfo = Utils.findRequiredViewAsType(source, R.id.main_center_info, "field 'mainCenterInfo'", RelativeLayout.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.slipeOnmoreview = Utils.findRequiredViewAsType(source, R.id.slipeOnmoreview, "field 'slipeOnmoreview'", SlipeOnMoreView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.llOrderItem1 = Utils.findRequiredViewAsType(source, R.id.ll_order_item1, "field 'llOrderItem1'", LinearLayout.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    target.tvOrderMobile = Utils.findRequiredViewAsType(source, R.id.tv_order_mobile, "field 'tvOrderMobile'", TextView.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_order_ordertime, "field 'tvOrderOrdertime'", TextView.class);
    // Field and id names differ here: tvOrderFromAddress is bound to tv_order_buy_address and
    // tvOrderToAddress to tv_order_receiver_address, so renaming either side needs care.
    target.tvOrderFromAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_buy_address, "field 'tvOrderFromAddress'", TextView.class);
    target.tvOrderToAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_receiver_address, "field 'tvOrderToAddress'", TextView.class);
    target.tvOrderToMobile = Utils.findRequiredViewAsType(source, R.id.tv_order_receiver_mobile, "field 'tvOrderToMobile'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderDistance = Utils.findRequiredViewAsType(source, R.id.tv_order_distance, "field 'tvOrderDistance'", TextView.class);
    target.tvOrderBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_order_beizhu, "field 'tvOrderBeizhu'", TextView.class);
    target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
    target.bottomDialog = Utils.findRequiredViewAsType(source, R.id.bottom_dialog, "field 'bottomDialog'", LinearLayout.class);
    target.tvCenterInfo = Utils.findRequiredViewAsType(source, R.id.tv_center_info, "field 'tvCenterInfo'", TextView.class);
    target.tvZhuanjiekefu = Utils.findRequiredViewAsType(source, R.id.tv_zhuanjiekefu, "field 'tvZhuanjiekefu'", TextView.class);
    target.rlsendOrderView = Utils.findRequiredViewAsType(source, R.id.rlsend_order_view, "field 'rlsendOrderView'", RelativeLayout.class);
    // The back button is looked up untyped first because it gets both a field and a click handler;
    // the description string names both for the error message.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Saved apart from target.ivBack because unbind() nulls that field before it detaches the
    // listener.
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks until a re-enable it posts to the
    // main thread has run, so rapid repeated taps reach onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes on the clicked view, so onViewClicked() receives the back button view itself.
        target.onViewClicked(p0);
      }
    });
    target.ivCancelOrder = Utils.findRequiredViewAsType(source, R.id.iv_cancel_order, "field 'ivCancelOrder'", ImageView.class);
    target.rlOrderTop = Utils.findRequiredViewAsType(source, R.id.rl_order_top, "field 'rlOrderTop'", RelativeLayout.class);
    target.ivQsIcon = Utils.findRequiredViewAsType(source, R.id.iv_qs_icon, "field 'ivQsIcon'", ImageView.class);
    target.tvQsName = Utils.findRequiredViewAsType(source, R.id.tv_qs_name, "field 'tvQsName'", TextView.class);
    target.tvQsId = Utils.findRequiredViewAsType(source, R.id.tv_qs_id, "field 'tvQsId'", TextView.class);
    target.ivQsCall = Utils.findRequiredViewAsType(source, R.id.iv_qs_call, "field 'ivQsCall'", ImageView.class);
    // llQsItem1 is bound as a RelativeLayout although its name begins with ll; the type given here
    // is what the field and the layout must match.
    target.llQsItem1 = Utils.findRequiredViewAsType(source, R.id.ll_qs_item1, "field 'llQsItem1'", RelativeLayout.class);
    target.llOrderQishouInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_qishou_info, "field 'llOrderQishouInfo'", LinearLayout.class);
    target.llCancelOrder = Utils.findRequiredViewAsType(source, R.id.ll_cancel_order, "field 'llCancelOrder'", LinearLayout.class);
    target.btMoreOrder = Utils.findRequiredViewAsType(source, R.id.bt_more_order, "field 'btMoreOrder'", Button.class);
    target.clOrderInfo = Utils.findRequiredViewAsType(source, R.id.cl_order_info, "field 'clOrderInfo'", CoordinatorLayout.class);
    target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.tvOrderBeizhu2 = Utils.findRequiredViewAsType(source, R.id.tv_order_beizhu2, "field 'tvOrderBeizhu2'", TextView.class);
    target.tvTimeType = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'tvTimeType'", TextView.class);
    target.tvAddressType = Utils.findRequiredViewAsType(source, R.id.tv_address_type, "field 'tvAddressType'", TextView.class);
    target.tvMobileType = Utils.findRequiredViewAsType(source, R.id.tv_mobile_type, "field 'tvMobileType'", TextView.class);
    target.tvOrderToAddressType = Utils.findRequiredViewAsType(source, R.id.tv_order_to_address_type, "field 'tvOrderToAddressType'", TextView.class);
    target.tvOrderToMobileType = Utils.findRequiredViewAsType(source, R.id.tv_order_to_mobile_type, "field 'tvOrderToMobileType'", TextView.class);
    target.tvOrderFromAddressType = Utils.findRequiredViewAsType(source, R.id.tv_order_from_address_type, "field 'tvOrderFromAddressType'", TextView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    // Last lookup; if any earlier one throws, the fields already assigned stay set on the
    // activity, since none of the assignments is undone.
    target.llOrderDistance = Utils.findRequiredViewAsType(source, R.id.ll_order_distance, "field 'llOrderDistance'", LinearLayout.class);
  }

  /**
   * Subclass overrides must call this, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserWaitForOrderActivity target = this.target;
    // A second unbind() fails here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled so the activity drops its view references; a field
    // added to the constructor needs a matching line here.
    target.mapview = null;
    target.mainMapview = null;
    target.centerCursor = null;
    target.mainCircleview = null;
    target.mainCenterInfo = null;
    target.waveView = null;
    target.tvCountdown = null;
    target.slipeOnmoreview = null;
    target.tvOrderTime = null;
    target.llOrderItem1 = null;
    target.tvOrderAddress = null;
    target.tvOrderMobile = null;
    target.llOrderInfo = null;
    target.tvOrderId = null;
    target.tvOrderOrdertime = null;
    target.tvOrderFromAddress = null;
    target.tvOrderToAddress = null;
    target.tvOrderToMobile = null;
    target.tvOrderMoney = null;
    target.tvOrderDistance = null;
    target.tvOrderBeizhu = null;
    target.llOrderDetail = null;
    target.bottomDialog = null;
    target.tvCenterInfo = null;
    target.tvZhuanjiekefu = null;
    target.rlsendOrderView = null;
    target.ivBack = null;
    target.ivCancelOrder = null;
    target.rlOrderTop = null;
    target.ivQsIcon = null;
    target.tvQsName = null;
    target.tvQsId = null;
    target.ivQsCall = null;
    target.llQsItem1 = null;
    target.llOrderQishouInfo = null;
    target.llCancelOrder = null;
    target.btMoreOrder = null;
    target.clOrderInfo = null;
    target.rlCenter = null;
    target.fragmentContainer = null;
    target.tvOrderBeizhu2 = null;
    target.tvTimeType = null;
    target.tvAddressType = null;
    target.tvMobileType = null;
    target.tvOrderToAddressType = null;
    target.tvOrderToMobileType = null;
    target.tvOrderFromAddressType = null;
    target.rlProgress = null;
    target.llOrderDistance = null;

    // The anonymous listener keeps its own captured reference to the activity, so nulling
    // this.target alone would still let the back button call onViewClicked(); clearing the
    // listener removes that path.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
