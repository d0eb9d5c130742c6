package com.igexin.sdk.message;

/**
 * Stand-in for the Getui SDK's GTCmdMessage: the result of a command; the app reads nothing of
 * it and the stand-in sends none.
 */
public class GTCmdMessage {
}
