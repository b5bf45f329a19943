package common.base.utils;

public class FormatUtils {

    /**
     * The text to show for a value: empty for none.
     */
    public static String format(String text) {
        // Any non-null text, even blank, is returned unchanged.
        return text == null ? "" : text;
    }
}
