/*
 * Drives one notice in the chain kept by OnlineAnimateManager. startAnimate stamps the start time,
 * calls translate and arms a timer for existDuration. When the timer fires, dismiss calls faceout,
 * waits fadeDuration on the handler, then calls onFinish and starts the successor. Giving a task a
 * successor cuts its display to 1500 ms, so queued notices move faster.
 */
package com.jallevio.client.live.manager;

import android.os.CountDownTimer;
import android.os.Handler;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;

import unnamed.Logger2;

public class OnlineAnimateTask
{

    private OnlineAnimateTask nextTask;

    public Date createTime;

    /**
     * Null until startAnimate; isStart and the shortening logic depend on it.
     */
    private Date currentTime;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so tasks must be built on
     * a looper thread such as the main thread.
     */
    private final Handler handler = new Handler();

    private CountDownTimer displayTimer;

    public String content;

    public OnlineAnimateManager.LiveAnimateType animateType;

    public long existDuration;

    private long fadeDuration = 200L;

    @NonNull
    public OnlineAnimateManager.AnimateCallBack callBack;

    /**
     * Set on the first effective dismiss, so later calls do nothing.
     */
    private boolean isDismiss;

    public OnlineAnimateTask(String content, long existDuration, OnlineAnimateManager.LiveAnimateType animateType, @NonNull OnlineAnimateManager.AnimateCallBack callBack)
    {
        this.content = content;
        this.existDuration = existDuration;
        this.callBack = callBack;
        this.createTime = Calendar.getInstance().getTime(); //... 判断消息过期
        this.animateType = animateType;
    }

    public OnlineAnimateTask getNextTask()
    {
        return nextTask;
    }

    public boolean isStart()
    {
        return currentTime != null;
    }

    /**
     * Cancels any earlier timer, then starts a one-shot timer whose single interval equals the
     * wait, ending in dismiss with the normal fade.
     */
    private void displayDismiss(long countdownInterval)
    {
        final OnlineAnimateTask context = this;
        if (displayTimer != null)
        {
            displayTimer.cancel();
        }
        displayTimer = new CountDownTimer(countdownInterval, countdownInterval)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
            }

            @Override
            public void onFinish()
            {
                context.dismiss(fadeDuration);
            }
        }.start();
    }

    /**
     * A non-null successor also shortens this task; null only unlinks.
     */
    public void setNextTask(OnlineAnimateTask nextTask)
    {
        if (nextTask != null)
        {
            this.nextTask = nextTask;
            switchShortDisplay();
        } else
        {
            this.nextTask = null;
        }
    }

    /**
     * Returns the direct successor when one is set, otherwise this task itself; it does not walk
     * to the end of the chain.
     */
    private OnlineAnimateTask getLastTask()
    {
        return nextTask == null ? this : nextTask;
    }

    private int getTaskCount()
    {
        int count = 0;
        OnlineAnimateTask task = this;
        while (task != null)
        {
            count++;
            task = task.nextTask;
        }
        return count;
    }

    /**
     * 切换短暂动画
     */
    private void switchShortDisplay()
    {
        // Set before the start check, so a task that is still queued will show for 1500 ms once
        // started. For a running task started 600 ms ago, the timer is re-armed for 900 ms; if it
        // started 2000 ms ago, it fades now.
        existDuration = 1500;
        if (isStart())
        {
            long startTime = currentTime.getTime();
            Date now = Calendar.getInstance().getTime();
            long fromStart = now.getTime() - startTime;
            if (fromStart < existDuration)
            {
                displayDismiss(existDuration - fromStart);
            } else
            {
                dismiss(fadeDuration);
            }
        }else{
            Logger2.INSTANCE.warn("OnlineAnimateTask","switchShortDisplay else");
        }
    }

    /**
     * Ignored before start or once already dismissing. The timer is cancelled so it cannot trigger
     * a second fade. After fadeDuration, onFinish runs before the successor starts.
     */
    public void dismiss(long fadeDuration)
    {
        if (!isStart() || isDismiss)
        {
            return;
        }
        callBack.faceout(fadeDuration);

        isDismiss = true;

        if (displayTimer != null)
        {
            displayTimer.cancel();
        }
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                int taskCount = getTaskCount();
                OnlineAnimateTask next = nextTask;
                if (taskCount >= 3)
                {
                    next = getLastTask();
                }
                callBack.onFinish();
                displayTimer = null;
                if (next != null)
                {
                    next.startAnimate();
                }
            }
        }, fadeDuration);
    }

    /**
     * True before the first start and again after the fade completes, since both leave
     * displayTimer null.
     */
    public boolean isFinished()
    {
        return displayTimer == null;
    }

    public void startAnimate()
    {
        currentTime = Calendar.getInstance().getTime();
        callBack.translate(this);
        displayDismiss(existDuration);
    }

    @Override
    public String toString()
    {
        return (currentTime != null ? currentTime.getTime() : "123456") + ";" + existDuration + ";" + createTime.getTime();
    }
}
