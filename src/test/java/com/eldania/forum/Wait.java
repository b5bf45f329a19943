package com.eldania.forum;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until the condition holds (answers from the server stand-in arrive on it).
 */
public final class Wait {

    public static void until(BooleanSupplier condition) {
        // At most 500 rounds of 10 ms, about five seconds; the assertion below then fails if the
        // condition is still false.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
