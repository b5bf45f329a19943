package app.base.user.manager;

/**
 * The signed-in user. Only the sign-in flow signs a user in.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private int uid;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void signIn(int uid) {
        this.uid = uid;
    }

    public boolean isLogin() {
        return uid != 0;
    }
}
