/*
 * Receives load progress updates and a final success flag with its TradeError.
 */
package app.callback;

import trade.base.model.error.TradeError;

public interface LoadCallback extends BaseCallback {

    void onProgress(int progress);

    void onFinished(boolean success, TradeError error);

}
