package auth.sdk.model;

/**
 * A failure code and its message; create fills the message from the arguments.
 */
public class Message {

    public static final Message GENERIC_ERROR = new Message(10000, "login failed");

    public final int code;
    public final String message;

    public Message(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static Message create(int code, Object... args) {
        StringBuilder text = new StringBuilder();
        for (Object arg : args) {
            // Arguments are joined by spaces, except while the text is still empty; null prints
            // "null": (1, "a", null) gives "a null".
            text.append(text.length() == 0 ? "" : " ").append(arg);
        }
        return new Message(code, text.toString());
    }
}
