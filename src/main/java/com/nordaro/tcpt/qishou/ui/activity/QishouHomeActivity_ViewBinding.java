/*
 * Connects QishouHomeActivity to its layout: twenty-six views go into the activity's fields and
 * nineteen views get debounced click listeners. Three of those listeners, on ll_all_order,
 * ll_coming_order and ll_paonan_share, call onViewClicked(View); the other sixteen call
 * onViewClicked1(View), so adding a click view means choosing which handler must recognise it.
 * Each listener's view is also kept here so unbind() can detach all nineteen, and a second
 * unbind() throws.
 */
package com.nordaro.tcpt.qishou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcpt.R;

/**
 * Binds QishouHomeActivity's views and click handlers; unbind() clears them and may run only once.
 */
public class QishouHomeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); that null is what the check there uses to reject a second call.
   */
  private QishouHomeActivity target;

  /**
   * Each of the nineteen view fields keeps the view of one listener, so unbind() can detach
   * exactly the listeners the constructor set.
   */
  private View view2131231575;

  private View view2131231577;

  private View view2131231581;

  private View view2131231578;

  private View view2131231579;

  private View view2131231576;

  private View view2131231585;

  private View view2131231587;

  private View view2131231589;

  private View view2131231590;

  private View view2131231591;

  private View view2131231597;

  private View view2131231592;

  private View view2131231598;

  private View view2131231584;

  private View view2131231580;

  private View view2131231021;

  private View view2131231172;

  private View view2131231449;

  @UiThread
  public QishouHomeActivity_ViewBinding(QishouHomeActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view first
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QishouHomeActivity_ViewBinding(final QishouHomeActivity target, View source) {
    // The listeners read the final parameter, not this field, so they still reach the activity
    // after unbind() nulls the field, until their own removal below.
    this.target = target;

    View view;
    // Views that are both a field and a click source are found once and cast, so the activity's
    // ivAccount and the clicked view are one object; castView throws if the layout holds another
    // class.
    view = Utils.findRequiredView(source, R.id.iv_account, "field 'ivAccount' and method 'onViewClicked1'");
    target.ivAccount = Utils.castView(view, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    view2131231575 = view;
    // A second tap arriving before the listener re-enables itself on the main thread is ignored,
    // so a fast double tap makes one onViewClicked1 call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onViewClicked1'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    view2131231577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info_notification, "field 'llInfoNotification' and method 'onViewClicked1'");
    target.llInfoNotification = Utils.castView(view, R.id.ll_info_notification, "field 'llInfoNotification'", LinearLayout.class);
    view2131231581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // rlYanzheng and btYanzheng both call onViewClicked1, so the handler must separate them by the
    // view it is passed.
    view = Utils.findRequiredView(source, R.id.rl_yanzheng, "field 'rlYanzheng' and method 'onViewClicked1'");
    target.rlYanzheng = Utils.castView(view, R.id.rl_yanzheng, "field 'rlYanzheng'", RelativeLayout.class);
    view2131231578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_yanzheng, "field 'btYanzheng' and method 'onViewClicked1'");
    target.btYanzheng = Utils.castView(view, R.id.bt_yanzheng, "field 'btYanzheng'", Button.class);
    view2131231579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // The eight views from here through tvIntroductionUserMoney are stored only; this binding
    // attaches no listener to them.
    target.tvMyLocation = Utils.findRequiredViewAsType(source, R.id.tv_my_location, "field 'tvMyLocation'", TextView.class);
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tvTodayMoney'", TextView.class);
    target.tvTodayFinish = Utils.findRequiredViewAsType(source, R.id.tv_today_finish, "field 'tvTodayFinish'", TextView.class);
    target.ivQishouImg = Utils.findRequiredViewAsType(source, R.id.iv_qishou_img, "field 'ivQishouImg'", ImageView.class);
    target.ivIntroductionPaonanErweima = Utils.findRequiredViewAsType(source, R.id.iv_introduction_paonan_erweima, "field 'ivIntroductionPaonanErweima'", ImageView.class);
    target.tvIntroductionPaonanMoney = Utils.findRequiredViewAsType(source, R.id.tv_introduction_paonan_money, "field 'tvIntroductionPaonanMoney'", TextView.class);
    target.ivIntroductionUserErweima = Utils.findRequiredViewAsType(source, R.id.iv_introduction_user_erweima, "field 'ivIntroductionUserErweima'", ImageView.class);
    target.tvIntroductionUserMoney = Utils.findRequiredViewAsType(source, R.id.tv_introduction_user_money, "field 'tvIntroductionUserMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_work_mode, "field 'ivWorkMode' and method 'onViewClicked1'");
    target.ivWorkMode = Utils.castView(view, R.id.iv_work_mode, "field 'ivWorkMode'", ImageView.class);
    view2131231576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_today_income, "field 'llTodayIncome' and method 'onViewClicked1'");
    target.llTodayIncome = Utils.castView(view, R.id.ll_today_income, "field 'llTodayIncome'", LinearLayout.class);
    view2131231585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_today_finish, "field 'llTodayFinish' and method 'onViewClicked1'");
    target.llTodayFinish = Utils.castView(view, R.id.ll_today_finish, "field 'llTodayFinish'", LinearLayout.class);
    view2131231587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // From ll_all_order to ll_paonan_share the listeners call onViewClicked instead of
    // onViewClicked1; moving a view between the two groups means changing the call here and making
    // the other handler recognise it.
    view = Utils.findRequiredView(source, R.id.ll_all_order, "field 'llAllOrder' and method 'onViewClicked'");
    target.llAllOrder = Utils.castView(view, R.id.ll_all_order, "field 'llAllOrder'", LinearLayout.class);
    view2131231589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coming_order, "field 'llComingOrder' and method 'onViewClicked'");
    target.llComingOrder = Utils.castView(view, R.id.ll_coming_order, "field 'llComingOrder'", LinearLayout.class);
    view2131231590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_paonan_share, "field 'llPaonanShare' and method 'onViewClicked'");
    target.llPaonanShare = Utils.castView(view, R.id.ll_paonan_share, "field 'llPaonanShare'", LinearLayout.class);
    view2131231591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_at_work is cast to ImageView, as is tv_stop_work below; castView fails if the layout
    // gives either another class.
    view = Utils.findRequiredView(source, R.id.tv_at_work, "field 'tvAtWork' and method 'onViewClicked1'");
    target.tvAtWork = Utils.castView(view, R.id.tv_at_work, "field 'tvAtWork'", ImageView.class);
    view2131231597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // rl_toolbar is stored here without a listener and looked up again below for its click; both
    // lookups return the same view, as do the two for tv_wozai.
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_introduction, "field 'llIntroduction' and method 'onViewClicked1'");
    target.llIntroduction = Utils.castView(view, R.id.ll_introduction, "field 'llIntroduction'", LinearLayout.class);
    view2131231592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_work, "field 'tvStopWork' and method 'onViewClicked1'");
    target.tvStopWork = Utils.castView(view, R.id.tv_stop_work, "field 'tvStopWork'", ImageView.class);
    view2131231598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked1'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    view2131231584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    target.tvWozai = Utils.findRequiredViewAsType(source, R.id.tv_wozai, "field 'tvWozai'", TextView.class);
    // Only a click listener is attached to the SwipeRefreshLayout; this binding sets no refresh
    // listener on it.
    view = Utils.findRequiredView(source, R.id.swipe, "field 'swipeRefreshLayout' and method 'onViewClicked1'");
    target.swipeRefreshLayout = Utils.castView(view, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view2131231580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // iv_title has no activity field, so after construction view2131231021 is the only reference
    // this binding keeps to it.
    view = Utils.findRequiredView(source, R.id.iv_title, "method 'onViewClicked1'");
    view2131231021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_toolbar, "method 'onViewClicked1'");
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wozai, "method 'onViewClicked1'");
    view2131231449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QishouHomeActivity target = this.target;
    // The first call nulls target, so a repeated unbind() throws here before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-six fields set in the constructor are nulled, including the eight that never had
    // a listener.
    target.ivAccount = null;
    target.ivGift = null;
    target.llInfoNotification = null;
    target.rlYanzheng = null;
    target.btYanzheng = null;
    target.tvMyLocation = null;
    target.tvTodayMoney = null;
    target.tvTodayFinish = null;
    target.ivQishouImg = null;
    target.ivIntroductionPaonanErweima = null;
    target.tvIntroductionPaonanMoney = null;
    target.ivIntroductionUserErweima = null;
    target.tvIntroductionUserMoney = null;
    target.ivWorkMode = null;
    target.llTodayIncome = null;
    target.llTodayFinish = null;
    target.llAllOrder = null;
    target.llComingOrder = null;
    target.llPaonanShare = null;
    target.tvAtWork = null;
    target.rlToolbar = null;
    target.llIntroduction = null;
    target.tvStopWork = null;
    target.tvRefresh = null;
    target.tvWozai = null;
    target.swipeRefreshLayout = null;

    // Nineteen removals pair with the nineteen setOnClickListener calls above; a new click binding
    // without a matching pair here would leave its listener, and the captured activity, attached
    // to the view.
    view2131231575.setOnClickListener(null);
    view2131231575 = null;
    view2131231577.setOnClickListener(null);
    view2131231577 = null;
    view2131231581.setOnClickListener(null);
    view2131231581 = null;
    view2131231578.setOnClickListener(null);
    view2131231578 = null;
    view2131231579.setOnClickListener(null);
    view2131231579 = null;
    view2131231576.setOnClickListener(null);
    view2131231576 = null;
    view2131231585.setOnClickListener(null);
    view2131231585 = null;
    view2131231587.setOnClickListener(null);
    view2131231587 = null;
    view2131231589.setOnClickListener(null);
    view2131231589 = null;
    view2131231590.setOnClickListener(null);
    view2131231590 = null;
    view2131231591.setOnClickListener(null);
    view2131231591 = null;
    view2131231597.setOnClickListener(null);
    view2131231597 = null;
    view2131231592.setOnClickListener(null);
    view2131231592 = null;
    view2131231598.setOnClickListener(null);
    view2131231598 = null;
    view2131231584.setOnClickListener(null);
    view2131231584 = null;
    view2131231580.setOnClickListener(null);
    view2131231580 = null;
    // iv_title, rl_toolbar and tv_wozai are detached last, in the same order they were bound.
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231449.setOnClickListener(null);
    view2131231449 = null;
  }
}
