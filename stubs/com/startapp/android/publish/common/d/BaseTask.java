package com.startapp.android.publish.common.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.common.b.TaskListener;

/**
 * Stand-in for a StartApp SDK piece (not served here): a task that runs with a timeout on the main
 * looper, hands its result to the listener, then runs its Runnable.
 */
public abstract class BaseTask {
    private static String savedResult;
    protected final Context context;
    private final Runnable runnable;
    private final TaskListener taskListener;

    public BaseTask(Context context, Runnable runnable, TaskListener taskListener) {
        this.context = context;
        this.runnable = runnable;
        this.taskListener = taskListener;
    }

    protected abstract void runWithTimeout();

    public void execute() {
        runWithTimeout();
    }

    protected void scheduleTimeout(Runnable timeout, long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(timeout, millis);
    }

    public void onResult(Object result) {
        if (taskListener != null) taskListener.onResult(result);
        if (runnable != null) runnable.run();
    }

    protected static void saveResult(String result) {
        savedResult = result;
    }

    public static String getSavedResult() {
        return savedResult;
    }
}
