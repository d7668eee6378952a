package com.jallevio.client.live.manager;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;

public class OnlineAnimateManager
{

    private OnlineAnimateTask curTask;

    /**
     * Walks the chain from curTask and compares the already-trimmed text, so two messages whose
     * first 10 characters match count as the same.
     */
    private boolean existAction(String liveMsgContent)
    {
        OnlineAnimateTask task = curTask;
        while (task != null)
        {
            if (task.content.equals(liveMsgContent))
            {
                return true;
            }
            task = task.getNextTask();
        }

        return false;
    }

    // 展示[x秒之内的消息拼接展示]
    private long criticalDuration = 1000;

    // 动画消息的存在时长
    private long longDisplayDuration = 4000;

    /**
     * 直播信息动画类型
     */
    public enum LiveAnimateType
    {
        ENTER_ROOT("进入房间", 0), GO_TO_BUY("前去购买", 1);
        private String name;

        private int id;

        public int getId()
        {
            return id;
        }

        public String getName()
        {
            return name;
        }

        LiveAnimateType(String name, int id)
        {
            this.name = name;
            this.id = id;
        }
    }

    /**
     * Strips the callbacks from the queued tasks only; curTask keeps its own, so its faceout and
     * onFinish still fire during the 10 ms fade. setNextTask(null) runs before the posted fade-end
     * runnable, so that runnable finds no successor to start.
     */
    public void destroy()
    {
        if (curTask != null)
        {
            OnlineAnimateTask task = curTask;
            while ((task = task.getNextTask()) != null)
            {
                task.callBack = null;
            }

            curTask.dismiss(10);
            curTask.setNextTask(null);
            curTask = null;
        }
    }

    public void showOnlineAnimate(String liveMsgContent, LiveAnimateType type,
            @NonNull AnimateCallBack callBack)
    {
        if (liveMsgContent == null)
        {
            return;
        }

        // A 12-character text keeps its first 10 characters plus "···".
        if (liveMsgContent.length() > 10)
        {
            liveMsgContent = liveMsgContent.substring(0, 10) + "···";
        }

        long displayDuration = longDisplayDuration;

        // Wraps the caller's callback so curTask follows the display. translate makes the starting
        // task curTask, and onFinish clears it. The task's fade-end runnable calls onFinish before
        // it starts the successor, so the successor's translate sets curTask again.
        OnlineAnimateManager.AnimateCallBack taskCallBack = new OnlineAnimateManager.AnimateCallBack()
        {
            @Override
            public void faceout(long duration)
            {
                callBack.faceout(duration);
            }

            @Override
            public void onFinish()
            {
                callBack.onFinish();
                curTask = null;
            }

            @Override
            public void translate(OnlineAnimateTask task)
            {
                curTask = task;
                callBack.translate(task);
            }
        };

        if (curTask == null)
        {
            curTask = new OnlineAnimateTask(liveMsgContent, displayDuration, type, taskCallBack);
            curTask.startAnimate();
        } else
        {
            if (existAction(liveMsgContent))
            {
                return;
            }

            // Linking the first successor makes the running task call switchShortDisplay, which
            // cuts its remaining time to at most 1500 ms.
            if (curTask.getNextTask() == null)
            {
                OnlineAnimateTask task = new OnlineAnimateTask(liveMsgContent, displayDuration, type, taskCallBack);
                curTask.setNextTask(task);
            } else
            {
                // Scans the queued tasks after curTask. The first one that has not started and was
                // created under criticalDuration ago has its link replaced by the new task, so it
                // and everything after it leave the chain. For example, cur→A with A created 400
                // ms ago becomes cur→B.
                boolean hasInsert = false;
                OnlineAnimateTask next = curTask.getNextTask();
                OnlineAnimateTask tail = curTask;
                Date now = Calendar.getInstance().getTime();
                while (next != null)
                {
                    long difference = now.getTime() - next.createTime.getTime();
                    if (difference < criticalDuration && !next.isStart())
                    {
                        OnlineAnimateTask task = new OnlineAnimateTask(liveMsgContent, displayDuration, type, taskCallBack);
                        task.createTime = now;
                        tail.setNextTask(task);
                        hasInsert = true;
                        break;
                    }
                    tail = next;
                    next = next.getNextTask();
                }
                // No recent pending task was found, so the new task goes after the last task in
                // the chain.
                if (!hasInsert)
                {
                    OnlineAnimateTask task = new OnlineAnimateTask(liveMsgContent, displayDuration, type, taskCallBack);
                    task.createTime = now;
                    tail.setNextTask(task);
                }
            }
        }
    }

    /**
     * translate fires when a task starts showing, faceout when it starts fading with the fade
     * length in ms, and onFinish when the fade ends.
     */
    public interface AnimateCallBack
    {
        void translate(OnlineAnimateTask task);

        void faceout(long duration);

        void onFinish();
    }
}
