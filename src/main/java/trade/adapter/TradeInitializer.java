/*
 * Starts the trade SDK and reports the result to an AlibcTradeInitCallback through helpers and
 * state inherited from TradeInitBase. initSdkOnce checks the callback, sets state to 1, stores the
 * application context in AppContextHolder, and then runs initSdk on the TaskExecutor. initSdk
 * itself runs doInit on the calling thread.
 */
package trade.adapter;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

import sdk.client.commerce.core.biz.TradeSdk;
import sdk.client.commerce.core.biz.init.InitResult;
import sdk.client.commerce.core.common.util.TaskExecutor;
import app.model.Cart;
import app.timing.TimingReporter;

/**
 * 贸易层初始化包装
 */
public class TradeInitializer extends TradeInitBase {

    public static void initSdk(final Application application, final AlibcTradeInitCallback callback) {
        doInit(application, callback);
    }

    public static synchronized void initSdkOnce(final Application application, final AlibcTradeInitCallback callback) {
        if (!checkCallback(callback)) {
            return;
        }

        state.setState(1);

        AppContextHolder.context = application.getApplicationContext();
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                initSdk(application, callback);
            }
        });
    }

    private static synchronized void doInit(Application application, AlibcTradeInitCallback callback) {
        InitResult result = TradeSdk.getInitResult(application);

        TimingReporter.reportTimings();

        // A null result counts as a failure with code 0 and message "未知". Otherwise the result's
        // own code and message go into the Cart that is passed to onFailure.
        if (result != null && result.success) {
            onSuccess(callback);
        } else {
            int code = 0;
            String message = "未知";
            if (result != null) {
                code = result.code;
                message = result.message;
            }

            cart = Cart.create(code, message);
            onFailure(callback, cart);
        }
    }
}
