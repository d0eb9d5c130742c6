/*
 * Sends address requests through the shared Retrofit api service and reports each result to a
 * NetworkCallBack. Every request runs on the io scheduler, and its callbacks run on the Android
 * main thread. Each subscription's Disposable goes into one CompositeDisposable shared by the
 * three methods, so onDestory can cancel whatever is still pending. Saving an address and marking
 * a common address both hand the callback the server's message, while the listing hands it the
 * returned list.
 */
package com.nordaro.tcpt.model;

import android.util.Log;

import com.nordaro.tcpt.bean.AddressBean;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.callback.NetworkCallBack;
import com.nordaro.tcpt.login.RequestObserver;
import com.nordaro.tcpt.retrofit.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class AddAddressModel {
    private static final String TAG = "AddAddressModel";
    /**
     * Shared by every request below. Once onDestory disposes it, any Disposable added later is
     * disposed at once, so the model is not meant to be reused after that.
     */
    CompositeDisposable compositeDisposable  = new CompositeDisposable();
    /**
     * Sends the address text, detail, longitude, latitude, province id and area from addressBean
     * in that order. On success the callback gets the response's message, not its data.
     */
    public void addCollection(AddressBean addressBean , NetworkCallBack<String> callBack){
       RetrofitUtils.getInstance().apiService.addAreaCollection(
                addressBean.getAddress(),
                addressBean.getDetailAddress(),
                addressBean.getLongitude(),
                addressBean.getLatitude(),
                addressBean.getProviceId(),
                addressBean.getArea()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new RequestObserver() {
                   @Override
                   public void saveDisponse(Disposable disposable) {
                       // Keeping the subscription here is what lets onDestory cancel the request
                       // while it is still running.
                       compositeDisposable.add(disposable);
                   }

                   @Override
                   public void onSucess(UserResultEntry enty) {
                       Log.d("RequestObserver", "onSucess: rntry= "+enty.toString());
                       callBack.onSucess(enty.getMsg());
                   }

                   @Override
                   public void onFailed(String msg) {
                           callBack.onFailed(msg);
                   }
               });
    }

    /**
     * Passes id and flag straight to the server. As in addCollection, success reports only the
     * message text.
     */
    public void addCommonAddressCollection(int id,int flag, NetworkCallBack<String> callBack){
        RetrofitUtils.getInstance().apiService.commonAddressCollection(
                id,flag
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver() {
                    @Override
                    public void saveDisponse(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onSucess(UserResultEntry enty) {
                        Log.d("RequestObserver", "onSucess: entry= "+enty.toString());
                        callBack.onSucess(enty.getMsg());
                    }

                    @Override
                    public void onFailed(String msg) {
                        callBack.onFailed(msg);
                    }
                });
    }

    /**
     * Unlike the two methods above, success hands over enty.getData() as it is, without a null
     * check.
     */
    public void getCommonAddress(NetworkCallBack<ArrayList<AddressBean>> arrayListNetworkCallBack){

        Log.d(TAG, "getCommonAddress: ");
        RetrofitUtils.getInstance().apiService.getCommonAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<ArrayList<AddressBean>>() {
                    @Override
                    public void saveDisponse(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onSucess(UserResultEntry<ArrayList<AddressBean>> enty) {
                        Log.d("RequestObserver", "onSucess: enty= "+enty.toString());
                        arrayListNetworkCallBack.onSucess(enty.getData());
                    }

                    @Override
                    public void onFailed(String msg) {
                         arrayListNetworkCallBack.onFailed(msg);
                    }
                });

    }

    //在销毁
    public void onDestory(){
        // Calling dispose cancels every pending request and also disposes any request added to the
        // composite afterwards.
        if(compositeDisposable!= null){
                       compositeDisposable.dispose();
                    }
    }

}
