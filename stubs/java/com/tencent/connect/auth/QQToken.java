package com.tencent.connect.auth;

/**
 * Stand-in for the QQ open SDK's QQToken: only named as a field type by the app, never used.
 */
public class QQToken {
}
