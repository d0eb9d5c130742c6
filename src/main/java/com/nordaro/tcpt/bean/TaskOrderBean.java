/*
 * Holds one accepted delivery task: pickup and drop-off addresses, contact names and phone
 * numbers, coordinates, distance, time and money amounts, almost all kept as strings. Extending
 * LitePalSupport lets an instance be stored as a LitePal database row, and the Parcelable half
 * lets it travel between Android components inside an Intent or Bundle. Callers fill it through
 * the setters; writeToParcel flattens it, and CREATOR rebuilds it through the protected Parcel
 * constructor, so those two methods must agree field by field.
 */
package com.nordaro.tcpt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * 接单实体类
 */
public class TaskOrderBean extends LitePalSupport implements Parcelable {

    private String toName;
    private String taskId;
    /**
     * Distance is kept as text; like the coordinates and money fields it is never parsed in this
     * class, so callers convert it themselves and must handle null when it was never set.
     */
    private String km;
    /**
     * typeId and goodsId are primitives, so an instance that was never filled reports 0 rather
     * than null, and the parcel carries them with writeInt.
     */
    private int typeId;
    private int goodsId;
    private String fromAddress;
    private String fromAddressDetail;
    private String fromAddressName;
    private String fromAddressMobile;
    /**
     * Longitude and latitude are separate strings; this pickup pair mirrors toLng and toLat for
     * the drop-off point.
     */
    private String fromLng;
    private String fromLat;

    private String proviceId;
    private String areaId;
    private String toAddress;
    private String toAddressDetail;
    private String toAddressName;
    private String toAddressMobile;
    private String taskNo;
    private String toLng;
    private String toLat;
    private String time;

    /**
     * Returns the stored text unchanged; nothing in this class computes it from goodsPrice, tip or
     * serviceCost.
     */
    public String getOrderTotalMoney() {
        return orderTotalMoney;
    }

    public String getDaishouMoney() {
        return daishouMoney;
    }

    public void setDaishouMoney(String daishouMoney) {
        this.daishouMoney = daishouMoney;
    }

    /**
     * status is the last value in the parcel layout, so a field appended after it must also be
     * read after it in the Parcel constructor.
     */
    private String status;

    @Override
    public String toString() {
        // Builds a one-line dump for logging by plain concatenation, so a null field shows as the
        // text null and nothing is formatted or escaped.
        return "TaskOrderBean{" +
                "taskId='" + taskId + '\'' +
                ", km='" + km + '\'' +
                ", typeId=" + typeId +
                ", goodsId=" + goodsId +
                ", fromAddress='" + fromAddress + '\'' +
                ", fromAddressDetail='" + fromAddressDetail + '\'' +
                ", fromAddressName='" + fromAddressName + '\'' +
                ", fromAddressMobile='" + fromAddressMobile + '\'' +
                ", fromLng='" + fromLng + '\'' +
                ", fromLat='" + fromLat + '\'' +
                ", proviceId='" + proviceId + '\'' +
                ", areaId='" + areaId + '\'' +
                ", toAddress='" + toAddress + '\'' +
                ", toAddressDetail='" + toAddressDetail + '\'' +
                ", toAddressName='" + toAddressName + '\'' +
                ", toAddressMobile='" + toAddressMobile + '\'' +
                ", toLng='" + toLng + '\'' +
                ", toLat='" + toLat + '\'' +
                ", time='" + time + '\'' +
                ", goodsPrice='" + goodsPrice + '\'' +
                ", tip='" + tip + '\'' +
                ", desc='" + desc + '\'' +
                ", serve=" + serve +
                ", serviceCost='" + serviceCost + '\'' +
                ", duration='" + duration + '\'' +
                ", daishouMoney='" + daishouMoney + '\'' +
                ", orderTotalMoney='" + orderTotalMoney + '\'' +
                '}';
    }

    public void setOrderTotalMoney(String orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
    }

    /**
     * Both amounts are text as received and sit just before status in the parcel order,
     * orderTotalMoney first.
     */
    private String  orderTotalMoney;
    private String  daishouMoney;


    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getFromAddressName() {
        return fromAddressName;
    }

    public void setFromAddressName(String fromAddressName) {
        this.fromAddressName = fromAddressName;
    }

    public String getFromAddressMobile() {
        return fromAddressMobile;
    }

