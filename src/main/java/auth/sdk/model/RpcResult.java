package auth.sdk.model;

/**
 * The sign-in service's answer: code 3000 is success, with data; another code comes with a
 * message.
 */
public class RpcResult<T> {
    public int code;
    public String message;
    /**
     * Only meaningful when code is 3000.
     */
    public T data;
}
