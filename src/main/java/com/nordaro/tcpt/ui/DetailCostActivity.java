/*
 * Shows a fare breakdown for an order together with a map of its start and end points. onCreate
 * reads the amounts, coordinates and order type from the launching intent and fills the price
 * rows. It then sets up the map and adds markers chosen by the type. For types 1 to 3 it also fits
 * the camera to both points and asks DistanceUtils for a route; the route's points are drawn as a
 * polyline and its distance fills the end marker's info window. The map view is driven through the
 * activity's lifecycle callbacks, and the activity registers itself with ActivityManagers on
 * create and removes itself on destroy.
 */
package com.nordaro.tcpt.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.nordaro.tcpt.R;
import com.nordaro.tcpt.Utils.ActivityManagers;
import com.nordaro.tcpt.Utils.DistanceUtils;
import com.nordaro.tcpt.Utils.Utils;
import com.nordaro.tcpt.bean.PriceEntry;
import com.nordaro.tcpt.callback.onRquest3;

import java.util.ArrayList;

public class DetailCostActivity extends AppCompatActivity implements AMap.InfoWindowAdapter {

    private static final String TAG = "DetailCostActivity";
    /**
     * Intent extra keys read by updateUI; callers must use the same keys when starting this
     * activity.
     */
    public static final String TYPE="type";
    public static final String TOTALMONEY="total_money";
    public static final String FROMLAT="fromLat";
    public static final String FROMLNG="fromLng";
    public static final String TOLAT="toLat";
    public static final String TOLNG="toLng";
    public static final String PRICE="price";
    public static final String GOODS_TIPS="goods_tips";
    public static final String GOODS_PRICE="goods_price";
    public static final String SERVICE_PRICE="service_price";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.tv_regular)
    TextView tvRegular;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_qibu_cost)
    TextView tvQibuCost;
    @BindView(R.id.tv_licheng)
    TextView tvLicheng;
    @BindView(R.id.tv_licheng_diatance)
    TextView tvLichengDiatance;
    @BindView(R.id.tv_licheng_cost)
    TextView tvLichengCost;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * Values copied from the intent in updateUI; the coordinates default to 0 when absent.
     */
    String totalMoney;
    String tips;
    String goods_price;
    String service_price;
    Double fromLat;
    Double fromLng;
    Double toLat;
    Double toLng;
    /**
     * Order type, defaulting to 1. Types 1 to 3 show a start marker with its own icon plus a
     * shared end marker and route, types 4 and 5 show only a start marker, and other values add no
     * marker.
     */
    int type;
    LatLng fromLatLng;
    LatLng toLatLng;
    AMap aMap;
    /**
     * Single TextView returned for every info window; its text is set once the route distance
     * arrives.
     */
    TextView infoWindowView;
    /**
     * Route points with the start prepended and the end appended; null until the distance callback
     * runs.
     */
    ArrayList<LatLng> latLngArrayList;
    String distance;
    PriceEntry priceEntry;

    /*
      将添加到地图上的Marker根据image内容生成bitmapDescription。
      MarkerOptions 类用于定义图标、位置、旋转度、透明度等各种属性。
      MarkerOptions 类 参数设置成链式
      InfoWindowEnable 可设置是否显示InfoWindow,默认true
     */
    MarkerOptions mQSmarkOptionQi;
    MarkerOptions mQSmarkOptionBuy;
    MarkerOptions mQSmarkOptionFa;
    MarkerOptions mQSmarkOptionQu;
    MarkerOptions mQSmarkOptionZhong;
    MarkerOptions mQSmarkOptionPai;
    MarkerOptions mQSmarkOptionHelp;
    Marker markerWithInfoWindow;
    View markViewQi;
    View markViewBuy;
    View markViewFa;
    View markViewQu;
    View markViewPai;
    View markViewHelp;
    View markViewZhong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_cost);
        ActivityManagers.getInstance().addActivity(this);
        ButterKnife.bind(this);
        // Inflated before the adapter is registered so getInfoWindow never hands back an unset
        // view; passing mapview with attach false only supplies layout parameters.
        infoWindowView = (TextView) LayoutInflater.from(this).inflate(R.layout.info_pay_detail, mapview, false);
        // Must run before the marker setup below, because it reads the type and coordinates those
        // steps use.
        updateUI();
        // The map view needs onCreate with the saved state before getMap is called.
        mapview.onCreate(savedInstanceState);
        aMap = mapview.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setLogoBottomMargin(-200);
        uiSettings.setZoomControlsEnabled(false);
        // Routes info window requests for markers on this map to getInfoWindow.
        aMap.setInfoWindowAdapter(this);
        // Marker views must exist before the options are built, since each icon is rendered from
        // one of them.
        initMarkerView();

        initMarkerOptionsAndAddMarker();
        if (type == 1 || type == 2 || type == 3) {
            // Bounds covering both points, with 150 pixels of padding, keep both markers visible;
            // toLatLng is only set for these three types, which is why the check matches those
            // branches.
            LatLngBounds latLngBounds = new LatLngBounds.Builder().include(fromLatLng).include(toLatLng).build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150));
            //设置聚焦
            DistanceUtils.getInstance().calculateDistanceAndLatLng(this, new LatLonPoint(fromLatLng.latitude, fromLatLng.longitude), new LatLonPoint(toLatLng.latitude, toLatLng.longitude), 3, new onRquest3() {
                @Override
                public void onSucess(Object o, Object o2) {
                    latLngArrayList = convertLatLonPointToLatLng((ArrayList<LatLonPoint>) o);
                    latLngArrayList.add(0, fromLatLng);
                    latLngArrayList.add(toLatLng);
                    distance = (String) o2;
                    Log.d(TAG, "onSucess: latLngArrayList size= " + latLngArrayList.size() + "distance= " + distance);
                    // Fills the info window with the distance in kilometres.
                    infoWindowView.setText("订单距离" + distance + "公里");
                    aMap.addPolyline(new PolylineOptions().
                            addAll(latLngArrayList).
                            color(Color.rgb(240, 131, 0)));
                }

                @Override
                public void onFailed(String msg) {

                }
            });
        } else {
            // Single-point types centre on the start at zoom 15 instead of fitting bounds.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(fromLatLng,15));
        }

    }

    /**
     * Inflated without attaching to mapview; they are only rendered to bitmaps for marker icons.
     */
    private void initMarkerView() {
        markViewQi = LayoutInflater.from(this).inflate(R.layout.marker_qs_qi,mapview,false);
        markViewBuy = LayoutInflater.from(this).inflate(R.layout.marker_qs_buy,mapview,false);
        markViewFa = LayoutInflater.from(this).inflate(R.layout.marker_qs_fa,mapview,false);
        markViewQu = LayoutInflater.from(this).inflate(R.layout.marker_qs_qu,mapview,false);
        markViewPai = LayoutInflater.from(this).inflate(R.layout.marker_qs_pai,mapview,false);
        markViewHelp = LayoutInflater.from(this).inflate(R.layout.marker_qs_help,mapview,false);
        markViewZhong = LayoutInflater.from(this).inflate(R.layout.marker_qs_zhong,mapview,false);
    }

    /**
     * Builds LatLngs from the intent coordinates and adds the markers for the current type; only
     * the end marker enables an info window, so the distance text appears there.
     */
    private void initMarkerOptionsAndAddMarker() {
        if (type==1){
            fromLatLng = new LatLng(fromLat,fromLng);
            toLatLng = new LatLng(toLat,toLng);
            mQSmarkOptionBuy = new MarkerOptions().
                    icon(BitmapDescriptorFactory.fromView(markViewBuy)).
                    infoWindowEnable(false).
                    position(fromLatLng);
            mQSmarkOptionZhong= new MarkerOptions().
                    icon(BitmapDescriptorFactory.fromView(markViewZhong)).
                    infoWindowEnable(true).
                    position(toLatLng);
            aMap.addMarker(mQSmarkOptionBuy);
            markerWithInfoWindow = aMap.addMarker(mQSmarkOptionZhong);
            // The end marker's info window is opened at once; its view comes from getInfoWindow.
            markerWithInfoWindow.hideInfoWindow();
            markerWithInfoWindow.showInfoWindow();

        }else if (type ==2){
            fromLatLng = new LatLng(fromLat,fromLng);
            toLatLng = new LatLng(toLat,toLng);
            mQSmarkOptionFa = new MarkerOptions().
                    icon(BitmapDescriptorFactory.fromView(markViewFa)).
                    infoWindowEnable(false).
                    position(fromLatLng);
            mQSmarkOptionZhong= new MarkerOptions().
                    icon(BitmapDescriptorFactory.fromView(markViewZhong)).
                    infoWindowEnable(true).
                    position(toLatLng);
            aMap.addMarker(mQSmarkOptionFa);
            markerWithInfoWindow = aMap.addMarker(mQSmarkOptionZhong);
            markerWithInfoWindow.hideInfoWindow();
            markerWithInfoWindow.showInfoWindow();
        }else if (type==3){
            fromLatLng = new LatLng(fromLat,fromLng);
            toLatLng = new LatLng(toLat,toLng);
            mQSmarkOptionQu = new MarkerOptions().
                    icon(BitmapDescriptorFactory.fromView(markViewQu)).
                    infoWindowEnable(false).
                    position(fromLatLng);
            mQSmarkOptionZhong= new MarkerOptions().
                    icon(BitmapDescriptorFactory.fromView(markViewZhong)).
                    infoWindowEnable(true).
                    position(toLatLng);
            aMap.addMarker(mQSmarkOptionQu);
            markerWithInfoWindow = aMap.addMarker(mQSmarkOptionZhong);
            markerWithInfoWindow.hideInfoWindow();
            markerWithInfoWindow.showInfoWindow();
        }else if (type==5){
            fromLatLng = new LatLng(fromLat,fromLng);
            mQSmarkOptionPai = new MarkerOptions().
                    icon(BitmapDescriptorFactory.fromView(markViewPai)).
                    infoWindowEnable(false).
                    position(fromLatLng);
            aMap.addMarker(mQSmarkOptionPai);
        }else if (type==4){
            fromLatLng = new LatLng(fromLat,fromLng);
            mQSmarkOptionHelp = new MarkerOptions().
                    icon(BitmapDescriptorFactory.fromView(markViewHelp)).
                    infoWindowEnable(false).
                    position(fromLatLng);
            aMap.addMarker(mQSmarkOptionHelp);
        }


    }

    /**
     * Reads every extra and fills the price rows. It requires a Bundle under PRICE holding a
     * PriceEntry, and the optional amounts must parse as floats when present.
     */
    private void updateUI() {
        totalMoney = getIntent().getStringExtra(TOTALMONEY);
        fromLat = getIntent().getDoubleExtra(FROMLAT, 0);
        fromLng = getIntent().getDoubleExtra(FROMLNG, 0);
        toLat = getIntent().getDoubleExtra(TOLAT, 0);
        toLng = getIntent().getDoubleExtra(TOLNG, 0);
        priceEntry = (PriceEntry) (getIntent().getBundleExtra(PRICE).get(PRICE));
        Log.d(TAG, "updateUI: priceEntry= "+priceEntry.toString());
        tips = getIntent().getStringExtra(GOODS_TIPS);
        goods_price = getIntent().getStringExtra(GOODS_PRICE);
        service_price = getIntent().getStringExtra(SERVICE_PRICE);
        type=getIntent().getIntExtra(TYPE,1);

        // The start price gets a fixed suffix, so 8 shows as 8.00元.
        tvQibuCost.setText(priceEntry.getStartPrice() + ".00元");
        // An empty over-distance hides the whole over-distance row; the row's text is still set
        // below when an over price exists.
        if (TextUtils.isEmpty(priceEntry.getOverkm())){
            View parentView = (View) tvLichengCost.getParent();
            parentView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(priceEntry.getOverprice())) {
            tvLichengDiatance.setText("("+priceEntry.getOverkm()+"公里)");
            tvLichengCost.setText(priceEntry.getOverprice() + ".00元");
        }
        // The total is shown exactly as passed, without reformatting.
        tvTotal.setText(totalMoney + "元");
        // Each optional amount hides its parent row when empty; otherwise it shows with two
        // decimals, so "12" shows as "12.00元".
        if (TextUtils.isEmpty(goods_price)){
            View parentView = (View) tvGoodsPrice.getParent();
            parentView.setVisibility(View.GONE);
        }else {
            tvGoodsPrice.setText(Utils.floatToString(Float.parseFloat(goods_price)) + "元");
        }
        if (TextUtils.isEmpty(tips)){
            View parentView = (View) tvTips.getParent();
            parentView.setVisibility(View.GONE);
        }else {
            tvTips.setText(Utils.floatToString(Float.parseFloat(tips)) + "元");
        }

        if (TextUtils.isEmpty(service_price)){
            View parentView =  (View) tvServicePrice.getParent();
            parentView.setVisibility(View.GONE);
        }else {
            tvServicePrice.setText(Utils.floatToString(Float.parseFloat(service_price)) + "元");
        }
    }

    /**
     * Copies each point into a map LatLng in order; a null input returns null, and an empty list
     * returns an empty list.
     */
    private ArrayList<LatLng> convertLatLonPointToLatLng(ArrayList<LatLonPoint> o) {
        ArrayList<LatLng> arrayList = null;
        if (o != null && o.size() >= 0) {
            arrayList = new ArrayList<>();
            for (LatLonPoint latLonPoint : o) {
                LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                arrayList.add(latLng);
            }
        }
        return arrayList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards lifecycle events to the map view, which needs them passed on from the activity.
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the registration made in onCreate.
        mapview.onDestroy();
        ActivityManagers.getInstance().removeActivity(this);
    }

    @Override
    public View getInfoWindow(final Marker marker) {
        Log.d(TAG, "getInfoWindow: marker= " + marker.getObject());
        return infoWindowView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        Log.d(TAG, "getInfoContents: ");
        return null;
    }


    @OnClick({R.id.iv_back, R.id.tv_regular})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_regular:
                /*
                 * 计价规则
                 *
                 * */
                Intent intent = new Intent(this, MlBaseWebViewActivity.class);
                intent.putExtra("url", "http://app.example/index/ucenter/pricerule");
                startActivity(intent);
                break;
        }
    }
    private void setTextAndVisibity(TextView tvOrderId, String orderId) {
        // Hides the text view's parent row when the value is empty, otherwise shows the value as
        // is.
        if (TextUtils.isEmpty(orderId)){
            View parent = (View) tvOrderId.getParent();
            parent.setVisibility(View.GONE);
        }else{
            tvOrderId.setText(orderId);
        }
    }
}
