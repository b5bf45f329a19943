/*
 * Turns sign-in data into a new LoginSession that copies its user id, nick and tokens, and swaps
 * it in whole under the object lock; null data signs out.
 */
package auth.sdk.session;

import auth.sdk.model.LoginData;

/**
 * Holds the current session of the login SDK (none: signed out).
 */
public class SessionManager {

    private LoginSession session;

    public synchronized void updateSession(LoginData data) {
        if (data == null) {
            session = null;
            return;
        }
        // The session is built fully before it is assigned, so getSession never returns a
        // half-filled one; sessionId is not copied.
        LoginSession next = new LoginSession();
        next.userId = data.userId;
        next.nick = data.nick;
        next.topAccessToken = data.topAccessToken;
        next.topAuthCode = data.topAuthCode;
        session = next;
    }

    public synchronized LoginSession getSession() {
        return session;
    }
}
