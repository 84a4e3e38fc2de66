/*
 * Reads the barometer once to estimate altitude. The constructor stores the Context in a static
 * field and calls initSensor, which registers a listener on the default pressure sensor. The first
 * reading sets height, and the listener then unregisters itself. getSensorHeight returns 0 until
 * that reading arrives, and stays 0 when the device has no pressure sensor.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.jalmelia.ljtq.ljweather.utils.SystemUtil;

import java.text.DecimalFormat;

public class GetSensorPV {

    public int height; // 海拔
    /**
     * These fields are static, so a new instance replaces the manager, context and listener used
     * by any earlier one.
     */
    private static SensorManager sensorManager;
    private static Context context;
    private static Sensor mPressure;
    private static Sensor mAccelerate;
    private static SensorEventListener pressureListener;

    public GetSensorPV(Context context1) {
        context = context1;
        initSensor();
    }
    public int getSensorHeight(){
        return height;
    }
    /**
     * 检测气压传感器如果不为空，进行事件监听
     */
    public void initSensor(){
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        //获取压力传感器
        mPressure = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        if (mPressure == null) {
            Log.e("AppDebug","您的手机不支持气压传感器，无法使用本软件功能.");
            return;
        } else {
            mAccelerate = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        final SensorManager manager = sensorManager;
        pressureListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                //当结果返回时，首先调用onSensorChanged()回调方法，其中会带着SensorEvent数据结果
                //event.values中存放的就是气压传感器生成的数据，它是一个数组，其中第0个下标存放的是当前环境的气压
                float value = event.values[0];
                DecimalFormat df = new DecimalFormat("0.00");
                df.getRoundingMode();
                // The reading is rounded to two decimals and divided by 1013.25. The result is
                // raised to the power 1/5255.0 and turned into height via (1 - r) * 44330000,
                // truncated to int.
                height = Double.valueOf((1 - Math.pow(SystemUtil.safeConvert(df.format(value)) / 1013.25, 1 / 5255.0)) * 44330000).intValue();
                if (pressureListener != null) {
                    manager.unregisterListener(this);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensorManager.registerListener(pressureListener, mPressure, SensorManager.SENSOR_DELAY_NORMAL);
    }

}
