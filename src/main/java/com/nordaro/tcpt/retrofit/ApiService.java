/*
 * Declares the app's HTTP endpoints for Retrofit. Customer calls sit under api/, rider calls under
 * rider/, and version checks under index/version. Every method returns an RxJava Observable of the
 * UserResultEntry envelope, sometimes typed with the payload the caller expects. RetrofitUtils
 * builds the implementation, so each request passes CustomIntercept, which sets the TOKEN and
 * TIMESTAMP headers. Each response body passes CustomGsonResponseBodyConverter, which emits an
 * error instead of a value unless the envelope code is "200". Paths that start with a slash
 * resolve from the host root, and the others resolve relative to the base URL.
 */
package com.nordaro.tcpt.retrofit;

import com.nordaro.tcpt.bean.AddressBean;
import com.nordaro.tcpt.bean.GetAddressBean;
import com.nordaro.tcpt.bean.GoodsItemsEntry;
import com.nordaro.tcpt.bean.LocationBean;
import com.nordaro.tcpt.bean.OrderIdEntry;
import com.nordaro.tcpt.bean.OrderSucessBean;
import com.nordaro.tcpt.bean.PayEntry;
import com.nordaro.tcpt.bean.PriceEntry;
import com.nordaro.tcpt.bean.QishouIndexEntry;
import com.nordaro.tcpt.bean.QishouLocationEntry;
import com.nordaro.tcpt.bean.QishouOrderEntry;
import com.nordaro.tcpt.bean.QsLocation;
import com.nordaro.tcpt.bean.RecentOrderBean;
import com.nordaro.tcpt.bean.ResultToken;
import com.nordaro.tcpt.bean.TypeInfoBean;
import com.nordaro.tcpt.bean.UpdateBean;
import com.nordaro.tcpt.bean.UserInfoBean;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.bean.UsersOrderSucessBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Methods marked FormUrlEncoded send their Field arguments as a form body, with each value written
 * in its string form, so a lng of 120.5 goes out as "120.5". Methods whose result is a raw
 * UserResultEntry declare no payload type, so callers can only read the envelope fields without
 * casting. The Cache-Control header on getType and getUserInfo asks OkHttp's cache to accept a
 * stored response up to 60 seconds old.
 */
public interface ApiService {
    // 获取指定类型产品
    @FormUrlEncoded
    @POST("api/index/getType")
    @Headers("Cache-Control:public,max-age=60")
    Observable<UserResultEntry<ArrayList<GoodsItemsEntry>>> getType(@Field("typeId") int typeId);

    // 获取指定地区考虑限制的产品
    @FormUrlEncoded
    @POST("api/index/getPtype")
    Observable<UserResultEntry<ArrayList<TypeInfoBean>>> getPtype(@Field("areaId") String areaId);

    // 获取指定地区周边骑手位置信息
    @FormUrlEncoded
    @POST("api/index/getAroundRider")
    Observable<UserResultEntry<ArrayList<QishouLocationEntry>>> getAroundRider(@Field("areaId") String areaId, @Field("lng") double lng, @Field("lat") double lat);


    // 获取常用地址
    @GET("api/index/address")
    Observable<UserResultEntry<ArrayList<AddressBean>>> getCommonAddress();

    // 删除常用地址
    @FormUrlEncoded
    @POST("/api/index/collect")
    Observable<UserResultEntry> commonAddressCollection(@Field("id") int id, @Field("flag") int falg);

    // 添加常用地址区域位置
    @FormUrlEncoded
    @POST("/api/index/nearbyCollect")
    Observable<UserResultEntry> addAreaCollection(@Field("address") String address, @Field("addressDetail") String addressDetail, @Field("lng") double lng, @Field("lat") double lat, @Field("provinceId") String provinceId, @Field("areaId") String areaId);

    // 取消任务
    @FormUrlEncoded
    @POST("/api/index/cancelTask")
    Observable<UserResultEntry> cancelTask(@Field("id") String id, @Field("reason") String reason);

    /**
     * 获取订单
     * @param id 订单id
     * @return
     */
    @FormUrlEncoded
    @POST("api/index/getTask")
    Observable<UserResultEntry<UsersOrderSucessBean>> getOrderDetail(@Field("id") String id);

    // 预约上一次的订单
    @GET("/api/index/getLastTask")
    Observable<UserResultEntry<ArrayList<RecentOrderBean>>> getLastTask();

    // 获取价格
    @FormUrlEncoded
    @POST("api/index/getPrice")
    Observable<UserResultEntry<PriceEntry>> getPrice(@Field("km") String distance, @Field("typeId") int typeId, @Field("duration") int duration, @Field("areaId") int areaId);

