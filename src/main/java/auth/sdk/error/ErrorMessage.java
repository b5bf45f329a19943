package auth.sdk.error;

import auth.sdk.model.Message;

/**
 * A failure code and its message (the SDK's Message, as its error paths name it).
 */
public class ErrorMessage extends Message {

    public ErrorMessage(int code, String message) {
        super(code, message);
    }

    @Override
    public String toString() {
        // Code, then message: "10000 login failed".
        return code + " " + message;
    }
}