    public void setFromAddressMobile(String fromAddressMobile) {
        this.fromAddressMobile = fromAddressMobile;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFromAddressDetail() {
        return fromAddressDetail;
    }

    public void setFromAddressDetail(String fromAddressDetail) {
        this.fromAddressDetail = fromAddressDetail;
    }

    public String getProviceId() {
        return proviceId;
    }

    public void setProviceId(String proviceId) {
        this.proviceId = proviceId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getToAddressDetail() {
        return toAddressDetail;
    }

    public void setToAddressDetail(String toAddressDetail) {
        this.toAddressDetail = toAddressDetail;
    }

    public String getToAddressName() {
        return toAddressName;
    }

    public void setToAddressName(String toAddressName) {
        this.toAddressName = toAddressName;
    }

    public String getToAddressMobile() {
        return toAddressMobile;
    }

    public void setToAddressMobile(String toAddressMobile) {
        this.toAddressMobile = toAddressMobile;
    }

    private String tip;
    private String desc;


    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }


    public int getServe() {
        return serve;
    }

    public void setServe(int serve) {
        this.serve = serve;
    }

    /**
     * serve is the third int in the parcel, written between desc and serviceCost; this class only
     * stores it and never interprets it.
     */
    private int serve;


    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getFromLng() {
        return fromLng;
    }

    public void setFromLng(String fromLng) {
        this.fromLng = fromLng;
    }

    public String getFromLat() {
        return fromLat;
    }

    public void setFromLat(String fromLat) {
        this.fromLat = fromLat;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getToLng() {
        return toLng;
    }

    public void setToLng(String toLng) {
        this.toLng = toLng;
    }

    public String getToLat() {
        return toLat;
    }

    public void setToLat(String toLat) {
        this.toLat = toLat;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    /**
     * goodsPrice has package access, unlike the other fields, so classes in this package can read
     * or change it without the getter.
     */
    String goodsPrice;

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }


    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    private String serviceCost;
    private String duration;

    public String getServiceCost() {
        return serviceCost;
    }

    public void setServiceCost(String serviceCost) {
        this.serviceCost = serviceCost;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default one, so this empty
     * constructor keeps new TaskOrderBean() available to callers and to libraries that create
     * instances by reflection.
     */
    public TaskOrderBean() {
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors; every value written is a string or an
        // int.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This order is the wire layout: 29 values, three of them ints (typeId, goodsId, serve). A
        // Parcel has no field names, so the constructor must read in exactly this sequence;
        // inserting a string before typeId, for example, would make readInt consume that string's
        // bytes and shift every later field. writeString accepts null, so unset fields come back
        // as null.
        dest.writeString(this.taskId);
        dest.writeString(this.km);
        dest.writeInt(this.typeId);
        dest.writeInt(this.goodsId);
        dest.writeString(this.fromAddress);
        dest.writeString(this.fromAddressDetail);
        dest.writeString(this.fromAddressName);
        dest.writeString(this.fromAddressMobile);
        dest.writeString(this.fromLng);
        dest.writeString(this.fromLat);
        dest.writeString(this.proviceId);
        dest.writeString(this.areaId);
        dest.writeString(this.toAddress);
        dest.writeString(this.toAddressDetail);
        dest.writeString(this.toAddressName);
        dest.writeString(this.toAddressMobile);
        dest.writeString(this.taskNo);
        dest.writeString(this.toLng);
        dest.writeString(this.toLat);
        dest.writeString(this.time);
        dest.writeString(this.goodsPrice);
        dest.writeString(this.tip);
        dest.writeString(this.desc);
        dest.writeInt(this.serve);
        dest.writeString(this.serviceCost);
        dest.writeString(this.duration);
        dest.writeString(this.orderTotalMoney);
        dest.writeString(this.daishouMoney);
        dest.writeString(this.status);
    }

    /**
     * Reads the values back in the order writeToParcel wrote them; it is protected and is reached
     * through CREATOR.createFromParcel.
     */
    protected TaskOrderBean(Parcel in) {
        this.taskId = in.readString();
        this.km = in.readString();
        this.typeId = in.readInt();
        this.goodsId = in.readInt();
        this.fromAddress = in.readString();
        this.fromAddressDetail = in.readString();
        this.fromAddressName = in.readString();
        this.fromAddressMobile = in.readString();
        this.fromLng = in.readString();
        this.fromLat = in.readString();
        this.proviceId = in.readString();
        this.areaId = in.readString();
        this.toAddress = in.readString();
        this.toAddressDetail = in.readString();
        this.toAddressName = in.readString();
        this.toAddressMobile = in.readString();
        this.taskNo = in.readString();
        this.toLng = in.readString();
        this.toLat = in.readString();
        this.time = in.readString();
        this.goodsPrice = in.readString();
        this.tip = in.readString();
        this.desc = in.readString();
        this.serve = in.readInt();
        this.serviceCost = in.readString();
        this.duration = in.readString();
        this.orderTotalMoney = in.readString();
        this.daishouMoney = in.readString();
        this.status = in.readString();
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild instances when
     * unparceling; newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<TaskOrderBean> CREATOR = new Parcelable.Creator<TaskOrderBean>() {
        @Override
        public TaskOrderBean createFromParcel(Parcel source) {
            return new TaskOrderBean(source);
        }

        @Override
        public TaskOrderBean[] newArray(int size) {
            return new TaskOrderBean[size];
        }
    };
}
