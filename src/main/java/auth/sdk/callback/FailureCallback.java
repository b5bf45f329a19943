package auth.sdk.callback;

/**
 * 失败的回调
 */
public interface FailureCallback {

    /**
     * 失败
     *
     * @param code   错误码
     * @param reason 错误原因
     */
    void onFailure(int code, String reason);
}
