package app.device.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.crypto.StringLookup;

/**
 * A helper class that tracks whether the device is lying face down
 */
public class FaceDownDetector {
    /**
     * Written from the sensor callback and read by other threads without synchronization.
     */
    public static boolean deviceFaceDown = false;
    private static SensorManager sensorManager;
    private static Sensor accelerometer;
    private static SensorEventListener listener;

    /**
     * check if device is face down
     */
    public static boolean isDeviceFaceDown() {
        return deviceFaceDown;
    }

    /**
     * register an accelerometer listener that updates the face down state
     */
    public static void register(Context context) {
        sensorManager = (SensorManager) context.getSystemService(StringLookup.lookup("30899"));
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        if (accelerometer != null) {
            listener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent sensorEvent) {
                    float z = sensorEvent.values[2];
                    // Face down when z is below -9 m/s², near minus gravity (about -9.81), meaning
                    // the screen points at the ground.
                    deviceFaceDown = !(z >= -9);
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };
            sensorManager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

}
