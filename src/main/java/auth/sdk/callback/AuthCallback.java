/*
 * Init callback: onSuccess on success, otherwise the inherited onFailure with a code and reason.
 */
package auth.sdk.callback;

/**
 * 初始化回调
 */
public interface AuthCallback extends FailureCallback {
    void onSuccess();
}
