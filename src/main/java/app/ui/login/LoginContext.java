package app.ui.login;

import auth.sdk.callback.ResultCallback;

/**
 * The sign-in in progress: the caller's callback and its pending request.
 */
public class LoginContext {
    /**
     * Static, so only one sign-in is held at a time; a new one replaces the last callback.
     */
    public static ResultCallback loginCallback;
    public static Object currentRequest;
}
