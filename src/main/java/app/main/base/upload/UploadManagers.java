package app.main.base.upload;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * The qiniu upload manager, sending to a fixed upload host. The host is a setting: the app's
 * default host, or the one setUploadHost gives (tests and the start point it at the stand-in).
 */
public class UploadManagers {

    public static final String DEFAULT_UPLOAD_HOST = "upload.eldania.com";

    private static final UploadManagers INSTANCE = new UploadManagers();

    /**
     * Read only when the manager is built.
     */
    private String host = DEFAULT_UPLOAD_HOST;
    private UploadManager uploadManager;

    public static UploadManagers getInstance() {
        return INSTANCE;
    }

    /** host[:port], reached over http. */
    public static synchronized void setUploadHost(String host) {
        // Dropping the manager makes the next get build one for the new host.
        INSTANCE.host = host;
        INSTANCE.uploadManager = null;
    }

    public synchronized UploadManager getUploadManager() {
        if (uploadManager == null) {
            // One fixed host, reached over plain http.
            uploadManager = new UploadManager(new Configuration.Builder()
                    .zone(new FixedZone(new String[]{host}))
                    .useHttps(false)
                    .build());
        }
        return uploadManager;
    }
}
