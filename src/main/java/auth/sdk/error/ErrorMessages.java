package auth.sdk.error;

import auth.sdk.model.Message;

public class ErrorMessages {

    /** An error of the code whose message is the arguments joined by spaces. */
    public static ErrorMessage create(int code, Object... args) {
        // create(1, "bad", 3) gives code 1 with the message "bad 3".
        return new ErrorMessage(code, Message.create(code, args).message);
    }
}
