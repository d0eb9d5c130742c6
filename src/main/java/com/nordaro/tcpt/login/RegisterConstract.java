/*
 * Declares the two callbacks through which a screen learns whether a verification-code request
 * succeeded or failed.
 */
package com.nordaro.tcpt.login;

import com.nordaro.tcpt.BasePresenter;
import com.nordaro.tcpt.BaseView;
import com.nordaro.tcpt.bean.UserResultEntry;

public interface RegisterConstract {
    interface View extends BaseView<BasePresenter>{


        void onVerificationSucess(UserResultEntry enty);

        void onVerificationFailed(String msg);

    }
}
