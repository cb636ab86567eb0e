package com.talnero.showme;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the main thread: once now, or on a timer until the task cancels itself. */
public final class TaskScheduler {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Timer TIMER = new Timer("TaskScheduler", true);

    private TaskScheduler() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /** Runs the task after delay ms, then every period ms; a period of 0 runs it once. */
    public static void schedule(TimerTask task, long delay, long period) {
        if (period > 0) {
            TIMER.schedule(task, delay, period);
        } else {
            TIMER.schedule(task, delay);
        }
    }
}
