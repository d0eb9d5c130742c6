/*
 * Binds the views of HelpDoActivity1's layout into the activity's fields, and undoes that binding
 * later. The constructor looks up each view by id under a root view, casts it to the field's type
 * and assigns it. For eight clickable views it also installs a debounced click listener that
 * forwards to the activity's single onViewClicked method. Those eight views are kept in this
 * object's fields so that unbind can detach their listeners. After this, unbind must be called
 * exactly once; it nulls every bound field on the activity.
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
import com.nordaro.tcpt.view.ClearEditText;

public class HelpDoActivity1_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null means unbind has already run, which is what the guard in unbind
   * checks.
   */
  private HelpDoActivity1 target;

  /**
   * These eight references exist only so unbind can remove the click listeners; views without a
   * listener are not kept here.
   */
  private View ivBackView;
  private View ivSendContactsView;
  private View tvSendAddressView;
  private View ivBringContactsView;
  private View etBringNumberView;
  private View tvBringAddressView;
  private View tvPayView;
  private View tvReceiverAddressView;

  @UiThread
  public HelpDoActivity1_ViewBinding(HelpDoActivity1 target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole window. The activity's content must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpDoActivity1_ViewBinding(final HelpDoActivity1 target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the exception message if the id is missing. A view
    // that both fills a field and takes a click needs the plain View kept for unbind, so lookup
    // and cast are done as two steps.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mImageViewBack' and method 'onViewClicked'");
    target.mImageViewBack = Utils.castView(view, R.id.iv_back, "field 'mImageViewBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks, so a double tap does not
    // call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same handler with the clicked view, so the activity must
        // tell the clicks apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use the combined lookup and cast; a missing id or a wrong type
    // throws here, during binding, rather than later when the field is used.
    target.tvUseNotice = Utils.findRequiredViewAsType(source, R.id.tv_use_notice, "field 'tvUseNotice'", TextView.class);
    target.sendToolbar = Utils.findRequiredViewAsType(source, R.id.send_toolbar, "field 'sendToolbar'", RelativeLayout.class);
    target.sendItems = Utils.findRequiredViewAsType(source, R.id.send_items, "field 'sendItems'", LinearLayout.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_send_contacts, "field 'ivSendContacts' and method 'onViewClicked'");
    target.ivSendContacts = Utils.castView(view, R.id.iv_send_contacts, "field 'ivSendContacts'", ImageView.class);
    ivSendContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSendNumber = Utils.findRequiredViewAsType(source, R.id.et_send_number, "field 'etSendNumber'", ClearEditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCommonSend = Utils.findRequiredViewAsType(source, R.id.tv_common_send, "field 'tvCommonSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_address, "field 'tvSendAddress' and method 'onViewClicked'");
    target.tvSendAddress = Utils.castView(view, R.id.tv_send_address, "field 'tvSendAddress'", TextView.class);
    tvSendAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSendInfo = Utils.findRequiredViewAsType(source, R.id.ll_send_info, "field 'llSendInfo'", LinearLayout.class);
    target.tvBringNumber = Utils.findRequiredViewAsType(source, R.id.tv_bring_number, "field 'tvBringNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bring_contacts, "field 'ivBringContacts' and method 'onViewClicked'");
    target.ivBringContacts = Utils.castView(view, R.id.iv_bring_contacts, "field 'ivBringContacts'", ImageView.class);
    ivBringContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_bring_number, "field 'etBringNumber' and method 'onViewClicked'");
    target.etBringNumber = Utils.castView(view, R.id.et_bring_number, "field 'etBringNumber'", ClearEditText.class);
    etBringNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBring = Utils.findRequiredViewAsType(source, R.id.tv_bring, "field 'tvBring'", TextView.class);
    target.tvCommonBringAddress = Utils.findRequiredViewAsType(source, R.id.tv_common_bring_address, "field 'tvCommonBringAddress'", TextView.class);
    target.llBringInfo = Utils.findRequiredViewAsType(source, R.id.ll_bring_info, "field 'llBringInfo'", LinearLayout.class);
    target.tvBeizhuTitle = Utils.findRequiredViewAsType(source, R.id.tv_beizhu_title, "field 'tvBeizhuTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bring_address, "field 'tvBringAddress' and method 'onViewClicked'");
    target.tvBringAddress = Utils.castView(view, R.id.tv_bring_address, "field 'tvBringAddress'", ClearEditText.class);
    tvBringAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSendTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_send_time_title, "field 'tvSendTimeTitle'", TextView.class);
    target.tvTimeDetail = Utils.findRequiredViewAsType(source, R.id.tv_time_detail, "field 'tvTimeDetail'", TextView.class);
    target.ivSelectTime = Utils.findRequiredViewAsType(source, R.id.iv_select_time, "field 'ivSelectTime'", ImageView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receiver_address, "field 'tvReceiverAddress' and method 'onViewClicked'");
    target.tvReceiverAddress = Utils.castView(view, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    tvReceiverAddressView = view;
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
    HelpDoActivity1 target = this.target;
    // A second call fails fast instead of nulling fields on an activity that may be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so even a partly finished unbind counts as done.
    this.target = null;

    // After this the activity's view fields are null, so any code that runs after unbind must not
    // use them.
    target.mImageViewBack = null;
    target.tvUseNotice = null;
    target.sendToolbar = null;
    target.sendItems = null;
    target.tvSend = null;
    target.ivSendContacts = null;
    target.etSendNumber = null;
    target.tvAddress = null;
    target.tvCommonSend = null;
    target.tvSendAddress = null;
    target.llSendInfo = null;
    target.tvBringNumber = null;
    target.ivBringContacts = null;
    target.etBringNumber = null;
    target.tvBring = null;
    target.tvCommonBringAddress = null;
    target.llBringInfo = null;
    target.tvBeizhuTitle = null;
    target.tvBringAddress = null;
    target.tvSendTimeTitle = null;
    target.tvTimeDetail = null;
    target.ivSelectTime = null;
    target.tvTotalMoney = null;
    target.tvPay = null;
    target.tvReceiverAddress = null;

    // Removing each listener drops the anonymous listener's hold on the activity, so views that
    // outlive the binding do not keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSendContactsView.setOnClickListener(null);
    ivSendContactsView = null;
    tvSendAddressView.setOnClickListener(null);
    tvSendAddressView = null;
    ivBringContactsView.setOnClickListener(null);
    ivBringContactsView = null;
    etBringNumberView.setOnClickListener(null);
    etBringNumberView = null;
    tvBringAddressView.setOnClickListener(null);
    tvBringAddressView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvReceiverAddressView.setOnClickListener(null);
    tvReceiverAddressView = null;
  }
}
