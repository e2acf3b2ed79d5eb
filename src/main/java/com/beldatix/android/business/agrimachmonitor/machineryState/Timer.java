/*
 * Repeats a task on the main thread: start posts tick after one interval, each tick runs the task
 * and posts itself again, and stop clears the flag and removes the pending tick.
 */
package com.beldatix.android.business.agrimachmonitor.machineryState;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread every interval milliseconds, from one interval after start()
 * until stop().
 */
public class Timer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int interval;
    private final Runnable task;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // If task calls stop, the tick is still posted again afterwards; this check ends that
            // extra tick.
            if (!running) {
                return;
            }
            task.run();
            handler.postDelayed(this, interval);
        }
    };

    public Timer(int interval, Runnable task) {
        this.interval = interval;
        this.task = task;
    }

    public void start() {
        // A second start does not add a second tick loop.
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, interval);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
