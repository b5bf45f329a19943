package com.eldania.forum;

import java.lang.reflect.Field;

import lib.common.util.ClickUtils;

/**
 * The fast-click guard keeps its last click across tests while Robolectric's clock starts again:
 * a test whose job passes the guard resets it first.
 */
public final class FastClick {

    /**
     * Half of Long.MIN_VALUE sets the last click far in the past, and subtracting it from the
     * current time cannot overflow.
     */
    public static void reset() throws ReflectiveOperationException {
        Field lastClick = ClickUtils.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, Long.MIN_VALUE / 2);
    }
}
