/*
 * Holds one address record: place name, detail text, coordinates, region ids, phone, id and a
 * starred flag. Gson fills it from JSON through the @SerializedName keys. It moves between Android
 * components as a Parcelable, and writeToParcel and the Parcel constructor handle the nine fields
 * in one shared order. The main method is a standalone reflection demo that prints field metadata,
 * then builds and reads an instance; the other members do not use it.
 */
package com.nordaro.tcpt.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class AddressBean implements Parcelable {
    private String address; // 地点地址
    /**
     * Gson reads and writes this field under the JSON key addressDetail instead of the field name;
     * the other annotated fields work the same way, e.g. lng fills longitude and lat fills
     * latitude.
     */
    @SerializedName("addressDetail")
    private String detailAddress; // 详细地址
    @SerializedName("lng")
    private double longitude; // 经度
    @SerializedName("lat")
    private double latitude;   // 纬度

    /**
     * The accessors sit above their field. mobile maps to the JSON key mobile and is both printed
     * by toString and parcelled.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    private int id;// 地址id
    @SerializedName("provinceId")
    private String proviceId; // 省市id
    @SerializedName("areaId")
    private String area; // 地区id
    @SerializedName("mobile")
    private String mobile;// 电话
    /**
     * isStar is an int, not a boolean. Gson fills it from isCollect, and it stays 0 when that key
     * is absent.
     */
    @SerializedName("isCollect")
    private int isStar;//是否收藏

    /**
     * Sets only the four location fields, so id and isStar stay 0 and proviceId, area and mobile
     * stay null.
     */
    public AddressBean(String address, String detailAddress, double longitude, double latitude) {
        this.address = address;
        this.detailAddress = detailAddress;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        // Prints seven fields; id and isStar are not part of the text.
        return "AddressBean{" +
                "address='" + address + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", proviceId='" + proviceId + '\'' +
                ", area='" + area + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }

    /**
     * Reflection walk-through run as a plain Java entry point. It lists the declared fields, then
     * the public fields, then creates an instance and reads from it. Any of the six caught
     * exception types ends the demo with a printed stack trace instead of propagating.
     */
    public static void main(String[] args) {
        try {
            Class<AddressBean> addressBeanClass = (Class<AddressBean>) Class.forName("com.nordaro.tcpt.bean.AddressBean");
            // getDeclaredFields returns every field of this class at any access level, but none
            // that are inherited.
            Field[] thisClassField = addressBeanClass.getDeclaredFields();
            for (Field f:thisClassField){
                System.out.println(
                        " name= "+f.getName()+
                                " fGenericType=  "+f.getGenericType()+
                                " type= "+ f.getType()+
                                " modifer= "+ Modifier.toString(f.getModifiers())+"  "
                );
            }
            System.out.println("123");
            // getFields returns only public fields, which here include the CREATOR constant,
            // unlike the private fields listed above.
            for (Field f:addressBeanClass.getFields()){
                System.out.println(
                        " name111= "+f.getName()+
                                " fGenericType=  "+f.getGenericType()+
                                " type= "+ f.getType()+
                                " modifer= "+ Modifier.toString(f.getModifiers())+"  "
                );
            }
            Constructor<AddressBean> constructor = addressBeanClass.getDeclaredConstructor(String.class, String.class, Double.class, Double.class);
            Object address111 = constructor.newInstance("one","two",3,4);
            AddressBean addressBean = (AddressBean) address111;
            System.out.print(addressBean.toString());

            Field address = addressBeanClass.getDeclaredField("address");
            // setAccessible(true) lifts the private access check so that get can read the field.
            address.setAccessible(true);
            String add = (String) address.get("address");

            // getDeclaredMethod finds getAddress by name with no parameter types, and invoke calls
            // it on the instance built above.
            Method method = addressBeanClass.getDeclaredMethod("getAddress");
            method.setAccessible(true);
            String o = (String) method.invoke(address111);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * No-argument constructor, used when an object is made without values, such as by Gson, which
     * then sets the fields from JSON.
     */
    public AddressBean() {
    }

    public String getProviceId() {
        return proviceId;
    }

    public void setProviceId(String proviceId) {
        this.proviceId = proviceId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getIsStar() {
        return isStar;
    }

    public void setIsStar(int isStar) {
        this.isStar = isStar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in AddressBean(Parcel) field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values carry no names, so a reader recovers each one only by its position. isStar
        // is the first int and id the second.
        dest.writeInt(this.isStar);
        dest.writeString(this.address);
        dest.writeString(this.detailAddress);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.proviceId);
        dest.writeString(this.area);
        dest.writeInt(this.id);
        dest.writeString(this.mobile);
    }

    /**
     * Rebuilds the object from a Parcel produced by writeToParcel. Reading out of step does not
     * fail; it shifts values, e.g. swapping the two readDouble calls would silently swap longitude
     * and latitude.
     */
    protected AddressBean(Parcel in) {
        this.isStar = in.readInt();
        this.address = in.readString();
        this.detailAddress = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.proviceId = in.readString();
        this.area = in.readString();
        this.id = in.readInt();
        this.mobile = in.readString();
    }


    /**
     * Android looks up this public static CREATOR to rebuild AddressBean objects from a Parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Parcelable.Creator<AddressBean> CREATOR = new Parcelable.Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
