/*
 * Reports a selected contact together with its position in the list.
 */
package com.nordaro.tcpt.callback;

import com.nordaro.tcpt.bean.ContactBean;

public interface onContactSelect {
    void selected(int position, ContactBean contactBean);
}
