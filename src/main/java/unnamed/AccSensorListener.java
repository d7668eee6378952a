/*
 * Buffers accelerometer samples and, once a touch-triggered sampling round has ended and the send
 * interval has passed, turns them into a feature list that is serialized to JSON, encoded and
 * posted. onSensorChanged drives the flow and shares throttle and touch state through the static
 * SensorsData.touchInfoHandle fields. sendAccSensorData packages and uploads both filter
 * rejections and feature lists.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

import com.huawei.vmall.oas.ars.SensorsData;

import java.math.BigInteger;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccSensorListener implements SensorEventListener {
    public SensorSampler sampler = new SensorSampler();



    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        try {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                //加速度
                sampler.accData.addSample(System.currentTimeMillis(), sensorEvent.values[0], sensorEvent.values[1], sensorEvent.values[2]);
                //如果当前时间与上次间隔大于预设值
                //开始采样加窗，归一化，编码发送服务器
                if(System.currentTimeMillis() - SensorsData.touchInfoHandle.lastSendTime < SensorsData.interval){
                    // The sample above is still stored; only processing waits until interval
                    // milliseconds have passed since lastSendTime.
                    return;
                }
                //如果触摸事件触发采样
                if((SensorsData.touchInfoHandle.sampling) && (SensorsData.touchInfoHandle.touchEndTime != 0) && (System.currentTimeMillis() > SensorsData.touchInfoHandle.touchEndTime + 60)){
                    //结束触摸后60毫秒处理加速度数据
                    ContFilterResult contFilterRet = new ContFilterResult();
                    sampler.contFilter(contFilterRet);
                    if(0 !=contFilterRet.code){
                        SensorsData.touchInfoHandle.sampling = false;
                        // Sends the filter's code and message with er fixed at 1 and no features,
                        // then stamps lastSendTime so the throttle window restarts.
                        sendAccSensorData(contFilterRet.code,contFilterRet.message,new BigInteger("1"), null);
                        SensorsData.touchInfoHandle.lastSendTime = System.currentTimeMillis();
                        return;
                    }else
                    {
                        // 抽取数据，窗分割，归一化，特征提取
                        sampler.preprocess();
                        SensorsData.touchInfoHandle.sampling = false;
                        if(sampler.features.size() == 0){
                            // Sampling is already cleared but lastSendTime is not updated, so an
                            // empty result sends nothing and does not restart the throttle window.
                            return;
                        }
                        // The touch feature and the scaled normP follow whatever preprocess placed
                        // in the list and are added before extractFeatures runs.
                        sampler.features.add((double)SensorsData.touchInfoHandle.touchFeature);
                        double normP = SensorsData.touchInfoHandle.normP;
                        // Values in [0.1, 1) are scaled by 100, so 0.35 becomes 35; values in [0,
                        // 0.1) become 0; negative values and values of 1 or more pass through
                        // unchanged.
                        if (normP >= 0.1 && normP < 1) {
                            normP *= 100;
                        }else if(normP >= 0 && normP < 0.1){
                            normP = 0;
                        }
                        sampler.features.add(normP);
                        //传感器特征提取,填充features
                        sampler.extractFeatures();
                        // A snapshot of the list, so the sent features are unaffected by the clear
                        // below.
                        CopyOnWriteArrayList<Double> features = new CopyOnWriteArrayList<Double>(sampler.features);
                        //传送特征值
                        sendAccSensorData(0,"",sampler.getEr(), features);
                        sampler.features.clear();
                        SensorsData.touchInfoHandle.lastSendTime = System.currentTimeMillis();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("ArsSdk", "onSensorChanged error: "+e.getMessage());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Returns false when encoding yields an empty string or any step throws, and true once
     * postData returns; onSensorChanged ignores the result.
     */
    public static boolean sendAccSensorData(int botFlag, String botResult, BigInteger er, List<Double> features) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sdevid", SensorsData.sdevid);
            jsonObject.put("botflag", botFlag);
            jsonObject.put("botResult", botResult);
            jsonObject.put("version", SensorSampler.config.version);
            // Sent as a decimal string, so BigInteger 1 becomes "1"; a null er throws here and the
            // method returns false.
            jsonObject.put("er", er.toString());
            JSONArray array = new JSONArray();
            // A null list, as passed on the filter-rejection path, yields an empty array rather
            // than omitting the key.
            if (features != null) {
                for (int i = 0; i < features.size(); i++) {
                    array.put(features.get(i));
                }
            }
            jsonObject.put("features", array);
            jsonObject.put("interval", SensorsData.interval);
            // ArgsEncoder对象调用构造方法生成encoder
            ArgsEncoder encoder = new ArgsEncoder();
            String encodeResult = encoder.encode(jsonObject.toString());
            if ("".equals(encodeResult)) {
                Log.e("ArsSdk", "failed to encode accSensor data.");
                return false;
            }

            // 发送编码后的数据
            ArsReporter.postData(encodeResult, ArsReporter.expectedUrl, Collections.<String, String>emptyMap());

            return true;
        } catch (Exception e) {
            Log.e("ArsSdk", "failed to send accSensor data: "+ e.getMessage());
            return false;
        }
    }

}
