/*
 * Converts each Retrofit response body into the declared result type with Gson, after first
 * checking the common envelope. When the envelope code is not "200" it throws
 * HttpResponseErrorException with the server's code and message, so subscribers get an error
 * instead of a value.
 */
package com.nordaro.tcpt.retrofit;

import android.util.Log;

import com.google.gson.Gson;
import com.nordaro.tcpt.bean.UserResultEntry;
import com.nordaro.tcpt.error.HttpResponseErrorException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody,T> {
    public static final String TAG = "CustomGsonResponseBodyConverter";
    private final Gson gson;
    private final Type type;

    CustomGsonResponseBodyConverter(Gson gson,Type type){
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // A response body can be read only once, so it is buffered as a string and parsed
            // twice: once as a plain UserResultEntry for the status check, then as the target
            // type.
            String values = value.string();
            Log.d(TAG, "convert: type= "+type+" values= "+values);
            //先将返回的值转成通用结果，检查状态码
            UserResultEntry userresultreponse = gson.fromJson(values,UserResultEntry.class);
            //200表示成功，其余表示失败
            if(!userresultreponse.getCode().equals("200")){
                throw new HttpResponseErrorException(userresultreponse.getCode(),userresultreponse.getMsg());
            }else{
                return gson.fromJson(values,type);
            }
        } finally {
            // Closing in finally releases the body both after a successful parse and when the
            // status check throws.
            value.close();
        }
    }
}