    /**
     * 获取指定Id订单的详细情况
     * @param id  订单Id
     * @return 返回订单详情
     */
    @FormUrlEncoded
    @POST("rider/index/getTask")
    Observable<UserResultEntry<QishouOrderEntry>> getTask(@Field("id") String id);

    //获取指定订单的骑手信息
    @FormUrlEncoded
    @POST("api/index/getRider")
    Observable<UserResultEntry<OrderSucessBean>> getRider(@Field("id") String id);

    //获取指定订单骑手全部轨迹
    @FormUrlEncoded
    @POST("api/index/getRiderAllLocation")
    Observable<UserResultEntry<QsLocation<List<LocationBean>>>> getRiderAllLocation(@Field("id") String id);

    //获取指定订单骑手最后轨迹
    @FormUrlEncoded
    @POST("api/index/getRiderLastLocation")
    Observable<UserResultEntry<QsLocation>> getRiderLastLocation(@Field("id") String id);

    /**
     * 支付
     * @param id 订单id
     * @param payType 支付类型：1、余额 2、微信 3、支付宝
     * @return
     */
    @FormUrlEncoded
    @POST("api/pay/dopay")
    Observable<UserResultEntry<PayEntry>> dopay(@Field("id") String id, @Field("payType") String payType);

    /**
     * 获取骑手主页信息
     * @param TOKEN  token
     * @param TIMESTAMP // 时间戳
     * @return
     */
    @POST("rider/index/getInfo")
    Observable<UserResultEntry<QishouIndexEntry>> getQishouIndexInfo(@Header("TOKEN") String TOKEN, @Header("TIMESTAMP") String TIMESTAMP);

    /**
     * 发单
     * @param orderId // 订单id 为0时 新增订单 不为空时 则为修改指定订单
     * @param typeId // 产品类型Id
     * @param goodsId  // 产品Id
     * @param distance // 距离
     * @param fromAddress // 出发地址 省Id,市Id,区Id的组合
     * @param fromAddressDetail // 出发地址 街道地址
     * @param fromAddressName  // 出发地址 联系人
     * @param fromAddressMobile // 出发地址 联系人手机号
     * @param fromLng // 出发地址 经度
     * @param fromLat // 出发地址 纬度
     * @param provinceId // 出发地址 省id
     * @param areaId // 出发地址区域多边形Id
     * @param toAddress  // 目的地址
     * @param toAddressDetail  // 目的地址
     * @param toAddressName // 目的地址 联系人
     * @param toAddressMobile // 目的地址 联系人手机号
     * @param toLng // 目的地址 经度
     * @param toLat // 目的地址 纬度
     * @param time // 时间
     * @param goodsPrice // 货物价格
     * @param desc // 货物描述
     * @param tip // 给骑手备注
     * @param attach // 用户上传的附件 JSON数组
     * @param serve  // 保险服务 1启用 2关闭
     * @param serviceCost  // 保险费用
     * @return
     */
    @FormUrlEncoded
    @POST("api/index/releaseTask")
    Observable<UserResultEntry<OrderIdEntry>> releaseTask(@Field("taskId") String orderId,
                                                          @Field("typeId") int typeId,
                                                          @Field("goodsId") int goodsId,
                                                          @Field("km") String distance,
                                                          @Field("fromAddress") String fromAddress,
                                                          @Field("fromAddressDetail") String fromAddressDetail,
                                                          @Field("fromAddressName") String fromAddressName,
                                                          @Field("fromAddressMobile") String fromAddressMobile,
                                                          @Field("fromLng") String fromLng,
                                                          @Field("fromLat") String fromLat,
                                                          @Field("provinceId") String provinceId,
                                                          @Field("areaId") String areaId,
                                                          @Field("toAddress") String toAddress,
                                                          @Field("toAddressDetail") String toAddressDetail,
                                                          @Field("toAddressName") String toAddressName,
                                                          @Field("toAddressMobile") String toAddressMobile,
                                                          @Field("toLng") String toLng,
                                                          @Field("toLat") String toLat,
                                                          @Field("time") String time,
                                                          @Field("goodsPrice")String goodsPrice,
                                                          @Field("desc") String desc,
                                                          @Field("tip") String tip,
                                                          @Field("attach") String attach,
                                                          @Field("serve") int serve,
                                                          @Field("serviceCost")String serviceCost,
                                                          @Field("duration") String duration);

    //用户登录
    @FormUrlEncoded
    @POST("/api/user/pwdLogin")
    Observable<UserResultEntry> userdoLogin(@Field("mobile") String mobile,
                                            @Field("deviceId") String deviceId,
                                            @Field("password") String password,
                                            @Field("clientid") String clientid);

    //用户验证码登录
    @FormUrlEncoded
    @POST("api/user/msgLogin")
    Observable<UserResultEntry> codedoLogin(@FieldMap Map<String, Object> params);

