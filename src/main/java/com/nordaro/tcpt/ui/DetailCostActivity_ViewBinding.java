/*
 * Connects DetailCostActivity's fields to views found under a root view, and routes clicks on the
 * back icon and on the tv_regular text to the activity's onViewClicked. The constructor looks up
 * each view by id, checks its type and assigns it to the target. It also keeps the two clickable
 * views in fields of its own. unbind() later nulls the target's fields and detaches those two
 * listeners, so it must come after construction and may run only once.
 */
package com.nordaro.tcpt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.nordaro.tcpt.R;

/**
 * Binds DetailCostActivity's views and click handlers; unbind() clears them and may run only once.
 */
public class DetailCostActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(), so null here means the bindings are
   * already gone.
   */
  private DetailCostActivity target;

  /**
   * The iv_back view, kept so unbind() can remove its listener after the activity's own field is
   * nulled.
   */
  private View view2131230973;

  private View view2131231509;

  @UiThread
  public DetailCostActivity_ViewBinding(DetailCostActivity target) {
    // Uses the window's decor view as root, so the activity's content must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailCostActivity_ViewBinding(final DetailCostActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if iv_back is absent,
    // and castView fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230973 = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mapview is only bound and gets no listener.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_regular, "field 'tvRegular' and method 'onViewClicked'");
    target.tvRegular = Utils.castView(view, R.id.tv_regular, "field 'tvRegular'", TextView.class);
    view2131231509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fee TextViews are bound without listeners, so unbind() only has to null them.
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvQibuCost = Utils.findRequiredViewAsType(source, R.id.tv_qibu_cost, "field 'tvQibuCost'", TextView.class);
    target.tvLicheng = Utils.findRequiredViewAsType(source, R.id.tv_licheng, "field 'tvLicheng'", TextView.class);
    target.tvLichengDiatance = Utils.findRequiredViewAsType(source, R.id.tv_licheng_diatance, "field 'tvLichengDiatance'", TextView.class);
    target.tvLichengCost = Utils.findRequiredViewAsType(source, R.id.tv_licheng_cost, "field 'tvLichengCost'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCostActivity target = this.target;
    // Checked before anything is cleared, so a repeated call fails without touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mapview = null;
    target.tvRegular = null;
    target.tvCost = null;
    target.tvQibuCost = null;
    target.tvLicheng = null;
    target.tvLichengDiatance = null;
    target.tvLichengCost = null;
    target.tvGoodsPrice = null;
    target.tvTips = null;
    target.tvServicePrice = null;
    target.tvTotal = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131231509.setOnClickListener(null);
    view2131231509 = null;
  }
}
