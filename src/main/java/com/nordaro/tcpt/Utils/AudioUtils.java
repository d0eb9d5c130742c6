/*
 * Wraps one TextToSpeech engine in a lazily created singleton built on the application context, so
 * BaseApplication.onCreate must have run first. The engine starts asynchronously, and onInit
 * switches it to Locale.CHINA only when status is SUCCESS. speakText uses QUEUE_FLUSH, so each new
 * text cuts off whatever is still being spoken.
 */
package com.nordaro.tcpt.Utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.nordaro.tcpt.BaseApplication;

import java.util.Locale;

/**
 * 此功能用来实现文字转语音
 */

public class AudioUtils implements TextToSpeech.OnInitListener {
    private TextToSpeech textToSpeech;
    private static AudioUtils audioUtils;
    private Context context;

    public AudioUtils() {
        this.textToSpeech = new TextToSpeech(BaseApplication.getBaseApplicationContext(), this);

    }


    @Override
    public void onInit(int status) {
        Log.d("AudioUtils", "onInit: status= " + status);
        if (status == TextToSpeech.SUCCESS) {
            textToSpeech.setLanguage(Locale.CHINA);
        }
    }

    public void stopSpeaker(){
        textToSpeech.stop();
    }

    public void speakText(String text) {
        Log.d("LocationsUtils", "speakText: text= " + text + " textToSpeech= " + (textToSpeech == null));

        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);

    }

    public static AudioUtils getInstance() {

        if (audioUtils == null) {
            synchronized (AudioUtils.class) {
                if (audioUtils == null) {
                    audioUtils = new AudioUtils();
                }
            }

        }
        return audioUtils;
    }
}
