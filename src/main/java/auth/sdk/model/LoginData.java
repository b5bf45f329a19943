package auth.sdk.model;

/**
 * A session as the sign-in service hands it out: its id, the user and the tokens.
 */
public class LoginData {
    /**
     * SessionManager copies every field but sessionId into the session.
     */
    public String sessionId;
    public String userId;
    public String nick;
    public String topAccessToken;
    public String topAuthCode;
}
