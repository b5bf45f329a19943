/*
 * String names of the tracked sign-in outcomes, for both plain sign-in and session sign-in.
 */
package app.login;

/**
 * The sign-in events tracked.
 */
public class LoginEvent {
    public static final String LOGIN_SUCCESS = "login_success";
    public static final String LOGIN_FAILURE = "login_failure";
    public static final String LOGIN_TASK_FAILURE = "login_task_failure";
    public static final String SESSION_LOGIN_SUCCESS = "session_login_success";
    public static final String SESSION_LOGIN_FAILURE = "session_login_failure";
}
