/*
 * Runs each download as an asynchronous OkHttp call on one shared client. It streams the body into
 * a download folder under the app cache and names the file after the url's last path segment. The
 * callback receives the Call first, and all later reports come from OkHttp's callback thread. An
 * IOException on a cancelled call is reported as onCancel rather than as a failure.
 */
package lib.forum.core.common.download;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.base.util.AppContextHolder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into the app's cache with OkHttp, reporting start, progress and the saved path
 * (or the failure) to the callback, off the main thread.
 */
public class DownloadManager {

    /**
     * A single eager instance shares one client, and with it OkHttp's connection pool and
     * dispatcher, across all downloads.
     */
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final OkHttpClient client = new OkHttpClient();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void download(String url, DownloadCallback callback) {
        Call call = client.newCall(new Request.Builder().url(url).build());
        // This runs on the caller's thread before the call is queued, so the callback can keep the
        // Call and cancel it later.
        callback.onStartDownload(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    callback.onCancel();
                } else {
                    callback.onDownloadFailure(e.toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early return for
                // a non-2xx answer.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onDownloadFailure("HTTP " + response.code());
                        return;
                    }
                    File dir = new File(AppContextHolder.getContext().getCacheDir(), "download");
                    dir.mkdirs();
                    // Two urls that end in the same segment write to the same file, and the later
                    // download overwrites the earlier one.
                    File file = new File(dir, Uri.parse(url).getLastPathSegment());
                    // contentLength is -1 when the server sends no length, and that value is then
                    // passed on in every progress report.
                    long length = body.contentLength();
                    long read = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            read += n;
                            callback.onDownloadProgress(read, length, false);
                        }
                    }
                    // A final report with done set to true follows the loop, even when the body
                    // was empty.
                    callback.onDownloadProgress(read, length, true);
                    callback.onDownloadSuccess(file.getAbsolutePath());
                } catch (IOException e) {
                    // Cancelling while the stream is being read makes reading throw, and this
                    // check turns that into onCancel.
                    if (call.isCanceled()) {
                        callback.onCancel();
                    } else {
                        callback.onDownloadFailure(e.toString());
                    }
                }
            }
        });
    }
}
