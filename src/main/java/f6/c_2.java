package f6;

import com.cyrofen.base.entity.InitStartEntity;

import app.api.HomeApi;
import app.base.util.LogUtil;
import app.library.http.HttpManager;
import io.reactivex.schedulers.Schedulers;

/**
 * The site's configuration, as the server's init/start answers it (load, run at the app's start):
 * h0 is the matchmaker's WeChat account, i0 the url of the matchmaker's QR image, which the forum
 * server hosts. Both are empty until the configuration arrives.
 */
public class c_2 {

    private static final c_2 INSTANCE = new c_2();

    private volatile InitStartEntity site = new InitStartEntity();

    public static c_2 U() {
        return INSTANCE;
    }

    /** Asks the server for the site configuration; a newer answer replaces the one held. */
    public void load() {
        HttpManager.getInstance().create(HomeApi.class).initStartRx()
                .subscribeOn(Schedulers.io())
                .subscribe(answer -> {
                    if (answer.getRet() == 0 && answer.getData() != null) {
                        site = answer.getData();
                    }
                }, error -> LogUtil.log("c_2", "site configuration not loaded: " + error));
    }

    public String h0() {
        return site.matchmaker_wechat == null ? "" : site.matchmaker_wechat;
    }

    public String i0() {
        return site.matchmaker_qr == null ? "" : HttpManager.getBaseUrl() + site.matchmaker_qr;
    }
}
