/*
 * Collects sensor readings for a configured number of seconds, then stops the reader and hands its
 * result to the base task's result handling, saving non-null results as text first. Setup failures
 * report a null result instead.
 */
package com.startapp.android.publish.common.d;

import android.content.Context;

import com.startapp.android.publish.common.b.TaskListener;
import com.startapp.android.publish.common.e.SensorReader;
import com.startapp.android.publish.common.metaData.MetaData;

import java.util.concurrent.TimeUnit;

public class TimeoutTask extends BaseTask {
    public TimeoutTask(Context context, Runnable runnable, TaskListener taskListener) {
        super(context, runnable, taskListener);
    }

    @Override
    protected void runWithTimeout() {
        try {
            // The timeout is read in seconds and converted below, so a value of 5 stops the reader
            // after 5000 ms.
            long delay = MetaData.getInstance().getSensorsConfig().getTimeoutSeconds();
            final SensorReader sensorReader = new SensorReader(this.context, this);
            // Stop reading once the configured timeout elapses and report what was collected
            scheduleTimeout(new Runnable() {
                @Override
                public void run() {
                    sensorReader.stop();
                    TimeoutTask.this.onResult(sensorReader.getResult());
                }
            }, TimeUnit.SECONDS.toMillis(delay));
            sensorReader.start();
        } catch (Exception e) {
            // A failure in config lookup, reader creation or scheduling still passes a result,
            // null, to the base handler, and nothing is saved.
            onResult(null);
        }
    }

    @Override
    public void onResult(Object result) {
        if (result != null) {
            TimeoutTask.saveResult(result.toString());
        }
        // Delegating after the save means the text is stored before the base class handles the
        // result.
        super.onResult(result);
    }
}
