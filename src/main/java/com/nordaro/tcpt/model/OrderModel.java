/*
 * Loads one order's detail from the server and copies it into a TaskOrderBean. It either waits for
 * the request or reports the result on the main thread through a NetworkCallBack. Both methods
 * write the same taskOrderBean field and return it, so each call can overwrite what the other left
 * there. getOrderInfo blocks its caller until the response arrives, while getOrderInfoAndCallBack
 * returns at once. Neither method stores its Disposable, and onDestory only logs.
 */
package com.nordaro.tcpt.model;

import android.util.Log;

import com.nordaro.tcpt.bean.TaskOrderBean;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.bean.UsersOrderSucessBean;
import com.nordaro.tcpt.callback.NetworkCallBack;
import com.nordaro.tcpt.login.RequestObserver;
import com.nordaro.tcpt.retrofit.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderModel extends BaseModel{
    private static final String TAG = "OrderModel";
    public OrderModel orderModel;
    /**
     * Result slot filled in the onSucess callbacks. It stays null when a request fails or returns
     * no data.
     */
    TaskOrderBean taskOrderBean = null ;
    /**
     * The request runs on io and the calling thread waits for it, so the returned value is this
     * order's, or null when the request fails or carries no order.
     */
    public TaskOrderBean getOrderInfo(String id) {

        // Reset first so that a value left by an earlier call is not returned when this request
        // fails or has no data.
        taskOrderBean = null;
        RetrofitUtils.getInstance().apiService.getOrderDetail(id)
                .subscribeOn(Schedulers.io())
                .blockingSubscribe(new RequestObserver<UsersOrderSucessBean>() {
                    @Override
                    public void saveDisponse(Disposable disposable) {
                    }

                    @Override
                    public void onSucess(UserResultEntry<UsersOrderSucessBean> enty) {
                        UsersOrderSucessBean task = enty.getData();
                        if (task != null) {
                             taskOrderBean = new TaskOrderBean();
                            // Both taskId and taskNo take the server's task number. Unlike
                            // getOrderInfoAndCallBack, this copy leaves km unset.
                            taskOrderBean.setTaskId(task.getTaskNo());
                            taskOrderBean.setTypeId(task.getTypeId());
                            taskOrderBean.setTime(task.getTime());
                            taskOrderBean.setFromAddress(task.getFromAddress());
                            taskOrderBean.setToAddressMobile(task.getToAddressMobile());
                            taskOrderBean.setToAddress(task.getToAddress());
                            taskOrderBean.setFromAddress(task.getFromAddress());
                            taskOrderBean.setOrderTotalMoney(task.getTotalPrice());
                            taskOrderBean.setTaskNo(task.getTaskNo());
                            taskOrderBean.setDesc(task.getDesc());

                            Log.d("RequestObserver", "onSucess: enty= " + enty.getData().toString());
                        }

                    }



                    @Override
                    public void onFailed(String msg) {
                        taskOrderBean = null;
                    }
                });

        return taskOrderBean;

    }

    /**
     * The callbacks run later on the main thread, so the returned value is the field as it stood
     * before this request, such as null or an earlier order. The new order arrives only through
     * networkCallBack.
     */
    public TaskOrderBean getOrderInfoAndCallBack(String id, NetworkCallBack networkCallBack) {


        RetrofitUtils.getInstance().apiService.getOrderDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver<UsersOrderSucessBean>() {
                    @Override
                    public void saveDisponse(Disposable disposable) {

                    }

                    @Override
                    public void onSucess(UserResultEntry<UsersOrderSucessBean> enty) {
                        UsersOrderSucessBean task = enty.getData();
                        // When the response carries no data, networkCallBack gets neither onSucess
                        // nor onFailed.
                        if (task != null) {
                            taskOrderBean = new TaskOrderBean();
                            taskOrderBean.setTaskId(task.getTaskNo());
                            taskOrderBean.setTypeId(task.getTypeId());
                            taskOrderBean.setTime(task.getTime());
                            taskOrderBean.setFromAddress(task.getFromAddress());
                            taskOrderBean.setToAddressMobile(task.getToAddressMobile());
                            taskOrderBean.setToAddress(task.getToAddress());
                            taskOrderBean.setFromAddress(task.getFromAddress());
                            taskOrderBean.setOrderTotalMoney(task.getTotalPrice());
                            taskOrderBean.setTaskNo(task.getTaskNo());
                            taskOrderBean.setDesc(task.getDesc());
                            taskOrderBean.setKm(task.getKm());
                            Log.d("RequestObserver", "onSucess: enty= " + enty.getData().toString());
                            //这里做一次回调
                         networkCallBack.onSucess(taskOrderBean);
                        }

                    }



                    @Override
                    public void onFailed(String msg) {
                        networkCallBack.onFailed(msg);

                        // Cleared after reporting, so after a failure a later call returns null
                        // until a request succeeds.
                        taskOrderBean = null;
                    }
                });

        return taskOrderBean;

    }

    @Override
    public void onDestory() {
        Log.d(TAG, "onDestory: compositeDisposable==null"+(compositeDisposable==null));
    }
}
