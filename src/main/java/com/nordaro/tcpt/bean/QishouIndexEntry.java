/*
 * Plain holder of nine values: two int codes, status and open, and seven strings (todayDone,
 * income, headerImg, imgUrl1, imgUrl2, price1, price2). It stores whatever the setters pass in
 * without checks, and toString prints every field.
 */
package com.nordaro.tcpt.bean;

public class QishouIndexEntry {
    /**
     * status and open are primitive ints, so they read 0 until set, while the string fields read
     * null.
     */
    private int status;
    private int open;
    private String todayDone;
    private String income;
    private String headerImg;
    private String imgUrl2;
    private String imgUrl1;
    /**
     * price1 and price2 are strings, not numbers, so they need parsing before any arithmetic.
     */
    private String price1;
    private String price2;

    /**
     * toString lists the fields in declaration order, with imgUrl2 before imgUrl1, which differs
     * from the order of the getters.
     */
    @Override
    public String toString() {
        return "QishouIndexEntry{" +
                "status=" + status +
                ", open=" + open +
                ", todayDone='" + todayDone + '\'' +
                ", income='" + income + '\'' +
                ", headerImg='" + headerImg + '\'' +
                ", imgUrl2='" + imgUrl2 + '\'' +
                ", imgUrl1='" + imgUrl1 + '\'' +
                ", price1='" + price1 + '\'' +
                ", price2='" + price2 + '\'' +
                '}';
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getTodayDone() {
        return todayDone;
    }

    public void setTodayDone(String todayDone) {
        this.todayDone = todayDone;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public void setImgUrl2(String imgUrl2) {
        this.imgUrl2 = imgUrl2;
    }

    public String getImgUrl1() {
        return imgUrl1;
    }

    public void setImgUrl1(String imgUrl1) {
        this.imgUrl1 = imgUrl1;
    }

    public String getPrice2() {
        return price2;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }
}
