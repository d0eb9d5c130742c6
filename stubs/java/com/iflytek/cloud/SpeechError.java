package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's SpeechError: the error a synthesis ends with; the stand-in's
 * synthesis always succeeds (onCompleted(null)), so none is made.
 */
public class SpeechError extends Exception {
}
