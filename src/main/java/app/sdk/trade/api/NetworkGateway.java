/*
 * Contract for sending a NetworkRequest. sendRequest returns the NetworkResponse directly. The two
 * callback variants return a boolean and deliver the result to a NetworkCallback, or to a
 * JsCallback with a JSNetworkResponse. Every callback method also receives an int requestType.
 */
package app.sdk.trade.api;

import com.alibaba.baichuan.trade.common.adapter.mtop.JSNetworkResponse;
import com.alibaba.baichuan.trade.common.adapter.mtop.NetworkRequest;
import com.alibaba.baichuan.trade.common.adapter.mtop.NetworkResponse;

public interface NetworkGateway {

    boolean sendWithCallback(NetworkCallback callback, NetworkRequest request);

    boolean sendWithJsCallback(JsCallback callback, NetworkRequest request);

    NetworkResponse sendRequest(NetworkRequest request);

    interface JsCallback {
        void onJsSuccess(int requestType, JSNetworkResponse response);

        void onJsFailure(int requestType, JSNetworkResponse response);
    }

    interface NetworkCallback {
        void onSuccess(int requestType, NetworkResponse response);

        void onFailure(int requestType, NetworkResponse response);
    }
}
