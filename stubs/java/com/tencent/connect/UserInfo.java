package com.tencent.connect;

/**
 * Stand-in for the QQ open SDK's UserInfo: only named as a field type by the app, never used.
 */
public class UserInfo {
}
