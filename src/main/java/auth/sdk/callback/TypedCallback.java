package auth.sdk.callback;

/**
 * 类型的回调
 *
 * @param <T> 返回数据的类型
 */
public interface TypedCallback<T> extends FailureCallback {

    /**
     * 成功
     *
     * @param params 回调参数
     */
    void onSuccess(T params);
}
