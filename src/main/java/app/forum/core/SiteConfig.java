package app.forum.core;

import com.cyrofen.base.entity.InitStartEntity;

import app.api.HomeApi;
import app.base.util.LogUtil;
import app.library.http.HttpManager;
import io.reactivex.schedulers.Schedulers;

/**
 * The site's configuration, as the server's init/start answers it (load, run at the app's start):
 * the matchmaker's WeChat account and the url of the matchmaker's QR image, which the forum server
 * hosts. Both are empty until the configuration arrives.
 */
public class SiteConfig {

    /**
     * One configuration for the whole app.
     */
    private static final SiteConfig INSTANCE = new SiteConfig();

    /**
     * Volatile so readers on any thread see an answer stored on the io thread. Starts empty, never
     * null, so the getters work before the first answer.
     */
    private volatile InitStartEntity site = new InitStartEntity();

    public static SiteConfig getInstance() {
        return INSTANCE;
    }

    /** Asks the server for the site configuration; a newer answer replaces the one held. */
    public void load() {
        // Asks asynchronously; the getters keep returning the older configuration until the answer
        // lands.
        HttpManager.getInstance().create(HomeApi.class).initStartRx()
                .subscribeOn(Schedulers.io())
                .subscribe(answer -> {
                    // A failed or empty answer leaves the held configuration as it was.
                    if (answer.getRet() == 0 && answer.getData() != null) {
                        site = answer.getData();
                    }
                }, error -> LogUtil.log("SiteConfig", "site configuration not loaded: " + error));
    }

    public String getMatchmakerWechat() {
        // Never null, so callers can show it directly.
        return site.matchmaker_wechat == null ? "" : site.matchmaker_wechat;
    }

    public String getMatchmakerQrUrl() {
        // The server sends a path under the forum server; the base url is read now, so it follows
        // setBaseUrl.
        return site.matchmaker_qr == null ? "" : HttpManager.getBaseUrl() + site.matchmaker_qr;
    }
}
