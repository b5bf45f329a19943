/*
 * Joins strings with one char between neighbours; an empty list yields an empty string.
 */
package com.eldania.forum.util;

import java.util.List;

public class ValueUtils {

    /**
     * The values in order, separated by the separator.
     */
    public static String join(List<String> values, char separator) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            // The separator goes before every value but the first: [a, b, c] with ',' gives a,b,c.
            if (i > 0) {
                joined.append(separator);
            }
            joined.append(values.get(i));
        }
        return joined.toString();
    }
}
