/*
 * Binds SlideMenuFragment's 30 view fields from a given root view. A click on any of 17 of those
 * views goes to the fragment's onViewClick. The constructor looks up each id in a fixed order,
 * type-checks and assigns it, and for the clickable ones stores the view and attaches a debouncing
 * listener that forwards the clicked view. unbind() reverses this: it clears the target reference,
 * nulls all 30 fragment fields, then removes the 17 listeners and drops the stored views. The
 * constructor must run before unbind(), and unbind() may run only once.
 */
package com.nordaro.tcpt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcpt.R;

/**
 * Binds SlideMenuFragment's views and click handlers; unbind() clears them and may run only once.
 */
public class SlideMenuFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind(); null afterwards makes another unbind() throw.
   */
  private SlideMenuFragment target;

  /**
   * The 17 view fields are declared in the same order the constructor registers listeners,
   * starting with user_avatar here. Each holds the view found for the id registered at that point.
   */
  private View view2131231807;

  private View view2131231680;

  private View view2131231816;

  private View view2131231818;

  private View view2131231819;

  private View view2131231820;

  private View view2131231821;

  private View view2131231822;

  private View view2131231824;

  private View view2131231826;

  private View view2131231825;

  private View view2131231827;

  private View view2131231823;

  private View view2131231830;

  private View view2131231831;

  private View view2131231829;

  private View view2131231805;

  @UiThread
  public SlideMenuFragment_ViewBinding(final SlideMenuFragment target, View source) {
    this.target = target;

    View view;
    // A missing user_avatar throws IllegalStateException quoting this description, and castView
    // rejects a view that is not an ImageView.
    view = Utils.findRequiredView(source, R.id.user_avatar, "field 'userAvatar' and method 'onViewClick'");
    target.userAvatar = Utils.castView(view, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    view2131231807 = view;
    // The debouncing listener drops a click that follows another too closely, then forwards the
    // clicked view so onViewClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // userName, userPhone, userCredit and userInfo are bound for display only and get no listener.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.userCredit = Utils.findRequiredViewAsType(source, R.id.user_credit, "field 'userCredit'", TextView.class);
    target.userInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", RelativeLayout.class);
    // The account-money text is itself clickable, separately from the row that contains it.
    view = Utils.findRequiredView(source, R.id.tv_account_money, "field 'tvAccountMoney' and method 'onViewClick'");
    target.tvAccountMoney = Utils.castView(view, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    view2131231680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // nowRecharge is a TextView bound with a click listener.
    view = Utils.findRequiredView(source, R.id.now_recharge, "field 'nowRecharge' and method 'onViewClick'");
    target.nowRecharge = Utils.castView(view, R.id.now_recharge, "field 'nowRecharge'", TextView.class);
    view2131231816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // For these LinearLayout rows the whole row is the click target, so a tap that no child
    // consumes reaches onViewClick.
    view = Utils.findRequiredView(source, R.id.slide_wait_pay, "field 'slideWaitPay' and method 'onViewClick'");
    target.slideWaitPay = Utils.castView(view, R.id.slide_wait_pay, "field 'slideWaitPay'", LinearLayout.class);
    view2131231818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slide_wait_sure, "field 'slideWaitSure' and method 'onViewClick'");
    target.slideWaitSure = Utils.castView(view, R.id.slide_wait_sure, "field 'slideWaitSure'", LinearLayout.class);
    view2131231819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slide_doing_order, "field 'slideDoingOrder' and method 'onViewClick'");
    target.slideDoingOrder = Utils.castView(view, R.id.slide_doing_order, "field 'slideDoingOrder'", LinearLayout.class);
    view2131231820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slide_allorder, "field 'slideAllorder' and method 'onViewClick'");
    target.slideAllorder = Utils.castView(view, R.id.slide_allorder, "field 'slideAllorder'", LinearLayout.class);
    view2131231821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The id slide_mycoupon binds to the field mCoupon, so searching the fragment for the id name
    // will not find the field.
    view = Utils.findRequiredView(source, R.id.slide_mycoupon, "field 'mCoupon' and method 'onViewClick'");
    target.mCoupon = Utils.castView(view, R.id.slide_mycoupon, "field 'mCoupon'", LinearLayout.class);
    view2131231822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // slide_collection_slide goes into view2131231824, and the next two are stored in
    // view2131231826 and then view2131231825. The stored field always follows the registration
    // order, not the numeric order.
    view = Utils.findRequiredView(source, R.id.slide_collection_slide, "field 'slideCollectionSlide' and method 'onViewClick'");
    target.slideCollectionSlide = Utils.castView(view, R.id.slide_collection_slide, "field 'slideCollectionSlide'", LinearLayout.class);
    view2131231824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slide_invite, "field 'slideInvite' and method 'onViewClick'");
    target.slideInvite = Utils.castView(view, R.id.slide_invite, "field 'slideInvite'", LinearLayout.class);
    view2131231826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slide_common_address, "field 'slideCommonAddress' and method 'onViewClick'");
    target.slideCommonAddress = Utils.castView(view, R.id.slide_common_address, "field 'slideCommonAddress'", LinearLayout.class);
    view2131231825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The last row in this run of clickable rows before two display-only containers are bound.
    view = Utils.findRequiredView(source, R.id.slide_svip, "field 'slideSvip' and method 'onViewClick'");
    target.slideSvip = Utils.castView(view, R.id.slide_svip, "field 'slideSvip'", LinearLayout.class);
    view2131231827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // slideUserAccountMoney and slideOrderManager get no listener and are only nulled in unbind().
    target.slideUserAccountMoney = Utils.findRequiredViewAsType(source, R.id.slide_user_account_money, "field 'slideUserAccountMoney'", LinearLayout.class);
    target.slideOrderManager = Utils.findRequiredViewAsType(source, R.id.slide_order_manager, "field 'slideOrderManager'", LinearLayout.class);
    // The id slide_get_coupon binds to the field mGetmCoupon.
    view = Utils.findRequiredView(source, R.id.slide_get_coupon, "field 'mGetmCoupon' and method 'onViewClick'");
    target.mGetmCoupon = Utils.castView(view, R.id.slide_get_coupon, "field 'mGetmCoupon'", LinearLayout.class);
    view2131231823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slide_setting, "field 'slideSetting' and method 'onViewClick'");
    target.slideSetting = Utils.castView(view, R.id.slide_setting, "field 'slideSetting'", LinearLayout.class);
    view2131231830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The field keeps the id's underscore spelling, slide_about.
    view = Utils.findRequiredView(source, R.id.slide_about, "field 'slide_about' and method 'onViewClick'");
    target.slide_about = Utils.castView(view, R.id.slide_about, "field 'slide_about'", LinearLayout.class);
    view2131231831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // slideUpdateBussiness is bound without a listener.
    target.slideUpdateBussiness = Utils.findRequiredViewAsType(source, R.id.slide_update_bussiness, "field 'slideUpdateBussiness'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.slide_online_service, "field 'slideOnlineService' and method 'onViewClick'");
    target.slideOnlineService = Utils.castView(view, R.id.slide_online_service, "field 'slideOnlineService'", LinearLayout.class);
    view2131231829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These five views are bound without listeners; each lookup still throws if its id is missing
    // or of the wrong type.
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.userLogin = Utils.findRequiredViewAsType(source, R.id.user_login, "field 'userLogin'", RelativeLayout.class);
    target.slideUserAccount = Utils.findRequiredViewAsType(source, R.id.slide_user_account, "field 'slideUserAccount'", RelativeLayout.class);
    target.slideToolbar = Utils.findRequiredViewAsType(source, R.id.slide_toolbar, "field 'slideToolbar'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // slideNotification is an ImageView and the last clickable view registered.
    view = Utils.findRequiredView(source, R.id.slide_notification, "field 'slideNotification' and method 'onViewClick'");
    target.slideNotification = Utils.castView(view, R.id.slide_notification, "field 'slideNotification'", ImageView.class);
    view2131231805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Lookups run in order, so a failure here throws after every earlier field and listener has
    // already been set on the fragment.
    target.credit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'credit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local before clearing it, so the rest of the method can still reach
    // the fragment.
    SlideMenuFragment target = this.target;
    // A second call throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 30 fields are nulled, including the display-only ones, so the fragment holds no views
    // after unbind().
    target.userAvatar = null;
    target.userName = null;
    target.userPhone = null;
    target.userCredit = null;
    target.userInfo = null;
    target.tvAccountMoney = null;
    target.nowRecharge = null;
    target.slideWaitPay = null;
    target.slideWaitSure = null;
    target.slideDoingOrder = null;
    target.slideAllorder = null;
    target.mCoupon = null;
    target.slideCollectionSlide = null;
    target.slideInvite = null;
    target.slideCommonAddress = null;
    target.slideSvip = null;
    target.slideUserAccountMoney = null;
    target.slideOrderManager = null;
    target.mGetmCoupon = null;
    target.slideSetting = null;
    target.slide_about = null;
    target.slideUpdateBussiness = null;
    target.slideOnlineService = null;
    target.account = null;
    target.userLogin = null;
    target.slideUserAccount = null;
    target.slideToolbar = null;
    target.imageView = null;
    target.slideNotification = null;
    target.credit = null;

    // Each of the 17 stored views loses its listener and is then nulled. This breaks the
    // view-to-listener-to-fragment chain, and the binding keeps no views either.
    view2131231807.setOnClickListener(null);
    view2131231807 = null;
    view2131231680.setOnClickListener(null);
    view2131231680 = null;
    view2131231816.setOnClickListener(null);
    view2131231816 = null;
    view2131231818.setOnClickListener(null);
    view2131231818 = null;
    view2131231819.setOnClickListener(null);
    view2131231819 = null;
    view2131231820.setOnClickListener(null);
    view2131231820 = null;
    view2131231821.setOnClickListener(null);
    view2131231821 = null;
    view2131231822.setOnClickListener(null);
    view2131231822 = null;
    view2131231824.setOnClickListener(null);
    view2131231824 = null;
    view2131231826.setOnClickListener(null);
    view2131231826 = null;
    view2131231825.setOnClickListener(null);
    view2131231825 = null;
    view2131231827.setOnClickListener(null);
    view2131231827 = null;
    view2131231823.setOnClickListener(null);
    view2131231823 = null;
    view2131231830.setOnClickListener(null);
    view2131231830 = null;
    view2131231831.setOnClickListener(null);
    view2131231831 = null;
    view2131231829.setOnClickListener(null);
    view2131231829 = null;
    view2131231805.setOnClickListener(null);
    view2131231805 = null;
  }
}
