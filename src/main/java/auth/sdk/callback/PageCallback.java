package auth.sdk.callback;

import android.graphics.Bitmap;

/**
 * 页面交互的回调
 */
public interface PageCallback extends ResultCallback {

    /**
     * 回调结束
     */
    interface Done {

        /**
         * 回调完成
         */
        void onDone();
    }

    /**
     * 页面事件回调
     *
     * @param event 事件
     * @param id    id
     */
    void onEvent(String event, int id);

    /**
     * 显示图标
     *
     * @param favicon 图标
     * @param bitmap  图标 bitmap
     * @param done    回调结束
     */
    void onFavicon(String favicon, Bitmap bitmap, Done done);
}
