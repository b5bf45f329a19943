/*
 * Gets a sign-in or sign-out result: a user id and nick, or a failure message.
 */
package app.login;

public interface LoginCallback {

    void onSuccess(int code, String userId, String nick);

    void onFailure(int code, String message);
}
