/*
 * Collects events in two queues, priority 2 and priority 1, and flushes them in batches on its own
 * HandlerThread. enqueue adds an event and posts a delayed message for its priority. When that
 * message arrives, the handler posts the next one and flushes that queue, so the queue keeps being
 * flushed on a timer. Batches go to Callback.handleBatch and are removed only when it returns
 * true; message 3 flushes both queues at once and message 4 clears them.
 */
package com.jallevio.client.eventmanager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.jallevio.client.eventmanager.interfaces.IEvent;

import java.util.List;

public class EventQueueProcessor<T extends IEvent> {

    public final EventQueue<T> priorityQueue;

    public final EventQueue<T> defaultQueue;

    public final HandlerThread handlerThread;

    public final Handler handler;

    public final Callback<T> callback;

    public Option option;

    /**
     * Makes the hasMessages check and the send one step, so two threads cannot both find no
     * pending message and each post one.
     */
    public final Object lock = new Object();

    public static class Option {
        /**
         * highDelay applies to priority 2 and normalDelay to priority 1; both are in milliseconds,
         * as Handler delays are.
         */
        public long highDelay = 10000;
        public long normalDelay = 1000;

        public int highBatchSize = 50;
        public int normalBatchSize = 50;

        public static int getHighBatchSize(Option option) {
            return option.highBatchSize;
        }

        public static int getNormalBatchSize(Option option) {
            return option.normalBatchSize;
        }

        public static long getHighDelay(Option option) {
            return option.highDelay;
        }

        public static long getNormalDelay(Option option) {
            return option.normalDelay;
        }

        public Option setNormalDelay(long normalDelay) {
            this.normalDelay = normalDelay;
            return this;
        }

        public Option setHighDelay(long highDelay) {
            this.highDelay = highDelay;
            return this;
        }

        public Option setNormalBatchSize(int normalBatchSize) {
            this.normalBatchSize = normalBatchSize;
            return this;
        }

        public Option setHighBatchSize(int highBatchSize) {
            this.highBatchSize = highBatchSize;
            return this;
        }
    }

    /**
     * canFlush can hold back a whole flush, handleBatch returns true when a batch may be removed
     * from its queue, and onBatchDone runs after every batch whatever the result.
     */
    public interface Callback<T extends IEvent> {
        boolean canFlush();

        boolean handleBatch(List<T> items);

        void onBatchDone();
    }

    public EventQueueProcessor(Option option, Callback<T> callback) {
        this.callback = callback;
        this.option = option;
        if (option == null) {
            this.option = new Option();
        }
        this.priorityQueue = new EventQueue<>();
        this.defaultQueue = new EventQueue<>();
        this.handlerThread = new HandlerThread("com.jallevio.client.eventmanager.EventQueueProcessor");
        this.handlerThread.start();
        // Every message is handled on handlerThread, so timed and explicit flushes run there one
        // at a time.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // 消息 1 对应优先级 2，消息 2 对应优先级 1
                switch (msg.what) {
                    case 1:
                        // The next timer message is posted before flushing, so the cycle continues
                        // even if this flush sends nothing.
                        scheduleSend(2);
                        flushQueue(2);
                        break;
                    case 2:
                        scheduleSend(1);
                        flushQueue(1);
                        break;
                    case 3:
                        // 冲洗队列
                        flushQueue(2);
                        flushQueue(1);
                        break;
                    case 4:
                        // 清空队列
                        priorityQueue.clear();
                        defaultQueue.clear();
                        break;
                }
            }
        };

    }

    // 入队列，优先级 2 进入优先队列，优先级 1 进入默认队列
    public void enqueue(T event, int priority) {
        // Any other priority value is not queued, yet scheduleSend still runs with priority 2
        // timing.
        if (priority == 2) {
            priorityQueue.add(event);
        } else if (priority == 1) {
            defaultQueue.add(event);
        }
        scheduleSend(priority);
    }

    public final void scheduleFlush() {
        Message msg = Message.obtain();
        msg.what = 3;
        synchronized (lock) {
            // At most one flush message waits at a time; further calls add nothing while one is
            // pending.
            if (handler != null && !handler.hasMessages(msg.what)) {
                handler.sendMessage(msg);
            }
        }
    }

    // 延迟发送请求
    public final void scheduleSend(int priority) {
        Message msg = Message.obtain();
        // Priority 1 uses message 2 with normalDelay; priority 2, and any other value, uses
        // message 1 with highDelay.
        long delay = Option.getHighDelay(option);
        int what = 1;
        if (priority == 1) {
            delay = Option.getNormalDelay(option);
            what = 2;
        }
        msg.what = what;
        synchronized (lock) {
            // A message already pending is kept, so its delay runs from the first event enqueued,
            // not the latest.
            if (handler != null && !handler.hasMessages(what)) {
                handler.sendMessageDelayed(msg, delay);
            }
        }
    }

    // 删除已派发事件
    public final void removeDispatched(int priority, List<T> items) {
        // Any priority other than 2 removes from the default queue.
        if (priority == 2) {
            priorityQueue.removeAll(items);
        } else {
            defaultQueue.removeAll(items);
        }
    }

    // 冲洗队列
    public final synchronized void flushQueue(int priority) {
        if (callback == null) {
            return;
        }

        if (!callback.canFlush()) {
            return;
        }
        boolean isHighPriority = priority == 2;
        int size = isHighPriority ? priorityQueue.size() : defaultQueue.size();
        if (size <= 0) {
            return;
        }

        int batchSize = isHighPriority ? Option.getHighBatchSize(option) : Option.getNormalBatchSize(option);
        List<T> subEvents = null;
        // With 120 queued and a batch size of 50, p is 3. Each pass takes the first 50 events
        // still queued, since the ones sent are removed: 50, then 50, then the clamped 20.
        if (size > batchSize) {
            int p = size / batchSize;
            p = size % batchSize > 0 ? p + 1 : p;
            for (int i = 0; i < p; i++) {
                subEvents = isHighPriority ? priorityQueue.subList(0, batchSize) : defaultQueue.subList(0, batchSize);
                int before = isHighPriority ? priorityQueue.size() : defaultQueue.size();
                dispatch(subEvents, priority);
                int after = isHighPriority ? priorityQueue.size() : defaultQueue.size();
                if (after >= before) {
                    // The batch was not removed, so the rest waits for the next flush.
                    break;
                }
            }
        } else {
            // The whole queue is copied, so events added during dispatch wait for the next flush.
            subEvents = isHighPriority ? priorityQueue.snapshot() : defaultQueue.snapshot();
            dispatch(subEvents, priority);
        }
    }


    public final void dispatch(List<T> items, int priority) {
        // When handleBatch returns false the events stay queued and are sent again on a later
        // flush.
        if (callback.handleBatch(items)) {
            // 删除已经派发的请求
            removeDispatched(priority, items);
        }
        callback.onBatchDone();
    }

}
