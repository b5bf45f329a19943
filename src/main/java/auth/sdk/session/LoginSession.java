package auth.sdk.session;

/**
 * The signed-in session of the login SDK.
 */
public class LoginSession {
    /**
     * Filled by SessionManager from LoginData; replacing a String field there later doesn't change
     * it here.
     */
    public String userId;
    public String nick;
    public String topAccessToken;
    public String topAuthCode;
}
