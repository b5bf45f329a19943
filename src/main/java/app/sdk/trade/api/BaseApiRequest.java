/*
 * Base class for API calls. A subclass sets the public fields; sendMap and sendMapAsync then copy
 * them, together with a parameter map, into a new NetworkRequest and pass it to the NetworkManager
 * singleton. sendMap waits for the response, and sendMapAsync hands over a callback instead. send
 * and sendAsync skip this building step and forward a request the caller has already built. The
 * fields are read at each build, so changing them affects only later requests.
 */
package app.sdk.trade.api;

import com.alibaba.baichuan.trade.common.adapter.mtop.NetworkRequest;
import com.alibaba.baichuan.trade.common.adapter.mtop.NetworkResponse;

import java.io.Serializable;
import java.util.Map;

/**
 * API 请求构建基类。
 *
 * <p>封装 MTOP 请求的共同逻辑，子类只需设置 API 名、版本等字段即可通过
 * {@link #sendMap(Map)} / {@link #sendMapAsync(Map, NetworkGateway.NetworkCallback)} 发送请求。
 */
public abstract class BaseApiRequest {

    public String apiName = "";
    public String apiVersion = "1.0";
    public boolean needLogin = false;
    public Boolean needWua = Boolean.valueOf(false);
    public boolean needAuth = false;
    public boolean isPost = true;
    /**
     * The -1 default is copied into every built request as is.
     */
    public int timeOut = -1;

    private NetworkRequest buildRequest(Map<String, Serializable> paramMap) {
        NetworkRequest request = new NetworkRequest();
        request.apiName = this.apiName;
        request.apiVersion = this.apiVersion;
        request.needLogin = this.needLogin;
        request.needWua = this.needWua;
        request.needAuth = this.needAuth;
        request.isPost = this.isPost;
        request.timeOut = this.timeOut;
        // requestType is taken from the new request's own hashCode. The callbacks receive it back
        // as requestType.
        request.requestType = request.hashCode();
        // The caller's map is stored by reference, not copied.
        request.paramMap = paramMap;
        return request;
    }

    public NetworkResponse send(NetworkRequest request) {
        return NetworkManager.getInstance().sendRequest(request);
    }

    public NetworkResponse sendMap(Map<String, Serializable> paramMap) {
        NetworkRequest request = this.buildRequest(paramMap);
        return NetworkManager.getInstance().sendRequest(request);
    }

    public boolean sendAsync(NetworkRequest request, NetworkGateway.NetworkCallback callback) {
        return NetworkManager.getInstance().sendWithCallback(callback, request);
    }

    /**
     * Returns whatever sendWithCallback reports. The response itself reaches the callback's
     * onSuccess or onFailure.
     */
    public boolean sendMapAsync(Map<String, Serializable> paramMap, NetworkGateway.NetworkCallback callback) {
        NetworkRequest request = this.buildRequest(paramMap);
        return NetworkManager.getInstance().sendWithCallback(callback, request);
    }
}
