/*
 * Keeps listeners per event name in concurrent queues and calls them in registration order on
 * emit. once wraps a listener in OnceListener, which unregisters itself before it runs. off
 * matches either a listener or the one a OnceListener wraps.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;

public class EventBus2 {
    public ConcurrentMap<String, ConcurrentLinkedQueue<EventListener>> listeners = new ConcurrentHashMap();

    /**
     * Here o is the listener being searched for and key is the stored entry, so off(event,
     * original) also removes a pending once-wrapper around original.
     */
    public static boolean isSameListener(EventListener o, EventListener key) {
        return o.equals(key) || (key instanceof OnceListener && o.equals(((OnceListener) key).listener));
    }

    public EventBus2 clear() {
        this.listeners.clear();
        return this;
    }

    public EventBus2 emit(String event, Object... params) {
        ConcurrentLinkedQueue<EventListener> eventListeners = (ConcurrentLinkedQueue) this.listeners.get(event);
        if (eventListeners != null) {
            // The queue's iterator tolerates removal during the loop, so a OnceListener that
            // unregisters itself mid-emit does not break iteration.
            Iterator iterator = eventListeners.iterator();

            while (iterator.hasNext()) {
                EventListener listener = (EventListener) iterator.next();
                listener.call(params);
            }
        }

        return this;
    }

    /**
     * Removes only the first matching entry; if a listener was added twice, one copy stays
     * registered.
     */
    public EventBus2 off(String event, EventListener eventListener) {
        ConcurrentLinkedQueue<EventListener> eventListeners = (ConcurrentLinkedQueue) this.listeners.get(event);
        if (eventListeners == null) {
            return this;
        } else {
            Iterator iterator = eventListeners.iterator();

            EventListener l;
            do {
                if (!iterator.hasNext()) {
                    return this;
                }

                l = (EventListener) iterator.next();
            } while (!isSameListener(eventListener, l));

            iterator.remove();
            return this;
        }
    }

    public EventBus2 on(String event, EventListener eventListener) {
        ConcurrentLinkedQueue<EventListener> eventListeners = (ConcurrentLinkedQueue) this.listeners.get(event);
        if (eventListeners == null) {
            // putIfAbsent stops two concurrent first registrations from each installing a queue
            // and losing the other's listener.
            ConcurrentLinkedQueue newListeners = new ConcurrentLinkedQueue();
            eventListeners = this.listeners.putIfAbsent(event, newListeners);
            if (eventListeners == null) {
                eventListeners = newListeners;
            }
        }

        eventListeners.add(eventListener);
        return this;
    }

    public EventBus2 once(String event, EventListener eventListener) {
        EventBus2.OnceListener listener = new EventBus2.OnceListener(event, eventListener);
        this.on(event, listener);
        return this;
    }

    public EventBus2 removeListeners(String event) {
        this.listeners.remove(event);
        return this;
    }

    public class OnceListener implements EventListener {
        public final String eventName;
        public final EventListener listener;

        public OnceListener(String event, EventListener listener) {
            this.eventName = event;
            this.listener = listener;
        }

        @Override
        public void call(Object... args) {
            // Unregistering before the call means an emit of the same event from inside the
            // listener does not run this wrapper again.
            EventBus2.this.off(this.eventName, this);
            this.listener.call(args);
        }
    }

    public interface EventListener {
        void call(Object... args);
    }
}
