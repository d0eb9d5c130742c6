package com.nordaro.tcpt.callback;

/**
 * The day comes first, then the hour and the minutes.
 */
public interface OnSelected {
    //选中省市区的回掉接口  参数1:省
    void onSucess(String days,String hour, String minutes);

}
