/*
 * Connects DialogActivity to its layout: twenty-one views found under one root are stored in the
 * activity's fields, and two of them, ivQiangdan and ivCancel, also forward debounced clicks to
 * the shared onClick(View). Those fields hold views only between construction and unbind(), which
 * nulls all twenty-one, removes both listeners and throws if called a second time.
 */
package com.nordaro.tcpt.qishou.ui.activity;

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

/**
 * Binds DialogActivity's views and click handlers; unbind() clears them and may run only once.
 */
public class DialogActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); that null marks the binding as released.
   */
  private DialogActivity target;

  /**
   * Holds the ivQiangdan view so unbind() can detach its listener; the next field does the same
   * for ivCancel.
   */
  private View view2131231772;

  private View view2131231771;

  @UiThread
  public DialogActivity_ViewBinding(DialogActivity target) {
    // The decor view covers the whole window, so this form works only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogActivity_ViewBinding(final DialogActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is absent, and
    // a wrong class also fails, so a missing view stops construction instead of leaving a null
    // field.
    target.llFa = Utils.findRequiredViewAsType(source, R.id.ll_fa, "field 'llFa'", LinearLayout.class);
    target.llQu = Utils.findRequiredViewAsType(source, R.id.ll_qu, "field 'llQu'", LinearLayout.class);
    target.llMai = Utils.findRequiredViewAsType(source, R.id.ll_mai, "field 'llMai'", LinearLayout.class);
    target.llPai = Utils.findRequiredViewAsType(source, R.id.ll_pai, "field 'llPai'", LinearLayout.class);
    target.llHelp = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    target.llShou = Utils.findRequiredViewAsType(source, R.id.ll_shou, "field 'llShou'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    target.tvFaAddress = Utils.findRequiredViewAsType(source, R.id.tv_fa_address, "field 'tvFaAddress'", TextView.class);
    target.tvQuAddress = Utils.findRequiredViewAsType(source, R.id.tv_qu_address, "field 'tvQuAddress'", TextView.class);
    target.tvShouReceiver = Utils.findRequiredViewAsType(source, R.id.tv_shou_receiver, "field 'tvShouReceiver'", TextView.class);
    target.tvPaiReceiver = Utils.findRequiredViewAsType(source, R.id.tv_pai_receiver, "field 'tvPaiReceiver'", TextView.class);
    target.tvHelpReceiver = Utils.findRequiredViewAsType(source, R.id.tv_help_receiver, "field 'tvHelpReceiver'", TextView.class);
    target.tvBuyAddress = Utils.findRequiredViewAsType(source, R.id.tv_buy_address, "field 'tvBuyAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // The view is looked up once and then cast, so the ivQiangdan field and the click source are
    // the same object; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_qiangdan, "field 'ivQiangdan' and method 'onClick'");
    target.ivQiangdan = Utils.castView(view, R.id.iv_qiangdan, "field 'ivQiangdan'", ImageView.class);
    view2131231772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivCancel shares onClick(View) with ivQiangdan, so the handler must compare the passed view
    // or its id to tell the two apart.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view2131231771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogActivity target = this.target;
    // The first call nulls target, so a second unbind() fails here before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer reaches its views through these
    // fields after release.
    target.llFa = null;
    target.llQu = null;
    target.llMai = null;
    target.llPai = null;
    target.llHelp = null;
    target.llShou = null;
    target.tvMoney = null;
    target.tvTotalPrice = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvBeizhu = null;
    target.tvFaAddress = null;
    target.tvQuAddress = null;
    target.tvShouReceiver = null;
    target.tvPaiReceiver = null;
    target.tvHelpReceiver = null;
    target.tvBuyAddress = null;
    target.tvDistance = null;
    target.ivQiangdan = null;
    target.ivCancel = null;
    target.llContainer = null;

    // Each anonymous listener captured target, so leaving one attached would keep the activity
    // reachable from its view after unbind().
    view2131231772.setOnClickListener(null);
    view2131231772 = null;
    view2131231771.setOnClickListener(null);
    view2131231771 = null;
  }
}
