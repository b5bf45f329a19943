/*
 * Builds and sends a token request that requires login, with a 90000 timeout; requestToken turns
 * the hints and an optional previous token into a parameter map and returns whatever the inherited
 * sendWithCallback returns.
 */
package app.auth;

import app.sdk.trade.api.BaseApiRequest;
import app.sdk.trade.api.NetworkGateway;
import app.sdk.util.StringListCodec;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class TokenRequest extends BaseApiRequest {
    public TokenRequest() {
        this.apiName = "mtop.alibaba.baichuan.auth.token.get";
        this.needLogin = true;
        this.timeOut = 90000;
    }

    private HashMap<String, Serializable> buildParams(Set<String> hints, String oldToken) {
        HashMap<String, Serializable> params = new HashMap<>();

        // A null hint set is still sent as the literal "[]", so the hintArray key is always
        // present.
        String hintArray = "[]";
        if (hints != null) {
            hintArray = StringListCodec.encode(new ArrayList<>(hints));
        }
        params.put("hintArray", hintArray);

        // A null oldToken is sent as an empty string rather than being left out.
        String tokenValue = "";
        if (oldToken != null) {
            tokenValue = oldToken;
        }
        params.put("oldToken", tokenValue);

        return params;
    }

    public boolean requestToken(Set<String> hints, String oldToken, NetworkGateway.NetworkCallback callback) {
        HashMap<String, Serializable> apiParams = buildParams(hints, oldToken);
        return super.sendWithCallback(apiParams, callback);
    }
}
