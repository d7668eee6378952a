/*
 * Detects a shake from accelerometer readings and reports it once to a handler. The constructor
 * registers the listener straight away. When the absolute value on any axis reaches the threshold,
 * it posts empty message 97, then ignores further shakes until setneedSend or startSensor rearms
 * the flag. stop unregisters and clears the manager and sensor, so a later startSensor looks them
 * up again.
 */
package com.jallevio.client.service.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import com.jallevio.client.service.Logger;

public class ShakeListener implements SensorEventListener {

    private static final String TAG = "ShakeListener";

    /**
     * Compared against the absolute value of each axis, so a reading of -19.2 triggers just as
     * 19.2 does.
     */
    private static final int ACCELERATION_RANGE = 19;

    private Context mContext;

    private Sensor sensor;

    private Handler mHandler;

    private SensorManager sensorManager;

    /**
     * One-shot latch, cleared when a message is posted and set again by setneedSend or
     * startSensor.
     */
    private boolean needSend = true;

    public ShakeListener(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        startSensor();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float xAccelerated = event.values[SensorManager.DATA_X];
        float yAccelerated = event.values[SensorManager.DATA_Y];
        float zAccelerated = event.values[SensorManager.DATA_Z];

        if (Math.abs(xAccelerated) >= ACCELERATION_RANGE
                || Math.abs(yAccelerated) >= ACCELERATION_RANGE
                || Math.abs(zAccelerated) >= ACCELERATION_RANGE) {
            // Clearing the flag before sending stops a burst of strong readings from posting more
            // than one message.
            if (mHandler != null && needSend) {
                needSend = false;
                mHandler.sendEmptyMessage(97);
            }
        }
    }

    public void setneedSend() {
        needSend = true;
    }

    @SuppressWarnings("deprecation")
    public void startSensor() {
        needSend = true;
        sensorManager = (SensorManager) mContext
                .getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {

            sensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_GAME);

        }
        Logger.i(TAG, "startSensor");
    }

    public void stop() {
        Logger.i(TAG, "stop");
        if (sensor != null && sensorManager != null) {
            sensorManager.unregisterListener(this, sensor);
            sensorManager = null;
            sensor = null;
        }
    }
}
