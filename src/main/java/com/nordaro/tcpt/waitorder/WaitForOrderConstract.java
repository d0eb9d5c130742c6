/*
 * Pairs the view and presenter interfaces for the waiting-for-order screen. The presenter starts
 * requests by order id and calls back into the view with progress changes, order info and rider
 * positions.
 */
package com.nordaro.tcpt.waitorder;

import com.nordaro.tcpt.BasePresenter;
import com.nordaro.tcpt.BaseView;
import com.nordaro.tcpt.bean.LocationBean;
import com.nordaro.tcpt.bean.TaskOrderBean;
import com.nordaro.tcpt.bean.UsersOrderSucessBean;

import java.util.ArrayList;

public class WaitForOrderConstract {
    /**
     * Declared without an access modifier, so only classes in this package can implement or
     * reference it.
     */
    interface WaitForOrderView extends BaseView<BasePresenter> {

        void showProgress();

        void cancelPgress();

        void updateOrderInfo(TaskOrderBean taskOrderBean);

        void showOrderSucess(UsersOrderSucessBean usersOrderSucessBean);

        void updatePosition(LocationBean locationBean);

        void updatePositions(ArrayList<LocationBean> locationList);
    }

    public interface WaitForOrderPresenter extends BasePresenter {
        void onDestory();

        void getOderingSucessInfo(String OrderId);

        public void getOrderDetail(String orderId);

        void getRiderLastLocation(String realOrderId);

        void getRiderAllLocation(String realOrderId);
    }
}
