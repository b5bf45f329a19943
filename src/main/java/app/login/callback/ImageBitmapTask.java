/*
 * Loads a bitmap in the background and hands it to the callback on the main thread. It reads a
 * JSON object saved under the image-params storage key and copies its entries into a result map.
 * It then fetches a bitmap from that object's url field at the requested size and adds it under
 * imageBitMap.
 */
package app.login.callback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import lib.image.loader.ImageLoader;
import auth.sdk.callback.TypedCallback;
import auth.sdk.config.StorageKeys;
import auth.sdk.context.SdkContext;
import auth.sdk.storage.StorageHelper;
import auth.sdk.util.JsonUtils;

public class ImageBitmapTask extends auth.sdk.task.BackgroundTask {
    private TypedCallback callback;

    public ImageBitmapTask(TypedCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object execute(Object[] params) {
        try {
            Map result = new HashMap<>();
            JSONObject object = new JSONObject(StorageHelper.getValue(StorageKeys.IMAGE_PARAMS));
            JsonUtils.putAll(result, object);
            // Optional params: width, height (both default to 480) and an extra string for the loader
            int width = params != null && params.length >= 1 ? (Integer) params[0] : 480;
            // A params element of the wrong type, such as a non-Integer height, throws
            // ClassCastException.
            int height = params != null && params.length >= 2 ? (Integer) params[1] : 480;
            String extra = params != null && params.length >= 3 ? (String) params[2] : null;
            result.put("imageBitMap", ImageLoader.loadBitmap(object.getString("url"), width, height, extra));
            SdkContext.executorService.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
            return null;
        } catch (Exception e) {
            // Any failure is rethrown unchecked with the original exception as its cause, such as
            // stored text that is not JSON or a missing url key.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        SdkContext.executorService.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Reports code 0 and an empty message whatever the throwable was.
                callback.onFailure(0, "");
            }
        });
    }

    @Override
    public void onCancelled() {
    }
}
