package app.login.session.cache;

import auth.sdk.context.SdkContext;
import auth.sdk.model.LoginData;
import auth.sdk.session.LoginSession;

/**
 * The current session, kept by the SDK's session manager.
 */
public class SessionStore {

    /**
     * Logout hands null here.
     */
    public static void storeSession(LoginData data) {
        SdkContext.sessionManager.updateSession(data);
    }

    public static LoginSession getCurrentSession() {
        return SdkContext.sessionManager.getSession();
    }
}
