/*
 * Watches frame timing. The first getInstance call registers the singleton with the Choreographer.
 * Each doFrame measures the gap since the previous frame, logs when at least FPSCOUNT frames were
 * dropped, and then re-registers so the watch keeps running.
 */
package com.jallevio.client.utils.dynamic;

import android.view.Choreographer;

import com.jallevio.client.utils.Logger;

import java.util.concurrent.TimeUnit;

/**
 * fps计算，掉帧数不少于2时打印日志
 */
public class FPSCallback implements Choreographer.FrameCallback {
    private static FPSCallback instance;
    private long lasttime = 0;
    private static int FPSCOUNT = 2;
    private FPSCallback() {
        init();
    }

    public static FPSCallback getInstance() {
        if (instance == null) {
            instance = new FPSCallback();
        }
        return instance;
    }

    private void init() {
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void doFrame(long ns) {
        // On the first frame the gap is zero, so nothing is logged.
        if (lasttime == 0) {
            lasttime = ns;
        }
        long period = droppedCount(lasttime, ns);
        if (period >= FPSCOUNT) { //掉帧
            Logger.e("looper","droppedCount:" + period);
        }
        lasttime = ns;
        Choreographer.getInstance().postFrameCallback(this);
    }


    /**
     * Counts whole frames in the gap by integer division by Math.round(16.6F), which is 17: a 50
     * ms gap gives 2 and is logged, while a 33 ms gap gives 1.
     */
    public  long droppedCount(long frameStartNanos,long frameEndNanos) {

        final long jitterMillis = TimeUnit.MILLISECONDS.convert(frameEndNanos - frameStartNanos, TimeUnit.NANOSECONDS);

        // 一帧约16.6毫秒
        return jitterMillis / Math.round(16.6F);

    }
}
