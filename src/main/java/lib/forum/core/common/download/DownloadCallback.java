package lib.forum.core.common.download;

import okhttp3.Call;

/**
 * What a download reports, off the main thread.
 */
public interface DownloadCallback {

    void onStartDownload(Call call);

    /**
     * contentLength is -1 when the server sends no length; done is true exactly once, after the
     * last chunk.
     */
    void onDownloadProgress(long bytesRead, long contentLength, boolean done);

    void onDownloadSuccess(String path);

    void onDownloadFailure(String errorInfo);

    void onCancel();
}
