package com.igexin.sdk.message;

/**
 * Stand-in for the Getui SDK's GTNotificationMessage: a notification push; the app reads nothing
 * of it and the stand-in sends none.
 */
public class GTNotificationMessage {
}
