package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for iFlytek MSC's speech synthesizer (a cloud service with a speaker). createSynthesizer
 * reports onInit(0) (ErrorCode.SUCCESS); startSpeaking "speaks" the text at once: posted on the
 * main looper, the listener gets onSpeakBegin, onSpeakProgress(100, 0, length) and onCompleted(null),
 * and isSpeaking is true until then; stopSpeaking cuts it short. lastSpokenText() is a test hook
 * (not iFlytek API): the last text given to startSpeaking, since a speaker can't be observed here.
 */
public class SpeechSynthesizer {
    private static final int SUCCESS = 0;
    private static String lastSpokenText;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean speaking;
    private Runnable pending;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        synthesizer.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInit(SUCCESS);
                }
            }
        });
        return synthesizer;
    }

    /** Test hook: the last text given to startSpeaking, or null. */
    public static synchronized String lastSpokenText() {
        return lastSpokenText;
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        stopSpeaking();
        synchronized (SpeechSynthesizer.class) {
            lastSpokenText = text;
        }
        speaking = true;
        pending = new Runnable() {
            @Override
            public void run() {
                listener.onSpeakBegin();
                listener.onSpeakProgress(100, 0, text.length());
                speaking = false;
                listener.onCompleted(null);
            }
        };
        mainHandler.post(pending);
        return SUCCESS;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void stopSpeaking() {
        if (pending != null) {
            mainHandler.removeCallbacks(pending);
        }
        speaking = false;
    }
}
