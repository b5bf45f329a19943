package f6;

import app.library.http.HttpManager;

/**
 * The site's configuration: h0 is the matchmaker's WeChat account, i0 the url of the
 * matchmaker's QR image, which the forum server hosts.
 */
public class c_2 {

    private static final c_2 INSTANCE = new c_2();

    private final String matchmakerAccount = "eldania_hongniang";
    private final String matchmakerQrPath = "site/matchmaker-qr.png";

    public static c_2 U() {
        return INSTANCE;
    }

    public String h0() {
        return matchmakerAccount;
    }

    public String i0() {
        return HttpManager.getBaseUrl() + matchmakerQrPath;
    }
}
