/*
 * A list of events backed by CopyOnWriteArrayList. Its accessors return copies, so a batch can be
 * dispatched while other threads add events. removeAll drops every element equal to any element in
 * the given list.
 */
package com.jallevio.client.eventmanager;

import com.jallevio.client.eventmanager.interfaces.IEvent;

import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventQueue<T extends IEvent> {

    public final CopyOnWriteArrayList<T> items = new CopyOnWriteArrayList<>();

    /**
     * 返回指定区间元素的副本，toIndex 超出队列长度时截断
     */
    public List<T> subList(int fromIndex, int toIndex) {
        int size = items.size();
        // Only toIndex is clamped: on a queue of 30, subList(0, 50) returns items 0 to 29.
        // fromIndex is passed through as given.
        if (toIndex > size) {
            toIndex = size;
        }
        try {
            return new CopyOnWriteArrayList<>(items.subList(fromIndex, toIndex));
        } catch (ConcurrentModificationException e) {
            return new CopyOnWriteArrayList<>();
        }
    }

    public void add(T item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    public int size() {
        return items.size();
    }

    public CopyOnWriteArrayList<T> snapshot() {
        return new CopyOnWriteArrayList<>(items);
    }

    public void removeAll(List<T> list) {
        items.removeAll(list);
    }


}
