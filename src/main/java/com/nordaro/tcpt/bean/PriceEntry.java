/*
 * Holds four price values as strings: price, startPrice, overkm and overprice. It is Parcelable,
 * and writeToParcel and the Parcel constructor handle the four strings in one order so that an
 * entry can be passed between Android components.
 */
package com.nordaro.tcpt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceEntry implements Parcelable {
    /**
     * Values stay strings with no numeric parsing here, so their format is whatever the setter or
     * the parcel supplied.
     */
    private String price;
    private String startPrice;
    private String overkm;
    private String overprice;

    @Override
    public String toString() {
        return "PriceEntry{" +
                "price='" + price + '\'' +
                ", startPrice='" + startPrice + '\'' +
                ", overkm='" + overkm + '\'' +
                ", overprice='" + overprice + '\'' +
                '}';
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getOverkm() {
        return overkm;
    }

    public void setOverkm(String overkm) {
        this.overkm = overkm;
    }

    public String getOverprice() {
        return overprice;
    }

    public void setOverprice(String overprice) {
        this.overprice = overprice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are read back only by position: price, startPrice, overkm, overprice. Reordering
        // these writes without the same change in PriceEntry(Parcel) swaps values, e.g. price
        // would come back as startPrice.
        dest.writeString(this.price);
        dest.writeString(this.startPrice);
        dest.writeString(this.overkm);
        dest.writeString(this.overprice);
    }

    public PriceEntry() {
    }

    protected PriceEntry(Parcel in) {
        this.price = in.readString();
        this.startPrice = in.readString();
        this.overkm = in.readString();
        this.overprice = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild entries from a Parcel; newArray returns an array of nulls of
     * the given size.
     */
    public static final Parcelable.Creator<PriceEntry> CREATOR = new Parcelable.Creator<PriceEntry>() {
        @Override
        public PriceEntry createFromParcel(Parcel source) {
            return new PriceEntry(source);
        }

        @Override
        public PriceEntry[] newArray(int size) {
            return new PriceEntry[size];
        }
    };
}
