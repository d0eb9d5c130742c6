package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's SpeechConstant: the synthesizer parameter names the app sets.
 */
public class SpeechConstant {
    public static final String VOICE_NAME = "voice_name";
    public static final String PITCH = "pitch";
    public static final String VOLUME = "volume";
}
