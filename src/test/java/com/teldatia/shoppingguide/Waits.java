/*
 * Test helper: until runs the main looper, checks its condition and sleeps 10 ms, up to 1000
 * times, which is about ten seconds or more, and then fails. settle runs 100 such rounds with no
 * condition.
 */
package com.teldatia.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Runs the main looper until the network answers have been handled.
 */
public final class Waits {

    public static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            // Runs every task already queued on the main looper, including answers posted back
            // from network threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // A real sleep, so that background threads get time to answer before the next round.
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Lets the loads in flight finish: the looper is run for a while. */
    public static void settle() throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
