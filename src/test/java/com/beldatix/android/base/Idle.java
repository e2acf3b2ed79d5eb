/*
 * Test helper that pumps the paused main looper in rounds about 20 ms apart. until() repeats until
 * the condition holds or 15 seconds of wall-clock time pass; forMillis() runs for a fixed time.
 * The sleep between rounds gives background pools time to post their results to the looper.
 */
package com.beldatix.android.base;

import android.os.Looper;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Lets the main looper run, as a device would between frames, until the stand-in's answer has
 * reached the screen.
 */
public final class Idle {
    private Idle() {
    }

    public static void until(Callable<Boolean> arrived) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                // Runs everything already queued; work posted from other threads shows up in later
                // rounds.
                shadowOf(Looper.getMainLooper()).idle();
                if (arrived.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("the answer did not arrive");
                Thread.sleep(20);
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper for the given time, for screens that answer by a timer or nothing.
     */
    public static void forMillis(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
