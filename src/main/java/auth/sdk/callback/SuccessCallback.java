package auth.sdk.callback;

/**
 * 成功的回调
 */
public interface SuccessCallback extends FailureCallback {

    /**
     * 成功
     */
    void onSuccess();
}
