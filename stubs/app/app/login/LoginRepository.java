package app.login;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import auth.sdk.model.LoginData;
import auth.sdk.model.RpcResult;

/**
 * Stand-in for the sign-in service, which can't be had here. It holds its accounts (account ->
 * password, user id, nick) and the sessions it handed out: a right password gets code 3000 and a
 * new session, a wrong one or an unknown account code 1001; sessions are found by id, and the
 * newest is the cached one.
 */
public class LoginRepository {

    public static final LoginRepository instance = new LoginRepository();

    public final Map<String, String[]> accounts = new HashMap<>();
    private final Map<String, LoginData> sessions = new HashMap<>();
    private LoginData cached;

    private LoginRepository() {
        accounts.put("buyer", new String[]{"buyer-pass", "2001", "buyer"});
    }

    public synchronized RpcResult<LoginData> login(String account, String password, String checkCode) {
        String[] known = accounts.get(account);
        if (known == null || !known[0].equals(password)) {
            return result(1001, "账号或密码错误", null);
        }
        LoginData data = new LoginData();
        data.sessionId = UUID.randomUUID().toString();
        data.userId = known[1];
        data.nick = known[2];
        data.topAccessToken = UUID.randomUUID().toString();
        data.topAuthCode = UUID.randomUUID().toString();
        sessions.put(data.sessionId, data);
        cached = data;
        return result(3000, "ok", data);
    }

    public synchronized RpcResult<LoginData> fetchSession(String sessionId) {
        LoginData data = sessions.get(sessionId);
        return data == null ? result(1002, "session not found", null) : result(3000, "ok", data);
    }

    public RpcResult<LoginData> loadSession(String sessionId) {
        return fetchSession(sessionId);
    }

    public static RpcResult<LoginData> getCachedSession() {
        synchronized (instance) {
            return instance.cached == null ? result(1003, "no cached session", null) : result(3000, "ok", instance.cached);
        }
    }

    private static RpcResult<LoginData> result(int code, String message, LoginData data) {
        RpcResult<LoginData> result = new RpcResult<>();
        result.code = code;
        result.message = message;
        result.data = data;
        return result;
    }
}
