package com.nordaro.tcpt.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.nordaro.tcpt.AppRunner;
import com.nordaro.tcpt.bean.ResultToken;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.login.RequestObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The response envelope through the app's client: "200" hands on the typed data, any other code the server's message. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {

    @Test
    public void successHandsOnTypedDataAndErrorCarriesServerMessage() {
        AppRunner run = new AppRunner();
        ApiService api = RetrofitUtils.getInstance().apiService;
        String mobile = AppRunner.newMobile();
        api.riderSendMsg(mobile, "register").blockingFirst();
        String code = AppRunner.backend().lastSmsCode(mobile);
        List<String> got = new ArrayList<>();
        RequestObserver<ResultToken> observer = new RequestObserver<ResultToken>() {
            @Override
            public void onSucess(UserResultEntry<ResultToken> enty) {
                got.add("token " + enty.getData().getToken());
            }

            @Override
            public void onFailed(String msg) {
                got.add(msg);
            }

            @Override
            public void saveDisponse(Disposable d) {
            }
        };
        api.riderRegister(mobile, "secret1", "dev", "cid", code, "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        api.riderLogin(mobile, "wrong", "dev", "cid")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        assertTrue(run.waitFor(() -> got.size() == 2, 10));
        assertNotNull(got.stream().filter(s -> s.startsWith("token ") && s.length() > 6).findFirst().orElse(null));
        assertTrue(got.contains("账号或密码错误"));
    }
}
