/*
 * Connects HelpBuyFragment's order form to its layout. The constructor looks up 33 required views
 * under source, stores each in a fragment field, and gives ten of them a debouncing click
 * listener. Nine of those listeners pass the tapped view to target.onViewClicked(View); the one on
 * ll_buy_address calls the fragment's no-argument onViewClicked() instead. unbind() nulls all 33
 * fields, detaches the ten listeners and drops the stored views.
 */
package com.nordaro.tcpt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcpt.R;
import com.nordaro.tcpt.view.ClearEditText;

/**
 * Binds HelpBuyFragment's views and click handlers; unbind() clears them and may run only once.
 */
public class HelpBuyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(); null here means unbind() has already
   * run.
   */
  private HelpBuyFragment target;

  /**
   * The ten stored views below exist only so unbind() can detach their listeners; the fragment
   * holds its own references in its fields.
   */
  private View view2131230777;

  private View view2131231723;

  private View view2131231439;

  private View view2131231388;

  private View view2131231319;

  private View view2131230973;

  private View view2131231528;

  private View view2131231170;

  private View view2131230974;

  private View view2131231725;

  /**
   * Lookups run in the order written and stop at the first failure. If tv_pay were absent,
   * findRequiredView would throw and every field after it would stay unset, so the layout must
   * provide all 33 views.
   */
  @UiThread
  public HelpBuyFragment_ViewBinding(final HelpBuyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_detail_cost, "field 'btDetailCost' and method 'onViewClicked'");
    target.btDetailCost = Utils.castView(view, R.id.bt_detail_cost, "field 'btDetailCost'", Button.class);
    view2131230777 = view;
    // The debounce ignores further clicks until the main thread has handled the first one, so a
    // double tap on the cost button calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound through findRequiredViewAsType get no listener and are reachable only through
    // the fragment's field.
    target.scrollviewItems = Utils.findRequiredViewAsType(source, R.id.scrollview_items, "field 'scrollviewItems'", HorizontalScrollView.class);
    // The id tv_buy_address is stored in tvFromAddress, and tv_receiver_address goes to
    // tvToAddress, so code using these fields must follow this id mapping rather than the field
    // names.
    view = Utils.findRequiredView(source, R.id.tv_buy_address, "field 'tvFromAddress' and method 'onViewClicked'");
    target.tvFromAddress = Utils.castView(view, R.id.tv_buy_address, "field 'tvFromAddress'", TextView.class);
    view2131231723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvToAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_use_notice, "field 'tvUseNotice' and method 'onViewClicked'");
    target.tvUseNotice = Utils.castView(view, R.id.tv_use_notice, "field 'tvUseNotice'", TextView.class);
    view2131231439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like every listener here except the last, this one passes the tapped view, so
    // onViewClicked(View) must branch on it, for example by id, to tell pay apart from back or the
    // time row.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view2131231388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Two ids feed two similarly named fields: et_detail_lou_pai goes to etDetailLouPai and
    // et_buy_detail_lou_pai goes to etBuyDetailLouPai.
    target.etDetailLouPai = Utils.findRequiredViewAsType(source, R.id.et_detail_lou_pai, "field 'etDetailLouPai'", EditText.class);
    target.etBuyDetailLouPai = Utils.findRequiredViewAsType(source, R.id.et_buy_detail_lou_pai, "field 'etBuyDetailLouPai'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_common_bring_address, "field 'tvCommonBringAddress' and method 'onViewClicked'");
    target.tvCommonBringAddress = Utils.castView(view, R.id.tv_common_bring_address, "field 'tvCommonBringAddress'", TextView.class);
    view2131231319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGoodsItems = Utils.findRequiredViewAsType(source, R.id.rv_goods_items, "field 'rvGoodsItems'", RecyclerView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bring, "field 'tvBring' and method 'onViewClicked'");
    target.tvBring = Utils.castView(view, R.id.tv_bring, "field 'tvBring'", TextView.class);
    view2131231528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeDetail = Utils.findRequiredViewAsType(source, R.id.tv_time_detail, "field 'tvTimeDetail'", TextView.class);
    // Here too the field name differs from the id: et_goods_tips lands in etTips and
    // et_daishou_price in etDaiPrice.
    target.etTips = Utils.findRequiredViewAsType(source, R.id.et_goods_tips, "field 'etTips'", EditText.class);
    target.etDaiPrice = Utils.findRequiredViewAsType(source, R.id.et_daishou_price, "field 'etDaiPrice'", EditText.class);
    target.rlGoodsPrice = Utils.findRequiredViewAsType(source, R.id.rl_goods_price, "field 'rlGoodsPrice'", RelativeLayout.class);
    target.etBeizhuInfo = Utils.findRequiredViewAsType(source, R.id.et_beizhu_info, "field 'etBeizhuInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_send_time, "field 'rlSendTime' and method 'onViewClicked'");
    target.rlSendTime = Utils.castView(view, R.id.rl_send_time, "field 'rlSendTime'", RelativeLayout.class);
    view2131231170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelectTime = Utils.findRequiredViewAsType(source, R.id.iv_select_time, "field 'ivSelectTime'", ImageView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.etGoodsPrice = Utils.findRequiredViewAsType(source, R.id.et_goods_price, "field 'etGoodsPrice'", EditText.class);
    target.rlGoodstip = Utils.findRequiredViewAsType(source, R.id.rl_goods_tip, "field 'rlGoodstip'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // Both inputs are bound as ClearEditText, so the layout must declare that class at
    // et_bring_name and et_bring_number; a plain EditText there fails the cast.
    target.etBringName = Utils.findRequiredViewAsType(source, R.id.et_bring_name, "field 'etBringName'", ClearEditText.class);
    target.tvBringNumber = Utils.findRequiredViewAsType(source, R.id.tv_bring_number, "field 'tvBringNumber'", TextView.class);
    target.etBringNumber = Utils.findRequiredViewAsType(source, R.id.et_bring_number, "field 'etBringNumber'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_bring_contacts, "field 'ivBringContacts' and method 'onViewClicked'");
    target.ivBringContacts = Utils.castView(view, R.id.iv_bring_contacts, "field 'ivBringContacts'", ImageView.class);
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sendItems = Utils.findRequiredViewAsType(source, R.id.send_items, "field 'sendItems'", LinearLayout.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvBeizhuTitle = Utils.findRequiredViewAsType(source, R.id.tv_beizhu_title, "field 'tvBeizhuTitle'", TextView.class);
    target.tvSendTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_send_time_title, "field 'tvSendTimeTitle'", TextView.class);
    // This view is bound as a RelativeLayout despite the ll prefix of its id, so its layout
    // element must be a RelativeLayout or a subclass for the cast to pass.
    view = Utils.findRequiredView(source, R.id.ll_buy_address, "field 'llBuyAddress' and method 'onViewClicked'");
    target.llBuyAddress = Utils.castView(view, R.id.ll_buy_address, "field 'llBuyAddress'", RelativeLayout.class);
    view2131231725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other nine listeners, this one calls the no-argument onViewClicked(), so that
        // method receives no view for taps on this row.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for the nulling below after the field is
    // cleared. A second unbind() finds null and throws before touching any view.
    HelpBuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling covers all 33 fields, including those without listeners, so afterwards the fragment
    // holds no references into the bound layout.
    target.btDetailCost = null;
    target.scrollviewItems = null;
    target.tvFromAddress = null;
    target.tvToAddress = null;
    target.tvUseNotice = null;
    target.tvPay = null;
    target.etDetailLouPai = null;
    target.etBuyDetailLouPai = null;
    target.tvCommonBringAddress = null;
    target.rvGoodsItems = null;
    target.tvToolbarTitle = null;
    target.ivBack = null;
    target.tvBring = null;
    target.tvTimeDetail = null;
    target.etTips = null;
    target.etDaiPrice = null;
    target.rlGoodsPrice = null;
    target.etBeizhuInfo = null;
    target.rlSendTime = null;
    target.ivSelectTime = null;
    target.tvTotalMoney = null;
    target.etGoodsPrice = null;
    target.rlGoodstip = null;
    target.tvTip = null;
    target.etBringName = null;
    target.tvBringNumber = null;
    target.etBringNumber = null;
    target.ivBringContacts = null;
    target.sendItems = null;
    target.tvGoodsPrice = null;
    target.tvBeizhuTitle = null;
    target.tvSendTimeTitle = null;
    target.llBuyAddress = null;

    // Each listener is an anonymous class capturing target. Detaching it stops the view from
    // referencing the fragment, and nulling the stored field right after makes this binding
    // release the view as well.
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131231723.setOnClickListener(null);
    view2131231723 = null;
    view2131231439.setOnClickListener(null);
    view2131231439 = null;
    view2131231388.setOnClickListener(null);
    view2131231388 = null;
    view2131231319.setOnClickListener(null);
    view2131231319 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131231528.setOnClickListener(null);
    view2131231528 = null;
    view2131231170.setOnClickListener(null);
    view2131231170 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131231725.setOnClickListener(null);
    view2131231725 = null;
  }
}
