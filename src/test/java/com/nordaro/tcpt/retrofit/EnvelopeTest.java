package com.nordaro.tcpt.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.nordaro.tcpt.AppRunner;
import com.nordaro.tcpt.bean.ResultToken;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.error.HttpResponseErrorException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** The response envelope: "200" hands on the typed data, any other code becomes the server's message. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {

    private ApiService api() {
        AppRunner.backend();
        return new Retrofit.Builder().baseUrl(System.getProperty("tcpt.api"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .build().create(ApiService.class);
    }

    @Test
    public void successHandsOnTypedDataAndErrorCarriesServerMessage() {
        ApiService api = api();
        api.riderSendMsg("13900000001", "register").blockingFirst();
        String code = AppRunner.backend().lastSmsCode("13900000001");
        UserResultEntry<ResultToken> ok = api.riderRegister("13900000001", "secret1", "dev", "cid", code, "").blockingFirst();
        assertEquals("200", ok.getCode());
        assertNotNull(ok.getData().getToken());

        try {
            api.riderLogin("13900000001", "wrong", "dev", "cid").blockingFirst();
            throw new AssertionError("a refused login must not pass");
        } catch (HttpResponseErrorException e) {
            assertEquals("账号或密码错误", e.getMessage());
        }
    }
}
