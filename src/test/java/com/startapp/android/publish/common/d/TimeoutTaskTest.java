/*
 * Robolectric tests of TimeoutTask, driven through its listener and its completion Runnable. The
 * first test registers an accelerometer and a light sensor, sends one reading from each and steps
 * the main looper's clock. It shows that the result comes only after the timeout, that it equals
 * what BaseTask saved, and that the Runnable ran once. The second test makes getSystemService
 * throw and expects a null result during execute, nothing saved, and the Runnable run once.
 */
package com.startapp.android.publish.common.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.startapp.android.publish.common.b.TaskListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimeoutTaskTest {
    private final List<Object> results = new ArrayList<>();
    /**
     * Counts the completion Runnable's runs.
     */
    private final int[] done = {0};

    private TimeoutTask task(Context context) {
        return new TimeoutTask(context, () -> done[0]++, new TaskListener() {
            @Override
            public void onResult(Object result) {
                results.add(result);
            }
        });
    }

    @Test
    public void readingsAreReportedAndSavedOnceTheTimeoutPasses() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        sensors.addSensor(accelerometer);
        sensors.addSensor(light);
        // The saved result is static, so it is cleared before each test.
        BaseTask.saveResult(null);
        task(context).execute();

        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{1.5f, 0, 9.5f}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[]{20}).build());
        // At 4.9 s the timeout hasn't passed yet, so nothing has been reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(0, results.size());

        // By 5.1 s it has, so the timeout lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Keys 1 and 5 are Sensor.TYPE_ACCELEROMETER and Sensor.TYPE_LIGHT, each mapped to the
        // values of the reading sent.
        assertEquals("{\"1\":[1.5,0,9.5],\"5\":[20]}", results.get(0).toString());
        assertEquals(results.get(0).toString(), BaseTask.getSavedResult());
        assertEquals(1, done[0]);
    }

    @Test
    public void failedSetupReportsNullAndSavesNothing() {
        BaseTask.saveResult(null);
        task(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Object getSystemService(String name) {
                throw new IllegalStateException("no sensors");
            }
        }).execute();
        // There is no idle here, because the failure is reported within execute itself.
        assertEquals(1, results.size());
        assertNull(results.get(0));
        assertNull(BaseTask.getSavedResult());
        assertEquals(1, done[0]);
    }
}
