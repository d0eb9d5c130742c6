/*
 * Presenter for the main screen that forwards each request to MainModel and turns the model's
 * callbacks into calls on the attached view. There are three flows: the recent-order list for
 * showMareque, a lookup of city data from a camera position, and rider locations for a city and a
 * point. Results arrive through callbacks that call view directly.
 */
package com.nordaro.tcpt.presenter;

import android.util.Log;

import com.amap.api.maps.model.CameraPosition;
import com.nordaro.tcpt.bean.QishouLocationEntry;
import com.nordaro.tcpt.bean.RecentOrderBean;
import com.nordaro.tcpt.callback.NetWorkCallBack2;
import com.nordaro.tcpt.callback.NetWorkCallBack3;
import com.nordaro.tcpt.callback.NetworkCallBack;
import com.nordaro.tcpt.constract.MainConstract;
import com.nordaro.tcpt.model.MainModel;

import java.util.ArrayList;

public class MainPresenter extends MainConstract.Presenter {
    private static final String TAG = "MainPresenter";

    public MainPresenter(MainConstract.View view) {
        // The superclass constructor has already run createModel by this point, so model exists
        // before the view is attached.
        attachView(view);
    }

    @Override
    protected MainConstract.Model createModel() {
        return new MainModel();
    }

    @Override
    public void onDestory() {
        if (model != null) {
            model.onDestory();
        }
    }

    @Override
    public void requestMareeView() {
        model.requestMareeView(new NetworkCallBack<ArrayList<RecentOrderBean>>() {
            @Override
            public void onSucess(ArrayList<RecentOrderBean> recentOrderBeans) {
                view.showMareque(recentOrderBeans);
            }
            @Override
            public void onFailed(String msg) {

            }
        });
    }

    @Override
    public void queryCityNameFromLatAndLon(final CameraPosition cameraPosition) {
       model.queryCityNameFromLatAndLon(cameraPosition, new NetWorkCallBack3<String, String, String>() {
           @Override
           public void onSucess(String adCode,String address, String cityName) {
               // The camera position captured from the call is handed back with the lookup result,
               // so the view can pair the city name, ad code and address with the position they
               // came from.
               view.showCityNameAndGetAreaQs(cameraPosition,adCode,address, cityName);
           }

           @Override
           public void onFailed(String msg) {

           }
       });
    }

    @Override
    public void getQsLocationFromNetWork(String cityid,String address,double lot,double lat) {
        model.getQsLocationFromNetWork(cityid,address,lot,lat,new NetWorkCallBack2<String,ArrayList<QishouLocationEntry>>() {
            @Override
            public void onSucess(String address,ArrayList<QishouLocationEntry> qishouLocationEntries) {
                Log.d(TAG, "onSucess: t= "+address+" size= "+qishouLocationEntries.size());
                view.getNetWorkQishouLocationSucess(address,qishouLocationEntries);
            }

            @Override
            public void onFailed(String msg) {
                // Of the three flows, only this one passes the failure message on to the view.
                view.getNetWorkQishouLocationError(msg);
            }
        });
    }

}
