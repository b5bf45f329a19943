/*
 * Receives a LoginSession via onResult, or a failure code and reason.
 */
package auth.sdk.callback;

import auth.sdk.session.LoginSession;

/**
 * 结果的回调
 */
public interface ResultCallback extends FailureCallback {

    void onResult(LoginSession session);
}
