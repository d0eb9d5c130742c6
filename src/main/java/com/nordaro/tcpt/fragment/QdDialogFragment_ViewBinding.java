/*
 * Connects QdDialogFragment to its layout. The constructor finds each view by id under source,
 * casts it to the field's type and stores it on the fragment. It also routes clicks on the accept
 * and cancel images to onViewClicked. unbind undoes this by clearing every field and both
 * listeners, and it may be called only once.
 */
package com.nordaro.tcpt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcpt.R;

public class QdDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private QdDialogFragment target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View ivQiangdanView;
  private View ivCancelView;

  @UiThread
  public QdDialogFragment_ViewBinding(final QdDialogFragment target, View source) {
    this.target = target;

    // The text argument names the field in the error raised when the id is missing under source or
    // the view has another type.
    target.tvBuyAddress = Utils.findRequiredViewAsType(source, R.id.tv_buy_address, "field 'tvBuyAddress'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // One lookup serves both the field and the click handler, so the message names both.
    View view = Utils.findRequiredView(source, R.id.iv_qiangdan, "field 'ivQiangdan' and method 'onViewClicked'");
    target.ivQiangdan = Utils.castView(view, R.id.iv_qiangdan, "field 'ivQiangdan'", ImageView.class);
    ivQiangdanView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    // view is reused for the cancel image; ivCancelView keeps its own reference for unbind.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvQuAddress = Utils.findRequiredViewAsType(source, R.id.tv_qu_address, "field 'tvQuAddress'", TextView.class);
    target.llQu = Utils.findRequiredViewAsType(source, R.id.ll_qu, "field 'llQu'", LinearLayout.class);
    target.llMai = Utils.findRequiredViewAsType(source, R.id.ll_mai, "field 'llMai'", LinearLayout.class);
    target.tvShouReceiver = Utils.findRequiredViewAsType(source, R.id.tv_shou_receiver, "field 'tvShouReceiver'", TextView.class);
    target.llShou = Utils.findRequiredViewAsType(source, R.id.ll_shou, "field 'llShou'", LinearLayout.class);
    target.tvPaiReceiver = Utils.findRequiredViewAsType(source, R.id.tv_pai_receiver, "field 'tvPaiReceiver'", TextView.class);
    target.llPai = Utils.findRequiredViewAsType(source, R.id.ll_pai, "field 'llPai'", LinearLayout.class);
    target.tvHelpReceiver = Utils.findRequiredViewAsType(source, R.id.tv_help_receiver, "field 'tvHelpReceiver'", TextView.class);
    target.llHelp = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    target.tvFaAddress = Utils.findRequiredViewAsType(source, R.id.tv_fa_address, "field 'tvFaAddress'", TextView.class);
    target.llFa = Utils.findRequiredViewAsType(source, R.id.ll_fa, "field 'llFa'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QdDialogFragment target = this.target;
    // A second call throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding stops referring to the fragment.
    this.target = null;

    target.tvBuyAddress = null;
    target.tvTotalPrice = null;
    target.ivQiangdan = null;
    target.tvType = null;
    target.tvMoney = null;
    target.tvDistance = null;
    target.tvBeizhu = null;
    target.ivCancel = null;
    target.tvTime = null;
    target.tvQuAddress = null;
    target.llQu = null;
    target.llMai = null;
    target.tvShouReceiver = null;
    target.llShou = null;
    target.tvPaiReceiver = null;
    target.llPai = null;
    target.tvHelpReceiver = null;
    target.llHelp = null;
    target.tvFaAddress = null;
    target.llFa = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    ivQiangdanView.setOnClickListener(null);
    ivQiangdanView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
