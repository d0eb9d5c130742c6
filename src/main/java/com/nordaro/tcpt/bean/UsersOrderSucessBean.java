/*
 * Read-only order detail with no setters or constructor, so its values come only from the parsed
 * reply. A field whose key is absent keeps its default: 0 for typeId, null for the strings and for
 * rider. The nested RiderBean holds the rider's data, and toString walks both levels for logging.
 */
package com.nordaro.tcpt.bean;

/**
 * Order detail of api/index/getTask, read once a rider has taken the order. Coordinates and
 * amounts arrive as strings; callers parse the coordinates. Orders of type 4 and 5 carry no
 * from-coordinates.
 */
public class UsersOrderSucessBean {
    /**
     * A missing typeId key leaves 0 here, which reads the same as a real type 0.
     */
    private int typeId;
    /**
     * Coordinates are text, so a null or non-numeric value only shows up when a caller parses it;
     * for example, Double.parseDouble(null) throws a NullPointerException.
     */
    private String fromLat;
    private String fromLng;
    private String toLat;
    private String toLng;
    private String desc;
    private String time;
    private String toAddress;
    private String toAddressMobile;
    private String taskNo;
    private String addtime;
    private String fromAddress;
    /**
     * Amount and distance stay strings, so whatever formatting the reply used reaches the display
     * unchanged, and any arithmetic needs a parse first.
     */
    private String totalPrice;
    private String km;
    /**
     * Null when the reply carries no rider object, so getRider().getLat() needs a null check on
     * getRider() first.
     */
    private RiderBean rider;

    public int getTypeId() {
        return typeId;
    }

    public String getFromLat() {
        return fromLat;
    }

    public String getFromLng() {
        return fromLng;
    }

    public String getToLat() {
        return toLat;
    }

    public String getToLng() {
        return toLng;
    }

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getToAddressMobile() {
        return toAddressMobile;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getKm() {
        return km;
    }

    public RiderBean getRider() {
        return rider;
    }

    /**
     * Concatenates every field and uses RiderBean's own toString for rider; a null rider prints as
     * "null" instead of throwing.
     */
    @Override
    public String toString() {
        return "UsersOrderSucessBean{" +
                "typeId=" + typeId +
                ", fromLat='" + fromLat + '\'' +
                ", fromLng='" + fromLng + '\'' +
                ", toLat='" + toLat + '\'' +
                ", toLng='" + toLng + '\'' +
                ", desc='" + desc + '\'' +
                ", time='" + time + '\'' +
                ", toAddress='" + toAddress + '\'' +
                ", toAddressMobile='" + toAddressMobile + '\'' +
                ", taskNo='" + taskNo + '\'' +
                ", addtime='" + addtime + '\'' +
                ", fromAddress='" + fromAddress + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", km='" + km + '\'' +
                ", rider=" + rider +
                '}';
    }

    /**
     * The rider who took the order, with the rider's last known position.
     */
    public static class RiderBean {
        private String ridername;
        private String headerImg;
        private String mobile;
        /**
         * Parsed by callers the same way as the order coordinates, and null when the reply omits
         * the key.
         */
        private String lat;
        private String lng;

        public String getRidername() {
            return ridername;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        @Override
        public String toString() {
            return "RiderBean{" +
                    "ridername='" + ridername + '\'' +
                    ", headerImg='" + headerImg + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", lat='" + lat + '\'' +
                    ", lng='" + lng + '\'' +
                    '}';
        }
    }
}