    //重置密码
    @FormUrlEncoded
    @POST("api/user/findPwd")
    Observable<UserResultEntry> findPwd(@FieldMap Map<String, Object> params);

    //发送验证码
    @FormUrlEncoded
    @POST("api/user/sendMsg")
    Observable<UserResultEntry> sendMessageCode(@Field("mobile") String mobile, @Field("type") String type);

    //注册账号
    @FormUrlEncoded
    @POST("api/user/msgRegister")
    Observable<UserResultEntry> msgRegister(@FieldMap Map<String, Object> params);

    //设置密码
    @FormUrlEncoded
    @POST("api/user/setPwd")
    Observable<UserResultEntry> setPwd(@FieldMap Map<String, String> params);

    //查询用户信息
    @GET("api/ucenter/getUser")
    @Headers("Cache-Control:public,max-age=60")
    Observable<UserResultEntry<UserInfoBean>> getUserInfo(@Header("TOKEN") String TOKEN, @Header("TIMESTAMP") String TIMESTAMP);

    //第三方账号是否已绑定手机号
    @FormUrlEncoded
    @POST("/api/user/oauth")
    Observable<UserResultEntry> isBindPhoneNumber(@Field("openId") String openId,
                                                  @Field("deviceId") String deviceId,
                                                  @Field("type") String type,
                                                  @Field("clientid") String clientid);

    /**
     * Every map entry becomes one form field, so the field names are chosen by the caller and not
     * checked here. Retrofit rejects a null key or value in the map. The same holds for
     * codedoLogin, findPwd, msgRegister and setPwd.
     */
    @FormUrlEncoded
    @POST("api/user/oauthRegister")
    Observable<UserResultEntry> thirddoLogin(@FieldMap Map<String, Object> params);

    // 骑手登录
    @FormUrlEncoded
    @POST("rider/user/login")
    Observable<UserResultEntry<ResultToken>> riderLogin(@Field("mobile") String mobile, @Field("password") String password, @Field("deviceId") String deviceId, @Field("clientid") String clientid);

    //发送验证码  type 1注册 2找回密码
    @FormUrlEncoded
    @POST("rider/user/sendMsg")
    Observable<UserResultEntry> riderSendMsg(@Field("mobile") String mobile, @Field("type") String type);

    // 骑手注册
    @FormUrlEncoded
    @POST("rider/user/register")
    Observable<UserResultEntry<ResultToken>> riderRegister(@Field("mobile") String mobile, @Field("password") String password, @Field("deviceId") String deviceId, @Field("clientid") String clientid, @Field("code") String code, @Field("pMobile") String pMobile);

    //骑手找回密码
    @FormUrlEncoded
    @POST("/rider/user/findPwd")
    Observable<UserResultEntry> riderFindPwd(@Field("mobile") String mobile, @Field("code") String code);

    //设置密码
    @FormUrlEncoded
    @POST("rider/user/setPwd")
    Observable<UserResultEntry<ResultToken>> riderSetPwd(@Field("mobile") String mobile, @Field("password") String password, @Field("deviceId") String deviceId, @Field("clientid") String clientid);

    /**
     * The TOKEN and TIMESTAMP given here are put on the request before CustomIntercept runs. That
     * interceptor sets both headers again with header(), which replaces earlier values, so the
     * values actually sent are the interceptor's. The same applies to getQishouIndexInfo and
     * getUserInfo. Success shows only as the observable emitting a value, because a non-"200" code
     * reaches subscribers as an error.
     */
    @FormUrlEncoded
    @POST("rider/index/obtainTask")
    Observable<UserResultEntry> obtainTask(@Field("id") String id, @Header("TOKEN") String TOKEN, @Header("TIMESTAMP") String TIMESTAMP);

    // 上报骑手位置
    @FormUrlEncoded
    @POST("/rider/index/getLocation")
    Observable<UserResultEntry> getLocation(@Field("lng") String lng, @Field("lat") String lat, @Field("areaId") String areaId);

    //骑手开启接单
    @FormUrlEncoded
    @POST("rider/index/open")
    Observable<UserResultEntry> open(@Field("id") int id);

    // 查询商家基础地址
    @FormUrlEncoded
    @POST("/api/index/getaddress")
    Observable<UserResultEntry<GetAddressBean>> getAddress(@Field("typeId") int typeId);

    // 获取最新版本
    @GET("/index/version/index")
    Observable<UserResultEntry<UpdateBean>> checkVersion();

    // 骑手检查最新版本
    @FormUrlEncoded
    @POST("/index/version/update")
    Observable<UserResultEntry<UpdateBean>> checkVersions(@Field("type")String type);
}
