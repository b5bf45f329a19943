/*
 * Holds the signed-in user's id, name, account and avatar in memory for the life of the process.
 * signIn overwrites all four at once.
 */
package app.base.user.manager;

/**
 * The signed-in user. Only the sign-in flow signs a user in.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private int uid;
    private String userName;
    private String account;
    private String faceurl;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void signIn(int uid, String userName, String account, String faceurl) {
        this.uid = uid;
        this.userName = userName;
        this.account = account;
        this.faceurl = faceurl;
    }

    public boolean isLogin() {
        // A uid of 0, the field's default, means nobody is signed in, so signing in with uid 0
        // still reads as signed out.
        return uid != 0;
    }

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccount() {
        return account;
    }

    public String getFaceurl() {
        return faceurl;
    }
}
