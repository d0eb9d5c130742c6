/*
 * Holds one process-wide speech synthesizer and uses it to read text aloud. getInstance lazily
 * creates the single object; init builds the synthesizer on the application context with a fixed
 * voice, pitch and volume. speakText starts playback with a listener that ignores every event.
 * stopSpeak halts playback and drops the synthesizer, so init must run before speakText and again
 * after each stopSpeak.
 */
package com.nordaro.tcpt.Utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class XunfeiAudioUtils {

    private static XunfeiAudioUtils xunfeiAudioUtils;
    private static final String TAG = "XunfeiAudioUtils";

    /**
     * The init status code is only logged. Nothing in this class waits for it before speaking.
     */
    public InitListener initListener = new InitListener() {
        @Override
        public void onInit(int i) {
            Log.d(TAG, "onInit: i= " + i);
        }
    };

    public SpeechSynthesizer speechSynthesizer;

    private XunfeiAudioUtils(){}

    public XunfeiAudioUtils init(Context context) {
        // Using the application context keeps the synthesizer from holding on to an activity.
        speechSynthesizer = SpeechSynthesizer.createSynthesizer(context.getApplicationContext(), initListener);
        speechSynthesizer.setParameter(SpeechConstant.VOICE_NAME,"xiaoyan");
        speechSynthesizer.setParameter(SpeechConstant.PITCH, "50");
        speechSynthesizer.setParameter(SpeechConstant.VOLUME, "80");
        return this;
    }

    public void stopSpeak() {
        if (speechSynthesizer != null) {
            if (speechSynthesizer.isSpeaking()) {
                speechSynthesizer.stopSpeaking();
            }
        }
        // The field is cleared even when nothing was playing, so the next speakText needs a fresh
        // init.
        speechSynthesizer = null;
    }

    public void speakText(String text) {
        Log.d(TAG, "speakText: text= " + text);
        // speechSynthesizer must be non-null here, meaning init has run since the last stopSpeak.
        speechSynthesizer.startSpeaking(text, new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {

            }

            @Override
            public void onBufferProgress(int i, int i1, int i2, String s) {

            }

            @Override
            public void onSpeakPaused() {

            }

            @Override
            public void onSpeakResumed() {

            }

            @Override
            public void onSpeakProgress(int i, int i1, int i2) {

            }

            @Override
            public void onCompleted(SpeechError speechError) {

            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        });
    }

    /**
     * Double-checked locking creates the instance at most once even when several threads call this
     * at the same time.
     */
    public static XunfeiAudioUtils getInstance() {
        if (xunfeiAudioUtils == null) {
            synchronized (XunfeiAudioUtils.class) {
                if (xunfeiAudioUtils == null) {
                    xunfeiAudioUtils = new XunfeiAudioUtils();
                }
            }
        }
        return xunfeiAudioUtils;
    }
}
