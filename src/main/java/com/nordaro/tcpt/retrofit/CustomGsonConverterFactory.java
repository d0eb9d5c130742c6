/*
 * A Retrofit converter factory that turns every response body into the declared type, using one
 * shared Gson instance. Request bodies are not overridden, so by default Converter.Factory returns
 * null for them and Retrofit moves on to the next factory it was given.
 */
package com.nordaro.tcpt.retrofit;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter that checks the envelope's code before parsing (see
 * CustomGsonResponseBodyConverter).
 */
public class CustomGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    /**
     * The constructor is private, so instances come only from create().
     */
    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create() {
        // Uses a default Gson, with no type adapters or naming policy.
        return new CustomGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Each call gets a new converter, but all of them share the same Gson. The annotations and
        // the Retrofit instance are ignored, so every response type takes this path.
        return new CustomGsonResponseBodyConverter<>(gson, type);
    }
}
