package com.nordaro.tcpt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Binds HelpPaiduiAndHelpFragment's views and click handlers; unbind() clears them and may run only once.
 */
public class HelpPaiduiAndHelpFragment_ViewBinding implements Unbinder {
  private HelpPaiduiAndHelpFragment target;

  private View view2131230973;

  private View view2131231433;

  private View view2131231439;

  private View view2131231179;

  private View view2131231005;

  private View view2131230861;

  private View view2131231320;

  private View view2131231403;

  private View view2131230851;

  private View view2131231164;

  private View view2131231163;

  private View view2131230843;

  private View view2131230867;

  private View view2131231435;

  private View view2131231388;

  private View view2131230777;

  @UiThread
  public HelpPaiduiAndHelpFragment_ViewBinding(final HelpPaiduiAndHelpFragment target, View source) {
    this.target = target;

    View view;
    target.etQueueNumber = Utils.findRequiredViewAsType(source, R.id.et_queue_number, "field 'etQueueNumber'", ClearEditText.class);
    target.etQueueName = Utils.findRequiredViewAsType(source, R.id.et_queue_name, "field 'etQueueName'", ClearEditText.class);
    target.tvQueueAddress = Utils.findRequiredViewAsType(source, R.id.tv_queue_address, "field 'tvQueueAddress'", TextView.class);
    target.ivQueueContacts = Utils.findRequiredViewAsType(source, R.id.iv_queue_contacts, "field 'ivQueueContacts'", ImageView.class);
    target.etDetailLouPaiSend = Utils.findRequiredViewAsType(source, R.id.et_detail_lou_pai_send, "field 'etDetailLouPaiSend'", EditText.class);
    target.tvCommonQueueAddress = Utils.findRequiredViewAsType(source, R.id.tv_common_queue_address, "field 'tvCommonQueueAddress'", TextView.class);
    target.rvGoodsItems = Utils.findRequiredViewAsType(source, R.id.rv_goods_items, "field 'rvGoodsItems'", RecyclerView.class);
    target.ivPaiduiTime = Utils.findRequiredViewAsType(source, R.id.iv_paidui_time, "field 'ivPaiduiTime'", ImageView.class);
    target.tvPaiduiTime = Utils.findRequiredViewAsType(source, R.id.tv_paidui_time, "field 'tvPaiduiTime'", TextView.class);
    target.rlPaiduiTime = Utils.findRequiredViewAsType(source, R.id.rl_paidui_time, "field 'rlPaiduiTime'", RelativeLayout.class);
    target.ivPaiduiLong = Utils.findRequiredViewAsType(source, R.id.iv_paidui_long, "field 'ivPaiduiLong'", ImageView.class);
    target.tvPaiduiLong = Utils.findRequiredViewAsType(source, R.id.tv_paidui_long, "field 'tvPaiduiLong'", TextView.class);
    target.rlPaiduiLong = Utils.findRequiredViewAsType(source, R.id.rl_paidui_long, "field 'rlPaiduiLong'", RelativeLayout.class);
    target.etServiceMoney = Utils.findRequiredViewAsType(source, R.id.et_service_money, "field 'etServiceMoney'", EditText.class);
    target.rlServie = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rlServie'", LinearLayout.class);
    target.etBeizhuInfo = Utils.findRequiredViewAsType(source, R.id.et_beizhu_info, "field 'etBeizhuInfo'", EditText.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvUseNotice = Utils.findRequiredViewAsType(source, R.id.tv_use_notice, "field 'tvUseNotice'", TextView.class);
    target.btDetailCost = Utils.findRequiredViewAsType(source, R.id.bt_detail_cost, "field 'btDetailCost'", Button.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvQueue = Utils.findRequiredViewAsType(source, R.id.tv_queue, "field 'tvQueue'", TextView.class);
    target.tvQueueNumber = Utils.findRequiredViewAsType(source, R.id.tv_queue_number, "field 'tvQueueNumber'", TextView.class);
    target.tvPaiduiTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_paidui_time_title, "field 'tvPaiduiTimeTitle'", TextView.class);
    target.tvPaiduiLongTitle = Utils.findRequiredViewAsType(source, R.id.tv_paidui_long_title, "field 'tvPaiduiLongTitle'", TextView.class);
    target.tvBeizhuTitle = Utils.findRequiredViewAsType(source, R.id.tv_beizhu_title, "field 'tvBeizhuTitle'", TextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_title, "method 'onViewClicked'");
    view2131231433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_notice, "method 'onViewClicked'");
    view2131231439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_goods_items, "method 'onViewClicked'");
    view2131231179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_queue_contacts, "method 'onViewClicked'");
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_queue_number, "method 'onViewClicked'");
    view2131230861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_queue_address, "method 'onViewClicked'");
    view2131231320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_queue_address, "method 'onViewClicked'");
    view2131231403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_detail_lou_pai_send, "method 'onViewClicked'");
    view2131230851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_paidui_time, "method 'onViewClicked'");
    view2131231164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_paidui_long, "method 'onViewClicked'");
    view2131231163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_beizhu_info, "method 'onViewClicked'");
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_service_money, "method 'onViewClicked'");
    view2131230867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total_money, "method 'onViewClicked'");
    view2131231435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    view2131231388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_detail_cost, "method 'onViewClicked'");
    view2131230777 = view;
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
    HelpPaiduiAndHelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etQueueNumber = null;
    target.etQueueName = null;
    target.tvQueueAddress = null;
    target.ivQueueContacts = null;
    target.etDetailLouPaiSend = null;
    target.tvCommonQueueAddress = null;
    target.rvGoodsItems = null;
    target.ivPaiduiTime = null;
    target.tvPaiduiTime = null;
    target.rlPaiduiTime = null;
    target.ivPaiduiLong = null;
    target.tvPaiduiLong = null;
    target.rlPaiduiLong = null;
    target.etServiceMoney = null;
    target.rlServie = null;
    target.etBeizhuInfo = null;
    target.tvTotalMoney = null;
    target.tvUseNotice = null;
    target.btDetailCost = null;
    target.tvPay = null;
    target.tvQueue = null;
    target.tvQueueNumber = null;
    target.tvPaiduiTimeTitle = null;
    target.tvPaiduiLongTitle = null;
    target.tvBeizhuTitle = null;
    target.tvToolbarTitle = null;
    target.ivBack = null;

    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131231433.setOnClickListener(null);
    view2131231433 = null;
    view2131231439.setOnClickListener(null);
    view2131231439 = null;
    view2131231179.setOnClickListener(null);
    view2131231179 = null;
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131231320.setOnClickListener(null);
    view2131231320 = null;
    view2131231403.setOnClickListener(null);
    view2131231403 = null;
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131231164.setOnClickListener(null);
    view2131231164 = null;
    view2131231163.setOnClickListener(null);
    view2131231163 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
    view2131231435.setOnClickListener(null);
    view2131231435 = null;
    view2131231388.setOnClickListener(null);
    view2131231388 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
  }
}
