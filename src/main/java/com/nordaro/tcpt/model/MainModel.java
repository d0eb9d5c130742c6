/*
 * Implements MainConstract.Model with two lookups: turning the map camera's centre into a city
 * code, address and city name, and fetching riders near a point. The geocode goes through
 * LatAndLonToAddressUtils. The rider request goes through BaseModel's helper and stores its
 * Disposable in the inherited compositeDisposable, which onDestory clears so pending requests
 * stop.
 */
package com.nordaro.tcpt.model;

import android.util.Log;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.nordaro.tcpt.Utils.LatAndLonToAddressUtils;
import com.nordaro.tcpt.Utils.ToastUtils;
import com.nordaro.tcpt.bean.QishouLocationEntry;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.callback.NetWorkCallBack2;
import com.nordaro.tcpt.callback.NetWorkCallBack3;
import com.nordaro.tcpt.callback.NetworkCallBack;
import com.nordaro.tcpt.callback.onRquest2;
import com.nordaro.tcpt.constract.MainConstract;
import com.nordaro.tcpt.login.RequestObserver;
import com.nordaro.tcpt.retrofit.RetrofitUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class MainModel extends MainConstract.Model {
    @Override
    public void queryCityNameFromLatAndLon(CameraPosition cameraPosition, NetWorkCallBack3 callBack) {
        // Only the camera target's latitude and longitude are used; zoom, tilt and bearing play no
        // part.
        LatAndLonToAddressUtils.getInstance().query(new LatLonPoint(cameraPosition.target.latitude,cameraPosition.target.longitude),new onRquest2<String>() {
            @Override
            public void onSucess(String code, String address, String cityName) {
                callBack.onSucess(code,address,cityName);
                Log.d("devuser", "onSucess: cityName= "+cityName);
            }

            @Override
            public void onFailed(String msg) {
                // On failure only a toast is shown and callBack receives nothing, so callers must
                // not wait on a failure callback here.
                ToastUtils.showShortToast(msg);
            }
        });

    }

    @Override
    public void getQsLocationFromNetWork(String adCode,final String address, double lot , double lat, final NetWorkCallBack2 callBack) {

        // The address is not sent to the server; it is kept only to be handed back together with
        // the rider list.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getAroundRider(adCode,lot, lat),new RequestObserver<ArrayList<QishouLocationEntry>>() {
            @Override
            public void saveDisponse(Disposable disposable) {
               compositeDisposable.add(disposable);
            }

            @Override
            public void onSucess(UserResultEntry<ArrayList<QishouLocationEntry>> enty) {
                // A missing entry or data list is turned into a failure with a fixed message, so
                // callBack.onSucess never receives a null list.
                if(null== enty|| null == enty.getData()){
                    onFailed("java.lang.IndexOutOfBoundsException: Invalid index 0, size is 0");
                    return;
                }
                callBack.onSucess(address,enty.getData());

            }


            @Override
            public void onFailed(String msg) {
                callBack.onFailed(msg);
                Log.d("RequestObserver", "onFailed: msg11= " + msg);
            }
        });
    }

    @Override
    public void requestMareeView(NetworkCallBack callBack) {

    }


    @Override
    public void onDestory() {
        // Calling clear cancels pending requests but, unlike dispose, leaves the composite usable
        // for later ones.
        compositeDisposable.clear();
    }

}
