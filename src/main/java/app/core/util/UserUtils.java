/*
 * A shortcut that asks the in-memory user manager whether a user is signed in.
 */
package app.core.util;

import app.base.user.manager.UserManager;

public class UserUtils {

    public static boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }
}
