/*
 * Fetches a list of JSON records over Mtop away from the caller's thread and reports them through
 * a TradeCallback. loadData creates a fresh result list and MtopClient for each call. It wraps
 * them, with the params and callback, in a LoadTask and hands that task to the shared
 * TaskExecutor. The task sends the request, and its nested MtopResponseCallback turns each element
 * of the response's "model" entry into a JSONObject, adds it to that list and passes the list to
 * onSuccess, while failures go to onError with the response's code and message.
 */
package trade.adapter;

import com.alibaba.baichuan.trade.common.adapter.mtop.NetworkResponse;
import com.alibaba.fastjson.JSONObject;

import sdk.client.commerce.core.biz.network.mtop.client.MtopClient;
import app.sdk.trade.api.NetworkCallback;
import sdk.client.commerce.core.common.util.SdkLogger;
import sdk.client.commerce.core.common.util.TaskExecutor;
import sdk.client.commerce.trade.adapter.callback.TradeCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mtop数据加载器
 */
public class MtopDataLoader {

    private static final String TAG = "b";

    public static void loadData(final Map<String, Serializable> params, final TradeCallback callback) {
        // Each loadData call gets its own list, so results from separate calls never mix; only
        // this call's response callback fills it.
        final List<JSONObject> list = new ArrayList<JSONObject>();
        final MtopClient client = new MtopClient();
        Runnable loadTask = new LoadTask(client, params, callback, list);
        TaskExecutor.getInstance().execute(loadTask);
    }

    static final class LoadTask implements Runnable {
        final MtopClient client;
        final Map<String, Serializable> params;
        final TradeCallback callback;
        final List<JSONObject> list;

        LoadTask(MtopClient client, Map<String, Serializable> params,
                 TradeCallback callback, List<JSONObject> list) {
            this.client = client;
            this.params = params;
            this.callback = callback;
            this.list = list;
        }

        @Override
        public void run() {
            // Returns as soon as the request is handed to the client; the response arrives later
            // on the callback, which reaches params, callback and list through this task.
            client.request(params, new MtopResponseCallback(this));
        }

        static final class MtopResponseCallback implements NetworkCallback {
            final LoadTask loadTask;

            MtopResponseCallback(LoadTask loadTask) {
                this.loadTask = loadTask;
            }

            @Override
            public void onSuccess(int code, NetworkResponse response) {
                if (response == null) {
                    return;
                }

                // A failed response, or one without data, gets onError only.
                if (response.data == null || !response.isSuccess || !response.errorCode.equals("SUCCESS")) {
                    loadTask.callback.onError(response.errorCode, response.errorMsg);
                    return;
                }

                try {
                    // When "model" is absent, neither onSuccess nor onError is called. If the
                    // entry is not an ArrayList of HashMaps, the cast fails with a
                    // ClassCastException, which the catch below logs.
                    if (response.data.get("model") != null) {
                        ArrayList<HashMap<String, Object>> models = (ArrayList<HashMap<String, Object>>) response.data.get("model");
                        for (int x = 0; x < models.size(); x++) {
                            HashMap<String, Object> item = models.get(x);
                            // Example: a "model" of two maps yields two JSONObjects, and onSuccess
                            // receives a list of size two.
                            JSONObject obj = new JSONObject(item);
                            loadTask.list.add(obj);
                        }

                        loadTask.callback.onSuccess(loadTask.list);
                    }

                } catch (Throwable e) {
                    // Parse errors are only logged, so the callback hears nothing in this case.
                    SdkLogger.error(getTag(), "parse mtop data exception: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, NetworkResponse response) {
                loadTask.callback.onError(response.errorCode, response.errorMsg);
            }
        }
    }

    public static String getTag() {
        return TAG;
    }
}
