/*
 * Holds one order offered to a rider and passes it between components through a Parcel.
 * writeToParcel flattens the ten fields, and the Parcel constructor, reached through CREATOR,
 * reads them back in the same sequence. Outside parceling the object is read-only, since only
 * getters are public.
 */
package com.nordaro.tcpt.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Order offered to a rider, from rider/index/getTask. It travels to the grab-order dialog as a
 * Parcelable. Amounts and distance are strings shown as received.
 */
public class QishouOrderEntry implements Parcelable {
    private int id;
    private int typeId;
    private String type;
    private String fromAddress;
    private String toAddress;
    private String totalPrice;
    private String goodsPrice;
    private String time;
    private String km;
    private String desc;

    public int getId() {
        return id;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getType() {
        return type;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getTime() {
        return time;
    }

    public String getKm() {
        return km;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "QishouOrderEntry{" +
                "id=" + id +
                ", typeId=" + typeId +
                ", type='" + type + '\'' +
                ", fromAddress='" + fromAddress + '\'' +
                ", toAddress='" + toAddress + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", goodsPrice='" + goodsPrice + '\'' +
                ", time='" + time + '\'' +
                ", km='" + km + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form carries no file descriptors, which holds because only ints
        // and strings are written.
        return 0;
    }

    /**
     * The write order must match the read order in QishouOrderEntry(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString, which also carries null, so absent fields come back as
        // null after the round trip.
        dest.writeInt(this.id);
        dest.writeInt(this.typeId);
        dest.writeString(this.type);
        dest.writeString(this.fromAddress);
        dest.writeString(this.toAddress);
        dest.writeString(this.totalPrice);
        dest.writeString(this.goodsPrice);
        dest.writeString(this.time);
        dest.writeString(this.km);
        dest.writeString(this.desc);
    }

    /**
     * Leaves both ints at 0 and every string null.
     */
    public QishouOrderEntry() {
    }

    /**
     * Reads the ints and then the strings in the write sequence; reading one field out of place
     * shifts every field after it.
     */
    protected QishouOrderEntry(Parcel in) {
        this.id = in.readInt();
        this.typeId = in.readInt();
        this.type = in.readString();
        this.fromAddress = in.readString();
        this.toAddress = in.readString();
        this.totalPrice = in.readString();
        this.goodsPrice = in.readString();
        this.time = in.readString();
        this.km = in.readString();
        this.desc = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling, so it must keep
     * that name; newArray serves typed array creation.
     */
    public static final Parcelable.Creator<QishouOrderEntry> CREATOR = new Parcelable.Creator<QishouOrderEntry>() {
        @Override
        public QishouOrderEntry createFromParcel(Parcel source) {
            return new QishouOrderEntry(source);
        }

        @Override
        public QishouOrderEntry[] newArray(int size) {
            return new QishouOrderEntry[size];
        }
    };
}
