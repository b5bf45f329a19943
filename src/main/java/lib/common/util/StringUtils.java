package lib.common.util;

public class StringUtils {

    /** True when the text is null or has no characters. */
    public static boolean isEmpty(String text) {
        // A string of spaces is not empty.
        return text == null || text.length() == 0;
    }
}
