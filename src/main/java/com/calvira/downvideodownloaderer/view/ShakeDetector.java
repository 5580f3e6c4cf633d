/*
 * Detects shakes from accelerometer events by comparing the summed acceleration of samples taken
 * at least 100 ms apart. A sample whose rate of change passes a threshold counts as strong motion;
 * three strong samples without a gap of more than 500 ms fire a shake, and shakes are at least
 * 1000 ms apart. Listeners in the shared set are called on each shake.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ShakeDetector implements SensorEventListener {
    /**
     * Time of the last fired shake, used for the 1000 ms spacing between shakes.
     */
    public long lastShakeTime;
    public long lastSampleTime;
    /**
     * Time of the last strong sample; a longer than 500 ms gap since then resets the count.
     */
    public long lastMotionTime;

    public int shakeCount = 0;
    /**
     * Starts at -1 per axis, so the first sample is compared against a sum of -3.
     */
    public float lastX = -1.0f;
    public float lastY = -1.0f;
    public float lastZ = -1.0f;
    @Nullable
    public SensorManager sensorManager;
    public final Context context;
    /**
     * A copy-on-write set, so listeners can be added or removed while a shake is being delivered.
     */
    public final Set<ShakeListener> listeners = new CopyOnWriteArraySet();

    public ShakeDetector(Context context) {
        this.context = context;
    }

    @Override // android.hardware.SensorEventListener
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override // android.hardware.SensorEventListener
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // All times come from elapsedRealtime, not the event's timestamp.
            if (elapsedRealtime - this.lastMotionTime > 500) {
                this.shakeCount = 0;
            }
            long lastSample = this.lastSampleTime;
            // Samples closer than 100 ms to the last accepted one are ignored entirely and do not
            // update the stored values.
            if (elapsedRealtime - lastSample > 100) {
                float[] values = sensorEvent.values;
                // Speed of change of the summed acceleration since the previous sample
                if (((Math.abs(values[0] + values[1] + values[2] - this.lastX - this.lastY - this.lastZ) / ((float) (elapsedRealtime - lastSample))) * 10000.0f) > 800.0f) {
                    this.shakeCount++;
                    // The count resets after firing, so the next shake needs three fresh strong
                    // samples.
                    if (this.shakeCount >= 3 && elapsedRealtime - this.lastShakeTime > 1000) {
                        this.lastShakeTime = elapsedRealtime;
                        this.shakeCount = 0;

                        // The listener set is cast to ShakeCallback so each registered entry is
                        // called through onShake.
                        for (ShakeEventSource.ShakeCallback callback : (Set<ShakeEventSource.ShakeCallback>) (Set) this.listeners) {
                            callback.onShake();
                        }
                    }

                    this.lastMotionTime = elapsedRealtime;
                }

                // The baseline is updated for every accepted sample, strong or not, so the next
                // rate compares neighbouring samples.
                this.lastSampleTime = elapsedRealtime;
                float[] newValues = sensorEvent.values;
                this.lastX = newValues[0];
                this.lastY = newValues[1];
                this.lastZ = newValues[2];
            }
        }
    }


    public interface ShakeListener {
    }
}
