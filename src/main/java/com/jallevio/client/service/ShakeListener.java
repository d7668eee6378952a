/*
 * Watches the accelerometer and fires one ShakeEventEntity to the given target when any axis
 * reaches 19 in magnitude. It then stays quiet until setneedSend or startSensor re-arms it. The
 * constructor registers at once. stop unregisters and drops the sensor references, and a later
 * startSensor looks them up again.
 */
package com.jallevio.client.service;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.jallevio.client.base.entities.ShakeEventEntity;
import com.jallevio.client.utils.Logger;

public class ShakeListener implements SensorEventListener {

	private final String TAG = this.getClass().getName();

	private SensorManager sensorManager;

	private Sensor sensor;

	private Context mContext;

	private boolean needSend = true;

	private int target;

	/**
	 * Compared with the absolute reading on each axis in m/s², about twice standard gravity, so a
	 * device lying at rest does not trigger it.
	 */
	private static final int ACCELERATION_RANGE = 19;

	public ShakeListener(Context context, int target) {

		this.mContext = context;
		this.target = target;

		startSensor();

	}

	@Override
	public void onAccuracyChanged(Sensor changedSensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {

		float   x     = sensorEvent.values[0];
		float   y     = sensorEvent.values[1];
		float   z     = sensorEvent.values[2];
		float[] param = { Math.abs(x), Math.abs(y), Math.abs(z) };
		// Example: values (3, -20, 9) give magnitudes (3, 20, 9); 20 >= 19 fires once, and
		// needSend set to false blocks repeats from the same shake.
		if ((ACCELERATION_RANGE <= param[0] || ACCELERATION_RANGE <= param[1] || ACCELERATION_RANGE <= param[2])
				&& needSend) {
			needSend = false;
			ShakeEventEntity event = new ShakeEventEntity();
			event.setTarget(target);
			event.sendToTarget();
		}

	}

	public void setneedSend() {
		needSend = true;
	}

	/**
	 * 注册加速度传感器监听
	 */
	public void startSensor() {

		needSend = true;
		if (mContext != null) {
			sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		}
		if (sensorManager != null) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
		Logger.i(TAG, "startSensor");
	}

	/**
	 * 注销传感器监听
	 */
	public void stop() {

		Logger.i(TAG, "stop");
		if (sensor != null && sensorManager != null) {
			sensorManager.unregisterListener(this, sensor);
			sensorManager = null;
			sensor = null;
		}

	}

}
