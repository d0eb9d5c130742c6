package com.nordaro.tcpt.callback;

/**
 * The province name comes first and its id last.
 */
public interface OnSelected {
    //选中省市区的回掉接口  参数1:省
    void onSucess(String province,String t, String provinceId);

}
