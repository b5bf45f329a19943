package app.login.util;

import app.ui.login.LoginContext;

public class SessionHelper {

    /** Drops the pending sign-in request once a session restore ends. */
    public static void cleanUp() {
        // Only clears the pending request; the session itself stays.
        LoginContext.currentRequest = null;
    }
}
