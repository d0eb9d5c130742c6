/*
 * Contract for the order screen in a view-presenter split. The presenter fetches goods types,
 * prices the trip, uploads the order and starts payment; the view receives each result through a
 * matching show or goTo callback, plus progress and toast hooks.
 */
package com.nordaro.tcpt.ui;

import com.nordaro.tcpt.BasePresenter;
import com.nordaro.tcpt.BaseView;
import com.nordaro.tcpt.bean.GoodsItemsEntry;
import com.nordaro.tcpt.bean.OrderIdEntry;
import com.nordaro.tcpt.bean.PayEntry;
import com.nordaro.tcpt.bean.PriceEntry;
import com.nordaro.tcpt.bean.TaskOrderBean;

import java.util.ArrayList;

public interface HelpdoConstract {
  interface HelpdoView extends BaseView {
    //获取商品类型
    void showGoodsItem(ArrayList<GoodsItemsEntry> itemsEntries);
    //展示计算出来的价格
    void showPrice(PriceEntry priceEntry);
    //查找骑士
    void enterFindQS(String data);
    //获取订单号
    void getOrderId(OrderIdEntry data);
    //跳转到微信支付
    void goToWechatPay(PayEntry payEntry);
    //跳转余额支付
    void goToAccount();
    //跳转支付宝支付
    void goToZhihubao(PayEntry payEntry);

    /**
     * The presenter shows progress when an order upload starts and cancels it on both success and
     * failure.
     */
    void showProgress();

    void cancelProgress();

    void showToast(String msg);

  }

  interface HelpdoPresenter extends BasePresenter{

    //获取商品类型
    void queryGoodsItems(int typeId);
    //根据距离计算价格
    void queryPrice(int typeId, String km, int duration, int aj );
    //上传订单
    void uploadOrderInfo(TaskOrderBean orderBean);

    /**
     * payType is compared with the names of the PayType constants to choose which goTo callback
     * the view receives.
     */
    void dopay(String orderNumber,String payType);

    /**
     * Cancels every request the presenter is tracking.
     */
    void clearDisponse();
  }
}
