package com.nordaro.tcpt.constract;

import com.amap.api.maps.model.CameraPosition;
import com.nordaro.tcpt.BaseView;
import com.nordaro.tcpt.bean.QishouLocationEntry;
import com.nordaro.tcpt.callback.NetWorkCallBack2;
import com.nordaro.tcpt.callback.NetWorkCallBack3;
import com.nordaro.tcpt.callback.NetworkCallBack;
import com.nordaro.tcpt.model.BaseModel;
import com.nordaro.tcpt.presenter.BasePresenter;

import java.util.ArrayList;

/**
 * 用来区分相关内容的
 */

public interface MainConstract {
    //传递数据
    interface View<T> extends BaseView {

        /**
         * T is the data type handed to the marquee display. The Presenter uses the raw View, so T
         * is not checked there.
         */
        void showMareque(T data);

        /**
         * The address is passed back with the list, so the view can tell which place the rider
         * positions belong to.
         */
        void getNetWorkQishouLocationSucess(String address, ArrayList<QishouLocationEntry> entityList);

        void getNetWorkQishouLocationError(String error);

        /**
         * Carries the camera position along with the resolved area code, address and city name, so
         * the view can request riders for that area.
         */
        void showCityNameAndGetAreaQs(CameraPosition cameraPosition,
                                      String adCode, String address, String cityName);


    }

    /**
     * Bound to the raw View and Model types, so the callback result types are not checked at
     * compile time.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void requestMareeView();

        /**
         * address is a String, while longitude and latitude are doubles; callers pass all three.
         */
        public abstract void getQsLocationFromNetWork(String adCode, String address, double longitude, double latitude);

        public abstract void queryCityNameFromLatAndLon(CameraPosition cameraPosition);
    }

    //请求数据
    abstract class Model extends BaseModel {
        /**
         * The raw callback type leaves the success data untyped for callers.
         */
        public abstract void requestMareeView(NetworkCallBack callBack);

        /**
         * The two-result callback delivers the address and the rider location list, matching
         * getNetWorkQishouLocationSucess.
         */
        public abstract void getQsLocationFromNetWork(String adCode, String address, double longitude, double latitude, NetWorkCallBack2 netWorkCallBack2);
        /**
         * The three-result callback is expected to carry the area code, address and city name
         * for showCityNameAndGetAreaQs.
         */
        public abstract void queryCityNameFromLatAndLon(CameraPosition cameraPosition, NetWorkCallBack3 netWorkCallBack3);
    }
}
