package com.ali.auth.third.core.broadcast;

/**
 * Stand-in for the login SDK's broadcast actions (not served).
 */
public enum LoginAction {
    NOTIFY_LOGIN_SUCCESS, NOTIFY_LOGIN_FAILED
}
